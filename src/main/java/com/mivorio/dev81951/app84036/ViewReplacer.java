/*
 * Swaps a view for a freshly inflated layout at the same position in its parent and returns the
 * new view. It returns null when the view is null or no inflater service is found.
 */
package com.mivorio.dev81951.app84036;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewReplacer {
    public static View replaceView(View view, int layoutResId) {
        View newView = null;
        if (view != null) {
            LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                int i = parent.indexOfChild(view);
                parent.removeView(view);
                // Inflating against the parent gives the new view layout params of the parent's
                // kind, and passing false for attach lets addView put it back at the old index.
                newView = inflater.inflate(layoutResId, parent, false);
                parent.addView(newView, i);
            }
        }
        return newView;
    }
}

/*
 * Handles clicks on the chooser's two buttons, its popup list and popup dismissal. A click on the
 * default button launches the default activity. A click on the overflow button, or a long click on
 * the default button, opens the popup, and selectingDefault records which of the two opened it.
 * Item clicks then either change the model's default or launch the chosen activity, while the
 * footer reopens the popup with no cap. Any other view raises IllegalArgumentException.
 */
package com.mivorio.dev81951.app84036;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

final class ChooserClickListener implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {
    final ActivityChooserView view;

    ChooserClickListener(ActivityChooserView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        Intent chooseIntent;
        if (v == this.view.defaultActivityButton) {
            this.view.dismissPopup();
            ResolveInfo defaultActivity = this.view.adapter.getDefaultActivity();
            // chooseActivityIntent needs the default's model index, and nothing is launched when
            // it returns null.
            int index = this.view.adapter.getDataModel().getActivityIndex(defaultActivity);
            chooseIntent = this.view.adapter.getDataModel().chooseActivityIntent(index);
            if (chooseIntent != null) {
                this.view.context.startActivity(chooseIntent);
            }
        } else if (v == this.view.expandActivityOverflowButton) {
            // Clearing the flag makes later item clicks launch an activity instead of setting the
            // default.
            this.view.selectingDefault = false;
            ActivityChooserView.showPopupUnchecked(this.view, this.view.defaultMaxActivities);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final void onDismiss() {
        if (this.view.onDismissListener != null) {
            this.view.onDismissListener.onDismiss();
        }
        if (this.view.subUiListener != null) {
            this.view.subUiListener.subUiVisibilityChanged(false);
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        switch (((ActivityChooserAdapter) adapter.getAdapter()).getItemViewType(position)) {
            case 0:
                this.view.dismissPopup();
                if (this.view.selectingDefault) {
                    // Row 0 leaves the default unchanged, and any other row passes its position
                    // straight to setDefaultActivity.
                    if (position > 0) {
                        this.view.adapter.getDataModel().setDefaultActivity(position);
                        return;
                    }
                    return;
                }
                int index = position;
                // With the default hidden, row 0 is model index 1, so the position moves up by
                // one.
                if (!this.view.adapter.getShowDefaultActivity()) {
                    index = position + 1;
                }
                Intent launchIntent = this.view.adapter.getDataModel().chooseActivityIntent(index);
                if (launchIntent != null) {
                    this.view.context.startActivity(launchIntent);
                    return;
                }
                return;
            case 1:
                // The footer reopens the popup showing every activity.
                ActivityChooserView.showPopupUnchecked(this.view, Integer.MAX_VALUE);
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        if (v == this.view.defaultActivityButton) {
            // The long click is always consumed, but the popup opens only when the adapter has
            // rows.
            if (this.view.adapter.getCount() > 0) {
                this.view.selectingDefault = true;
                ActivityChooserView.showPopupUnchecked(this.view, this.view.defaultMaxActivities);
            }
            return true;
        }
        throw new IllegalArgumentException();
    }
}

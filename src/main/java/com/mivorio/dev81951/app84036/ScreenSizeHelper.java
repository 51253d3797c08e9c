/*
 * Reports a small screen when the display height is at most 500 pixels. An Activity reads its
 * window's default display metrics, any other context reads its resources' metrics, and a null
 * context gives false.
 */
package com.mivorio.dev81951.app84036;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenSizeHelper {
    public static boolean isSmallScreen(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (context != null) {
            if ((context instanceof Activity)) {
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            } else {
                Resources resources = context.getResources();
                metrics = new DisplayMetrics();
                if (resources != null) {
                    metrics = resources.getDisplayMetrics();
                }
            }
        }
        if ((context != null) && (metrics != null)) {
            // Heights are raw pixels, not density-independent units: a 480-pixel-tall display
            // counts as small, an 800-pixel one does not.
            return metrics.heightPixels <= 500;
        }
        return false;
    }
}

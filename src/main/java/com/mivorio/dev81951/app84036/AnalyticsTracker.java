/*
 * A single instance is created eagerly; each line joins the fields with a bar and adds the value
 * only when it is non-null, so (A, B, c, null) logs A | B | c.
 */
package com.mivorio.dev81951.app84036;

import android.util.Log;

/**
 * The app's own event tracker; each event is written to the log as one line.
 */
public final class AnalyticsTracker {

    private static final AnalyticsTracker instance = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    public final void trackEvent(final String category, final String action, final String label,
                                 final Long value) {
        Log.i("AnalyticsTracker", category + " | " + action + " | " + label
            + (value != null ? " | " + value : ""));
    }
}

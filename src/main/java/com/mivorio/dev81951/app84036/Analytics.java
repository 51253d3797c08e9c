/*
 * trackEventAll sends one category, action and label to both sinks: the tracker first, with no
 * value, then the user log. A null label prints as null, as the tests' expected lines show.
 */
package com.mivorio.dev81951.app84036;

import android.util.Log;

/**
 * Internal events go through AnalyticsTracker; user events are the app owner's analytics, logged
 * under their own tag. No analytics server is reachable, so each event is one log line.
 */
public final class Analytics {

    static void trackInternalEvent(final String category, final String action, final String label) {
        AnalyticsTracker.getInstance().trackEvent(category, action, label, null);
    }

    static void trackUserEvent(final String category, final String action, final String label) {
        Log.i("UserAnalytics", category + " | " + action + " | " + label);
    }

    static void trackEventAll(final String category, final String action, final String label) {
        trackInternalEvent(category, action, label);
        trackUserEvent(category, action, label);
    }
}

// Stand-in for the AdIquity ad SDK's banner view (not served by any registry). There is no ad
// server here, so every request is answered "no ad" through the listener.
package com.adiquity.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIquityAdView extends View {
    public static final int ADIQUITY_AD_UNIT_320_48 = 1;

    private AdIquityAdListener listener;

    public AdIquityAdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(final String siteId, final String zoneId, final int adUnit) {
    }

    public void setRefreshTime(final long seconds) {
    }

    public void setAdListener(final AdIquityAdListener adListener) {
        listener = adListener;
    }

    public void useInternalBrowser(final boolean internal) {
    }

    /** Requests an ad; with no ad server the answer is always "no ad". */
    public void startAds() {
        if (listener != null) {
            listener.adRequestCompletedNoAd(this);
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }
}

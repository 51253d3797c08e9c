// Stand-in for the MobPartner ad SDK's view (not served by any registry). There is no ad server
// here, so every request is answered "no ad" through the listener.
package com.mobpartner.android.publisher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MobPartnerAdView extends View {
    private MobPartnerAdListener listener;

    public MobPartnerAdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPoolId(final String poolId) {
    }

    public void setMobPartnerAdListener(final MobPartnerAdListener adListener) {
        listener = adListener;
    }

    /** Requests an ad; with no ad server the load always fails. */
    public void getMobPartnerAd() {
        if (listener != null) {
            listener.onLoadAdFailed(this, "No ad");
        }
    }

    public void setBannerRotationPeriod(final int milliseconds) {
    }

    public void stopOrPauseMobPartnerAd() {
    }
}

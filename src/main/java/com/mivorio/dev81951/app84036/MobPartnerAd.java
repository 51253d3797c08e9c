/*
 * MobPartner banner: it binds the network's banner view to a pool id, listens for its events, and
 * reports them to analytics and AdManager. bindView starts requesting ads with clicks disabled.
 * onAdChanged enables clicks and reports success, and onLoadAdFailed reports failure so AdManager
 * can swap in a fallback. onActivityDestroyed stops the banner it finds in the activity.
 */
package com.mivorio.dev81951.app84036;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.mobpartner.android.publisher.http.MobPartnerAdCampaign;
import com.mobpartner.android.publisher.http.MobPartnerAdObject;
import com.mobpartner.android.publisher.views.MobPartnerAdBanner;
import com.mobpartner.android.publisher.views.MobPartnerAdListener;
import com.mobpartner.android.publisher.views.MobPartnerAdView;

public final class MobPartnerAd extends AdBanner implements MobPartnerAdListener {
    private String poolId;

    /**
     * The house pool id is logged only as an internal event; any other pool id is also logged as a
     * user event.
     */
    private void logEvent(final String eventName) {
        if ("YOUR_MOBPARTNER_POOL_ID".equals(poolId)) { // House Pool ID
            Analytics.trackInternalEvent("MobPartner Banner (House Pool)", eventName, null);
        } else { // User Pool ID
            Analytics.trackInternalEvent("MobPartner Banner (User Pool)", eventName, null);
            Analytics.trackUserEvent("MobPartner Banner", eventName, null);
        }
    }

    public MobPartnerAd(final String id) {
        poolId = id;
    }

    @Override
    protected final boolean isCollapsible() {
        return true;
    }

    @Override
    protected final boolean bindView(final View v) {
        // Returns true for any non-null view, even when it holds no MobPartnerAdBanner and nothing
        // was started.
        boolean result = false;
        if (v != null) {
            final MobPartnerAdBanner adView = v.findViewById(R.id.adView);
            if (adView != null) {
                adView.setPoolId(poolId);

                // Set this as the callback
                adView.setMobPartnerAdListener(this);

                // Start the ad view
                adView.getMobPartnerAd();
                // Rotates to a new banner every 30000 ms (30 s).
                adView.setBannerRotationPeriod(30000);

                // clicks stay off until an ad has been received
                adView.setClickable(false);
            }

            result = true;
        }

        return result;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mobpartner;
    }

    @Override
    protected final void onActivityDestroyed(final Activity activity) {
        // Looks the banner up by R.id.adView across the whole activity, so it acts on whichever
        // view holds that id there, not necessarily on the view this object bound.
        if (activity != null) {
            final View adView = activity.findViewById(R.id.adView);
            if (adView instanceof MobPartnerAdBanner) {
                MobPartnerAdBanner ad = (MobPartnerAdBanner)adView;
                if (ad != null) {
                    ad.stopOrPauseMobPartnerAd();                            
                }
            } else {
                Log.w("MobPartnerHelper", "adView is not a MobPartnerAdBanner!");
            }
        }
    }

    @Override
    public final void onAdChanged(MobPartnerAdView mobPartnerAdView, 
                                  MobPartnerAdObject mobPartnerAdObject) {
        logEvent("Received");

        if (mobPartnerAdView != null
            && mobPartnerAdView instanceof MobPartnerAdBanner) {
            mobPartnerAdView.setClickable(true);

            mobPartnerAdView.setVisibility(View.VISIBLE);
        }

        // Lets AdManager reset its fallback counter, so a later failure starts the fallback search
        // afresh.
        if (adCallback != null) {
            adCallback.onAdReceived();
        }
    }

    @Override
    public final void onAdClicked(
        final MobPartnerAdView view, 
        final MobPartnerAdObject object) {

        this.logEvent("Clicked");
    }

    @Override
    public final void onAdDisappeared(final MobPartnerAdView view) { }

    @Override
    public final void onLoadAdFailed(
        final MobPartnerAdView view, 
        final String message) {

        this.logEvent("Failed");

        // The instanceof test also rules out a null view, so AdManager always gets a view it can
        // replace.
        if (view instanceof MobPartnerAdBanner) {
            notifyAdFailed(view);
        }
    }

    @Override
    public final void onLoadAdSucceeded(
        final MobPartnerAdView view, 
        final MobPartnerAdCampaign campaign) {
    }

    @Override
    public final void onStartDownloadAds(
        final MobPartnerAdView view) {
    }
}

// Stand-in for the MobPartner ad SDK's listener (not served by any registry).
package com.mobpartner.android.publisher.views;

import com.mobpartner.android.publisher.http.MobPartnerAdCampaign;
import com.mobpartner.android.publisher.http.MobPartnerAdObject;

public interface MobPartnerAdListener {
    void onAdChanged(MobPartnerAdView view, MobPartnerAdObject object);

    void onAdClicked(MobPartnerAdView view, MobPartnerAdObject object);

    void onAdDisappeared(MobPartnerAdView view);

    void onLoadAdFailed(MobPartnerAdView view, String message);

    void onLoadAdSucceeded(MobPartnerAdView view, MobPartnerAdCampaign campaign);

    void onStartDownloadAds(MobPartnerAdView view);
}

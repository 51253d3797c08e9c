/*
 * Banner for the LeadBolt network: it inflates R.layout.leadbolt and binds the web view inside it
 * to the zone id given at construction.
 */
package com.mivorio.dev81951.app84036;

import android.view.View;

public final class LeadBoltAd extends AdBanner {

    private int layoutId = R.layout.leadbolt;

    private final String zoneId;

    public LeadBoltAd(String id) {
        zoneId = id;
    }

    @Override
    protected final int getLayoutId() {
        return layoutId;
    }

    @Override
    protected final boolean isCollapsible() {
        return true;
    }

    @Override
    protected final boolean bindView(final View view) {
        // Returns false if the layout has no adView. AdManager must set the callback first,
        // because it is copied into the web view here before loading starts.
        boolean result = false;
        final LeadBoltWebView adView = view.findViewById(R.id.adView);
        if (adView != null) {
            // Set callbacks
            adView.setCallback(getCallback());
            adView.setZoneId(zoneId);
            adView.setVisibility(View.VISIBLE);
            adView.loadAd();
            result = true;
        }

        return result;
    }
}

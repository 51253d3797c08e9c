/*
 * bindView makes the whole inflated view clickable, with this as its listener. A click opens the
 * URL in a browser and logs the click to both analytics sinks. With no browser,
 * ActivityNotFoundException is caught and logged as a failed click.
 */
package com.mivorio.dev81951.app84036;

import android.content.ActivityNotFoundException;
import android.view.View;

/**
 * The house banner: a placeholder block whose click opens its URL in the browser. It is also the
 * fallback for a failed network.
 */
public final class StaticBannerAd extends AdBanner implements View.OnClickListener {

    private final String url;

    public StaticBannerAd(final String url) {
        this.url = url;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.static_banner;
    }

    @Override
    protected final boolean isCollapsible() {
        return true;
    }

    @Override
    protected final boolean bindView(final View view) {
        view.setOnClickListener(this);
        return true;
    }

    @Override
    public final void onClick(final View view) {
        try {
            BrowserIntentLauncher.openUrl(view.getContext(), url);
            // Logged only after the launch returns, so a failed launch is never counted as a
            // click.
            Analytics.trackEventAll("Static Banner", "Clicked", null);
        } catch (final ActivityNotFoundException e) {
            Analytics.trackEventAll("Static Banner", "Click Failed (Browser Not Found)", null);
        }
    }
}

/*
 * Binds its layout by loading the URL into the adView WebView and starting a ReloadTimer on the
 * view's activity; without that view, bindView returns false and nothing loads.
 */
package com.mivorio.dev81951.app84036;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

/**
 * Shows the AdZerk page in a WebView, reloaded by a ReloadTimer while the activity lives.
 */
public final class AdZerkBanner extends AdBanner {

    private final String url;

    public AdZerkBanner(final String url) {
        this.url = url;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.adzerk;
    }

    @Override
    protected final boolean isCollapsible() {
        return true;
    }

    @Override
    protected final boolean bindView(final View view) {
        final WebView adView = view.findViewById(R.id.adView);
        if (adView == null) {
            return false;
        }
        adView.loadUrl(url);
        // The view's context must be an Activity for this cast.
        new ReloadTimer((Activity) view.getContext(), adView);
        return true;
    }
}

/*
 * Loads an ad page for one zone with JavaScript on; its WebViewClient is set once in the
 * constructor. setZoneId must come before loadAd, since the zone is appended to a fixed URL, and a
 * null zone would be appended as the text null.
 */
package com.mivorio.dev81951.app84036;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Shows a LeadBolt ad page for one zone; LeadBoltWebViewClient reports its outcome to the
 * callback.
 */
public final class LeadBoltWebView extends WebView {

    private static final String AD_URL = "http://ad.leadbolt.net/show_app_ad?section_id=";

    /**
     * Starts empty, so get() returns null until setCallback runs; the weak reference does not keep
     * the callback alive.
     */
    WeakReference<AdCallbacks> callbackRef = new WeakReference<AdCallbacks>(null);

    private String zoneId;

    public LeadBoltWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new LeadBoltWebViewClient(this));
    }

    final void setCallback(final AdCallbacks callback) {
        callbackRef = new WeakReference<AdCallbacks>(callback);
    }

    final void setZoneId(final String id) {
        zoneId = id;
    }

    final void loadAd() {
        loadUrl(AD_URL + zoneId);
    }
}

/*
 * Web view client for the LeadBolt banner that turns page events into analytics and AdCallbacks
 * calls. A finished page counts as a received ad, and a load error counts as a failure, which lets
 * AdManager replace the view. Each link tap is sent to the external browser instead of loading
 * inside the banner.
 */
package com.mivorio.dev81951.app84036;

import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LeadBoltWebViewClient extends WebViewClient {

    final LeadBoltWebView webView;

    String lastUrl = "";

    LeadBoltWebViewClient(final LeadBoltWebView web) {
      super();
      webView = web;
    }

    @Override
    public final void onLoadResource(final WebView view, final String url) {
    }

    /**
     * Fires for each page that finishes loading; AdManager.onAdReceived then resets its fallback
     * counter.
     */
    @Override
    public final void onPageFinished(final WebView view, final String url) {
      Analytics.trackEventAll("LeadBolt", "Received", null);

      final AdCallbacks cb = webView.callbackRef.get();
      if (cb != null) {
        cb.onAdReceived();
      }
    }

    @Override
    public final void onPageStarted(final WebView view, final String url,
                                final Bitmap favicon) {
    }
  
    /**
     * Passes the failing WebView itself to onAdFailed, so AdManager replaces this view with a
     * fallback layout.
     */
    @Override
    public final void onReceivedError(final WebView view, 
                                     final int errorCode,
                                     final String description,
                                     final String failingUrl) {
      Analytics.trackEventAll(
        "LeadBolt", 
        "Failed", 
        description
      );

      final AdCallbacks cb = webView.callbackRef.get();
      if (cb != null) {
        cb.onAdFailed(view);
      }
    }
  
    @Override
    public final WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
      return super.shouldInterceptRequest(view, url);
    }

    /**
     * Returns true for any non-empty URL, so the banner never navigates itself; only a null or
     * empty URL is left to the default handling.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view,
                                              final String url) {
      boolean result = true;
      if (url != null && !url.equals("")) {
        try {
          // links are opened in the browser, asset URLs are refused
          if (!URLUtil.isAssetUrl(url)) {
            try {
              BrowserIntentLauncher.openUrl(view.getContext(), url);
              Analytics.trackEventAll(
                "LeadBolt", 
                "Clicked", 
                null
              );
            } catch (final ActivityNotFoundException e) {
              Analytics.trackEventAll(
                "LeadBolt", 
                "Click Failed (Browser Not Found)", 
                null
              );
            }
          } else {
            Analytics.trackEventAll(
              "LeadBolt", 
              "Click Failed (Asset URL)", 
              null
            );
          }
        } catch (final Exception e) {            
          // Any other failure while opening the link is logged with the exception message, and the
          // tap is still consumed.
          Analytics.trackEventAll(
            "LeadBolt", 
            "Click Failed (Exception)", 
            e.getMessage()
          );
        }
      } else {
        result = super.shouldOverrideUrlLoading(view, url);
      }

      return result;
    }
  }

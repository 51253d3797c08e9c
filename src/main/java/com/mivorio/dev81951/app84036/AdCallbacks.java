/*
 * LeadBoltWebView holds its callback through a WeakReference set by setCallback.
 */
package com.mivorio.dev81951.app84036;

import android.view.View;

/**
 * What a banner reports to the chooser: its ad failed, with the view to replace, or an ad was
 * received.
 */
public interface AdCallbacks {
    void onAdFailed(View view);
    void onAdReceived();
}

/*
 * Its lifecycle hooks take any activity and do nothing, so they may be called in any order.
 */
package com.mivorio.dev81951.app84036;

import android.app.Activity;

/**
 * The app owner's ad pool. No network is configured for it, so it holds no ads.
 */
public final class UserAdPool {

    final void onActivityCreated(final Activity activity) { }

    final void onActivityStarted(final Activity activity) { }

    final void onActivityResumed(final Activity activity) { }
}

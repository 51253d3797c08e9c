/*
 * A posted task that pauses the ad view given through setAdView, and does nothing if none was
 * given.
 */
package com.mivorio.dev81951.app84036;

import com.adiquity.android.AdIquityAdView;

public final class PauseAdRunnable
  implements Runnable
{
  private AdIquityAdView adView = null;

  @Override
  public final void run()
  {
    if (this.adView != null)
      this.adView.onPause();
  }

  public final void setAdView(AdIquityAdView adView)
  {
    this.adView = adView;
  }
}

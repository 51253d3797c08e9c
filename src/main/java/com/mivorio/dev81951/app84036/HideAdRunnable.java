/*
 * Posted to an ad view after a failed or empty request. In that order, it pauses the view, reports
 * the failure to the banner, and hides the view with GONE. It does nothing unless both setters
 * were called first.
 */
package com.mivorio.dev81951.app84036;

import android.view.View;

import com.adiquity.android.AdIquityAdView;

public final class HideAdRunnable
  implements Runnable
{
  private AdIquityAdView adView = null;
  private AdIquityBannerAd listener = null;

  @Override
  public final void run()
  {
    if ((this.adView != null) && (this.listener != null))
    {
      this.adView.onPause();
      this.listener.notifyAdFailed(this.adView);
      this.adView.setVisibility(View.GONE);
    }
  }

  public final void setAdView(AdIquityAdView adView)
  {
    this.adView = adView;
  }

  public final void setListener(AdIquityBannerAd listener)
  {
    this.listener = listener;
  }
}

/*
 * Shows a banner through an AdIquity ad view. bindView sets the view up with the site id and
 * starts ads, and each listener callback logs its outcome through logEvent. When a request fails
 * or returns no ad, the view is paused at once and a posted HideAdRunnable later reports the
 * failure and hides it. Activity start posts a pause and activity resume posts a resume, with the
 * ad view found through the activity's adView id in both cases.
 */
package com.mivorio.dev81951.app84036;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.adiquity.android.AdIquityAdListener;
import com.adiquity.android.AdIquityAdView;

public final class AdIquityBannerAd extends AdBanner implements AdIquityAdListener
{
  private String siteId;

  /**
   * When loaded is set, events go to the Mivorio pool category only. Otherwise they go to the user
   * pool category and are also sent to Google analytics.
   */
  private void logEvent(String action)
  {
    if (this.loaded)
    {
      Analytics.trackInternalEvent("AdIquity Banner (Mivorio Pool)", action, null);
      return;
    }
    Analytics.trackInternalEvent("AdIquity Banner (User Pool)", action, null);
    Analytics.trackUserEvent("AdIquity Banner", action, null);
  }

  /**
   * Returns null for a null activity. It also returns null when the adView id holds no view or a
   * view of another type, and in that case it logs a warning.
   */
  private static AdIquityAdView findAdView(Activity activity)
  {
    if (activity != null)
    {
      View localView = activity.findViewById(R.id.adView);
      if ((localView instanceof AdIquityAdView))
        return (AdIquityAdView)localView;
      Log.w("AdIQuityHelper", "adView is not a AdIquityAdView: " + localView);
    }
    return null;
  }

  /**
   * Returns true whenever a view is given, even one without an ad view inside. The container is
   * made visible either way, and ads start only when an ad view exists.
   */
  @Override
  protected final boolean bindView(View view)
  {
    if (view != null)
    {
      AdIquityAdView adView = view.findViewById(R.id.adView);
      if (adView != null)
      {
        adView.init(this.siteId, null, AdIquityAdView.ADIQUITY_AD_UNIT_320_48);
        adView.setRefreshTime(40L);
        adView.setAdListener(this);
        adView.useInternalBrowser(false);
      }
      view.setVisibility(View.VISIBLE);
      if (adView != null)
        adView.startAds();
      return true;
    }
    return false;
  }

  @Override
  public final void adRequestCompleted(AdIquityAdView adIquityAdView)
  {
    logEvent("Received");
  }

  @Override
  public final void adRequestCompletedNoAd(AdIquityAdView adIquityAdView)
  {
    logEvent("Received - No Ad");
    // Hiding is posted to the view rather than done here, so it runs later from the view's message
    // queue.
    if (adIquityAdView != null)
    {
      adIquityAdView.onPause();
      HideAdRunnable hideAdRunnable = new HideAdRunnable();
      hideAdRunnable.setAdView(adIquityAdView);
      hideAdRunnable.setListener(this);
      adIquityAdView.post(hideAdRunnable);
    }
  }

  @Override
  public final void adRequestFailed(AdIquityAdView adIquityAdView)
  {
    logEvent("Failed");
    if (adIquityAdView != null)
    {
      adIquityAdView.onPause();
      HideAdRunnable hideAdRunnable = new HideAdRunnable();
      hideAdRunnable.setAdView(adIquityAdView);
      hideAdRunnable.setListener(this);
      adIquityAdView.post(hideAdRunnable);
    }
  }

  @Override
  protected final int getLayoutId()
  {
    return R.layout.adiquity;
  }

  @Override
  public final void onInterstitialClosed(AdIquityAdView adIquityAdView)
  {
  }

  @Override
  protected final void onActivityResumed(Activity activity)
  {
    // Posted like the pause on start, so it runs after that pause and the ad view stays resumed.
    AdIquityAdView adIquityAdView = findAdView(activity);
    if (adIquityAdView != null)
      adIquityAdView.post(adIquityAdView::onResume);
  }

  @Override
  protected final void onActivityStarted(Activity activity)
  {
    AdIquityAdView adIquityAdView = findAdView(activity);
    if (adIquityAdView != null)
    {
      PauseAdRunnable pauseAdRunnable = new PauseAdRunnable();
      pauseAdRunnable.setAdView(adIquityAdView);
      adIquityAdView.post(pauseAdRunnable);
    }
  }

  /**
   * siteId is only read when bindView initializes the ad view.
   */
  public AdIquityBannerAd(String siteId)
  {
    this.siteId = siteId;
  }

  @Override
  protected final boolean isCollapsible() {
    return true;
  }
}

package com.mivorio.dev81951.app84036;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Static entry point that forwards activity lifecycle events to the ad pools and trackers.
 */
public final class AdManager2
{
  private static AdManager mivorioPool = new AdManager();
  private static UserAdPool userPool;
  private static ActivityEvents lifecycleTracker;
  private static ActivityEvents backPressTracker;


  /**
   * Pools and trackers are created once per class load and shared by all activities.
   */
  static
  {
    userPool = new UserAdPool();
    lifecycleTracker = new ActivityEvents();
    backPressTracker = new ActivityEvents();
  }

  public static void destroyBanner()
  {
  }

  public static boolean isAdDisabled()
  {
    return false;
  }

  static void onActivityCreated(Activity activity)
  {
    mivorioPool.destroyAds(activity);
    userPool.onActivityCreated(activity);
  }

  static void onActivityResumed(Activity activity)
  {
    mivorioPool.pauseAds(activity);
    userPool.onActivityResumed(activity);
    lifecycleTracker.onActivityResumed();
    backPressTracker.onActivityResumed();
  }

  static void onActivityStarted(Activity activity)
  {
    mivorioPool.startAds(activity);
    userPool.onActivityStarted(activity);
    lifecycleTracker.onActivityStarted();
    backPressTracker.onActivityStarted();
  }

  static void onBackPressed(Activity activity)
  {
    lifecycleTracker.onBackPressed();
    backPressTracker.onBackPressed();
  }

  /**
   * The opportunity is tracked before it is known whether an ad exists. Placement is always NONE.
   * Returns false when no ad is chosen.
   */
  public static boolean showBanner(Activity activity, ViewGroup viewGroup)
  {
    AdPlacement adPlacement = AdPlacement.NONE;
    AdBanner adBanner = mivorioPool.chooseAd();
    AnalyticsTracker.getInstance().trackEvent("Banner Ad Opportunity", "com.mivorio.dev81951.app84036", "Mivorio", null);
    if (adBanner != null)
      return adBanner.show(activity, viewGroup, adPlacement);
    return false;
  }
}

/*
 * Picks which banner network to show and recovers when a banner fails. chooseAd draws a number
 * from 0 to 99 and checks it against cumulative percentage cut-offs; each network object is
 * created lazily and kept in a static field. As the AdCallbacks of every chosen banner, this class
 * resets a fallback counter on success and, on failure, replaces the failed view with a fallback
 * layout. The static hooks pass activity events on to the network objects created so far, to the
 * user pool and to the ActivityEvents trackers.
 */
package com.mivorio.dev81951.app84036;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;

public final class AdManager implements AdCallbacks {

  /**
   * True unless the LeadBolt section id string is "0"; it decides whether LeadBolt is counted,
   * weighted and selectable.
   */
  private static final boolean adsActive = !"0".equals("YOUR_LEADBOLT_SECTION_ID");

  private static final boolean adsEnabled = true;

  /**
   * Percent shares of the 0-99 draw. The counted shares sum to 5+10+15+55+15 = 100 with LeadBolt
   * included, so chooseAd keeps them as set.
   */
  private static int admobPercentage  = 0;
  private static int mobPartnerPercentage  = 5;
  private static int adZerkPercentage  = 10;
  private static int staticAdPercentage  = 15;
  private static int leadBoltPercentage  = 15;
  private static int adIquityPercentage  = 55;
  private static int amazonPercentage  = 0;

  private static int admobCutOff       = -1;
  private static int mobPartnerCutOff       = -1;
  private static int adZerkCutOff      = -1;
  private static int leadBoltCutOff    = -1;
  private static int adIquityCutOff       = -1;
  private static int amazonCutOff    = -1;
  private static int staticAdCutOff    = -1;

  private static boolean cutOffsInitialized = false;

  /**
   * Count of consecutive failures; onAdFailed raises it, and it goes back to 0 whenever an ad is
   * chosen or received.
   */
  private static int fallbackIndex = 0;

  private static EmptyBannerAd adHandler;
  private static MobPartnerAd mobPartnerAd;
  private static AdIquityBannerAd adiquityAd;
  private static AdZerkBanner adZerkAd;
  private static LeadBoltAd leadBoltAd;

  private static StaticBannerAd staticBannerAd;
  private static EmptyBannerAd fallbackAd;

  /**
   * Static initializers run in textual order, so adsActive is already set when computeAdCount runs
   * here; at most five networks are counted, so the result is 7.
   */
  private static final int maxAdIndex = Math.max(computeAdCount(), 7);

  static void destroyAds(final Activity activity) {
    if (adHandler != null) {
      adHandler.onActivityDestroyed(activity);
    }
    if (mobPartnerAd != null) {
      mobPartnerAd.onActivityDestroyed(activity);
    }
    if (adZerkAd != null) {
      adZerkAd.onActivityDestroyed(activity);
    }
    if (leadBoltAd != null) {
      leadBoltAd.onActivityDestroyed(activity);
    }
    if (adiquityAd != null) {
      adiquityAd.onActivityDestroyed(activity);
    }
    if (fallbackAd != null) {
      fallbackAd.onActivityDestroyed(activity);
    }

    if (staticBannerAd != null) {
      staticBannerAd.onActivityDestroyed(activity);
    }
  }

  /**
   * Counts the networks in the draw: MobPartner, AdZerk, Adiquity and the static ad always, and
   * LeadBolt only when adsActive is true, giving 4 or 5.
   */
  private static int computeAdCount() {
    int result = 0;

    // MobPartner
    result += 1;
    // --end MobPartner

    // AdZerk
    result += 1;
    // --end AdZerk

    // LeadBolt
    result += (adsActive ? 1 : 0);
    // --end LeadBolt

    // Adiquity
    result += 1;
    // --end Adiquity

    // static ad
    result += 1;

    return result;
  }

  static void resumeAds(final Activity activity) {
    if (adHandler != null) {
      adHandler.onActivityResumed(activity);
    }
    if (mobPartnerAd != null) {
      mobPartnerAd.onActivityResumed(activity);
    }
    if (adZerkAd != null) {
      adZerkAd.onActivityResumed(activity);
    }
    if (leadBoltAd != null) {
      leadBoltAd.onActivityResumed(activity);
    }
    if (adiquityAd != null) {
      adiquityAd.onActivityResumed(activity);
    }
    if (fallbackAd != null) {
      fallbackAd.onActivityResumed(activity);
    }

    if (staticBannerAd != null) {
      staticBannerAd.onActivityResumed(activity);
    }
  }

  static void startAds(final Activity activity) {
    if (adHandler != null) {
      adHandler.onActivityStarted(activity);
    }
    if (mobPartnerAd != null) {
      mobPartnerAd.onActivityStarted(activity);
    }
    if (adZerkAd != null) {
      adZerkAd.onActivityStarted(activity);
    }
    if (leadBoltAd != null) {
      leadBoltAd.onActivityStarted(activity);
    }
    if (adiquityAd != null) {
      adiquityAd.onActivityStarted(activity);
    }
    if (fallbackAd != null) {
      fallbackAd.onActivityStarted(activity);
    }

    if (staticBannerAd != null) {
      staticBannerAd.onActivityStarted(activity);
    }
  }

  // MobPartner Ad
  private static AdBanner getMobPartnerAd() {
    // Each getter creates its network object on first use and returns the same instance
    // afterwards, so lifecycle hooks reach it later.
    if (mobPartnerAd == null) {
      mobPartnerAd = new MobPartnerAd("YOUR_MOBPARTNER_POOL_ID");
    }
    return mobPartnerAd;
  }

  // AdZerk Ad
  private static AdBanner getAdZerkAd() {
    if (adZerkAd == null) {
      adZerkAd = new AdZerkBanner("file:///android_asset/mivorio_adzerk/adzerk_mivorio.html");
    }
    return adZerkAd;
  }

  // LeadBolt Ad
  private static AdBanner getLeadBoltAd() {
    if (leadBoltAd == null) {
      leadBoltAd = new LeadBoltAd("YOUR_LEADBOLT_SECTION_ID");
    }
    return leadBoltAd;
  }

  // Adiquity Ad
  private static AdBanner getAdiquityAd() {
    if (adiquityAd == null) {
      adiquityAd = new AdIquityBannerAd("YOUR_ADIQUITY_SITE_ID");
    }
    return adiquityAd;
  }

  // Static Ads
  private static AdBanner getStaticBannerAd() {
    if (staticBannerAd == null) {
      staticBannerAd = new StaticBannerAd("http://promo.example/?utm_source=static_banner&utm_medium=app&utm_campaign=house_app");
    }

    return staticBannerAd;
  }

  /**
   * Returns null when ads are disabled or the draw falls past every cut-off. A chosen banner gets
   * this manager as its callback before it is returned, so its bindView can pass the callback on.
   */
  public final AdBanner chooseAd() {
    AdBanner chosenAd = null;

    if (adsEnabled) {
      // A fresh Random gives a draw from 0 to 99 on each call. For example, 20 is at least 5
      // (MobPartner) and 15 (AdZerk) but under 30, so LeadBolt is picked.
      final int adNumber = new Random().nextInt(100);
      final int adCount = computeAdCount();
      int totals = 0;

      // check for any rounding of percentages to make sure totals add up to 100%
      totals += mobPartnerPercentage;
      totals += adZerkPercentage;
      totals += adsActive ? leadBoltPercentage : 0;
      totals += adIquityPercentage;
      totals += staticAdPercentage;

      // Only reached if the shares are edited so they no longer total 100: with five networks 100
      // / 5 = 20 each and 100 % 5 = 0 left over; with four, each gets 25.
      if (totals != 100 && adCount > 0) {
        // split evenly, the remainder goes to MobPartner
        final int remainder = 100 % adCount;
        final int mediaCount = adCount == 1? 100 : 100 / adCount;
        mobPartnerPercentage = mediaCount + remainder;
        adZerkPercentage = mediaCount;
        if (adsActive) {
          leadBoltPercentage = mediaCount;
        }
        adIquityPercentage = mediaCount;
        staticAdPercentage = mediaCount;
      }

      // configure cutoffs for choosing which media to show
      if (!cutOffsInitialized){
        // Each cut-off adds a share to the one before, giving 5, 15, 30, 85 and 100 with the
        // default shares; LeadBolt's step is skipped when adsActive is false.
        mobPartnerCutOff = mobPartnerPercentage;
        adZerkCutOff = mobPartnerCutOff + adZerkPercentage;
        int runningCutOff = adZerkCutOff;
        if (adsActive) {
          leadBoltCutOff = runningCutOff + leadBoltPercentage;
          runningCutOff = leadBoltCutOff;
        }
        adIquityCutOff = runningCutOff + adIquityPercentage;

        staticAdCutOff = adIquityCutOff + staticAdPercentage;
      }

      // The tests must stay in this order, because each one assumes the draw is already at or
      // above every earlier cut-off.
      if (adNumber < mobPartnerCutOff) {
        chosenAd = getMobPartnerAd();
      } else if (adNumber < adZerkCutOff) {
        chosenAd = getAdZerkAd();
      } else if (adsActive && adNumber < leadBoltCutOff) {
        chosenAd = getLeadBoltAd();
      } else if (adNumber < adIquityCutOff) {
        chosenAd = getAdiquityAd();
      } else if (adNumber < staticAdCutOff) {
        chosenAd = getStaticBannerAd();
      }

      if (chosenAd != null) {
        chosenAd.adCallback = this;
        chosenAd.loaded = true;

        // A fresh choice restarts the failure count, so the next failure starts the fallback
        // search from the beginning.
        fallbackIndex = 0;
      }
    } // end if ads enabled

    return chosenAd;
  }

  @Override
  public final void onAdReceived() {
    // Called by a banner that loaded; clearing the counter lets the next failure fall back to the
    // static banner again.
    fallbackIndex = 0;
  }

  @Override
  public final void onAdFailed(final View view) {
    AdBanner adBanner = null;

    // A null view leaves nothing to replace, so the failure is ignored.
    if (view != null) {
      // Only the static banner is reachable as a fallback network
      for (int index = ++fallbackIndex; index <= maxAdIndex; ++index) {
        if (index == -1) {
          adBanner = getMobPartnerAd();
          break;
        } else if (index == -1) {
          adBanner = getAdZerkAd();
          break;
        } else if (adsActive && index == -1) {
          adBanner = getLeadBoltAd();
          break;
        } else if (index == -1) {
          adBanner = getAdiquityAd();
          break;
        } else if (index == 5) {
          adBanner = getStaticBannerAd();
          break;
        }
      }

      if (adBanner != null) {
        adBanner.adCallback = this;
        adBanner.loaded = true;
      }

      // Swap views
      if (adBanner != null) {
        // ViewReplacer.replaceView gets the failed view and the fallback layout id; a non-null
        // result is bound so the new network starts loading.
        final View newView = ViewReplacer.replaceView(view, 
                              adBanner.getLayoutId());
        if (newView != null) {
          adBanner.bindView(newView);
        }
      }
    } // end if root view is supplied
  }

  private static AdManager mivorioPool = new AdManager();
  private static UserAdPool userPool;
  private static ActivityEvents lifecycleTracker;
  private static ActivityEvents backPressTracker;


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
    mivorioPool.resumeAds(activity);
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

  public static boolean showBanner(Activity activity, ViewGroup viewGroup)
  {
    // NONE takes show's default branch, so the banner is added without the small-screen slide-out.
    AdPlacement adPlacement = AdPlacement.NONE;
    AdBanner adBanner = mivorioPool.chooseAd();
    // Recorded for every opportunity, before it is known whether a banner was chosen.
    AnalyticsTracker.getInstance().trackEvent("Banner Ad Opportunity", "com.mivorio.dev81951.app84036", "Mivorio", null);
    if (adBanner != null)
      return adBanner.show(activity, viewGroup, adPlacement);
    return false;
  }
}

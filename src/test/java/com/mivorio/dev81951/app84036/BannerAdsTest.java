/*
 * Tests the banner classes and AdManager under Robolectric on a plain activity whose content is
 * one FrameLayout. Each banner is shown as AdManager would show it. The tests read the analytics
 * lines back from ShadowLog and check the fallback chain: a failed network's view is swapped for
 * the static banner, whose click must open the promo URL in a browser. Other tests check the draw
 * shares of chooseAd, lifecycle forwarding to networks already built, and the timed hiding of
 * placed banners on small screens.
 */
package com.mivorio.dev81951.app84036;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.adiquity.android.AdIquityAdView;
import com.mobpartner.android.publisher.views.MobPartnerAdBanner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BannerAdsTest {

    /**
     * The exact URL the static fallback must open; assertFallbackShown compares it character for
     * character.
     */
    private static final String PROMO_URL =
        "http://promo.example/?utm_source=static_banner&utm_medium=app&utm_campaign=house_app";

    /**
     * An asset page passed to AdZerkBanner; the WebView must load it unchanged.
     */
    private static final String ADZERK_URL =
        "file:///android_asset/mivorio_adzerk/adzerk_mivorio.html";

    /**
     * Serves as every banner's callback here and as the source of chooseAd draws.
     */
    private final AdManager manager = new AdManager();

    private Activity activity;

    private FrameLayout container;

    @Before
    public void setUp() {
        // setup attaches the activity to a window, so posted work and layout run when the looper
        // idles.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // The fallback chain is static: each test starts at its beginning.
        manager.onAdReceived();
        // Cleared after the reset, so logged sees only lines from the test body.
        ShadowLog.clear();
    }

    /** Shows the banner as AdManager hands it out and lets posted work run. */
    private ViewGroup show(final AdBanner ad, final AdPlacement placement) {
        ad.adCallback = manager;
        ad.loaded = true;
        assertTrue(ad.show(activity, container, placement));
        // Idling runs posted work, such as the swap to the static banner.
        shadowOf(Looper.getMainLooper()).idle();
        // Banners pile up in the container across calls, so the newest one is the last child.
        return (ViewGroup) container.getChildAt(container.getChildCount() - 1);
    }

    private static boolean logged(final String tag, final String message) {
        for (final ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Tag and message must both match exactly; any earlier line in the same test counts.
            if (item.tag.equals(tag) && item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The failed network's view was swapped in place for the static banner, which is bound. */
    private void assertFallbackShown(final ViewGroup banner) {
        // One child means the failed view was replaced, not joined, by the static one.
        assertEquals(1, banner.getChildCount());
        // performClick returns true only when a click listener is set, as StaticBannerAd.bindView
        // does.
        assertTrue(banner.getChildAt(0).performClick());
        final Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(PROMO_URL, opened.getDataString());
        // A null label prints as null in the user log line.
        assertTrue(logged("UserAnalytics", "Static Banner | Clicked | null"));
    }

    @Test
    public void showBannerDrawsOneNetworkAndTracksTheOpportunity() {
        // One call draws one banner and tracks the opportunity with the app's package as the
        // action.
        assertTrue(AdManager.showBanner(activity, container));
        assertEquals(1, container.getChildCount());
        assertTrue(logged("AnalyticsTracker",
            "Banner Ad Opportunity | com.mivorio.dev81951.app84036 | Mivorio"));

        // A null activity or container draws nothing and returns false, so the count stays at one.
        assertFalse(AdManager.showBanner(null, container));
        assertFalse(AdManager.showBanner(activity, null));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void drawsFollowTheCumulativeCutoffs() {
        final Map<Class<?>, Integer> counts = new HashMap<Class<?>, Integer>();
        // With 4000 draws, a 5 percent share expects 200 with a standard deviation of sqrt(190),
        // about 13.8, so the tolerance is about 69 draws.
        final int draws = 4000;
        for (int i = 0; i < draws; i++) {
            final Class<?> type = manager.chooseAd().getClass();
            counts.put(type, counts.getOrDefault(type, 0) + 1);
        }
        // Cutoffs 5, 15, 30, 85, 100: each share within five standard deviations.
        assertShare(5, counts.get(MobPartnerAd.class), draws);
        assertShare(10, counts.get(AdZerkBanner.class), draws);
        assertShare(15, counts.get(LeadBoltAd.class), draws);
        assertShare(55, counts.get(AdIquityBannerAd.class), draws);
        assertShare(15, counts.get(StaticBannerAd.class), draws);
    }

    private static void assertShare(final int percent, final int count, final int draws) {
        // The expected count is n times p, and the binomial deviation is sqrt(n·p·(1−p)); for
        // example, 55 percent of 4000 gives 2200 and sqrt(990), about 31.5, so five deviations
        // allow about 157.
        final double expected = draws * percent / 100.0;
        assertEquals(expected, count, 5 * Math.sqrt(expected * (1 - percent / 100.0)));
    }

    @Test
    public void mobPartnerFailsOverAndAReceivedAdRestartsTheChain() {
        final MobPartnerAd mobPartner = new MobPartnerAd("YOUR_MOBPARTNER_POOL_ID");
        // The stand-in answers "no ad": the banner is swapped for the static one, at each of the
        // five steps of the chain.
        for (int step = 1; step <= 5; step++) {
            assertFallbackShown(show(mobPartner, AdPlacement.NONE));
        }
        // Each failure is tracked under the house pool's label.
        assertTrue(logged("AnalyticsTracker", "MobPartner Banner (House Pool) | Failed | null"));

        // Past the static banner's index the chain ends: the failed view stays as it is.
        final MobPartnerAdBanner adView =
            (MobPartnerAdBanner) show(mobPartner, AdPlacement.NONE).getChildAt(0);
        assertFalse(adView.isClickable());
        assertEquals(View.INVISIBLE, adView.getVisibility());

        // A received ad turns clicks on, shows the banner and restarts the chain.
        mobPartner.onAdChanged(adView, null);
        assertTrue(adView.isClickable());
        assertEquals(View.VISIBLE, adView.getVisibility());
        // After the restart, the next failure falls back to the static banner again.
        assertFallbackShown(show(mobPartner, AdPlacement.NONE));
    }

    @Test
    public void adIquityWithNoAdIsHiddenAndFailsOver() {
        final AdIquityBannerAd adIquity = new AdIquityBannerAd("YOUR_ADIQUITY_SITE_ID");
        // Shown by hand without idling, so the posted hiding can be seen before it runs.
        adIquity.adCallback = manager;
        adIquity.loaded = true;
        assertTrue(adIquity.show(activity, container, AdPlacement.NONE));
        final ViewGroup banner = (ViewGroup) container.getChildAt(0);
        final View adView = banner.findViewById(R.id.adView);
        // The empty answer is logged at once, during show.
        assertTrue(logged("AnalyticsTracker", "AdIquity Banner (Mivorio Pool) | Received - No Ad | null"));

        // The hiding is posted, so it runs after the callback returns.
        assertEquals(View.VISIBLE, adView.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, adView.getVisibility());
        // After the idle, the banner holds only the static fallback.
        assertFallbackShown(banner);
    }

    @Test
    public void leadBoltLoadsItsZoneAndReportsTheOutcome() {
        // The zone id goes at the end of the ad URL.
        final ViewGroup banner = show(new LeadBoltAd("zone42"), AdPlacement.NONE);
        final LeadBoltWebView adView = (LeadBoltWebView) banner.getChildAt(0);
        assertTrue(shadowOf(adView).getLastLoadedUrl().endsWith("section_id=zone42"));
        final LeadBoltWebViewClient client =
            (LeadBoltWebViewClient) shadowOf(adView).getWebViewClient();

        // A finished page counts as received and reaches both sinks.
        client.onPageFinished(adView, null);
        assertTrue(logged("AnalyticsTracker", "LeadBolt | Received | null"));
        assertTrue(logged("UserAnalytics", "LeadBolt | Received | null"));

        // The error's description becomes the label; code -2 is WebViewClient.ERROR_HOST_LOOKUP.
        client.onReceivedError(adView, -2, "host lookup", null);
        assertTrue(logged("AnalyticsTracker", "LeadBolt | Failed | host lookup"));
        // The failure also swaps in the static banner.
        assertFallbackShown(banner);
    }

    @Test
    public void adZerkShowsItsAssetPage() {
        final ViewGroup banner = show(new AdZerkBanner(ADZERK_URL), AdPlacement.NONE);
        final WebView adView = (WebView) banner.findViewById(R.id.adView);
        assertEquals(ADZERK_URL, shadowOf(adView).getLastLoadedUrl());
    }

    @Test
    public void leadBoltLinksOpenInTheBrowser() {
        final LeadBoltWebView adView =
            (LeadBoltWebView) show(new LeadBoltAd("zone42"), AdPlacement.NONE).getChildAt(0);
        final LeadBoltWebViewClient client =
            (LeadBoltWebViewClient) shadowOf(adView).getWebViewClient();

        // True means the WebView does not load the link itself; the link goes to the browser
        // instead.
        assertTrue(client.shouldOverrideUrlLoading(adView, "http://ads.example/offer"));
        final Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://ads.example/offer", opened.getDataString());
        assertTrue(logged("AnalyticsTracker", "LeadBolt | Clicked | null"));

        // An asset link is consumed, returning true, yet it is logged as a failed click.
        assertTrue(client.shouldOverrideUrlLoading(adView, "file:///android_asset/page.html"));
        assertTrue(logged("AnalyticsTracker", "LeadBolt | Click Failed (Asset URL) | null"));

        // With no activity to open the link, as on a device without a browser.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(adView, "http://ads.example/offer"));
        assertTrue(logged("AnalyticsTracker", "LeadBolt | Click Failed (Browser Not Found) | null"));
        assertFalse(client.shouldOverrideUrlLoading(adView, ""));
    }

    /** An ad view that records the lifecycle calls it gets, in order. */
    static final class CountingAdIquityView extends AdIquityAdView {
        /**
         * Each call adds its name and a space, so the order of calls shows in one string.
         */
        final StringBuilder calls = new StringBuilder();

        CountingAdIquityView(final Context context) {
            super(context, null);
        }

        @Override
        public void onPause() {
            calls.append("pause ");
        }

        @Override
        public void onResume() {
            calls.append("resume ");
        }
    }

    /** An ad view that counts the times it is stopped. */
    static final class CountingMobPartnerBanner extends MobPartnerAdBanner {
        /**
         * Counts calls to the stop method and does nothing else.
         */
        int stops;

        CountingMobPartnerBanner(final Context context) {
            super(context, null);
        }

        @Override
        public void stopOrPauseMobPartnerAd() {
            stops++;
        }
    }

    @Test
    public void lifecycleReachesTheNetworksAlreadyBuilt() {
        // 2000 draws miss the 5 percent network with probability 0.95 to the 2000th power, about
        // 3e-45.
        for (int i = 0; i < 2000; i++) {
            manager.chooseAd(); // builds every network
        }
        // Without an ad view, only the warnings are logged.
        AdManager.onActivityCreated(activity);
        // With no adView in the content, the created and started hooks only log warnings.
        assertTrue(logged("MobPartnerHelper", "adView is not a MobPartnerAdBanner!"));
        AdManager.onActivityStarted(activity);
        assertTrue(logged("AdIQuityHelper", "adView is not a AdIquityAdView: null"));

        final CountingAdIquityView adIquityView = new CountingAdIquityView(activity);
        // The helpers find the ad view by this id.
        adIquityView.setId(R.id.adView);
        container.addView(adIquityView);
        // Started, then resumed: the ad view ends up resumed, not paused.
        AdManager.onActivityStarted(activity);
        AdManager.onActivityResumed(activity);
        // Nothing reaches the view before the looper runs; then pause comes before resume.
        assertEquals("", adIquityView.calls.toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pause resume ", adIquityView.calls.toString());

        container.removeAllViews();
        final CountingMobPartnerBanner mobPartnerView = new CountingMobPartnerBanner(activity);
        mobPartnerView.setId(R.id.adView);
        container.addView(mobPartnerView);
        AdManager.onActivityCreated(activity);
        // The created hook, with this view in place, stops it exactly once.
        assertEquals(1, mobPartnerView.stops);
    }

    @Test
    @Config(qualifiers = "w320dp-h480dp-mdpi")
    public void aPlacedBannerSlidesAwayOnASmallScreen() {
        final View banner = show(new AdZerkBanner(ADZERK_URL), AdPlacement.DOWN);
        // At 320 by 480 dp the banner is still shown at 19 seconds and gone by 21, so it hides
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(View.VISIBLE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp-mdpi")
    public void aPlacedBannerStaysOnALargerScreen() {
        // At 640 dp high, the banner is still shown after 30 seconds.
        final View banner = show(new AdZerkBanner(ADZERK_URL), AdPlacement.UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void eventsReachTheLogWithCategoryActionAndLabel() {
        Analytics.trackInternalEvent("Category", "Internal", "label");
        Analytics.trackUserEvent("Category", "User", "label");
        assertTrue(logged("AnalyticsTracker", "Category | Internal | label"));
        assertTrue(logged("UserAnalytics", "Category | User | label"));
        // An internal event does not reach the user log.
        assertFalse(logged("UserAnalytics", "Category | Internal | label"));

        // A banner not handed out by AdManager logs to the user pool and the user analytics too.
        new AdIquityBannerAd("YOUR_ADIQUITY_SITE_ID").adRequestCompleted(null);
        assertTrue(logged("AnalyticsTracker", "AdIquity Banner (User Pool) | Received | null"));
        assertTrue(logged("UserAnalytics", "AdIquity Banner | Received | null"));

        // The flag picks Succeeded or Failed, and the message becomes the label.
        new AppayableUpdateListener().onAppayableUpdate(true, "ok");
        new AppayableUpdateListener().onAppayableUpdate(false, "timeout");
        assertTrue(logged("AnalyticsTracker", "Appayable Update | Succeeded | ok"));
        assertTrue(logged("AnalyticsTracker", "Appayable Update | Failed | timeout"));

        // Under Robolectric, the store detected is AppStore.GOOGLE_PLAY.
        assertSame(AppStore.GOOGLE_PLAY, AppStore.detectStore());
    }
}

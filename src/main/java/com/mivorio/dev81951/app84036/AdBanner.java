/*
 * Base for one banner network: a subclass supplies a layout, says whether it can be shown, and
 * binds the inflated view to its network. show inflates the view through createView and adds it to
 * the parent. On small screens it also schedules a slide-out for an UP or DOWN placement.
 * Subclasses report a failed load through notifyAdFailed, which forwards it to whatever
 * AdCallbacks AdManager assigned.
 */
package com.mivorio.dev81951.app84036;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AdBanner {

    /**
     * AdManager sets this when it picks this banner or falls back to it.
     */
    boolean loaded = false;

    /**
     * AdManager assigns this before show, so bindView can hand it to the network view; it stays
     * null for a banner that was never chosen.
     */
    AdCallbacks adCallback;

    /**
     * Layout resource to inflate for this ad.
     */
    protected abstract int getLayoutId();

    protected abstract boolean isCollapsible();

    protected abstract boolean bindView(View adView);

    protected void onActivityStarted(final Activity activity) { };

    protected void onActivityResumed(final Activity activity) { };

    protected void onActivityDestroyed(final Activity activity) { };

    /**
     * Forwards a load failure so AdManager can swap adView for a fallback layout; without a
     * callback the failure is dropped.
     */
    protected final void notifyAdFailed(View adView) {
      final AdCallbacks cb = getCallback();
      if (cb != null) {
        cb.onAdFailed(adView);
      }
    }

    public final AdCallbacks getCallback() {
      return adCallback;
    }

    /**
     * Create view to show if needed. 
     */
    public View createView(LayoutInflater inflater) {
        // Returns null when the banner is not collapsible or there is no inflater; the view is
        // returned whether or not bindView succeeds.
        final int layoutId = getLayoutId();
        View result = null;
        if (isCollapsible() && inflater != null) {
            result = inflater.inflate(layoutId, null);
            if (result != null) {
                bindView(result);
            }
        }
        return result;
    }
    
    /**
     * Returns false for a null activity or parent, or when createView gives no view. Otherwise the
     * view is added and the result is true for every placement, including the NONE that
     * AdManager.showBanner passes.
     */
    public boolean show(Activity activity, final ViewGroup parent, 
        AdPlacement placement) {

        if (activity == null || parent == null) {
            return false;
        }

        View view = createView(activity.getLayoutInflater());

        if (view != null) {
            parent.addView(view);

            switch (placement) {
            case DOWN:
                // On small screens the banner stays for 20000 ms (20 s), then slides down by its
                // own height over 500 ms and is set to GONE when the animation ends.
                if (ScreenSizeHelper.isSmallScreen(activity)) {
                    final Handler animationHandler = new Handler();
                    final TranslateAnimation animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, 
                        Animation.RELATIVE_TO_SELF, 0.0f, 
                        Animation.RELATIVE_TO_SELF, 0.0f, 
                        Animation.RELATIVE_TO_SELF, 1.0f);

                    animation.setDuration(500);
                    animation.setInterpolator(new AccelerateInterpolator(1.0f));
                    animation.setAnimationListener(new AnimationEndListener(view));
                    // The no-argument Handler binds to the calling thread's Looper, so show must
                    // run on a thread that has one, normally the UI thread.
                    animationHandler.postDelayed(
                        new AnimationStarter(view, animation), 20000);
                }
                return true;
            case UP:
                // Same timing as DOWN, but the end Y delta of -1.0 slides the banner up out of
                // view.
                if (ScreenSizeHelper.isSmallScreen(activity)) {
                    final Handler animationHandler = new Handler();
                    final TranslateAnimation animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, 
                        Animation.RELATIVE_TO_SELF, 0.0f, 
                        Animation.RELATIVE_TO_SELF, 0.0f, 
                        Animation.RELATIVE_TO_SELF, -1.0f);

                    animation.setDuration(500);
                    animation.setInterpolator(new AccelerateInterpolator(1.0f));
                    animation.setAnimationListener(new AnimationEndListener(view));
                    animationHandler.postDelayed(
                        new AnimationStarter(view, animation), 20000);
                }
                break;
            default:
                break;
            }
        } else {
            return false;
        }
        return true;
    }

} //end public abstract class AdBanner

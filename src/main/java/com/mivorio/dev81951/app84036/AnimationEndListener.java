/*
 * Hides a banner when its slide animation ends by setting it to GONE, so it no longer takes layout
 * space. The view is held weakly, so a pending animation does not keep a discarded view alive.
 */
package com.mivorio.dev81951.app84036;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationEndListener implements Animation.AnimationListener {

    final WeakReference<View> viewRef;
    final int hiddenVisibility;

    public AnimationEndListener(View v) {
      viewRef = new WeakReference<View>(v);
      hiddenVisibility = View.GONE;
    }
      
    @Override
    public final void onAnimationEnd(Animation a) {
      final View v = viewRef.get();
      if (v != null) {
        v.setVisibility(hiddenVisibility);
      }
    }

    @Override
    public final void onAnimationRepeat(Animation a) { }

    @Override
    public final void onAnimationStart(Animation a) { }
}

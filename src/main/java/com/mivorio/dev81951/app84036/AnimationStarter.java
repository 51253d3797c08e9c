/*
 * Runnable posted with a delay to start a prepared animation on a view. It does nothing if the
 * view was collected, the animation is null, or the view is already GONE.
 */
package com.mivorio.dev81951.app84036;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    
    private final WeakReference<View> viewRef;
    private final Animation animation;
  
    public AnimationStarter(View v,
                            Animation a) {
      viewRef = new WeakReference<View>(v);
      animation = a;
    }
  
    @Override
    public final void run() {
      final View v = viewRef.get();
      if (v != null &&
          animation != null &&
          v.getVisibility() != View.GONE) {
        v.startAnimation(animation);
      }
    }
}

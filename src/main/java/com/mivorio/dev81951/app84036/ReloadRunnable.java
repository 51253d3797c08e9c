/*
 * Runs on the UI thread to reload its ReloadTimer's web view, and skips quietly when that view has
 * been garbage collected.
 */
package com.mivorio.dev81951.app84036;

import android.webkit.WebView;

final class ReloadRunnable implements Runnable {

    final ReloadTimer parentTask;
      
    ReloadRunnable(final ReloadTimer task) {
      parentTask = task;
    }

    @Override
    public final void run() {
      if (parentTask.webViewRef != null) {
        final WebView wv = parentTask.webViewRef.get();

        if (wv != null) {
          wv.reload();
        }
      }
    }

}

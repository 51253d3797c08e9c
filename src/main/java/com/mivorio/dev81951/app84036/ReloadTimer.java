/*
 * Reloads a web view every 35 s while its activity is alive. The constructor starts the schedule
 * on a Timer owned by this task. run executes on that timer's thread and hands the reload to the
 * UI thread through ReloadRunnable, since WebView must be used on that thread.
 */
package com.mivorio.dev81951.app84036;

import android.app.Activity;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public final class ReloadTimer extends TimerTask {
    
    private Timer refreshTimer;
    private WeakReference<Activity> activityRef;
    WeakReference<WebView> webViewRef;

    public ReloadTimer(Activity activity, WebView v) {
        activityRef = new WeakReference<Activity>(activity);
        webViewRef = new WeakReference<WebView>(v);
        refreshTimer = new Timer();
        // The first run comes after 35000 ms, then every 35000 ms; each instance starts its own
        // Timer thread.
        refreshTimer.schedule(this, 35000, 35000);
    }


    @Override
    public final void run() {
        if (activityRef != null) {
            final Activity activity = activityRef.get();

            // Stops this task and its timer's thread once the activity is collected or finishing.
            if (activity == null || activity.isFinishing()) {
                cancel();
                refreshTimer.cancel();
            } else if (activity != null) {
                activity.runOnUiThread(new ReloadRunnable(this));
            }
        }
    }

}

/*
 * Builds its layout in code, with the chooser above an empty FrameLayout that AdManager fills with
 * a banner, and forwards lifecycle calls and back presses to AdManager. The chooser's model
 * queries the share intent's handlers when it is built. Each resume posts a RefreshTask, which the
 * tests rely on to pick up newly installed apps.
 */
package com.mivorio.dev81951.app84036;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The launcher screen: the activity chooser over a share intent, and a banner ad below it.
 */
public final class ChooserHost extends Activity {

    ActivityChooserView view;

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        view = new ActivityChooserView(this);
        final Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // The model reads the activities as it is built, before the view is attached.
        view.adapter.setDataModel(new ChooserModel(this, shareIntent));
        layout.addView(view);

        final FrameLayout bannerContainer = new FrameLayout(this);
        layout.addView(bannerContainer);
        setContentView(layout);

        AdManager.onActivityCreated(this);
        AdManager.showBanner(this, bannerContainer);
    }

    @Override
    protected final void onStart() {
        super.onStart();
        AdManager.onActivityStarted(this);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        AdManager.onActivityResumed(this);
        // Posted, so it runs after resume returns, once the main looper gets to it.
        view.post(new RefreshTask(this));
    }

    @Override
    public final void onBackPressed() {
        // AdManager hears of the press before super, which by default finishes the activity.
        AdManager.onBackPressed(this);
        super.onBackPressed();
    }
}

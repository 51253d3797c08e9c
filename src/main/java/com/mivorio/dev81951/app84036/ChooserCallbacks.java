package com.mivorio.dev81951.app84036;

import android.view.View;

/**
 * Callbacks for a selected view and for dismissal.
 */
public interface ChooserCallbacks {
    void onViewSelected(View view);
    void onDismissed();
}

/*
 * On each global layout, keeps an open popup in step with the chooser view. It dismisses the popup
 * once the view is no longer shown. Otherwise it calls show again and tells the sub-UI listener
 * that the popup is visible.
 */
package com.mivorio.dev81951.app84036;

import android.view.ViewTreeObserver;

final class LayoutVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ActivityChooserView view;

    LayoutVisibilityListener(ActivityChooserView view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        if (view.isPopupShowing()) {
            if (!view.isShown()) {
                view.getListPopupWindow().dismiss();
            } else {
                view.getListPopupWindow().show();
                if (view.subUiListener != null) {
                    view.subUiListener.subUiVisibilityChanged(true);
                }
            }
        }
    }
}

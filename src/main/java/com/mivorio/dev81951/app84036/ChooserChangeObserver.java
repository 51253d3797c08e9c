/*
 * On every change notification, passes the chooser view to ActivityChooserView.updateAppearance.
 */
package com.mivorio.dev81951.app84036;

import android.database.DataSetObserver;

final class ChooserChangeObserver extends DataSetObserver {
    final ActivityChooserView view;

    ChooserChangeObserver(ActivityChooserView view) {
        this.view = view;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        ActivityChooserView.updateAppearance(this.view);
    }
}

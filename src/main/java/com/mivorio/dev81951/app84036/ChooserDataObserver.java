/*
 * Forwards model notifications to the chooser's adapter: a change becomes notifyDataSetChanged and
 * an invalidation becomes notifyDataSetInvalidated, so the popup list follows the model.
 */
package com.mivorio.dev81951.app84036;

import android.database.DataSetObserver;

final class ChooserDataObserver extends DataSetObserver {
    final ActivityChooserView view;

    ChooserDataObserver(ActivityChooserView view) {
        this.view = view;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        this.view.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        super.onInvalidated();
        this.view.adapter.notifyDataSetInvalidated();
    }
}

/*
 * Calls refresh and then update on the owner's view, in that order.
 */
package com.mivorio.dev81951.app84036;

final class RefreshTask implements Runnable {

    final ChooserHost owner;

    RefreshTask(ChooserHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.view.refresh();
        owner.view.update();
    }
}

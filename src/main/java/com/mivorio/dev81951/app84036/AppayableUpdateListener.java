/*
 * Receives update results from the library callback and records each one as an internal analytics
 * event, labelled Succeeded or Failed, with the status text.
 */
package com.mivorio.dev81951.app84036;

import com.edealya.lib.OnAppayableUpdate;

public final class AppayableUpdateListener implements OnAppayableUpdate {
    @Override
    public final void onAppayableUpdate(boolean success, String status) {
        if (success) {
            Analytics.trackInternalEvent("Appayable Update", "Succeeded", status);
        } else {
            Analytics.trackInternalEvent("Appayable Update", "Failed", status);
        }
    }
}

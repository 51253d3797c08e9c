// Stand-in for the Appayable SDK's update callback (not served by any registry).
package com.edealya.lib;

public interface OnAppayableUpdate {
    void onAppayableUpdate(boolean success, String status);
}

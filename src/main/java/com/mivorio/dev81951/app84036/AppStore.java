/*
 * Names the supported app stores with numeric codes; detectStore returns the first store whose
 * code is 0, which is GOOGLE_PLAY.
 */
package com.mivorio.dev81951.app84036;

public enum AppStore {
    GOOGLE_PLAY(0),
    AMAZON_APP_STORE(1);

    private final int storeCode;

    private AppStore(final int code) {
        storeCode = code;
    }

    public static AppStore detectStore() {
        return GOOGLE_PLAY.storeCode == 0 ? GOOGLE_PLAY :
               AMAZON_APP_STORE.storeCode == 0 ? AMAZON_APP_STORE :
               GOOGLE_PLAY;
    }
}

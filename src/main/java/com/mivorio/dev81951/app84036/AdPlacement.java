/*
 * The three placement values a banner's show call receives: NONE, DOWN and UP.
 */
package com.mivorio.dev81951.app84036;

public enum AdPlacement {
    NONE,
    DOWN,
    UP;
}

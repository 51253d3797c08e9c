/*
 * Declares a single yes-or-no check, isAvailable, for implementers to report availability.
 */
package com.mivorio.dev81951.app84036;

public interface AdAvailability {
    boolean isAvailable();
}

package com.mivorio.dev81951.app84036;

/**
 * Declares no members; ActivityEvents holds a field of it.
 */
public final class AdSession {
}

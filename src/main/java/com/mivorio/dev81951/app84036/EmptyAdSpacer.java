/*
 * Empty final class declaring no fields, methods or constructors.
 */
package com.mivorio.dev81951.app84036;

public final class EmptyAdSpacer {
}

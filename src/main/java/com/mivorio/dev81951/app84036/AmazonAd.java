/*
 * Empty AdBase subtype with no members of its own.
 */
package com.mivorio.dev81951.app84036;

public final class AmazonAd extends AdBase {
}

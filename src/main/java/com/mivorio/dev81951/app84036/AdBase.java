/*
 * Empty abstract base type for ad classes such as AmazonAd.
 */
package com.mivorio.dev81951.app84036;

public abstract class AdBase {
}

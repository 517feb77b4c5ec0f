/*
 * Declares an empty final class with no fields or methods.
 */
package com.velsavio.madsandroidsdk.mediations.admob.amazon;

public final class AdMobAmazonHolder {
}

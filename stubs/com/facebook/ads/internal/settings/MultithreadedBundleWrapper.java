// Stands in for Meta Audience Network's settings bundle, handed to initialization.
package com.facebook.ads.internal.settings;

public class MultithreadedBundleWrapper {
}

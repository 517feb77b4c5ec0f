// Stands in for Meta Audience Network's dynamic loader: the SDK code that initialization runs on.
package com.facebook.ads.internal.dynamicloading;

public interface DynamicLoader {
}

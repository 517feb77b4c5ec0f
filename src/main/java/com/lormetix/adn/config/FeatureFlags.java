/*
 * The flag is read from RemoteConfig on every call, so a new config takes effect at once; a
 * missing key reads as false.
 */
package com.lormetix.adn.config;

/**
 * Whether animations take their arguments as given (remote setting "anim_raw_args" = 1) instead of
 * resolving them against their target.
 */
public final class FeatureFlags {
    public static boolean isEnabled() {
        return RemoteConfig.getInstance().getInt("anim_raw_args", "", 0) == 1;
    }
}

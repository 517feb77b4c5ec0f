/*
 * Connection types. toString prints each one as a short label, such as "wifi", "cellular" for
 * MOBILE_UNSPECIFIED, or a generation label like "4G".
 */
package com.velsavio.madsandroidsdk.config;

import unnamed.Assertions2;

public enum NetworkType {
    WIFI, MOBILE_UNSPECIFIED, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G, OTHER, UNKNOWN;

    @Override
    public final String toString() {
        switch (this) {
            case WIFI:
                return "wifi";
            case MOBILE_UNSPECIFIED:
                return "cellular";
            case MOBILE_2G:
                return "2G";
            case MOBILE_3G:
                return "3G";
            case MOBILE_4G:
                return "4G";
            case MOBILE_5G:
                return "5G";
            case OTHER:
                return "other";
            case UNKNOWN:
                return "unknown";
            // All eight constants have a case above, so no constant reaches this branch.
            default:
                Assertions2.throwNoWhenBranchMatched();
                return null;
        }
    }
}

// Stands in for the Five ad SDK's error codes (outside code, not served): each with its numeric value.
package com.five_corp.ad;

public enum FiveAdErrorCode {
    NETWORK_ERROR(1),
    NO_CACHED_AD(2),
    NO_FILL(3),
    INTERNAL_ERROR(6);

    public final int value;

    FiveAdErrorCode(int value) {
        this.value = value;
    }
}

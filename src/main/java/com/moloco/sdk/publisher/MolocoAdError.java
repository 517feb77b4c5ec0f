/*
 * Immutable error values: the outer class ties a description to an ad unit, and the nested
 * AdCreateError ties one to an int code, with no ad unit.
 */
package com.moloco.sdk.publisher;

/**
 * Why an ad failed to load or show, for the ad unit it belongs to.
 */
public final class MolocoAdError {
    private final String adUnitId;
    private final String description;

    public MolocoAdError(String adUnitId, String description) {
        this.adUnitId = adUnitId;
        this.description = description;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String toString() {
        // MolocoAdError("u1", "timeout") prints MolocoAdError(adUnitId=u1, description=timeout).
        return "MolocoAdError(adUnitId=" + adUnitId + ", description=" + description + ')';
    }

    /**
     * Why an ad object could not be created: the error's code and its description.
     */
    public static final class AdCreateError {
        /**
         * The code is stored exactly as given, and no range is checked.
         */
        private final int errorCode;
        private final String description;

        public AdCreateError(int errorCode, String description) {
            this.errorCode = errorCode;
            this.description = description;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getDescription() {
            return description;
        }
    }
}

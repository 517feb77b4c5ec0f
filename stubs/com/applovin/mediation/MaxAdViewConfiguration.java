// Stand-in for the AppLovin MAX SDK (not served by any registry): only the members that the project calls.
package com.applovin.mediation;

/** How an ad view sizes itself: adaptive (anchored or inline) and the adaptive width (dp). */
public final class MaxAdViewConfiguration {
    public enum AdaptiveType { NONE, ANCHORED }

    private final AdaptiveType adaptiveType;
    private final int adaptiveWidth;

    private MaxAdViewConfiguration(AdaptiveType adaptiveType, int adaptiveWidth) {
        this.adaptiveType = adaptiveType;
        this.adaptiveWidth = adaptiveWidth;
    }

    public AdaptiveType getAdaptiveType() { return adaptiveType; }

    public int getAdaptiveWidth() { return adaptiveWidth; }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AdaptiveType adaptiveType = AdaptiveType.NONE;
        private int adaptiveWidth = -1;

        public Builder setAdaptiveType(AdaptiveType type) {
            adaptiveType = type;
            return this;
        }

        public Builder setAdaptiveWidth(int width) {
            adaptiveWidth = width;
            return this;
        }

        public MaxAdViewConfiguration build() {
            return new MaxAdViewConfiguration(adaptiveType, adaptiveWidth);
        }
    }
}

// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads;

public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE = 0;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE = 1;

    private final int childDirected;
    private final int underAge;
    private final String maxAdContentRating;
    private final java.util.List<String> testDeviceIds;

    RequestConfiguration(int childDirected, int underAge, String maxAdContentRating, java.util.List<String> testDeviceIds) {
        this.childDirected = childDirected;
        this.underAge = underAge;
        this.maxAdContentRating = maxAdContentRating;
        this.testDeviceIds = testDeviceIds;
    }

    public String getMaxAdContentRating() { return maxAdContentRating; }

    public java.util.List<String> getTestDeviceIds() { return testDeviceIds; }

    public int getTagForChildDirectedTreatment() { return childDirected; }

    public int getTagForUnderAgeOfConsent() { return underAge; }

    public Builder toBuilder() {
        return new Builder().setTagForChildDirectedTreatment(childDirected).setTagForUnderAgeOfConsent(underAge)
                .setMaxAdContentRating(maxAdContentRating).setTestDeviceIds(testDeviceIds);
    }

    public static class Builder {
        private int childDirected = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;
        private int underAge = TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED;
        private String maxAdContentRating = "";
        private java.util.List<String> testDeviceIds = java.util.Collections.emptyList();

        public Builder setMaxAdContentRating(String rating) {
            maxAdContentRating = rating;
            return this;
        }

        public Builder setTestDeviceIds(java.util.List<String> ids) {
            testDeviceIds = ids == null ? java.util.Collections.emptyList() : new java.util.ArrayList<>(ids);
            return this;
        }

        /**
         * Any int is stored here, in this setter and in setTagForUnderAgeOfConsent. In the Google
         * Mobile Ads SDK builder, a tag other than -1, 0 or 1 is logged as invalid and ignored, so
         * the previous value stays.
         */
        public Builder setTagForChildDirectedTreatment(int tag) {
            childDirected = tag;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(int tag) {
            underAge = tag;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(childDirected, underAge, maxAdContentRating, testDeviceIds);
        }
    }
}

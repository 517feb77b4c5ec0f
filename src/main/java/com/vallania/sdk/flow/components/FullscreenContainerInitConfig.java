/*
 * Immutable full-screen layout settings, copied from a Builder whose public fields are filled
 * first. rawOrientation keeps the ad's own value, next to orientation, which is the one used for
 * the screen.
 */
package com.vallania.sdk.flow.components;

import com.vallania.sdk.base.network.bean.TemplateData;

import java.util.HashMap;

/**
 * How a full-screen video or banner screen is laid out: its layout and orientation, the ad's raw
 * orientation (1 portrait, 2 landscape), template, reward flag, call-to-action and close settings.
 */
public final class FullscreenContainerInitConfig {
    public final int rawOrientation;
    public final TemplateData templateData;
    public final int layoutId;
    public final int orientation;
    public final boolean rewardAd;
    public final CtaConfig ctaConfig;
    /**
     * The map is the builder's own instance, not a copy, so later changes to the builder's map
     * show up here.
     */
    public final HashMap<String, Object> closeConfigMap;

    public FullscreenContainerInitConfig(Builder builder) {
        this.rawOrientation = builder.rawOrientation;
        this.templateData = builder.templateData;
        this.layoutId = builder.layoutId;
        this.orientation = builder.orientation;
        this.rewardAd = builder.rewardAd;
        this.ctaConfig = builder.ctaConfig;
        this.closeConfigMap = builder.closeConfigMap;
    }

    public static final class Builder {
        public int rawOrientation;
        public TemplateData templateData;
        public int layoutId;
        public int orientation;
        public boolean rewardAd;
        public CtaConfig ctaConfig;
        public HashMap<String, Object> closeConfigMap;
    }

    /** The call-to-action area: title (a), description (b), button text (c), icon (d), image (e). */
    public static final class CtaConfig {
        public final String a;
        public final String b;
        public final String c;
        public final String d;
        public final String e;

        /**
         * The arguments are stored by position into a to e, so passing them in the wrong order
         * silently swaps the texts and URLs shown.
         */
        public CtaConfig(String title, String description, String cta, String iconUrl, String imageUrl) {
            this.a = title;
            this.b = description;
            this.c = cta;
            this.d = iconUrl;
            this.e = imageUrl;
        }
    }
}

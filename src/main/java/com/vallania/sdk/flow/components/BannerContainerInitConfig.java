/*
 * Immutable layout settings for a video banner, copied from a mutable Builder whose public fields
 * are set first.
 */
package com.vallania.sdk.flow.components;

import com.vallania.sdk.base.network.bean.Icon;

/** How a video banner is laid out: whether it shows its close control, its texts and its icons. */
public final class BannerContainerInitConfig {
    public final boolean showClose;
    public final CtaConfig ctaConfig;
    public final Icon[] icons;

    /**
     * Only references are copied, so the icons array is the builder's own array; changing it after
     * construction changes this config too.
     */
    public BannerContainerInitConfig(Builder builder) {
        this.showClose = builder.showClose;
        this.ctaConfig = builder.ctaConfig;
        this.icons = builder.icons;
    }

    public static final class Builder {
        public boolean showClose;
        public CtaConfig ctaConfig;
        public Icon[] icons;
    }

    public static final class CtaConfig {
        public final String title;
        public final String description;
        public final String ctaText;

        public CtaConfig(String title, String description, String ctaText) {
            this.title = title;
            this.description = description;
            this.ctaText = ctaText;
        }
    }
}

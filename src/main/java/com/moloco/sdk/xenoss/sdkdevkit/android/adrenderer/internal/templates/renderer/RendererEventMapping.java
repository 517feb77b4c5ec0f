/*
 * Builds an array once, at class load, indexed by ContainerType ordinal. It maps ordinal 1 to case
 * 1 and ordinal 0 to case 2, and every other ordinal stays 0.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.ContainerType;

/**
 * Lookup from {@link ContainerType} ordinals to switch case indices.
 */
public abstract class RendererEventMapping {
    public static final int[] containerTypeSwitchMap;

    static {
        int[] mapping = new int[ContainerType.values().length];
        try {
            com.facebook.c companion = ContainerType.Companion;
            // A caught NoSuchFieldError leaves that slot at 0 instead of failing class
            // initialisation.
            mapping[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.facebook.c companion = ContainerType.Companion;
            mapping[0] = 2;
        } catch (NoSuchFieldError ignored) {}
        containerTypeSwitchMap = mapping;
    }
}

/*
 * Builds, once at class load, tables that give enum constants the small case numbers a switch
 * jumps on. The AdFormat table is kept in a public field: Interstitial, RewardedVideo, Banner and
 * MREC get 1 to 4, and any other format stays 0, which falls through to a switch's default. The
 * event-type table is filled the same way from fixed indices and then dropped.
 */
package com.velsavio.madsandroidsdk.events.helper;

import com.velsavio.madsandroidsdk.base.AdFormat;
import com.velsavio.madsandroidsdk.events.models.EventType;

public abstract class SwitchMaps {
    // Maps AdFormat ordinals to switch case numbers
    public static final int[] $SwitchMap$com$velsavio$madsandroidsdk$base$AdFormat;

    static {
        // Sized from the run-time constant count, so every ordinal has a slot that starts at 0.
        int[] formatCases = new int[AdFormat.values().length];
        // Each entry has its own try, so a constant missing from AdFormat at run time only leaves
        // its slot at 0 instead of failing class loading.
        try {
            formatCases[AdFormat.Interstitial.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatCases[AdFormat.RewardedVideo.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatCases[AdFormat.Banner.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatCases[AdFormat.MREC.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        // Assigned only after all entries are written, so readers never see a half-filled table.
        $SwitchMap$com$velsavio$madsandroidsdk$base$AdFormat = formatCases;
        // Case numbers for event types, indexed by ordinal; built but not kept
        int[] eventCases = new int[EventType.values().length];
        try {
            eventCases[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            eventCases[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            eventCases[6] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            eventCases[7] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            eventCases[8] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            eventCases[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            eventCases[15] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            eventCases[4] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            eventCases[3] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            eventCases[2] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            eventCases[9] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            eventCases[11] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            eventCases[10] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            eventCases[13] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            eventCases[12] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            eventCases[14] = 16;
        } catch (NoSuchFieldError ignored) {}
    }
}

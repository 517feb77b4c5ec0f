/*
 * Built once in the static initializer, the table maps each d error's ordinal to the case label
 * its switches use. The private constructor prevents instances, and errors of d not set here keep
 * the array's default 0, which no set entry uses.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

/**
 * The switch table of the MRAID error mappings (short name e), by error ordinal: 6 to 9 are the
 * full-screen failures, 10 the shared timeout and 11 to 14 the banner failures, in the same order
 * of kinds (unrecoverable, render process gone, load data, page did not load). Entries 1 to 5 name
 * no error of d.
 */
public final class e {
    public static final int[] $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$d;

    static {
        // Sized by d.values(), so every ordinal of d is a valid index.
        int[] table = new int[d.values().length];
        table[d.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR.ordinal()] = 6;
        table[d.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR.ordinal()] = 7;
        table[d.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR.ordinal()] = 8;
        table[d.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR.ordinal()] = 9;
        // For example, the timeout error's ordinal maps to 10 here.
        table[d.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR.ordinal()] = 10;
        table[d.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR.ordinal()] = 11;
        table[d.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR.ordinal()] = 12;
        table[d.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR.ordinal()] = 13;
        table[d.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR.ordinal()] = 14;
        $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$d = table;
    }

    private e() {
    }
}

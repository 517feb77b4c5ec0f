// Stands in for the Mintegral SDK's config key helper (short name c): c gives the config map's key for an
// implementation name; no key format is described, so the name is handed on as the key.
package com.mbridge.msdk.config.component.common.util;

public class c {
    public static String c(String name) {
        return name;
    }
}

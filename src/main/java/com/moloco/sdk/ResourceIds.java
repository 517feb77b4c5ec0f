/*
 * Copies one generated view id into a constant; the private constructor forbids instances.
 */
package com.moloco.sdk;

import com.velsavio.R;

/**
 * The resource ids that the Moloco views are given.
 */
public final class ResourceIds {
    private ResourceIds() {}

    public static final int moloco_fullscreen_ad_view_id = R.id.moloco_fullscreen_ad_view_id;
}

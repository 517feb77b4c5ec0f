// Stands in for the Moloco SDK's drawable table of its two-tone control icons: here plain placeholders in the app's resources.
package com.moloco.sdk;

public final class Drawables {
    public static final int moloco_twotone_pause_24 = com.velsavio.R.drawable.moloco_twotone_pause_24;
    public static final int moloco_twotone_play_arrow_24 = com.velsavio.R.drawable.moloco_twotone_play_arrow_24;
    public static final int moloco_twotone_volume_off_24 = com.velsavio.R.drawable.moloco_twotone_volume_off_24;
    public static final int moloco_twotone_volume_up_24 = com.velsavio.R.drawable.moloco_twotone_volume_up_24;

    private Drawables() {
    }
}

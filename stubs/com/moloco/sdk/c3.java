// Stands in for the Moloco SDK's drawable table (short name c3): the ids of its round icons, here plain placeholders in the app's resources.
package com.moloco.sdk;

public final class c3 {
    public static final int ic_round_close_24 = com.velsavio.R.drawable.ic_round_close_24;
    public static final int ic_round_volume_off_24 = com.velsavio.R.drawable.ic_round_volume_off_24;
    public static final int ic_round_volume_up_24 = com.velsavio.R.drawable.ic_round_volume_up_24;

    private c3() {
    }
}

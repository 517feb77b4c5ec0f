/*
 * Checks that an expand through MraidBridge shows a dialog and puts the bridge in the expanded
 * state, and that cancelling that dialog brings the bridge back to the default state.
 */
package com.vallania.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.vallania.sdk.base.common.mraid.MraidBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MraidBridgeTest {
    @Test
    public void anExpandedViewClosesBackToTheDefaultState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MraidBridge bridge = new MraidBridge(activity);

        // The expanded view appears as a dialog, so ShadowDialog's latest dialog is the one this
        // call showed.
        bridge.expand("https://example.org/expanded");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(MraidBridge.STATE_EXPANDED, bridge.getState());

        dialog.cancel();
        // The state is awaited rather than asserted straight after cancel, so the test also passes
        // if the bridge changes state later than the cancel call.
        Await.until(() -> MraidBridge.STATE_DEFAULT.equals(bridge.getState()));
        assertFalse(dialog.isShowing());
    }
}

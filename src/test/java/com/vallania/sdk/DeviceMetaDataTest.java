/*
 * Checks that DeviceMetaData and NetworkMetaData fill their fields in the background for an
 * application registered through AppContextHolder. The user agent is saved in preferences and read
 * back by the next instance. The root check and storage figures appear asynchronously, and the
 * network receiver ignores a null context, registers with the app and reacts to a connectivity
 * broadcast.
 */
package com.vallania.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.vallania.sdk.base.common.AppContextHolder;
import com.vallania.sdk.base.common.metadata.DeviceMetaData;
import com.vallania.sdk.base.common.metadata.NetworkMetaData;
import com.vallania.sdk.base.common.prefs.PrefsKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceMetaDataTest {
    private Application app;

    @Before
    public void context() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().init(app, "app-key");
    }

    @Test
    public void theUserAgentIsLookedUpAndStoredForTheNextStart() {
        DeviceMetaData metaData = new DeviceMetaData(app);
        // The lookup runs in the background, so the test waits until the preference entry is no
        // longer empty.
        Await.until(() -> !"".equals(PrefsKeys.userAgentEntry.get()));
        assertEquals(metaData.userAgent, PrefsKeys.userAgentEntry.get());
        // A second instance is expected to start with the value the first one stored.
        assertEquals(metaData.userAgent, new DeviceMetaData(app).userAgent);
    }

    @Test
    public void theRootCheckAndStorageFiguresRunInTheBackground() {
        DeviceMetaData metaData = new DeviceMetaData(app);
        // storageInfo stays null until the background job is done, so its presence marks the point
        // where rooted and the storage figures can be read.
        Await.until(() -> metaData.storageInfo != null);
        assertFalse(metaData.rooted);
        assertTrue(metaData.getTotalStorage() >= metaData.getFreeStorage());
    }

    @Test
    public void theNetworkReceiverIsRegisteredOnceWithTheAppContext() {
        NetworkMetaData network = new NetworkMetaData();
        // The null call must not count as a registration; only the call with the app sets
        // registered.
        network.register(null);
        network.register(app);
        assertTrue(network.registered);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        // networkType stays 0 until the receiver handles the broadcast.
        Await.until(() -> network.networkType != 0);
    }
}

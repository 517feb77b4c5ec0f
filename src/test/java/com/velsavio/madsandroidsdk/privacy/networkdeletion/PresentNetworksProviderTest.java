/*
 * Asks PresentNetworksProvider which networks it finds on the test classpath. It checks that three
 * expected names are listed in lower case and that two other names are absent.
 */
package com.velsavio.madsandroidsdk.privacy.networkdeletion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

/** The networks named to the deletion API are those whose SDK is in the app, in lower case. */
public class PresentNetworksProviderTest {
    @Test
    public void onlyNetworksWhoseSdkLoadsAreNamed() {
        List<String> present = new PresentNetworksProvider().getPresentNetwork$MAdsAndroidSdk_release();
        assertTrue(present.toString(), present.containsAll(List.of("velsavio", "ironsource", "admob")));
        assertFalse(present.contains("kidoz"));
        assertFalse(present.contains("unknown"));
    }
}

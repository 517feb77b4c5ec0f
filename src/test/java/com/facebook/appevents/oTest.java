package com.facebook.appevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.facebook.internal.u0;
import com.facebook.y;
import com.moloco.sdk.publisher.privacy.MolocoPrivacy;
import com.velsavio.madsandroidsdk.privacy.DataProtection;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class oTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        y.applicationContext = context;
        w.e.clear();
        w.c.set(false);
    }

    private static void addEmail(String value) {
        HashMap<String, String> data = new HashMap<>();
        data.put("em", value);
        o.A(data);
    }

    private static void waitForWrites() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        y.c().execute(done::countDown);
        done.await(5, TimeUnit.SECONDS);
    }

    @Test
    public void userDataKeepsTheLastFiveHashesOfAKeyAndStoresThem() throws Exception {
        for (int i = 1; i <= 6; i++) {
            addEmail("  User" + i + "@Example.com ");
        }
        StringBuilder expected = new StringBuilder();
        for (int i = 2; i <= 6; i++) {
            expected.append(i > 2 ? "," : "").append(u0.V("user" + i + "@example.com"));
        }
        assertEquals(expected.toString(), w.e.get("em"));

        // A hash already kept ends the call: nothing changes.
        addEmail("user4@example.com");
        assertEquals(expected.toString(), w.e.get("em"));

        waitForWrites();
        String stored = context.getSharedPreferences(w.PREFERENCES, Context.MODE_PRIVATE)
                .getString(w.INTERNAL_USER_DATA_KEY, null);
        assertEquals(expected.toString(), new org.json.JSONObject(stored).getString("em"));
    }

    @Test
    public void privacySettingsCarryOnlyTheFlagOfTheirProtection() throws Exception {
        MolocoPrivacy.PrivacySettings gdpr = (MolocoPrivacy.PrivacySettings) o.t(DataProtection.GDPR, true);
        assertEquals(Boolean.TRUE, gdpr.isUserConsent);
        assertNull(gdpr.isAgeRestrictedUser);
        assertNull(gdpr.isDoNotSell);

        MolocoPrivacy.PrivacySettings doNotSell = (MolocoPrivacy.PrivacySettings) o.t(DataProtection.DoNotSell, false);
        assertNull(doNotSell.isUserConsent);
        assertEquals(Boolean.FALSE, doNotSell.isDoNotSell);
    }
}

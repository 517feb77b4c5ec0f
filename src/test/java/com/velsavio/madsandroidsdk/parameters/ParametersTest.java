/*
 * Converts generic ad load and show parameters into their banner forms through the companion
 * factory methods. It checks that the fields carried over survive and that banner-only fields take
 * their defaults.
 */
package com.velsavio.madsandroidsdk.parameters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velsavio.madsandroidsdk.utils.BannerSizeType;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** Generic load and show parameters become banner ones, keeping what they carry. */
public class ParametersTest {
    @Test
    public void aGenericLoadKeepsItsPriorityAndRetryStateAsABannerLoad() {
        AdLoadParameters generic = new AdLoadParameters();
        generic.setHighPriority(true);
        generic.setRetryCounter(2);
        generic.setRetrying(true);
        // The generic load sets no banner size, so the conversion gives STANDARD and a zero
        // adaptive width, while the priority, retry flag and counter are copied as set.
        BannerLoadParameters banner = BannerLoadParameters.Companion
                .getBannerParameterFromAdLoadParameter$MAdsAndroidSdk_release(generic);
        assertEquals(BannerSizeType.STANDARD, banner.getBannerSizeType());
        assertEquals(0f, banner.getBannerAdaptiveWidth(), 0f);
        assertTrue(banner.getHighPriority() && banner.isRetrying());
        assertEquals(2, banner.getRetryCounter());
    }

    @Test
    public void aGenericShowKeepsItsEntryPointAndACopyOfItsRewardToken() {
        Map<String, String> token = new HashMap<>();
        token.put("user", "u1");
        AdShowParameters show = new AdShowParameters.Builder().setEntryPointId("shop").setRewardToken(token).build();
        // The map changes after build but before the conversion, and the assertion below still
        // expects u1, so the show parameters must hold their own copy by the time build returns.
        token.put("user", "changed");
        BannerShowParameters banner = BannerShowParameters.Companion
                .getBannerParameterFromAdShowParameter$MAdsAndroidSdk_release(show);
        assertEquals("shop", banner.getEntryPointId());
        assertEquals("u1", banner.getRewardToken().get("user"));
        assertEquals(0f, banner.getWidth(), 0f);
        // The builder turns a null entry point id into an empty string.
        assertEquals("", new AdShowParameters.Builder().setEntryPointId(null).build().getEntryPointId());
    }
}

/*
 * Checks the companion lookups that turn script integers into banner positions and size types, and
 * ad formats back into integers. Positions run from 0 (TOP_START) through 3 (CENTER) to 6
 * (BOTTOM_END). An id of 7 is past that range and gives null, as does size id 2 after STANDARD 0
 * and ADAPTIVE 1.
 */
package com.velsavio.madsunityplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velsavio.madsandroidsdk.base.AdFormat;
import com.velsavio.madsandroidsdk.utils.BannerPosition;
import com.velsavio.madsandroidsdk.utils.BannerSizeType;
import com.velsavio.madsunityplugin.utils.MAdsSDKWrapperUtils;

import org.junit.Test;

/** The ids that the game's scripts pass map to positions, sizes, ratings and format ids. */
public class MAdsSDKWrapperUtilsTest {
    private final MAdsSDKWrapperUtils.Companion utils = MAdsSDKWrapperUtils.Companion;

    @Test
    public void scriptIdsMapToPositionsAndSizesAndUnknownIdsToNull() {
        assertEquals(BannerPosition.TOP_START, utils.getBannerPositionfromId$MAdsAndroidSdk_release(0));
        assertEquals(BannerPosition.CENTER, utils.getBannerPositionfromId$MAdsAndroidSdk_release(3));
        assertEquals(BannerPosition.BOTTOM_END, utils.getBannerPositionfromId$MAdsAndroidSdk_release(6));
        assertNull(utils.getBannerPositionfromId$MAdsAndroidSdk_release(7));

        assertEquals(BannerSizeType.STANDARD, utils.getBannerSizeType$MAdsAndroidSdk_release(0));
        assertEquals(BannerSizeType.ADAPTIVE, utils.getBannerSizeType$MAdsAndroidSdk_release(1));
        assertNull(utils.getBannerSizeType$MAdsAndroidSdk_release(2));
    }

    @Test
    public void formatsGoBackToTheScriptsWithTheirIds() {
        // The ids are 1, 2, 4 and 5, and none of these formats maps to 3.
        assertEquals(1, utils.getAdFormatIdFromAdFormat$MAdsAndroidSdk_release(AdFormat.Banner));
        assertEquals(2, utils.getAdFormatIdFromAdFormat$MAdsAndroidSdk_release(AdFormat.Interstitial));
        assertEquals(4, utils.getAdFormatIdFromAdFormat$MAdsAndroidSdk_release(AdFormat.RewardedVideo));
        assertEquals(5, utils.getAdFormatIdFromAdFormat$MAdsAndroidSdk_release(AdFormat.MREC));
    }
}

/*
 * Places a 320 by 50 view at a banner position with setViewPosition, then calls setBannerViewScale
 * with a requested width. It checks the returned size, the scale factor and the pivot. Every view
 * gets its position before scaling, because the pivot follows the anchored corner.
 * getBannerDefaultSize is checked per format against BannerDefaults.
 */
package com.velsavio.madsandroidsdk.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;

import com.velsavio.madsandroidsdk.base.AdFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A standard banner only shrinks, keeping its aspect and the corner its position anchors. */
@RunWith(RobolectricTestRunner.class)
public class BannerUtilsTest {
    private final BannerUtils.Companion utils = BannerUtils.Companion;

    /**
     * A real activity built through Robolectric gives the view a context, and the 320 by 50 layout
     * params are in place before the position is applied.
     */
    private View placedBanner(BannerPosition position) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        view.setLayoutParams(new FrameLayout.LayoutParams(320, 50));
        utils.setViewPosition$MAdsAndroidSdk_release(view, position);
        return view;
    }

    @Test
    public void aNarrowerWidthScalesTheBannerDownFromItsAnchor() {
        View view = placedBanner(BannerPosition.BOTTOM_END);
        // 160 of 320 gives a factor of 0.5, so the returned size is 160 by 25. At BOTTOM_END the
        // pivot sits at the right and bottom edge, (320, 50).
        Size size = utils.setBannerViewScale$MAdsAndroidSdk_release(view, new Size(320, 50), 160f);
        assertEquals(new Size(160, 25), size);
        assertEquals(0.5f, view.getScaleX(), 0f);
        assertEquals(320f, view.getPivotX(), 0f);
        assertEquals(50f, view.getPivotY(), 0f);
    }

    @Test
    public void aWiderOrMissingWidthKeepsTheDefaultSize() {
        View view = placedBanner(BannerPosition.TOP_START);
        // The view is shrunk first and then given 400. This shows that a wider width restores
        // scale 1 instead of leaving the earlier 0.5. A width of 0 also returns the default 320 by
        // 50.
        utils.setBannerViewScale$MAdsAndroidSdk_release(view, new Size(320, 50), 160f);
        assertEquals(new Size(320, 50), utils.setBannerViewScale$MAdsAndroidSdk_release(view, new Size(320, 50), 400f));
        assertEquals(1f, view.getScaleX(), 0f);
        assertEquals(new Size(320, 50), utils.setBannerViewScale$MAdsAndroidSdk_release(view, new Size(320, 50), 0f));
    }

    @Test
    public void defaultSizesFollowTheFormatAndTheDevice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(BannerDefaults.MREC, utils.getBannerDefaultSize(activity, AdFormat.MREC));
        assertEquals(BannerDefaults.BANNER, utils.getBannerDefaultSize(activity, AdFormat.Banner));
    }
}

/*
 * Checks the callbacks that decode an image file into an ImageView. Each test writes a 4×4 PNG to
 * the activity's cache directory. BitmapLoadCallback shows the decoded image, a missing file sets
 * the view to GONE with no drawable, and ActivityBitmapCallback also makes a companion view
 * VISIBLE. Results land on the view asynchronously, so every check waits with Await.
 */
package com.vallania.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.vallania.sdk.flow.callback.ActivityBitmapCallback;
import com.vallania.sdk.flow.callback.BitmapLoadCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BitmapCallbackTest {
    private Activity activity;
    private ImageView image;
    private File png;

    @Before
    public void screen() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        image = new ImageView(activity);
        activity.setContentView(image);
        png = new File(activity.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 4×4 size lets the width check of 4 prove that this decoded file, not some other
            // drawable, ended up in the view.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void aDownloadedImageIsShownInItsView() {
        new BitmapLoadCallback(activity, image).onResult(png);
        // The drawable is set after onResult returns, so the test polls instead of asserting at
        // once.
        Await.until(() -> image.getDrawable() != null);
        assertEquals(4, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aMissingFileHidesTheView() {
        new BitmapLoadCallback(activity, image).onResult(new File("/nowhere.png"));
        Await.until(() -> image.getVisibility() == View.GONE);
        assertNull(image.getDrawable());
    }

    @Test
    public void theActivityCallbackAlsoShowsItsCompanionView() {
        View companion = new View(activity);
        // It starts INVISIBLE, so reading VISIBLE afterwards shows that the callback changed it.
        companion.setVisibility(View.INVISIBLE);
        new ActivityBitmapCallback(activity, image, companion, 0).onResult(png);
        Await.until(() -> image.getDrawable() != null);
        assertEquals(View.VISIBLE, companion.getVisibility());
        assertNotNull(image.getDrawable());
    }
}

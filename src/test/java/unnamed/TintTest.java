/*
 * Tests how BackgroundTintHelper chooses among a view's own background tint, a support tint set
 * through the helper, and a tint that comes with an AppCompat drawable resource, and how
 * ImageViewTintHelper reads its source and tint from attributes and applies them. Each view is
 * made on an AppCompat-themed context so that AppCompat attributes and resources resolve. The
 * expected tints are checked as PorterDuffColorFilter values on the drawable the view holds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import androidx.appcompat.content.res.AppCompatResources;

import com.velsavio.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tints: the AppCompat background tint helper and the image view's tint. */
@RunWith(RobolectricTestRunner.class)
public class TintTest {

    /**
     * Wraps the application in Theme_AppCompat so the AppCompat attributes and color state lists
     * used below resolve against that theme.
     */
    private static Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat);
    }

    @Test
    public void viewTintThenSupportTintThenResourceTintIsApplied() {
        Context context = themed();
        View view = new View(context);
        ColorDrawable background = new ColorDrawable(Color.WHITE);
        // The helper tints this existing background in place, so the test keeps a reference to
        // read its color filter afterwards.
        view.setBackground(background);
        BackgroundTintHelper helper = new BackgroundTintHelper(view);

        // One of AppCompat's own drawables brings its tint.
        helper.setBackgroundResource(androidx.appcompat.R.drawable.abc_edit_text_material);
        // The expected filter is built from this color state list at the view's current drawable
        // state, with SRC_IN, which is what the helper applies for a resource tint.
        ColorStateList resourceTint = AppCompatResources.getColorStateList(context, androidx.appcompat.R.color.abc_tint_edittext);
        assertEquals(new PorterDuffColorFilter(resourceTint.getColorForState(view.getDrawableState(), 0), PorterDuff.Mode.SRC_IN),
                background.getColorFilter());

        // Setting both the list and the mode makes the support tint replace the resource tint, so
        // the filter becomes red with MULTIPLY.
        helper.setSupportBackgroundTintList(ColorStateList.valueOf(Color.RED));
        helper.setSupportBackgroundTintMode(PorterDuff.Mode.MULTIPLY);
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY), background.getColorFilter());
        assertEquals(PorterDuff.Mode.MULTIPLY, helper.getSupportBackgroundTintMode());

        // With a resource tint known, the view's own tint comes first.
        androidx.core.view.b.i(view, ColorStateList.valueOf(Color.BLUE));
        // The helper is asked to reapply after the view's own tint is set; with a resource tint
        // known, the view's tint now beats the support tint and is drawn with SRC_IN.
        helper.applySupportBackgroundTint();
        assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN), background.getColorFilter());

        // Without it, the support tint does.
        helper.reset();
        // reset clears the resource tint info, and the filter falls back to the support tint set
        // earlier, so the support tint outlives reset.
        assertNull(helper.backgroundInfo);
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY), background.getColorFilter());
    }

    @Test
    public void aDrawableOfTheAppGetsNoResourceTint() {
        View view = new View(themed());
        view.setBackground(new ColorDrawable(Color.WHITE));
        BackgroundTintHelper helper = new BackgroundTintHelper(view);
        // btn_default is a platform drawable, not one of AppCompat's, so the helper records its id
        // but builds no tint info and leaves the background without a filter.
        helper.setBackgroundResource(android.R.drawable.btn_default);
        assertEquals(android.R.drawable.btn_default, helper.resId);
        assertNull(helper.backgroundInfo);
        assertNull(view.getBackground().getColorFilter());
    }

    @Test
    public void attributesSetTheViewsBackgroundTint() {
        View view = new View(themed());
        // The tint is given as an ARGB hex string and the mode as its attribute value name;
        // loadFromAttributes turns them into the view's background tint list and mode.
        AttributeSet attributes = Robolectric.buildAttributeSet()
                .addAttribute(androidx.appcompat.R.attr.backgroundTint, "#ff00ff00")
                .addAttribute(androidx.appcompat.R.attr.backgroundTintMode, "multiply")
                .build();
        new BackgroundTintHelper(view).loadFromAttributes(attributes, 0);
        assertNotNull(view.getBackgroundTintList());
        assertEquals(0xff00ff00, view.getBackgroundTintList().getDefaultColor());
        assertEquals(PorterDuff.Mode.MULTIPLY, view.getBackgroundTintMode());
    }

    @Test
    public void imageHelperLoadsTheSourceAndTheTintFromAttributes() {
        // Start.launch supplies the activity whose context the image view and its attributes are
        // resolved with.
        Activity activity = Start.launch().get();
        android.widget.ImageView image = new android.widget.ImageView(activity);
        // srcCompat is resolved into the image's drawable, while tint and tintMode become the
        // image's own tint list and mode.
        new ImageViewTintHelper(image).loadFromAttributes(org.robolectric.Robolectric.buildAttributeSet()
                .addAttribute(androidx.appcompat.R.attr.srcCompat, "@android:drawable/ic_delete")
                .addAttribute(androidx.appcompat.R.attr.tint, "#ffff0000")
                .addAttribute(androidx.appcompat.R.attr.tintMode, "multiply").build(), 0);
        assertTrue(image.getDrawable() != null);
        assertEquals(android.graphics.Color.RED, image.getImageTintList().getDefaultColor());
        assertEquals(android.graphics.PorterDuff.Mode.MULTIPLY, image.getImageTintMode());
    }

    @Test
    public void imageHelperTintsForTheViewStateAndClearsWithoutATint() {
        Activity activity = Start.launch().get();
        android.widget.ImageView image = new android.widget.ImageView(activity);
        android.graphics.drawable.ColorDrawable drawable = new android.graphics.drawable.ColorDrawable(android.graphics.Color.WHITE);
        image.setImageDrawable(drawable);
        ImageViewTintHelper helper = new ImageViewTintHelper(image);
        // tintInfo is filled in by hand so applyTint can be tested without attributes; hasTintList
        // decides whether any filter is applied.
        helper.tintInfo = new TintInfo();
        helper.tintInfo.tintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.BLUE);
        helper.tintInfo.hasTintList = true;
        // With a tint list present, the drawable gets the list's color for the view's state, drawn
        // with SRC_IN since no mode was given.
        helper.applyTint();
        assertEquals(new android.graphics.PorterDuffColorFilter(android.graphics.Color.BLUE, android.graphics.PorterDuff.Mode.SRC_IN), drawable.getColorFilter());
        helper.tintInfo.hasTintList = false;
        // Clearing only the flag, with the list still set, is enough to make applyTint remove the
        // filter.
        helper.applyTint();
        assertEquals(null, drawable.getColorFilter());
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import android.view.Window;

import com.velsavio.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** UI fragments of GuardedForwardingSource to MetadataRenderer. */
@RunWith(RobolectricTestRunner.class)
public class GtoMUiTest {
    @Test
    public void homeClickSelectsTheTitledItemOnlyWhileEnabled() {
        Activity activity = Start.launch().get();
        List<MenuItem> selected = new ArrayList<>();
        MenuHost host = new MenuHost();
        host.anchorView = new View(activity);
        host.title = "Back";
        host.callback = recorder(selected);
        host.enabled = true;
        MenuItemClickListener listener = new MenuItemClickListener(host);
        host.anchorView.setOnClickListener(listener);

        host.anchorView.performClick();
        assertEquals(1, selected.size());
        MenuItem item = selected.get(0);
        assertEquals("Back", item.getTitle());
        assertEquals(android.R.id.home, item.getItemId());
        assertTrue(item.isEnabled());

        host.enabled = false;
        host.anchorView.performClick();
        host.enabled = true;
        host.callback = null;
        host.anchorView.performClick();
        assertEquals(1, selected.size());
    }

    @Test
    public void topInsetGrowsHeightAndPaddingWithoutStacking() {
        Activity activity = Start.launch().get();
        View bar = new View(activity);
        bar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 56));
        bar.setPadding(3, 8, 5, 2);
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 0)).build();
        InsetsPaddingListener listener = new InsetsPaddingListener(56, 8, bar);

        assertEquals(insets, listener.onApplyWindowInsets(bar, insets));
        listener.onApplyWindowInsets(bar, insets);
        assertEquals(80, bar.getLayoutParams().height);
        assertEquals(32, bar.getPaddingTop());
        assertEquals(3, bar.getPaddingLeft());

        View free = new View(activity);
        free.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        new InsetsPaddingListener(-1, 0, free).onApplyWindowInsets(free, insets);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, free.getLayoutParams().height);
        assertEquals(24, free.getPaddingTop());
    }

    /** A window callback that records the selected items, as the activity's window would get them. */
    static Window.Callback recorder(List<MenuItem> selected) {
        return (Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(), new Class<?>[] {Window.Callback.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onMenuItemSelected")) {
                        selected.add((MenuItem) args[1]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
    }

    @Test
    public void textAppearanceWithoutLineHeightKeepsTheLineHeight() {
        Activity activity = Start.launch().get();
        LineHeightTextView view = new LineHeightTextView(activity, null, 0);
        view.setLineHeight(40);
        view.setTextAppearance(activity, android.R.style.TextAppearance_Large);
        assertEquals(40, view.getLineHeight());
    }

    @Test
    public void theFirstAttributeThatGivesASizeWins() {
        Activity activity = Start.launch().get();
        android.content.res.TypedArray both = activity.obtainStyledAttributes(org.robolectric.Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.lineHeight, "30px").addAttribute(com.velsavio.R.attr.lineHeight, "50px").build(),
                StyleableIds.MaterialTextAppearance);
        assertEquals(30, LineHeightTextView.resolveFirstDimensionPixelSize(activity, both,
                StyleableIds.MaterialTextAppearance_android_lineHeight, StyleableIds.MaterialTextAppearance_lineHeight));
        android.content.res.TypedArray none = activity.obtainStyledAttributes(org.robolectric.Robolectric.buildAttributeSet().build(),
                StyleableIds.MaterialTextAppearance);
        assertEquals(-1, LineHeightTextView.resolveFirstDimensionPixelSize(activity, none,
                StyleableIds.MaterialTextAppearance_android_lineHeight, StyleableIds.MaterialTextAppearance_lineHeight));
    }

    @Test
    public void imageHelperLoadsTheSourceAndTheTintFromAttributes() {
        Activity activity = Start.launch().get();
        android.widget.ImageView image = new android.widget.ImageView(activity);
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
        helper.tintInfo = new TintInfo();
        helper.tintInfo.tintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.BLUE);
        helper.tintInfo.hasTintList = true;
        helper.applyTint();
        assertEquals(new android.graphics.PorterDuffColorFilter(android.graphics.Color.BLUE, android.graphics.PorterDuff.Mode.SRC_IN), drawable.getColorFilter());
        helper.tintInfo.hasTintList = false;
        helper.applyTint();
        assertEquals(null, drawable.getColorFilter());
    }
}

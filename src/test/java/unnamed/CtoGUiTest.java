package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Rect;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** UI fragments: page dots, transition epicenters, fragment attach and misuse reports. */
@RunWith(RobolectricTestRunner.class)
public class CtoGUiTest {

    @Test
    public void pageIndicatorMarksOnlyTheSelectedDot() {
        Context context = RuntimeEnvironment.getApplication();
        ImageView[] dots = {new ImageView(context), new ImageView(context), new ImageView(context)};
        PageChangeListener indicator = new DotPageIndicator(context, dots);
        assertEquals(Drawables.ct_selected_dot, Shadows.shadowOf(dots[0].getDrawable()).getCreatedFromResId());
        assertNull(dots[1].getDrawable());

        indicator.onPageSelected(2);
        assertEquals(Drawables.ct_unselected_dot, Shadows.shadowOf(dots[0].getDrawable()).getCreatedFromResId());
        assertEquals(Drawables.ct_unselected_dot, Shadows.shadowOf(dots[1].getDrawable()).getCreatedFromResId());
        assertEquals(Drawables.ct_selected_dot, Shadows.shadowOf(dots[2].getDrawable()).getCreatedFromResId());
    }

    @Test
    public void epicenterOfAnEmptyRectIsNullExceptForCaseZero() {
        Rect empty = new Rect();
        assertSame(empty, new EpicenterRect(0, empty).onGetEpicenter(null));
        assertNull(new EpicenterRect(1, empty).onGetEpicenter(null));
        Rect area = new Rect(0, 0, 4, 4);
        assertSame(area, new EpicenterRect(1, area).onGetEpicenter(null));
    }

    @Test
    public void attachIsForwardedToTheHostFragment() {
        List<Fragment> attached = new ArrayList<>();
        Fragment host = new Fragment() {
            @Override
            public void onAttachFragment(Fragment child) {
                attached.add(child);
            }
        };
        Fragment child = new Fragment();
        FragmentAttachCallback listener = new FragmentAttachListener(host);
        listener.onAttachFragment(child);
        assertEquals(Arrays.asList(child), attached);

        FragmentEvent misuse = new FragmentBinding(child, "tag used twice");
        assertSame(child, misuse.fragment);
        assertEquals("tag used twice", misuse.getMessage());
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Rect;
import android.widget.ImageView;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** UI fragments: page dots, transition epicenters, fragment attach and misuse reports, dialog cancels. */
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

    @Test
    public void cancelGoesToTheDialogFragmentOrTheEngineCallback() {
        Context context = RuntimeEnvironment.getApplication();
        Dialog dialog = new Dialog(context);
        List<Object> cancelled = new ArrayList<>();
        DialogFragment fragment = new DialogFragment() {
            @Override
            public Dialog getDialog() {
                return dialog;
            }

            @Override
            public void onCancel(DialogInterface d) {
                cancelled.add(d);
            }
        };
        new DialogCancelHandler(fragment, 0).onCancel(dialog);
        assertEquals(Arrays.asList(dialog), cancelled);

        // Without a dialog the fragment is not told.
        DialogFragment bare = new DialogFragment() {
            @Override
            public void onCancel(DialogInterface d) {
                cancelled.add(d);
            }
        };
        new DialogCancelHandler(bare, 0).onCancel(dialog);
        assertEquals(1, cancelled.size());

        com.unity3d.player.F engineDialog = new com.unity3d.player.F();
        new DialogCancelHandler(engineDialog, 1).onCancel(dialog);
        engineDialog.f = () -> cancelled.add("engine");
        new DialogCancelHandler(engineDialog, 1).onCancel(dialog);
        assertEquals("engine", cancelled.get(1));
    }
}

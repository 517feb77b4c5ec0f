package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.clevertap.android.sdk.R;
import com.clevertap.android.sdk.inapp.CTInAppNotification;
import com.clevertap.android.sdk.inapp.CTInAppNotificationButton;
import com.clevertap.android.sdk.inapp.CTInAppNotificationMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Task9InAppCoverTest {

    private static CTInAppNotification notification(boolean closeShown, CTInAppNotificationButton... buttons) {
        CTInAppNotification n = new CTInAppNotification();
        n.w = "#112233";
        n.m = "Title";
        n.N = "#FF0000";
        n.n = "Message";
        n.K = "#00FF00";
        n.F = closeShown;
        n.j.addAll(java.util.Arrays.asList(buttons));
        n.mediaList.add(new CTInAppNotificationMedia("https://x/portrait.png", "A cover", 1));
        return n;
    }

    private static InAppCoverFragment show(FragmentActivity activity, CTInAppNotification n, InAppImageCache cache) {
        InAppCoverFragment fragment = new InAppCoverFragment();
        fragment.setInAppNotification(n, cache);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void coverShowsTheNotificationAndItsSingleButtonInTheSecondSlotThenCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InAppImageCache cache = new InAppImageCache();
        Bitmap image = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        cache.putBitmap("https://x/portrait.png", image);
        InAppCoverFragment fragment = show(activity,
                notification(true, new CTInAppNotificationButton("OK", "#FFFFFF", "#000000")), cache);
        View view = fragment.getView();

        assertEquals(Color.parseColor("#112233"),
                ((ColorDrawable) view.findViewById(R.id.cover_relative_layout).getBackground()).getColor());
        TextView title = view.findViewById(R.id.cover_title);
        assertEquals("Title", title.getText().toString());
        assertEquals(Color.RED, title.getCurrentTextColor());
        assertEquals("Message", ((TextView) view.findViewById(R.id.cover_message)).getText().toString());
        ImageView media = view.findViewById(R.id.backgroundImage);
        assertEquals("A cover", media.getContentDescription());
        assertSame(image, ((BitmapDrawable) media.getDrawable()).getBitmap());

        // portrait (1): the unused first slot keeps its space
        assertEquals(1, fragment.currentOrientation);
        assertEquals(View.INVISIBLE, view.findViewById(R.id.cover_button1).getVisibility());
        Button second = view.findViewById(R.id.cover_button2);
        assertEquals("OK", second.getText().toString());
        assertEquals(0, second.getTag());

        View close = view.findViewById(199272);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(fragment.isAdded());
    }

    @Test
    public void onlyTheFirstTwoButtonsAreShownAndTheCloseIsHiddenWithoutItsFlag() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CTInAppNotification n = notification(false,
                new CTInAppNotificationButton("A", "#FFFFFF", "#000000"),
                new CTInAppNotificationButton("B", "#FFFFFF", "#000000"),
                new CTInAppNotificationButton("C", "#FFFFFF", "#000000"));
        View view = show(activity, n, new InAppImageCache()).getView();

        assertEquals("A", ((Button) view.findViewById(R.id.cover_button1)).getText().toString());
        assertEquals("B", ((Button) view.findViewById(R.id.cover_button2)).getText().toString());
        assertEquals(View.GONE, view.findViewById(199272).getVisibility());
        assertNotNull(view.findViewById(R.id.cover_linear_layout));
    }
}

/*
 * Runs DispatchingClickListener's click kinds against real screens that Robolectric builds: kinds
 * 7 to 9 toggle the disclaimer popup of three end-card containers, and kind 4 reads the age
 * dialog's slider and answers its listener with an assessment. Clicks go straight to onClick, so
 * no touch handling is involved.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import androidx.fragment.app.FragmentActivity;

import com.vallania.sdk.base.common.pop.DisclaimerPopup;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.AdActivity;
import com.vallania.sdk.flow.components.endcard.EndCardNativeContainer;
import com.vallania.sdk.flow.components.endcard.EndCardNativeContainer2;
import com.vallania.sdk.flow.components.endcard.EndCardWebViewContainer;
import com.velsavio.baconandroidsdk.R;
import com.velsavio.baconandroidsdk.internal.age.AgeInputDialogFragment;
import com.velsavio.baconandroidsdk.model.age.AgeAssessment;
import com.velsavio.baconandroidsdk.model.age.AgeUserStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** DispatchingClickListener's kinds: the end cards' disclaimer and the age dialog's share click. */
@RunWith(RobolectricTestRunner.class)
public class DispatchingClickListenerTest {
    @Test
    public void endCardDisclaimerClicksOpenThenCloseTheirPopup() throws Exception {
        AdActivity screen = Robolectric.buildActivity(AdActivity.class).setup().get();
        AdResponse ad = new AdResponse(new JSONObject()
                .put("disclaimer", new JSONObject().put("title", "Ad").put("content", "By us")));
        // The cards are in kind order, so cards[kind - 7] pairs kind 7 with the first native
        // container, 8 with the second and 9 with the web-view one.
        Object[] cards = {new EndCardNativeContainer(screen), new EndCardNativeContainer2(screen), new EndCardWebViewContainer(screen)};
        View menu = screen.contentLayout;
        for (int kind = 7; kind <= 9; kind++) {
            Object card = cards[kind - 7];
            DispatchingClickListener click = new DispatchingClickListener(kind, card, ad);
            // Two clicks on the same listener open the popup and then close it, so each kind
            // toggles the popup held by its own card.
            click.onClick(menu);
            assertTrue("kind " + kind, popup(card).isShowing());
            click.onClick(menu);
            assertFalse("kind " + kind, popup(card).isShowing());
        }
    }

    /**
     * Reads the popup from whichever container type the card is; any other type is cast as the
     * web-view container and fails.
     */
    private static DisclaimerPopup popup(Object card) {
        if (card instanceof EndCardNativeContainer) {
            return ((EndCardNativeContainer) card).disclaimerPopup;
        }
        if (card instanceof EndCardNativeContainer2) {
            return ((EndCardNativeContainer2) card).disclaimerPopup;
        }
        return ((EndCardWebViewContainer) card).disclaimerPopup;
    }

    @Test
    public void theAgeShareClickAnswersTheSlidersAge() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AgeInputDialogFragment dialog = new AgeInputDialogFragment();
        List<AgeAssessment> answers = new ArrayList<>();
        dialog.setListener(answers::add);
        dialog.show(activity.getSupportFragmentManager(), "age");
        // Showing the dialog is queued on the main looper; idling it creates the dialog's views
        // before the slider is looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        SeekBar slider = dialog.requireDialog().findViewById(R.id.baconAgeSeekBar);
        slider.setProgress(15);
        // Kind 4 takes the slider and the dialog; one click gives exactly one assessment to the
        // listener set on the dialog.
        new DispatchingClickListener(4, slider, dialog).onClick(slider);
        assertEquals(1, answers.size());
        // Progress 15 is answered as a supervised user whose lower age bound is 15, so the slider
        // value is passed through as the age.
        assertEquals(AgeUserStatus.SUPERVISED, answers.get(0).getStatus());
        assertEquals(Integer.valueOf(15), answers.get(0).getAgeLower());
    }
}

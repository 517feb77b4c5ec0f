package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.helper.DisclaimerHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Ui11ClickTest {

    /** Kind 10, as DisclaimerHelper builds it: a click toggles the ad's disclaimer popup. */
    @Test
    public void disclaimerClickTogglesThePopup() throws Exception {
        DisclaimerHelper helper = new DisclaimerHelper();
        AdResponse response = new AdResponse(new JSONObject("{\"disclaimer\":{\"title\":\"T\",\"content\":\"C\"}}"));
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        View anchor = new View(root.getContext());
        root.addView(anchor);
        View.OnClickListener listener = new DispatchingClickListener(10, helper, response);

        listener.onClick(anchor);
        assertEquals("C", helper.disclaimerPopup.disclaimer.content);
        assertTrue(helper.disclaimerPopup.isShowing());
        listener.onClick(anchor);
        assertFalse(helper.disclaimerPopup.isShowing());
    }
}

/*
 * Checks that MediationUtils follows Robolectric's activity lifecycle. After the game launches,
 * its activity is the current one, and once another activity has been created, started and resumed
 * by setup(), that one becomes the context instead.
 */
package com.velsavio.madsandroidsdk.config;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.velsavio.GameActivity;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the game's start the ads SDK works with the activity that was resumed last. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    @Test
    public void theResumedActivityBecomesTheSdksContext() {
        GameActivity game = Start.launch().get();
        assertSame(game, MediationUtils.INSTANCE.getActivity());

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(other, MediationUtils.INSTANCE.getContext());
    }
}

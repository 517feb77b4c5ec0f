package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.services.ads.operation.show.ShowOperationState;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ad-network glue of MethodInvokingConverter to ZIndexModifier: error mapping, show errors, SDK steps. */
@RunWith(RobolectricTestRunner.class)
public class MtoZAdGlueTest {
    @Test
    public void unityErrorsMapToTheirCodes() {
        AdError init = UnityAdsErrorMapper.initErrorToAdError(UnityAds.UnityAdsInitializationError.AD_BLOCKER_DETECTED, "blocked");
        assertEquals(303, init.getCode());
        assertEquals("com.unity3d.ads", init.getDomain());
        assertEquals(404, UnityAdsErrorMapper.loadErrorToAdError(UnityAds.UnityAdsLoadError.NO_FILL, "none").getCode());
        assertEquals(508, UnityAdsErrorMapper.showErrorToAdError(UnityAds.UnityAdsShowError.TIMEOUT, "late").getCode());
    }

    @Test
    public void theNonBehavioralFlagIsOffOnlyWhenATagSaysNotAChild() {
        Context context = RuntimeEnvironment.getApplication();
        RequestConfiguration notChild = new RequestConfiguration.Builder()
                .setTagForChildDirectedTreatment(0).setTagForUnderAgeOfConsent(-1).build();
        UnityAdsErrorMapper.setNonBehavioralFlag(notChild, new MetaData(context));
        assertEquals("false", context.getSharedPreferences("unityads-metadata", 0).getString("user.nonbehavioral", null));
        UnityAdsErrorMapper.setNonBehavioralFlag(new RequestConfiguration.Builder().build(), new MetaData(context));
        assertEquals("true", context.getSharedPreferences("unityads-metadata", 0).getString("user.nonbehavioral", null));
    }

    @Test
    public void showErrorsGoToTheTimeoutOrTheState() {
        ShowOperationState state = new ShowOperationState();
        new ShowOperationRunnable(state, UnityAds.UnityAdsShowError.TIMEOUT, "slow", 0).run();
        new ShowOperationRunnable(state, UnityAds.UnityAdsShowError.NOT_READY, "wait", 1).run();
        assertEquals(List.of("timeout TIMEOUT: slow", "NOT_READY: wait"), state.errors);
    }

    @Test
    public void sdkTasksRunTheStepOfTheirId() {
        com.applovin.impl.sdk.l sdk = new com.applovin.impl.sdk.l();
        for (int id = 0; id < 6; id++) {
            new SdkTaskRunnable(id, sdk).run();
        }
        assertEquals(List.of("j", "l", "k", "i", "m2.c", "o8.e"), sdk.calls);
    }
}

/*
 * A deferred task that forwards a show error and its message for a show operation state to one of
 * two static handlers. The variant chooses the handler: 0 calls ShowModuleDecoratorTimeout.a, and
 * any other value calls ShowOperationState.c. All four fields are fixed at construction, so the
 * task carries everything it needs whenever it runs.
 */
package unnamed;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.show.ShowModuleDecoratorTimeout;
import com.unity3d.services.ads.operation.show.ShowOperationState;

public final class ShowOperationRunnable implements Runnable {
    public final ShowOperationState state;
    public final UnityAds.UnityAdsShowError error;
    public final String message;
    public final int variant;

    public ShowOperationRunnable(ShowOperationState showOperationState, UnityAds.UnityAdsShowError unityAdsShowError, String str, int i) {
        this.variant = i;
        this.state = showOperationState;
        this.error = unityAdsShowError;
        this.message = str;
    }

    @Override
    public final void run() {
        int i = this.variant;
        String str = this.message;
        UnityAds.UnityAdsShowError unityAdsShowError = this.error;
        ShowOperationState showOperationState = this.state;
        // Any variant other than 0 goes to the default arm.
        switch (i) {
            case 0:
                ShowModuleDecoratorTimeout.a(showOperationState, unityAdsShowError, str);
                return;
            default:
                ShowOperationState.c(showOperationState, unityAdsShowError, str);
                return;
        }
    }
}

/*
 * Relays a failed age-access request to the adapter's onRequestFailed, together with the adapter,
 * client, access request, mode and callback captured when the listener was built.
 */
package com.velsavio.baconandroidsdk.internal.age;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

import unnamed.AgeAccessRequest;
import unnamed.AgeSignalsClient;

/**
 * Failure listener that hands the error, with its captured state, to
 * {@link GooglePlayAgeSignalsAdapter#onRequestFailed}.
 */
public final class AgeAssessmentFailureListener implements OnFailureListener {

    public final GooglePlayAgeSignalsAdapter flow;
    public final int mode;
    public final Function1 callback;
    public final AgeSignalsClient client;
    /**
     * All five values are final and set once; onFailure passes them with the error in the order
     * flow, mode, callback, client, request, which differs from the constructor's order.
     */
    public final AgeAccessRequest accessRequest;

    public AgeAssessmentFailureListener(GooglePlayAgeSignalsAdapter flow,
                                        AgeSignalsClient client,
                                        AgeAccessRequest accessRequest,
                                        int mode,
                                        Function1 callback) {
        this.flow = flow;
        this.mode = mode;
        this.callback = callback;
        this.client = client;
        this.accessRequest = accessRequest;
    }

    @Override
    public void onFailure(Exception error) {
        GooglePlayAgeSignalsAdapter.onRequestFailed(flow, mode, callback, client, accessRequest, error);
    }
}

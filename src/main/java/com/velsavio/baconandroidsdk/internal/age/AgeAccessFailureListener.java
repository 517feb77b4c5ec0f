/*
 * Relays a failed age-check task to the adapter. The listener is built with the adapter, client,
 * check request, access status, mode and callback, and on failure it passes all of them plus the
 * error to one static handler, so that handler sees the same state the check started with.
 */
package com.velsavio.baconandroidsdk.internal.age;

import com.google.android.gms.tasks.OnFailureListener;
import com.velsavio.baconandroidsdk.model.age.AgeAssessmentAccessStatus;

import kotlin.jvm.functions.Function1;

import unnamed.AgeCheckRequest;
import unnamed.AgeSignalsClient;

/**
 * Failure listener that hands the error, with its captured state and access status, to
 * {@link GooglePlayAgeSignalsAdapter#onCheckFailed}.
 */
public final class AgeAccessFailureListener implements OnFailureListener {

    /**
     * Each field is set once in the constructor and only read by onFailure, which passes them in a
     * different order from the constructor's.
     */
    public final GooglePlayAgeSignalsAdapter flow;
    public final int mode;
    public final Function1 callback;
    public final AgeSignalsClient client;
    public final AgeCheckRequest checkRequest;
    public final AgeAssessmentAccessStatus accessStatus;

    public AgeAccessFailureListener(GooglePlayAgeSignalsAdapter flow,
                                    AgeSignalsClient client,
                                    AgeCheckRequest checkRequest,
                                    AgeAssessmentAccessStatus accessStatus,
                                    int mode,
                                    Function1 callback) {
        this.flow = flow;
        this.mode = mode;
        this.callback = callback;
        this.client = client;
        this.checkRequest = checkRequest;
        this.accessStatus = accessStatus;
    }

    @Override
    public void onFailure(Exception error) {
        GooglePlayAgeSignalsAdapter.onCheckFailed(flow, mode, callback, client, checkRequest, accessStatus, error);
    }
}

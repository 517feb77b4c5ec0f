/*
 * Binds an AgeGatingListenerWrapper and a Failure so that one of three failure notifications goes
 * out when invoke() runs. classId 0 calls notifySetUserAgeAnswerFailure, 1 calls
 * notifyAgeAssessmentFailed, and any other value calls notifyAgeAssessmentRecoverableFailure, each
 * with the wrapper passed explicitly.
 */
package com.velsavio.baconandroidsdk.internal.api.age;

import com.velsavio.baconandroidsdk.model.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AgeGatingFailureTask implements Function0<Unit> {
    // Selects which notification invoke() sends.
    public final int classId;
    public final Failure failure;
    public final AgeGatingListenerWrapper listenerWrapper;

    public AgeGatingFailureTask(AgeGatingListenerWrapper ageGatingListenerWrapper, Failure failure, int classId) {
        this.classId = classId;
        this.listenerWrapper = ageGatingListenerWrapper;
        this.failure = failure;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Failure failure = this.failure;
        AgeGatingListenerWrapper ageGatingListenerWrapper = this.listenerWrapper;
        switch (classId) {
            case 0:
                AgeGatingListenerWrapper.notifySetUserAgeAnswerFailure(ageGatingListenerWrapper, failure);
                return Unit.INSTANCE;
            case 1:
                AgeGatingListenerWrapper.notifyAgeAssessmentFailed(ageGatingListenerWrapper, failure);
                return Unit.INSTANCE;
            // Ids other than 0 and 1, negative ones included, all produce the recoverable-failure
            // notification, so a mistyped id is reported under that type instead of being
            // rejected.
            default:
                AgeGatingListenerWrapper.notifyAgeAssessmentRecoverableFailure(ageGatingListenerWrapper, failure);
                return Unit.INSTANCE;
        }
    }
}

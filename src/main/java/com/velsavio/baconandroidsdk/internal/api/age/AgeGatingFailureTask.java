package com.velsavio.baconandroidsdk.internal.api.age;

import com.velsavio.baconandroidsdk.model.Failure;

import kotlin.jvm.functions.Function0;

/**
 * Defers one failure notification to an AgeGatingListenerWrapper, letting the same Failure reach
 * one of three callbacks.
 */
public final class AgeGatingFailureTask implements Function0 {
    // Selects which notification invoke() sends.
    public final int classId;
    public final Failure failure;
    public final AgeGatingListenerWrapper listenerWrapper;

    public AgeGatingFailureTask(AgeGatingListenerWrapper ageGatingListenerWrapper, Failure failure, int i) {
        this.classId = i;
        this.listenerWrapper = ageGatingListenerWrapper;
        this.failure = failure;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        Failure failure = this.failure;
        AgeGatingListenerWrapper ageGatingListenerWrapper = this.listenerWrapper;
        switch (i) {
            case 0:
                return AgeGatingListenerWrapper.notifySetUserAgeAnswerFailure(ageGatingListenerWrapper, failure);
            case 1:
                return AgeGatingListenerWrapper.notifyAgeAssessmentFailed(ageGatingListenerWrapper, failure);
            default:
                // Every classId above 1 is treated as a recoverable failure, so an unexpected
                // index never reports a fatal one.
                return AgeGatingListenerWrapper.notifyAgeAssessmentRecoverableFailure(ageGatingListenerWrapper, failure);
        }
    }
}

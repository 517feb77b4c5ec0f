/*
 * Binds an AgeGatingListenerWrapper and an AgeGatingData so that a notification can be sent later
 * by calling invoke(). classId 0 sends notifyAgeGatingDataAvailable, and any other value sends
 * notifyUserMustBeBlockedDueToAge. Both are static helpers that take the wrapper as an explicit
 * argument.
 */
package com.velsavio.baconandroidsdk.internal.api.age;

import com.velsavio.baconandroidsdk.model.age.AgeGatingData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AgeGatingDataTask implements Function0<Unit> {
    // Selects which notification invoke() sends.
    public final int classId;
    public final AgeGatingData ageGatingData;
    public final AgeGatingListenerWrapper listenerWrapper;

    public AgeGatingDataTask(AgeGatingListenerWrapper ageGatingListenerWrapper, AgeGatingData ageGatingData, int classId) {
        this.classId = classId;
        this.listenerWrapper = ageGatingListenerWrapper;
        this.ageGatingData = ageGatingData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        AgeGatingData ageGatingData = this.ageGatingData;
        AgeGatingListenerWrapper ageGatingListenerWrapper = this.listenerWrapper;
        // The references passed at construction are used, so the notification sends whatever state
        // those objects hold when invoke() runs.
        switch (classId) {
            case 0:
                AgeGatingListenerWrapper.notifyAgeGatingDataAvailable(ageGatingListenerWrapper, ageGatingData);
                return Unit.INSTANCE;
            default:
                AgeGatingListenerWrapper.notifyUserMustBeBlockedDueToAge(ageGatingListenerWrapper, ageGatingData);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Delays turning a stored int into an object until invoke() runs: classId 0 passes it to
 * BaconSdkApi.fromIntValue, and every other classId passes it to d.g, so case 1 and the default
 * branch return the same result.
 */
package com.velsavio.baconandroidsdk.internal.api;

import androidx.compose.runtime.d;

import kotlin.jvm.functions.Function0;

public final class IntValueProvider implements Function0 {
    public final int value;
    // Selects which call invoke() makes.
    public final int classId;

    public IntValueProvider(int value, int classId) {
        this.classId = classId;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (classId) {
            case 0:
                return BaconSdkApi.fromIntValue(value);
            case 1:
                return d.g(value);
            default:
                return d.g(value);
        }
    }
}

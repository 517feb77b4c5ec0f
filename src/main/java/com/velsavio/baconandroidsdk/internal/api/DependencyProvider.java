/*
 * Supplies one value on demand as a Kotlin Function0, with classId choosing the value on each
 * invoke() call. The values are listeners, clock, file manager, token, config and repository
 * objects from BaconSdkApi factories, serializers for request, cache and datadog model types,
 * default consent data, new empty maps, or the result of ForgetRepo.nowEpochSeconds(). Each call
 * runs the chosen expression again, so whether a factory result is new or shared depends on that
 * factory, and the time value is read when invoke() runs, not at construction.
 */
package com.velsavio.baconandroidsdk.internal.api;

import com.velsavio.baconandroidsdk.internal.data.model.RequestedDeletionCacheEntry;
import com.velsavio.baconandroidsdk.internal.data.repo.ConsentRepo;
import com.velsavio.baconandroidsdk.internal.data.repo.ForgetRepo;
import com.velsavio.baconandroidsdk.internal.datadog.AgeGatingDatadogEvent;
import com.velsavio.baconandroidsdk.internal.datadog.AgeGatingDatadogGlobal;
import com.velsavio.baconandroidsdk.internal.datadog.AgeGatingDatadogMetric;
import com.velsavio.baconandroidsdk.internal.datadog.AgeGatingDatadogModel;
import com.velsavio.baconandroidsdk.internal.forget.UnderageDeletionCanceller;
import com.velsavio.baconandroidsdk.internal.model.request.DeletionAgeRange;
import com.velsavio.baconandroidsdk.internal.model.request.DeletionRequestBody;
import com.velsavio.baconandroidsdk.internal.model.request.Platform;
import com.velsavio.baconandroidsdk.internal.model.request.UpdateTCFConsentRequest;
import com.velsavio.baconandroidsdk.model.forget.DeletionRequestType;

import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DependencyProvider implements Function0 {
    // Selects which value invoke() supplies.
    public final int classId;

    public DependencyProvider(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The return type is raw Object, so callers must cast to what their classId yields; a
        // wrong id shows up as a ClassCastException at the caller.
        switch (this.classId) {
            case 0:
                return BaconSdkApi.createConsentListener();
            case 1:
                return BaconSdkApi.createAgeListener();
            case 2:
                return BaconSdkApi.createDeletionListener();
            case 3:
                return BaconSdkApi.createClock();
            case 4:
                return BaconSdkApi.createFileManager();
            case 5:
                return BaconSdkApi.getConsentData();
            case 6:
                return BaconSdkApi.createTokenProvider();
            case 7:
                return BaconSdkApi.createApiConfig();
            case 8:
                return BaconSdkApi.createDeviceIdRepo();
            case 9:
                return BaconSdkApi.createRequestFactory();
            case 10:
                return BaconSdkApi.createJsonConfig();
            case 11:
                return BaconSdkApi.createTokenConfig();
            // Cases 12 and 13 yield no value and return Unit, so those ids act as no-ops.
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            // Returns the DeletionRequestType serializer, the same value as the default branch.
            case 14: {
                RequestedDeletionCacheEntry.Companion companion = RequestedDeletionCacheEntry.INSTANCE;
                return DeletionRequestType.Companion.serializer();
            }
            case 15:
                return RequestedDeletionCacheEntry.serializer();
            case 16:
                return ConsentRepo.defaultConsentData();
            case 17:
                // Cases 17, 18 and 20 build a new empty map on each call, so no two consumers
                // share one. The LinkedHashMap cases keep insertion order; the HashMap in case 20
                // makes no order promise.
                return new LinkedHashMap();
            case 18:
                return new LinkedHashMap();
            case 19:
                return ForgetRepo.nowEpochSeconds();
            case 20:
                return new HashMap();
            case 21:
                return AgeGatingDatadogEvent.serializer();
            case 22:
                return AgeGatingDatadogGlobal.serializer();
            case 23:
                return AgeGatingDatadogMetric.serializer();
            case 24:
                return AgeGatingDatadogModel.serializer();
            case 25:
                return UnderageDeletionCanceller.onCancelSkipped();
            case 26:
                return Platform.serializer();
            // Reaches the Platform serializer through its companion, the same target as case 26.
            case 27: {
                UpdateTCFConsentRequest.Companion companion = UpdateTCFConsentRequest.COMPANION;
                return Platform.COMPANION.serializer();
            }
            case 28:
                return DeletionAgeRange.serializer();
            // Covers every id above 28 and any negative id, so an out-of-range classId still
            // returns a serializer instead of failing.
            default: {
                DeletionRequestBody.Companion companion = DeletionRequestBody.COMPANION;
                return DeletionRequestType.Companion.serializer();
            }
        }
    }
}

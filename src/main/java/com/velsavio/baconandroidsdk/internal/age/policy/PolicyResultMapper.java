/*
 * Lets one class stand in for many single-argument callbacks. Its only state is an integer kind
 * fixed at construction, and each invoke casts its argument to the type that kind expects and
 * returns whatever the chosen static handler returns. The kinds cover a region test, failure and
 * result handlers of the SDK API, an underage-deletion failure handler, string encode and decode
 * pairs for consent popup and regulation policy types, and JSON builder setup.
 */
package com.velsavio.baconandroidsdk.internal.age.policy;

import com.velsavio.baconandroidsdk.internal.api.BaconSdkApi;
import com.velsavio.baconandroidsdk.internal.forget.UnderageDeletionCanceller;
import com.velsavio.baconandroidsdk.internal.json.ConsentPopupTypeSerializer;
import com.velsavio.baconandroidsdk.internal.json.JsonCodec;
import com.velsavio.baconandroidsdk.internal.json.RegulationPolicyTypeSerializer;
import com.velsavio.baconandroidsdk.model.Failure;
import com.velsavio.baconandroidsdk.model.age.FeatureRestrictionsData;
import com.velsavio.baconandroidsdk.model.consent.ConsentPopupType;
import com.velsavio.baconandroidsdk.model.consent.RegulationPolicyType;
import com.velsavio.baconandroidsdk.model.forget.ForgetUserResult;
import com.velsavio.baconandroidsdk.model.forget.ForgetUserStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

/**
 * Single-argument callback that dispatches on {@code kind} to the matching static handler.
 */
public final class PolicyResultMapper implements Function1 {

    /**
     * Selects the handler. Values 0 to 28 have their own case, and every other value, negative
     * ones included, falls to the default encoder.
     */
    public final int kind;

    public PolicyResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1) {
        // A wrong argument type for the kind throws ClassCastException at the cast, before any
        // handler runs; a null argument passes the cast and reaches the handler.
        switch (kind) {
            case 0:
                // Unlike the failure kinds, the argument here is a region string.
                return DefaultAgeRegionPolicy.isBrazil((String) p1);
            case 1:
                return BaconSdkApi.handleFailureKind1((Failure) p1);
            case 2:
                return BaconSdkApi.handleFeatureRestrictions((FeatureRestrictionsData) p1);
            case 3:
                return BaconSdkApi.handleFailureKind3((Failure) p1);
            case 4:
                return BaconSdkApi.handleFailureKind4((Failure) p1);
            case 5:
                return BaconSdkApi.handleFailureKind5((Failure) p1);
            case 6:
                return BaconSdkApi.handleFailureKind6((Failure) p1);
            case 7:
                return BaconSdkApi.handleFailureKind7((Failure) p1);
            case 8:
                return BaconSdkApi.handleFailureKind8((Failure) p1);
            case 9:
                return BaconSdkApi.handleFailureKind9((Failure) p1);
            case 10:
                return BaconSdkApi.handleFailureKind10((Failure) p1);
            case 11:
                return BaconSdkApi.handleFailureKind11((Failure) p1);
            case 12:
                return BaconSdkApi.handleFailureKind12((Failure) p1);
            case 13:
                return BaconSdkApi.handleFailureKind13((Failure) p1);
            case 14:
                return BaconSdkApi.handleForgetUserResult((ForgetUserResult) p1);
            case 15:
                return BaconSdkApi.handleFailureKind15((Failure) p1);
            case 16:
                return BaconSdkApi.handleFailureKind16((Failure) p1);
            case 17:
                return BaconSdkApi.handleFailureKind17((Failure) p1);
            case 18:
                return BaconSdkApi.handleFailureKind18((Failure) p1);
            // Kind 19 does nothing with the failure beyond a null check through getClass(), which
            // throws NullPointerException on null; otherwise it returns Unit.
            case 19: {
                // Failure is ignored
                Failure failure = (Failure) p1;
                BaconSdkApi instance = BaconSdkApi.INSTANCE;
                failure.getClass();
                return Unit.INSTANCE;
            }
            case 20:
                return BaconSdkApi.handleFailureKind20((Failure) p1);
            case 21:
                return BaconSdkApi.handleFailureKind21((Failure) p1);
            case 22:
                return BaconSdkApi.handleForgetUserStatus((ForgetUserStatus) p1);
            case 23:
                return BaconSdkApi.handleFailureKind23((Failure) p1);
            case 24:
                return UnderageDeletionCanceller.handleFailure((Failure) p1);
            case 25:
                // Kinds 25 and 26 are the decode and encode halves for consent popup types; 28 and
                // the default are the same pair for regulation policy types.
                return ConsentPopupTypeSerializer.decode((String) p1);
            case 26:
                return ConsentPopupTypeSerializer.encode((ConsentPopupType) p1);
            case 27:
                // Here the argument is a kotlinx JSON builder to configure, not a value to
                // convert.
                return JsonCodec.configure((JsonBuilder) p1);
            case 28:
                return RegulationPolicyTypeSerializer.decode((String) p1);
            default:
                return RegulationPolicyTypeSerializer.encode((RegulationPolicyType) p1);
        }
    }
}

/*
 * Maps a fixed integer kind to a kotlinx.serialization serializer, mostly for request, response,
 * age and consent model types, so one class can stand in for many no-argument suppliers. The kind
 * is set once in the constructor. Each invoke call switches on it and returns either a companion's
 * serializer or one element of a generated serializer's childSerializers array. The result is
 * typed as Object, so each caller must cast it to the serializer type it expects for its kind.
 */
package com.velsavio.baconandroidsdk.internal.model.request;

import com.velsavio.baconandroidsdk.internal.model.response.ConsentResponse;
import com.velsavio.baconandroidsdk.internal.model.response.ConsentResponseDto;
import com.velsavio.baconandroidsdk.internal.model.response.FeatureRestrictionsResponse;
import com.velsavio.baconandroidsdk.internal.model.response.ForgetUserResponse;
import com.velsavio.baconandroidsdk.internal.model.response.ResponseStatus;
import com.velsavio.baconandroidsdk.internal.post.Backoff;
import com.velsavio.baconandroidsdk.internal.post.UserPostData;
import com.velsavio.baconandroidsdk.internal.post.UserPostQueueEntry;
import com.velsavio.baconandroidsdk.model.age.AgeAssessment;
import com.velsavio.baconandroidsdk.model.age.AgeAssessmentAccessStatus;
import com.velsavio.baconandroidsdk.model.age.AgeRangeSource;
import com.velsavio.baconandroidsdk.model.age.AgeSignificantChangeStatus;
import com.velsavio.baconandroidsdk.model.age.AgeSource;
import com.velsavio.baconandroidsdk.model.age.AgeUserStatus;
import com.velsavio.baconandroidsdk.model.age.FeatureRestrictionsData;
import com.velsavio.baconandroidsdk.model.consent.Consent;
import com.velsavio.baconandroidsdk.model.consent.ConsentPopupType;
import com.velsavio.baconandroidsdk.model.consent.ConsentType;
import com.velsavio.baconandroidsdk.model.forget.DeletionRequestType;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.GeneratedSerializer;

// Supplies one of several serializers, chosen by kind.
public final class RequestSerializerFactory implements Function0 {
    /**
     * Fixed at construction. Values 0 to 28 have their own cases, and every other value, negative
     * ones included, takes the default branch.
     */
    public final int kind;

    public RequestSerializerFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Nothing is cached here, so each call looks its result up again. In the childSerializers
     * cases, the cast throws ClassCastException if the companion's serializer is not a
     * GeneratedSerializer. An index past the array's end throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public final Object invoke() {
        // The companion reads below only make sure the owning class is initialised.
        switch (this.kind) {
            // Any kind outside 0 to 28 lands here, so kind 29 and kind -1 both yield the Consent
            // serializer's child at index 3.
            default: {
                return ((GeneratedSerializer) Consent.Companion.serializer()).childSerializers()[3];
            }
            // Kinds 23 to 28 return a type's own serializer directly, with no child lookup.
            case 28: {
                return FeatureRestrictionsData.Companion.serializer();
            }
            case 27: {
                return AgeUserStatus.Companion.serializer();
            }
            case 26: {
                return AgeSource.Companion.serializer();
            }
            case 25: {
                return AgeSignificantChangeStatus.Companion.serializer();
            }
            case 24: {
                return AgeRangeSource.Companion.serializer();
            }
            case 23: {
                return AgeAssessmentAccessStatus.Companion.serializer();
            }
            // Kinds 18 to 22 pick AgeAssessment children at indices 0, 3, 5, 6 and 7 in that
            // order. For example, kind 20 traces to childSerializers()[5].
            case 22: {
                return ((GeneratedSerializer) AgeAssessment.Companion.serializer()).childSerializers()[7];
            }
            case 21: {
                return ((GeneratedSerializer) AgeAssessment.Companion.serializer()).childSerializers()[6];
            }
            case 20: {
                return ((GeneratedSerializer) AgeAssessment.Companion.serializer()).childSerializers()[5];
            }
            case 19: {
                return ((GeneratedSerializer) AgeAssessment.Companion.serializer()).childSerializers()[3];
            }
            case 18: {
                return ((GeneratedSerializer) AgeAssessment.Companion.serializer()).childSerializers()[0];
            }
            // Kinds 17, 8 and 1 all return the UserDeleteAgeRange serializer and differ only in
            // which companion is read first into an unused local. Kinds 16 and 7, and kinds 15 and
            // 4, pair up the same way.
            case 17: {
                UserPostQueueEntry.Companion companion = UserPostQueueEntry.Companion;
                return UserDeleteAgeRange.Companion.serializer();
            }
            case 16: {
                UserPostQueueEntry.Companion companion = UserPostQueueEntry.Companion;
                return DeletionRequestType.Companion.serializer();
            }
            case 15: {
                UserPostQueueEntry.Companion companion = UserPostQueueEntry.Companion;
                return ConsentType.Companion.serializer();
            }
            case 14: {
                return UserPostQueueEntry.Companion.serializer();
            }
            case 13: {
                return UserPostData.Companion.serializer();
            }
            // This is the one case that builds a new object on every call instead of asking a
            // companion for a serializer.
            case 12: {
                return new Backoff();
            }
            case 11: {
                ConsentResponse.Companion companion = ConsentResponse.Companion;
                return ConsentPopupType.Companion.serializer();
            }
            // Kinds 10 and 9 index the ConsentResponse children in reverse order: kind 10 gives
            // index 0 and kind 9 gives index 1.
            case 10: {
                return ((GeneratedSerializer) ConsentResponse.Companion.serializer()).childSerializers()[0];
            }
            case 9: {
                return ((GeneratedSerializer) ConsentResponse.Companion.serializer()).childSerializers()[1];
            }
            case 8: {
                ForgetUserResponse.Companion companion = ForgetUserResponse.Companion;
                return UserDeleteAgeRange.Companion.serializer();
            }
            case 7: {
                ForgetUserResponse.Companion companion = ForgetUserResponse.Companion;
                return DeletionRequestType.Companion.serializer();
            }
            // Likewise, kind 6 gives ForgetUserResponse child 0 and kind 5 gives child 1.
            case 6: {
                return ((GeneratedSerializer) ForgetUserResponse.Companion.serializer()).childSerializers()[0];
            }
            case 5: {
                return ((GeneratedSerializer) ForgetUserResponse.Companion.serializer()).childSerializers()[1];
            }
            case 4: {
                ConsentResponseDto.Companion companion = ConsentResponseDto.Companion;
                return ConsentType.Companion.serializer();
            }
            case 3: {
                return ResponseStatus.Companion.serializer();
            }
            // Only index 2 of the FeatureRestrictionsResponse children is exposed.
            case 2: {
                return ((GeneratedSerializer) FeatureRestrictionsResponse.Companion.serializer()).childSerializers()[2];
            }
            case 1: {
                UserDeleteRequest.Companion companion = UserDeleteRequest.Companion;
                return UserDeleteAgeRange.Companion.serializer();
            }
            // Kind 0 returns the Platform serializer after reading the UserDeleteRequest
            // companion.
            case 0: {
                UserDeleteRequest.Companion companion = UserDeleteRequest.Companion;
                return Platform.Companion.serializer();
            }
        }
    }
}

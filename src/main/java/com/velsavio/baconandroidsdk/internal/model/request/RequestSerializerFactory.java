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

// Supplies one of several serializers, chosen by kind.
public final class RequestSerializerFactory implements Function0 {
    /**
     * Fixed at construction; each value selects one case in invoke, so renumbering cases changes
     * what every existing caller receives.
     */
    public final int kind;

    public RequestSerializerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The companion reads below only make sure the owning class is initialised.
        switch (this.kind) {
            // Any kind outside 0 to 28, including negative values, falls here and yields the first
            // Consent field serializer rather than failing.
            default: {
                return Consent.firstFieldSerializer();
            }
            case 28: {
                return FeatureRestrictionsData.serializer();
            }
            case 27: {
                return AgeUserStatus.createSerializer();
            }
            case 26: {
                return AgeSource.createSerializer();
            }
            case 25: {
                return AgeSignificantChangeStatus.createSerializer();
            }
            case 24: {
                return AgeRangeSource.createSerializer();
            }
            case 23: {
                return AgeAssessmentAccessStatus.createSerializer();
            }
            case 22: {
                return AgeAssessment.fifthFieldSerializer();
            }
            case 21: {
                return AgeAssessment.fourthFieldSerializer();
            }
            case 20: {
                return AgeAssessment.thirdFieldSerializer();
            }
            case 19: {
                return AgeAssessment.secondFieldSerializer();
            }
            case 18: {
                return AgeAssessment.firstFieldSerializer();
            }
            case 17: {
                // The companion is read only to make sure the owning class is initialised; the
                // returned serializer does not use it.
                UserPostQueueEntry.Companion companion = UserPostQueueEntry.Companion;
                // Kinds 17, 8 and 1 all return the same DeletionAgeRange serializer and differ
                // only in which owner class gets initialised first.
                return DeletionAgeRange.Companion.serializer();
            }
            case 16: {
                UserPostQueueEntry.Companion companion = UserPostQueueEntry.Companion;
                // Kinds 16 and 7 both return the DeletionRequestType serializer and differ only in
                // which owner class gets initialised.
                return DeletionRequestType.Companion.serializer();
            }
            case 15: {
                UserPostQueueEntry.Companion companion = UserPostQueueEntry.Companion;
                // Kinds 15 and 4 both return the ConsentType serializer, initialising
                // UserPostQueueEntry here and ConsentResponseDto there.
                return ConsentType.Companion.serializer();
            }
            case 14: {
                return UserPostQueueEntry.serializer();
            }
            case 13: {
                return UserPostData.serializer();
            }
            case 12: {
                // This is the only case that builds a new object on every call; the other cases
                // come from serializer accessors.
                return new Backoff();
            }
            case 11: {
                ConsentResponse.Companion companion = ConsentResponse.Companion;
                return ConsentPopupType.Companion.serializer();
            }
            case 10: {
                return ConsentResponse.firstFieldSerializer();
            }
            case 9: {
                return ConsentResponse.secondFieldSerializer();
            }
            case 8: {
                ForgetUserResponse.Companion companion = ForgetUserResponse.Companion;
                return DeletionAgeRange.Companion.serializer();
            }
            case 7: {
                ForgetUserResponse.Companion companion = ForgetUserResponse.Companion;
                return DeletionRequestType.Companion.serializer();
            }
            case 6: {
                return ForgetUserResponse.firstFieldSerializer();
            }
            case 5: {
                return ForgetUserResponse.secondFieldSerializer();
            }
            case 4: {
                ConsentResponseDto.Companion companion = ConsentResponseDto.Companion;
                return ConsentType.Companion.serializer();
            }
            case 3: {
                return ResponseStatus.fourthFieldSerializer();
            }
            case 2: {
                return FeatureRestrictionsResponse.firstFieldSerializer();
            }
            case 1: {
                DeletionRequestBody.Companion companion = DeletionRequestBody.Companion;
                return DeletionAgeRange.Companion.serializer();
            }
            case 0: {
                DeletionRequestBody.Companion companion = DeletionRequestBody.Companion;
                // This reads the COMPANION field, not a Companion class as the other cases do.
                return Platform.COMPANION.serializer();
            }
        }
    }
}

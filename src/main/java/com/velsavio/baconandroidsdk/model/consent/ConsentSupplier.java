/*
 * For each fixed kind, produces one value used across the consent and ad code: serializers for
 * consent, validation and metrics models, children of generated serializers, a coroutine scope on
 * the IO scheduler, an HTTP handler, a URI, a random UUID string, display metrics or a banner
 * event listener. Each invoke switches on the kind set in the constructor. Kinds 0 to 28 have
 * cases, and any other value takes the default. Several cases build a new object on every call, so
 * callers needing one instance must keep the first result. Any throwable raised inside passes on
 * unchanged.
 */
package com.velsavio.baconandroidsdk.model.consent;

import com.velsavio.baconandroidsdk.model.forget.DeletionRequestType;
import com.velsavio.baconandroidsdk.model.validation.BaseDataTimeExpiryValidation;
import android.content.res.Resources;

import com.velsavio.madsandroidsdk.base.AdFormat;
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAdBanner;
import com.velsavio.madsandroidsdk.config.AdUnitFormat;
import com.velsavio.madsandroidsdk.config.Mediations;
import com.velsavio.madsandroidsdk.config.StandardAdUnit;
import com.velsavio.madsandroidsdk.events.models.Analytics;
import com.velsavio.madsandroidsdk.events.models.DatadogEnumSerializer;
import com.velsavio.madsandroidsdk.events.models.DatadogEventMetric;
import com.velsavio.madsandroidsdk.events.models.DatadogEventModel;
import com.velsavio.madsandroidsdk.events.models.DatadogEventTag;
import com.velsavio.madsandroidsdk.events.models.DatadogHeader;
import com.velsavio.madsandroidsdk.events.models.DatadogModel;
import com.velsavio.madsandroidsdk.privacy.networkdeletion.RegisterHistoryRequest;
import com.velsavio.madsunityplugin.MAdsAdsManagementWrapper;
import com.velsavio.oneringandroid.network.HttpHandler;

import java.net.URI;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.serialization.KSerializer;

// Supplies one of several shared values, chosen by kind.
public final class ConsentSupplier implements Function0 {
    /**
     * Fixed at construction; negative values and values above 28 reach the default branch.
     */
    public final int kind;

    public ConsentSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The try covers every case, so the checked URISyntaxException from the URI constructor
        // can leave invoke, which declares no exceptions.
        try {
            switch (this.kind) {
                // A new banner event listener is made on each call for any kind outside 0 to 28,
                // for example kind 30.
                default: {
                    return new MAdsAdsManagementWrapper.AdEventListener(AdFormat.Banner);
                }
                case 28: {
                    return Resources.getSystem().getDisplayMetrics();
                }
                case 27: {
                    return RegisterHistoryRequest.$serializer.INSTANCE.childSerializers()[4];
                }
                // Kind 26 returns a different random UUID string on each call.
                case 26: {
                    return UUID.randomUUID().toString();
                }
                case 25: {
                    return new URI("https://metrics.example/client_metrics");
                }
                case 24: {
                    return new HttpHandler();
                }
                // Kinds 23 and 18 touch the companion first, then read the lazy holder's value,
                // which the cast assumes is a KSerializer.
                case 23: {
                    DatadogEventTag.Companion.getClass();
                    return (KSerializer)DatadogEventTag.lazySerializer.getValue();
                }
                case 22: {
                    return DatadogModel.$serializer.INSTANCE.childSerializers()[1];
                }
                case 21: {
                    return new DatadogEnumSerializer(1);
                }
                case 20: {
                    return DatadogHeader.$serializer.INSTANCE.childSerializers()[1];
                }
                case 19: {
                    return new DatadogEnumSerializer(0);
                }
                case 18: {
                    Analytics.Companion.getClass();
                    return (KSerializer)Analytics.lazySerializer.getValue();
                }
                case 17: {
                    return DatadogEventModel.$serializer.INSTANCE.childSerializers()[0];
                }
                case 16: {
                    // Kinds 20 and 16 give like tag-list serializers (the header's and the metric's),
                    // and kinds 12 and 11 like mediation-config lists (standard and post-bid).
                    return DatadogEventMetric.$serializer.INSTANCE.childSerializers()[0];
                }
                // Kind 15 wraps the IO scheduler in a new CoroutineScope on each call; the
                // getDefault result is discarded.
                case 15: {
                    Dispatchers.getDefault();
                    return CoroutineScopeKt.CoroutineScope(DefaultIoScheduler.INSTANCE);
                }
                case 14: {
                    return StandardAdUnit.$serializer.INSTANCE.childSerializers()[5];
                }
                case 13: {
                    return AdUnitFormat.$serializer.INSTANCE.childSerializers()[0];
                }
                case 12: {
                    return Mediations.$serializer.INSTANCE.childSerializers()[1];
                }
                case 11: {
                    return Mediations.$serializer.INSTANCE.childSerializers()[0];
                }
                // Kind 10 is run for its side effect of clearing the banner downscale callback and
                // returns Unit rather than a value.
                case 10: {
                    ABaseMediationAdBanner.Companion.clearDownscaleCallback();
                    return Unit.INSTANCE;
                }
                case 9: {
                    return BaseDataTimeExpiryValidation.Companion.serializer();
                }
                case 8: {
                    return DeletionRequestType.Companion.serializer();
                }
                case 7: {
                    return RegulationPolicyType.Companion.serializer();
                }
                case 6: {
                    return ConsentType.Companion.serializer();
                }
                case 5: {
                    return ConsentPopupType.Companion.serializer();
                }
                // Kind 4 selects index 3 of the ConsentData children. Kinds 1 to 3 select Consent
                // children at indices 5, 6 and 7, and kind 0 selects index 4.
                case 4: {
                    return ConsentData.$serializer.INSTANCE.childSerializers()[3];
                }
                case 3: {
                    return Consent.$serializer.INSTANCE.childSerializers()[7];
                }
                case 2: {
                    return Consent.$serializer.INSTANCE.childSerializers()[6];
                }
                case 1: {
                    return Consent.$serializer.INSTANCE.childSerializers()[5];
                }
                // Kind 0 falls through to the return after the switch, giving Consent child index
                // 4.
                case 0: 
            }
            return Consent.$serializer.INSTANCE.childSerializers()[4];
        } catch (Throwable thrown) {
            // Because Throwable is caught, runtime errors such as a ClassCastException or an
            // out-of-range child index are rethrown as they are, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as URISyntaxException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

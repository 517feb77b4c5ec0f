package com.velsavio.baconandroidsdk.model.consent;

import com.velsavio.baconandroidsdk.model.forget.DeletionRequestType;
import com.velsavio.baconandroidsdk.model.validation.BaseDataTimeExpiryValidation;
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAdBanner;
import com.velsavio.madsandroidsdk.config.MediationConfigSerializer;
import com.velsavio.madsandroidsdk.config.StandardAdUnitSerializer;
import com.velsavio.madsandroidsdk.events.models.Analytics;
import com.velsavio.madsandroidsdk.events.models.DatadogEnumSerializer;
import com.velsavio.madsandroidsdk.events.models.DatadogEventMetricSerializer;
import com.velsavio.madsandroidsdk.events.models.DatadogEventModelSerializer;
import com.velsavio.madsandroidsdk.events.models.DatadogEventTag;
import com.velsavio.madsandroidsdk.events.models.DatadogTagSerializer;
import com.velsavio.madsandroidsdk.privacy.networkdeletion.RegisterHistoryRequest;
import com.velsavio.madsandroidsdk.utils.BannerUtils;
import com.velsavio.madsunityplugin.MAdsAdsManagementWrapper;
import com.velsavio.oneringandroid.network.HttpHandler;

import java.net.URI;
import java.util.UUID;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.serialization.KSerializer;

import unnamed.ElementListSerializer;
import unnamed.ItemSerializer;

// Supplies one of several shared values, chosen by kind.
public final class ConsentSupplier implements Function0 {
    public final int kind;

    public ConsentSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                default: {
                    // Any kind outside 0 to 28 returns the banner listener, so an unknown kind is
                    // never reported as an error.
                    return MAdsAdsManagementWrapper.getBannerListener();
                }
                case 28: {
                    return BannerUtils.getSystemDisplayMetrics();
                }
                case 27: {
                    return RegisterHistoryRequest.stringListSerializer();
                }
                case 26: {
                    // Each call makes a fresh random UUID string, so this kind gives a different
                    // value every time.
                    String string = UUID.randomUUID().toString();
                    return string;
                }
                case 25: {
                    // A new URI is built on each call; its checked URISyntaxException is passed on
                    // by the catch below.
                    return new URI("https://metrics.example/client_metrics");
                }
                case 24: {
                    return new HttpHandler();
                }
                case 23: {
                    // getClass on the companion only forces class initialisation before the cached
                    // serializer is read.
                    DatadogEventTag.Companion.getClass();
                    return (KSerializer)DatadogEventTag.cachedSerializer.getValue();
                }
                case 22: {
                    return new ElementListSerializer(DatadogEventModelSerializer.INSTANCE, 0);
                }
                case 21: {
                    return new DatadogEnumSerializer(1);
                }
                case 20: {
                    return new ElementListSerializer(DatadogTagSerializer.INSTANCE, 0);
                }
                case 19: {
                    return new DatadogEnumSerializer(0);
                }
                case 18: {
                    // getClass on the companion only forces class initialisation before the cached
                    // serializer is read.
                    Analytics.Companion.getClass();
                    return (KSerializer)Analytics.cachedSerializer.getValue();
                }
                case 17: {
                    return new ElementListSerializer(DatadogEventMetricSerializer.INSTANCE, 0);
                }
                case 16: {
                    // Kinds 20 and 16 build identical tag-list serializers, and kinds 12 and 11
                    // likewise build identical mediation-config lists.
                    return new ElementListSerializer(DatadogTagSerializer.INSTANCE, 0);
                }
                case 15: {
                    // The Dispatchers read only initialises the class; the scope itself runs on
                    // the IO scheduler.
                    DefaultScheduler defaultScheduler = Dispatchers.a;
                    // Each call creates a new, separate coroutine scope, so cancelling one does
                    // not affect scopes from other calls.
                    return CoroutineScopeKt.CoroutineScope(DefaultIoScheduler.c);
                }
                case 14: {
                    return new ElementListSerializer(ItemSerializer.INSTANCE, 0);
                }
                case 13: {
                    return new ElementListSerializer(StandardAdUnitSerializer.INSTANCE, 0);
                }
                case 12: {
                    return new ElementListSerializer(MediationConfigSerializer.INSTANCE, 0);
                }
                case 11: {
                    return new ElementListSerializer(MediationConfigSerializer.INSTANCE, 0);
                }
                case 10: {
                    return ABaseMediationAdBanner.clearDownscaleCallback();
                }
                case 9: {
                    return BaseDataTimeExpiryValidation.createSerializer();
                }
                case 8: {
                    return DeletionRequestType.createSerializer();
                }
                case 7: {
                    return RegulationPolicyType.createSerializer();
                }
                case 6: {
                    return ConsentType.createSerializer();
                }
                case 5: {
                    return ConsentPopupType.createSerializer();
                }
                case 4: {
                    return ConsentData.consentsSerializer();
                }
                case 3: {
                    return Consent.fifthFieldSerializer();
                }
                case 2: {
                    return Consent.fourthFieldSerializer();
                }
                case 1: {
                    return Consent.thirdFieldSerializer();
                }
                // Kind 0 falls out of the switch to the final return below.
                case 0: 
            }
            return Consent.secondFieldSerializer();
        } catch (Throwable thrown) {
            // Every throwable is rethrown unchanged without wrapping, so callers see the original
            // exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as URISyntaxException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the throwable leaves as is and the return
        // type only satisfies the compiler.
        throw (T) thrown;
    }
}

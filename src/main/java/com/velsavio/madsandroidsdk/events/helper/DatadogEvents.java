/*
 * Builds Datadog metric payloads for SDK events and sends one of them, a banner resize event.
 * createEvent fills a map with a counter metric, the sample rate, a derived value, an optional
 * shared header and, for some event types, a tag list taken from its varargs. It returns null when
 * the event type or an ad's format is not handled. The header is built from app and SDK identity
 * values on the first call where all checked values are present, and is then kept in a static
 * field for later calls. sendBannerDownscaleEvent checks the configured sample rate first, then
 * wraps a non-null map in an EventPayload and passes it to DatadogEventReporter.
 */
package com.velsavio.madsandroidsdk.events.helper;

import com.facebook.MapHolder;
import com.velsavio.madsandroidsdk.MAdsSDK;
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd;
import com.velsavio.madsandroidsdk.config.Configs;
import com.velsavio.madsandroidsdk.events.ReportField;
import com.velsavio.madsandroidsdk.events.models.DatadogEventTag;
import com.velsavio.madsandroidsdk.events.models.DatadogHeader;
import com.velsavio.madsandroidsdk.events.models.DatadogTag;
import com.velsavio.madsandroidsdk.events.models.EventType;
import com.velsavio.madsandroidsdk.events.models.Analytics;
import com.velsavio.madsandroidsdk.events.reporter.DatadogEventReporter;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.ErrorReporter;
import unnamed.EventPayload;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public abstract class DatadogEvents {

    /**
     * The coroutine scope on the IO dispatcher is created only when the Lazy's value is first
     * read, not when the class loads.
     */
    public static final Lazy lazyInstance = LazyKt.lazy(() -> CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()));
    /**
     * Header shared by every createEvent call; it stays null until one call finds all checked
     * header values non-empty, and after that the shown code only reads it and never rebuilds it.
     */
    public static DatadogHeader header = null;

    /**
     * Sampling counts as on for any configured rate above zero; zero or a negative rate turns it
     * off.
     */
    public static boolean isSamplingEnabled() {
        return Configs.INSTANCE.getDataDogSampleRate() > 0;
    }

    /**
     * The caller must pass p in the order the chosen event type's case reads it, and the array
     * must hold at least as many elements as that case indexes, or the access throws; callers must
     * handle a null result.
     */
    public static MapHolder createEvent(EventType eventType, int samplingRate, Object... p) {
        Analytics metric = Analytics.Counter;

        // The holder's map is cast to a ReportField-keyed map and filled in place, so the returned
        // holder carries every entry put below.
        final MapHolder generalMap = new MapHolder(9);
        final Map<ReportField, Object> generalMapContent = (Map<ReportField, Object>) generalMap.map;

        // Value is the integer quotient of 100 by the rate: a rate of 25 gives 4, a rate of 30
        // gives 3, any rate above 100 gives 0, and a rate of 0 gives 0 instead of dividing by
        // zero.
        final int value = (samplingRate == 0) ? 0 : (100 / samplingRate);

        // The header is only rebuilt while it is null, so identity values read here are fixed once
        // a header is stored.
        if (header == null) {
            final Map<Object, Object> headerParams = new LinkedHashMap<>();

            headerParams.put(ReportField.AppId, MediationUtils.INSTANCE.getAppId$MAdsAndroidSdk_release());
            headerParams.put(ReportField.AppVersion, MediationUtils.INSTANCE.getSDKVersion$MAdsAndroidSdk_release());
            headerParams.put(DatadogEventTag.ClientVersion, MediationUtils.INSTANCE.getAppVersion$MAdsAndroidSdk_release());
            headerParams.put(DatadogEventTag.BundleId, MediationUtils.INSTANCE.getBundleId$MAdsAndroidSdk_release());

            DatadogEventTag datadogEventTagKey = DatadogEventTag.AppKey;
            String serviceName = DatadogEventReporter.serviceName;
            if (serviceName == null) {
                serviceName = "";
            }
            // A null service name is stored as an empty string, which the AppKey check below then
            // rejects.
            headerParams.put(datadogEventTagKey, serviceName);

            headerParams.put(ReportField.Platform, MediationUtils.INSTANCE.getPlatform$MAdsAndroidSdk_release());
            headerParams.put(ReportField.Environment, "production");

            // Checks run in a fixed order: AppId, AppVersion, Environment, Platform, BundleId,
            // AppKey. The first empty or non-string value is logged and the later ones are not
            // checked, and the header stays null, so the next call tries again.
            final String appId = (headerParams.get(ReportField.AppId) instanceof String) ? (String) headerParams.get(ReportField.AppId) : null;
            if (appId == null || appId.length() == 0) {
                header = null;
                MediationUtils.INSTANCE.log(LogLevel.DEBUG, "DatadogEvent - Header - Param AppId can not be null or empty.");
            } else {
                final String appVersion = (headerParams.get(ReportField.AppVersion) instanceof String) ? (String) headerParams.get(ReportField.AppVersion) : null;
                if (appVersion == null || appVersion.length() == 0) {
                    header = null;
                    MediationUtils.INSTANCE.log(LogLevel.DEBUG, "DatadogEvent - Header - Param AppVersion can not be null or empty.");
                } else {
                    final String environment = (headerParams.get(ReportField.Environment) instanceof String) ? (String) headerParams.get(ReportField.Environment) : null;
                    if (environment == null || environment.length() == 0) {
                        header = null;
                        MediationUtils.INSTANCE.log(LogLevel.DEBUG, "DatadogEvent - Header - Param Environment can not be null or empty.");
                    } else {
                        final String platform = (headerParams.get(ReportField.Platform) instanceof String) ? (String) headerParams.get(ReportField.Platform) : null;
                        if (platform == null || platform.length() == 0) {
                            header = null;
                            MediationUtils.INSTANCE.log(LogLevel.DEBUG, "DatadogEvent - Header - Param Platform can not be null or empty.");
                        } else {
                            final String bundleId = (headerParams.get(DatadogEventTag.BundleId) instanceof String) ? (String) headerParams.get(DatadogEventTag.BundleId) : null;
                            if (bundleId == null || bundleId.length() == 0) {
                                header = null;
                                MediationUtils.INSTANCE.log(LogLevel.DEBUG, "DatadogEvent - Header - Param BundleId can not be null or empty.");
                            } else {
                                final String appKey = (headerParams.get(DatadogEventTag.AppKey) instanceof String) ? (String) headerParams.get(DatadogEventTag.AppKey) : null;
                                if (appKey == null || appKey.length() == 0) {
                                    header = null;
                                    MediationUtils.INSTANCE.log(LogLevel.DEBUG, "DatadogEvent - Header - Param AppKey can not be null or empty.");
                                } else {
                                    // The header tags are always BundleId, AppKey and
                                    // ClientVersion, in that order; only the first two were
                                    // checked above.
                                    List<DatadogTag> headerTags = new ArrayList<>();
                                    headerTags.add(new DatadogTag(DatadogEventTag.BundleId, (String) Objects.requireNonNull(headerParams.get(DatadogEventTag.BundleId))));
                                    headerTags.add(new DatadogTag(DatadogEventTag.AppKey, (String) Objects.requireNonNull(headerParams.get(DatadogEventTag.AppKey))));
                                    headerTags.add(new DatadogTag(DatadogEventTag.ClientVersion, (String) Objects.requireNonNull(headerParams.get(DatadogEventTag.ClientVersion))));

                                    header = new DatadogHeader(
                                            (String) Objects.requireNonNull(headerParams.get(ReportField.Environment)),
                                            headerTags,
                                            (String) Objects.requireNonNull(headerParams.get(ReportField.Platform)),
                                            (String) Objects.requireNonNull(headerParams.get(ReportField.AppVersion)),
                                            (String) Objects.requireNonNull(headerParams.get(ReportField.AppId))
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }

        // Without a valid header the event is still built and returned, just without a Header
        // entry.
        if (header != null) {
            generalMapContent.put(ReportField.Header, header);
        }
        // Metric, SampleRate and Value are set for every event type, including the ones that later
        // return null.
        generalMapContent.put(ReportField.Metric, metric);
        generalMapContent.put(ReportField.SampleRate, samplingRate);
        generalMapContent.put(ReportField.Value, value);

        // Tags added depend on the event type's position in EventType
        switch (eventType.ordinal()) {
            // These ordinals need no varargs and return a map with no Tags entry at all.
            case 0:
            case 1:
            case 5:
            case 6:
            case 7:
            case 8:
            case 15:
                return generalMap;
            // Expects p[0] and p[1]; a value of the wrong type is skipped without a tag rather
            // than failing, so the tag list may end up empty.
            case 2: {
                List<DatadogTag> tagsParams = new ArrayList<>();

                generalMapContent.put(ReportField.Tags, tagsParams);

                // A Boolean becomes the string "true" or "false" in the Cached tag.
                Boolean cached = (p[0] instanceof Boolean ? (Boolean) p[0] : null);
                if (cached != null) {
                    tagsParams.add(new DatadogTag(DatadogEventTag.Cached, String.valueOf(cached)));
                }

                String segment = (p[1] instanceof String ? (String) p[1] : null);
                if (segment != null) {
                    tagsParams.add(new DatadogTag(DatadogEventTag.Segment, segment));
                }

                return generalMap;
            }
            // Same Cached and Segment tags as the case above, plus an optional third argument.
            case 3: {
                List<DatadogTag> tagsParams = new ArrayList<>();

                generalMapContent.put(ReportField.Tags, tagsParams);

                Boolean cached = (p[0] instanceof Boolean ? (Boolean) p[0] : null);
                if (cached != null) {
                    tagsParams.add(new DatadogTag(DatadogEventTag.Cached, String.valueOf(cached)));
                }

                String segment = (p[1] instanceof String ? (String) p[1] : null);
                if (segment != null) {
                    tagsParams.add(new DatadogTag(DatadogEventTag.Segment, segment));
                }

                // An Integer in p[2] replaces the rate-derived Value, so a wait time of 1500 gives
                // Value 1500 whatever the sampling rate.
                Integer waitTime = (p[2] instanceof Integer ? (Integer) p[2] : null);
                if (waitTime != null) {
                    generalMapContent.put(ReportField.Value, waitTime);
                    return generalMap;
                }

                return generalMap;
            }
            // Reads only p[0]; a non-Boolean leaves an empty tag list in the map.
            case 4: {
                List<DatadogTag> mediatorTags = new ArrayList<>();

                generalMapContent.put(ReportField.Tags, mediatorTags);

                Boolean cached = (p[0] instanceof Boolean ? (Boolean) p[0] : null);
                if (cached != null) {
                    mediatorTags.add(new DatadogTag(DatadogEventTag.Cached, String.valueOf(cached)));
                    return generalMap;
                }

                return generalMap;
            }
            // The Mediator tag is added before p[0] is checked, so it is present even when no ad
            // is passed.
            case 9:
            case 11: {
                List<DatadogTag> mediatorTags = new ArrayList<>();

                generalMapContent.put(ReportField.Tags, mediatorTags);

                mediatorTags.add(new DatadogTag(DatadogEventTag.Mediator, MAdsSDK.getMediationName()));

                // If p[0] is not an ABaseMediationAd, the break leads to the final return with
                // only the Mediator tag.
                ABaseMediationAd baseMediationAd = (p[0] instanceof ABaseMediationAd ? (ABaseMediationAd) p[0] : null);
                if (baseMediationAd != null) {
                    String adFormat = "";
                    // Maps the ad format to the tag text; any format other than the four listed is
                    // reported and makes the whole event null.
                    switch (baseMediationAd.getAdFormat()) {
                        case Banner:
                            adFormat = "Banners";
                            break;
                        case MREC:
                            adFormat = "MREC";
                            break;
                        case Interstitial:
                            adFormat = "Interstitials";
                            break;
                        case RewardedVideo:
                            adFormat = "RewardedVideos";
                            break;
                        default:
                            ErrorReporter.onUnexpectedCase();
                            return null;
                    }

                    mediatorTags.add(new DatadogTag(DatadogEventTag.AdFormat, adFormat));
                    mediatorTags.add(new DatadogTag(DatadogEventTag.AdUnit, baseMediationAd.getAdUnitId()));
                    // An ad unit is tagged PostBid when the ad says it is a post-bid unit, and
                    // Standard otherwise.
                    mediatorTags.add(new DatadogTag(DatadogEventTag.AdUnitType, (baseMediationAd.isPostBidAdUnit$MAdsAndroidSdk_release() ? "PostBid" : "Standard")));
                    return generalMap;
                }
                // Reached only when no ad was passed; the method then returns the map with the
                // Mediator tag alone.
                break;
            }
            // Like the case above, but also tags the network from the current ad info and, for
            // post-bid units, a percentage.
            case 10:
            case 12:
            case 13: {
                List<DatadogTag> mediatorTags = new ArrayList<>();

                generalMapContent.put(ReportField.Tags, mediatorTags);

                mediatorTags.add(new DatadogTag(DatadogEventTag.Mediator, MAdsSDK.getMediationName()));

                ABaseMediationAd baseMediationAd = (p[0] instanceof ABaseMediationAd ? (ABaseMediationAd) p[0] : null);
                if (baseMediationAd != null) {
                    // Read once and used both for the AdUnitType tag and to decide whether the
                    // percentage tag is added.
                    boolean isPostBid = baseMediationAd.isPostBidAdUnit$MAdsAndroidSdk_release();

                    String adFormat = "";
                    switch (baseMediationAd.getAdFormat()) {
                        case Banner:
                            adFormat = "Banners";
                            break;
                        case MREC:
                            adFormat = "MREC";
                            break;
                        case Interstitial:
                            adFormat = "Interstitials";
                            break;
                        case RewardedVideo:
                            adFormat = "RewardedVideos";
                            break;
                        default:
                            ErrorReporter.onUnexpectedCase();
                            return null;
                    }

                    mediatorTags.add(new DatadogTag(DatadogEventTag.AdFormat, adFormat));
                    mediatorTags.add(new DatadogTag(DatadogEventTag.AdUnit, baseMediationAd.getAdUnitId()));
                    mediatorTags.add(new DatadogTag(DatadogEventTag.AdUnitType, (isPostBid ? "PostBid" : "Standard")));
                    // The current ad info is read without a null check, so these events need an ad
                    // that has current info.
                    mediatorTags.add(new DatadogTag(DatadogEventTag.Network, baseMediationAd.getCurrentAdInfo$MAdsAndroidSdk_release().getNetworkName()));

                    if (isPostBid) {
                        Double postBidPercentage = baseMediationAd.getCurrentAdInfo$MAdsAndroidSdk_release().getPostBidPercentage();
                        // A null percentage becomes "0"; otherwise the double is printed as is, so
                        // 12.5 gives "12.5" and 40 gives "40.0".
                        mediatorTags.add(new DatadogTag(DatadogEventTag.PostBidPercentage, (postBidPercentage == null ? "0" : String.valueOf(postBidPercentage.doubleValue()))));
                    }

                    return generalMap;
                }
                break;
            }
            // Same tags as the group above without the post-bid percentage, whatever the ad unit
            // type.
            case 14: {
                List<DatadogTag> mediatorTags = new ArrayList<>();

                generalMapContent.put(ReportField.Tags, mediatorTags);

                mediatorTags.add(new DatadogTag(DatadogEventTag.Mediator, MAdsSDK.getMediationName()));

                // As in the other ad cases, no ad in p[0] leads to the final return with only the
                // Mediator tag.
                ABaseMediationAd baseMediationAd = (p[0] instanceof ABaseMediationAd ? (ABaseMediationAd) p[0] : null);
                if (baseMediationAd != null) {
                    String adFormat = "";
                    switch (baseMediationAd.getAdFormat()) {
                        case Banner:
                            adFormat = "Banners";
                            break;
                        case MREC:
                            adFormat = "MREC";
                            break;
                        case Interstitial:
                            adFormat = "Interstitials";
                            break;
                        case RewardedVideo:
                            adFormat = "RewardedVideos";
                            break;
                        default:
                            ErrorReporter.onUnexpectedCase();
                            return null;
                    }

                    mediatorTags.add(new DatadogTag(DatadogEventTag.AdFormat, adFormat));
                    mediatorTags.add(new DatadogTag(DatadogEventTag.AdUnit, baseMediationAd.getAdUnitId()));
                    mediatorTags.add(new DatadogTag(DatadogEventTag.AdUnitType, (baseMediationAd.isPostBidAdUnit$MAdsAndroidSdk_release() ? "PostBid" : "Standard")));
                    mediatorTags.add(new DatadogTag(DatadogEventTag.Network, baseMediationAd.getCurrentAdInfo$MAdsAndroidSdk_release().getNetworkName()));
                    return generalMap;
                }
                break;
            }
            // Ordinals with no case here are reported and produce no event.
            default:
                ErrorReporter.onUnexpectedCase();
                return null;
        }

        // Reached only through the break statements of the ad cases when p[0] held no ad.
        return generalMap;
    }

    /**
     * Sends the event of a standard banner downscaled to a width below its default, when sampling
     * is on.
     */
    public static void sendBannerDownscaleEvent() {
        // Skips the whole event, and no map is built, when the configured sample rate is zero or
        // below.
        if (!isSamplingEnabled()) {
            return;
        }
        EventType event = EventType.BannerResized;
        // No varargs are passed, so p is empty and the call works only while this event type's
        // case reads nothing from p.
        MapHolder data = createEvent(event, Configs.INSTANCE.getDataDogSampleRate());
        // A null map means the event type or an ad format was not handled, and nothing is sent.
        if (data != null) {
            DatadogEventReporter.sendEvent(new EventPayload(event, data));
        }
    }
}

/*
 * Sends one ad request for the current flow and reports whether it succeeded to the executor.
 * execute reads the ad model, session id, bid token, auto-load flag and a one-time extra map from
 * the flow context, builds the request parameters, attaches a response listener, records a
 * load_request event, stamps the start time and sends. A success stores the response and its ad
 * type back into the context before handleSuccess reports the result, and a failure maps the
 * server error category to a component error before handleError reports it. The two callbacks and
 * execute share only the requestStartTime field.
 */
package com.vallania.sdk.flow.components;

import android.os.SystemClock;
import android.text.TextUtils;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.AdFormat2;
import com.vallania.sdk.base.common.AdResponseStatusManager;
import com.vallania.sdk.base.common.AppContextHolder;
import com.vallania.sdk.base.common.authority.AuthorityManager;
import com.vallania.sdk.base.common.campaign.CampaignErrorMapper;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.prefs.PrefsKeys;
import com.vallania.sdk.base.common.prefs.PrefsWriter;
import com.vallania.sdk.base.common.setting.AdSettings;
import com.vallania.sdk.base.common.setting.SettingsHolder2;
import com.vallania.sdk.base.common.util.CustomDataUtils;
import com.vallania.sdk.base.network.AdRequest;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.AdResponseListener;
import com.vallania.sdk.base.network.ApiError;
import com.vallania.sdk.base.network.Networking;
import com.vallania.sdk.base.network.NetworkMonitorCallback;
import com.vallania.sdk.base.network.volley.Request;
import com.vallania.sdk.base.network.volley.VolleyError;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.mobileads.adflow.AdModel;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SceneComponent(value = "ad_request", threadMode = SceneComponent.ThreadMode.BACKGROUND)
public class AdRequestComponent extends BaseComponent implements IComponent {

    /**
     * Assigned just before send(); both listener callbacks subtract it from elapsedRealtime to get
     * the tracked duration. There is one value per component instance, so a second execute on the
     * same instance overwrites it.
     */
    public long requestStartTime;

    /**
     * Any exception thrown while building or sending the request is caught at the end and reported
     * as error 20106.
     */
    @Override
    public final void execute(final FlowContext context, final ComponentExecutor executor, JSONObject sceneConfig) {
        try {
            VallaniaLog.logDuration(23);
            this.sceneParams = sceneConfig;
            // The exception is not propagated; the catch below turns it into error 20106.
            if (sceneConfig == null) {
                throw new IllegalStateException("ad config cannot be null");
            }
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [AdRequestComponent] thread name-->"+Thread.currentThread().getName());
            AuthorityManager.getInstance();
            // If the context has no AdModel under this key, the exception that follows is caught
            // below and reported as 20106.
            AdModel adModel = (AdModel) context.get("default_ad_model");
            String adId = adModel.getAdUnitId();
            AdFormat2 adFormat = AdFormat2.fromValue(adModel.adType);


            VallaniaLog.logDuration(24);

            // build params
            Map<String, Object> requestParams = new HashMap<>();

            // The value is 1 only when "is_auto_load" is present and true; an absent key or false
            // gives 0.
            requestParams.put("polling", context.contains("is_auto_load") ? (((Boolean) context.get("is_auto_load")).booleanValue() ? 1 : 0) : 0);
            // custom data
            JSONObject requestParameters = sceneConfig.optJSONObject("requestParameters");
            // Order of puts decides which value wins: sdk_request_id is put after customData, and
            // extraParams after both, so a duplicate key takes the later value.
            if(requestParameters!=null) {
                requestParams.putAll(CustomDataUtils.parse(requestParameters.optJSONObject("customData")));
            }
            requestParams.put("sdk_request_id", context.get("adSessionId"));
            // The extra map is removed as soon as it is read, so later reads of this context do
            // not see it again.
            Map<String, String> extraParams = (Map<String, String>) context.get("extraMap");
            context.remove("extraMap");

            VallaniaLog.logDuration(25);

            if (extraParams != null) {
                requestParams.putAll(extraParams);
            }

            // build request
            AdRequest request = new AdRequest(
                    adFormat,
                    adId,
                    AppContextHolder.getInstance().getAppId(),
                    (String) context.get("bidToken"),
                    requestParams
            );

            VallaniaLog.logDuration(26);

            // The listener is attached before send() so that neither callback can be missed.
            request.listener = new AdResponseListener() {
                @Override
                public void onSuccess(AdResponse response) {
                    VallaniaLog.logDuration(27);
                    // Tracking runs before the try, so request_success is recorded even if
                    // handling the response fails.
                    TrackManager.getInstance().track(new TrackEvent(response, context, "request_success")
                            .put("response_status", "success")
                            .put("duration", SystemClock.elapsedRealtime() - requestStartTime));
                    try {
                        // isHB is 1 only for a non-empty bidToken; null or "" gives 0.
                        response.setIsHB(!TextUtils.isEmpty((CharSequence) context.get("bidToken")) ? 1 : 0);
                        int isPolling = 0;
                        if(context.contains("is_auto_load")){
                            isPolling = ((Boolean) context.get("is_auto_load")).booleanValue() ? 1 : 0;
                        }
                        response.setPolling(isPolling);
                        context.put("adResponse", response);
                        context.put("adType", response.getAdType());
                        // Only responses from a non-polling load are marked as in use.
                        if (isPolling == 0) {
                            AdResponseStatusManager.markAsUsing(context, response.getId());
                        }

                        VallaniaLog.logDuration(28);
                        // A failure inside handleSuccess is reported as 20106; a failure in the
                        // steps above lands in the outer catch, which only logs, so this callback
                        // then sends no component result.
                        try {
                            VallaniaLog.logDuration(29);
                            handleSuccess(context, executor);
                        } catch (Exception e) {
                            handleError(context, ComponentError.createCustomInternalMsg(20106, "handleAdSuccess error " + e.getMessage()), executor);
                        }
                    } catch (Exception e) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,"AdRequestComponent",LogMessages2.concat("[AdRequestComponent] adlistener onSuccess callback failed :",e));
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    VallaniaLog.logDuration(30);
                    // Two events are tracked per failure: request_failed, with the message from
                    // getErrorMsg and the duration, and load_lifecycle.
                    TrackManager.getInstance().track(new TrackEvent(context, "request_failed")
                            .put("error_msg", getErrorMsg(error))
                            .put("duration", SystemClock.elapsedRealtime() - requestStartTime));
                    TrackManager.getInstance().track(new TrackEvent(context, "load_lifecycle").put("site", "request_failed"));
                    try {
                        if (error instanceof ApiError) {
                            ApiError apiError = (ApiError) error;
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"[AdRequestComponent]  error :"+apiError.getMessage());
                            // map the server error category to a component error
                            switch (CampaignErrorMapper.map(apiError.errorCode)) {
                                case 1:
                                    handleError(context, ComponentError.createCustomMsg(20105, "load failed no ad fill"), executor);
                                    break;
                                case 2:
                                    handleError(context, ComponentError.create(20107), executor);
                                    break;
                                case 3:
                                    handleError(context, ComponentError.create(20110), executor);
                                    break;
                                case 8:
                                    handleError(context, ComponentError.createCustomMsg(20104, apiError.getMessage()), executor);
                                    break;

                                default:
                                    handleError(context, ComponentError.createCustomInternalMsg(20108, !TextUtils.isEmpty(error.getMessage())?error.getMessage():"SDKNetworkError msg is null"), executor);
                                    break;
                            }
                        } else {
                            // Any error that is not an ApiError, null included, is reported as
                            // 20106 with its message or a fixed fallback.
                            handleError(context, ComponentError.createCustomInternalMsg(20106, ((error != null && !TextUtils.isEmpty(error.getMessage())) ? error.getMessage() : "network error msg is null")), executor);
                        }
                        VallaniaLog.logDuration(31);
                    } catch (Exception e) {
                        // handleError catches its own exceptions, so this catch covers failures in
                        // the mapping or in building the ComponentError.
                        handleError(context, ComponentError.createCustomInternalMsg(20106, e.getMessage()), executor);
                    }
                }
            };

            // Any format not matched below, including a null adFormat, is tracked as INTERSTITIAL.
            String adFormatStr = "INTERSTITIAL";
            if (adFormat == AdFormat2.BANNER) {
                adFormatStr = "BANNER";
            } else if (adFormat == AdFormat2.NATIVE) {
                adFormatStr = "NATIVE";
            } else if (adFormat == AdFormat2.REWARDED_VIDEO) {
                adFormatStr = "REWARDED_VIDEO";
            } else if (adFormat == AdFormat2.SPLASH) {
                adFormatStr = "SPLASH";
            }

            // 开始发送广告打点
            Request volleyRequest = request.request;
            // The request's inner Volley request may be null; the tracked URL is then an empty
            // string.
            TrackManager.getInstance().track(new TrackEvent(context, "load_request")
                    .put("request_url", volleyRequest == null ? "" : volleyRequest.getUrl())
                    .put("ad_format", adFormatStr));
            requestStartTime = SystemClock.elapsedRealtime();
            // This is set on every execute, so network_duration events carry this run's context.
            Networking.setNetworkMonitorCallback(new NetworkMonitorCallback() {
                @Override
                public void onNetworkDuration(String url) {
                    TrackManager.getInstance().track(new TrackEvent(context, "network_duration")
                            .put("request_url", url));
                }
            });
            // Sending comes last, after the start time and both callbacks are in place.
            request.send();
        } catch (Exception e) {
            // The logged message and the reported one carry the same prefix, so a log line can be
            // matched to the 20106 error.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,"AdRequestComponent",LogMessages2.concat("[AdRequestComponent] Failed to execute campaign request :",e));
            handleError(context, ComponentError.createCustomInternalMsg(20106, "Failed to execute campaign request " + e.getMessage()), executor);
        }
    }

    /**
     * The success result reaches the executor first; only afterwards are CAMPAIGN_COUNT reset to 0
     * and LAST_REQUEST_TIME to 0L.
     */
    public final void handleSuccess(FlowContext context, ComponentExecutor executor) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [AdRequestComponent] success");
        onComponentResult(executor, true, null, context);

        PrefsWriter.put(PrefsKeys.CAMPAIGN_COUNT, 0);
        PrefsWriter.put(PrefsKeys.LAST_REQUEST_TIME, 0L);
    }

    /**
     * Error code 20105 resets SettingsHolder2.settings and 20110 marks AdSettings invalid; other
     * codes have no side effect beyond the status and result. The executor is passed here as the
     * callback.
     */
    public final void handleError(FlowContext context, ComponentError error, ComponentCallback callback) {
        try {
            if (null != error) {
                if (error.getErrorCode() == 20105) {
                    SettingsHolder2.settings.reset();
                }
                if (error.getErrorCode() == 20110) {
                    AdSettings.setInvalid(true);
                }
            }

            // The status is written into the context before the failure is reported.
            context.put("load_campaign_status", "finish");
            onComponentResult(callback, false, error, context);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,"AdRequestComponent","[AdRequestComponent] ad request failed :"+error.getMessage());
        } catch (Exception e) {
            // Exceptions are logged, not rethrown, so the response callbacks and execute's catch
            // never see a second failure from here.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,LogMessages2.concat("    >> [AdRequestComponent] onError Failed: ",e));
        }
    }

    /**
     * Builds the text tracked with request_failed, using the same category mapping as
     * onErrorResponse but returning default messages instead of building errors. If the mapping
     * throws, the exception's own message is returned, which may be null.
     */
    private String getErrorMsg(VolleyError error){
        try {
            if(error instanceof ApiError){
                ApiError apiError = (ApiError) error;
                switch (CampaignErrorMapper.map(apiError.errorCode)) {
                    case 1:
                        return ComponentError.getDefaultMessage(20105);
                    case 2:
                        return ComponentError.getDefaultMessage(20107);
                    case 3:
                        return ComponentError.getDefaultMessage(20110);
                    case 8:
                        return apiError.getMessage();

                    default:
                        return TextUtils.isEmpty(error.getMessage())?"SDKNetworkError msg is null":error.getMessage();
                }
            }else {
                return (error != null && !TextUtils.isEmpty(error.getMessage())) ? error.getMessage() : "network error msg is null";

            }
        } catch (Exception e) {
            return e.getMessage();
        }
    }

}

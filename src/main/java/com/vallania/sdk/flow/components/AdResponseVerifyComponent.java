/*
 * Checks an ad response taken from the flow context against rules in the scene parameters. If it
 * passes, the response is stored through the database provider before the flow continues. execute
 * drives the work: verifyResponse picks a rule list with findVerifyRules, reads response values by
 * reflection through getFieldValue, and runs custom checks directly or through invokeCustomCheck.
 * The first failing rule ends verification, records a filtered-campaign event and routes the flow
 * to handleVerifyError, which removes the response from the context.
 */
package com.vallania.sdk.flow.components;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.AppContextHolder;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.CacheRegistry;
import com.vallania.sdk.base.common.util.EmptyCheckUtil;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.api.ApiProviderManager;
import com.vallania.sdk.flow.api.ApiResultCallback;
import com.vallania.sdk.flow.api.DatabaseApiProvider;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告响应验证组件
 * <p>
 * 职责：
 * 1. 根据广告类型动态获取验证配置
 * 2. 支持自定义验证逻辑
 * 3. 上报验证失败埋点
 * <p>
 * 配置示例：
 * <p>
 * 数组格式，无广告类型的配置，默认所有广告类型都会生效；
 * "verifyFields": [
 * {
 * "type": "field",
 * "field": "test_field",
 * "required": true
 * },
 * {
 * "type": "custom",
 * "method": "isAppInstalled",
 * "args": {
 * "packageNameField": "test_field"
 * }
 * }
 * ]
 * <p>
 * 对象格式，支持广告类型维度的配置；
 * "verifyFields": {
 * "rewarded_video": [
 * {
 * "type": "field",
 * "field": "test_field",
 * "required": true
 * },
 * {
 * "type": "custom",
 * "method": "isAppInstalled",
 * "args": {
 * "packageNameField": "test_field"
 * }
 * }
 * ],
 * "interstitial": [...]
 * }
 */
@SceneComponent(threadMode = SceneComponent.ThreadMode.BACKGROUND,value = "ad_response_verify")
public class AdResponseVerifyComponent extends BaseComponent {
    /**
     * Set at the start of each execute call, before verifyResponse runs, because the tracking
     * events inside verifyResponse read this field rather than their flowContext parameter.
     */
    public FlowContext flowContext;
    @Override
    public final void execute(FlowContext flowContext, ComponentExecutor executor, JSONObject sceneParams) {
        try {
            VallaniaLog.logDuration(32);
            this.sceneParams = sceneParams;
            this.flowContext = flowContext;
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AdResponseVerifyComponent] start");

            // The response is read from the shared flow context under the key "adResponse"; if it
            // is absent, verifyResponse returns false and the failure path below runs.
            AdResponse adResponse = (AdResponse) flowContext.get("adResponse");
            // 1. 校验数据
            boolean verifyResult = verifyResponse(sceneParams, adResponse, flowContext);
            // 2. 校验失败，直接返回
            if (!verifyResult) {
                // A lifecycle event marking the verification failure is tracked here, separate
                // from the per-rule filter event that verifyResponse has already sent.
                TrackManager.getInstance().track(new TrackEvent(adResponse, flowContext, "load_lifecycle")
                        .addParam("site", "ad_verify_failed"));
                // Both the rule failure and the exception path below report the same error code
                // 20105, so later steps cannot tell them apart by code alone.
                handleVerifyError(executor, flowContext, ComponentError.createCustomInternalMsg(20105, "adResponse verification failed"));
                return;
            }
            // 3. 校验通过，继续流程
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AdResponseVerifyComponent] 校验通过");
            VallaniaLog.logDuration(33);
            // The database provider lives on the shared manager singleton and is created lazily on
            // first use; later calls reuse the same instance.
            ApiProviderManager manager = ApiProviderManager.getInstance();
            if (manager.dbApiProvider == null) {
                manager.dbApiProvider = new DatabaseApiProvider();
            }
            // The component reports success only from inside this insert callback, so the next
            // step of the flow waits until the insert finishes. The callback ignores the returned
            // data.
            manager.dbApiProvider.execute("insert", adResponse, null, flowContext, true, new ApiResultCallback() {
                @Override
                public void onResult(Object data) {
                    VallaniaLog.logDuration(34);
                    onComponentResult(executor, true, null, flowContext);
                }
            });
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, LogMessages2.append("[AdResponseVerifyComponent] 校验异常 :", e));
            // Any exception thrown while verifying or starting the insert ends up here, and the
            // exception message is appended to the error text.
            handleVerifyError(executor, flowContext, ComponentError.createCustomInternalMsg(20105, "adResponse verification failed " + e.getMessage()));
        }
    }

    /**
     * 校验 AdResponse 是否符合要求
     *
     * @param adResponse 需要校验的数据对象
     * @return true: 校验通过; false: 校验失败
     */
    public final boolean verifyResponse(JSONObject sceneParams, AdResponse adResponse, FlowContext flowContext) {
        // 没有广告响应，校验失败
        if (adResponse == null) {
            return false;
        }
        // A missing rule configuration counts as a pass, unlike a missing response, which fails.
        if (sceneParams == null) {
            return true;
        }
        // 没有配置 verifyFields，直接通过
        if (!sceneParams.has("verifyFields")) {
            return true;
        }

        try {
            String adType = adResponse.getAdType();
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AdResponseVerifyComponent] 广告类型: " + adType);

            // 根据广告类型获取验证字段配置
            JSONArray fieldsArray = findVerifyRules(adType, sceneParams);
            // A null rule list passes. This happens when the object form has neither the ad type
            // nor "default", when verifyFields is neither an object nor an array, or when
            // findVerifyRules hits an exception.
            if (fieldsArray == null) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AdResponseVerifyComponent] 未找到验证规则，跳过验证");
                return true;
            }

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AdResponseVerifyComponent] 使用验证规则，规则数量: " + fieldsArray.length());

            // Rules run in array order, and the first rule that fails returns false immediately,
            // so later rules are not evaluated or tracked.
            for (int i = 0; i < fieldsArray.length(); i++) {
                JSONObject fieldConfig = fieldsArray.getJSONObject(i);
                // A rule with a type other than "field" or "custom" matches neither branch and is
                // skipped without failing.
                String type = fieldConfig.optString("type", "field"); // 默认为字段校验

                if ("field".equals(type)) {
                    // getString throws if "field" is missing, and the catch below turns that into
                    // a verification failure.
                    String fieldName = fieldConfig.getString("field");

                    Object value = getFieldValue(adResponse, fieldName);
                    boolean required = fieldConfig.optBoolean("required", false);

                    // A required field fails when it is null, an empty String, or a
                    // collection-like value that EmptyCheckUtil reports as empty. Any other
                    // non-null value passes this part.
                    if (required) {
                        if (value == null) {
                            String filterReason = "field校验失败，field：" + value;
                            TrackEvent trackEvent = new TrackEvent(adResponse, this.flowContext, "m_campaign_filtered")
                                    .addParam("filter_reason", filterReason);
                            TrackManager.getInstance().track(trackEvent);
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AdResponseVerifyComponent] 校验失败：field校验失败, field=" + fieldName + ", value" + value);
                            return false;
                        } else if (value instanceof String && ((String) value).isEmpty()) {
                            String filterReason = "field校验失败，field：" + value;
                            TrackEvent trackEvent = new TrackEvent(adResponse, this.flowContext, "m_campaign_filtered")
                                    .addParam("filter_reason", filterReason);
                            TrackManager.getInstance().track(trackEvent);
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AdResponseVerifyComponent] 校验失败：field校验失败, field=" + fieldName + ", value" + value);
                            return false;
                        } else if (EmptyCheckUtil.isCollectionLike(value) && !EmptyCheckUtil.isNotEmpty(value)) {
                            String filterReason = "field array校验失败，field：" + value;
                            TrackEvent trackEvent = new TrackEvent(adResponse, this.flowContext, "m_campaign_filtered")
                                    .addParam("filter_reason", filterReason);
                            TrackManager.getInstance().track(trackEvent);
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AdResponseVerifyComponent] 校验失败：field array校验失败, field=" + fieldName + ", value" + value);
                            return false;
                        }
                    }

                    // 检查特定值（如果有）
                    if (fieldConfig.has("equals")) {
                        Object expected = fieldConfig.get("equals");
                        if (value == null || !value.toString().equals(expected.toString())) {
                            String filterReason = "field校验失败，field：" + value;
                            TrackEvent trackEvent = new TrackEvent(adResponse, this.flowContext, "m_campaign_filtered")
                                    .addParam("filter_reason", filterReason);
                            TrackManager.getInstance().track(trackEvent);
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AdResponseVerifyComponent] 校验失败：field校验失败");
                            return false;
                        }
                    }
                } else if ("custom".equals(type)) {
                    String methodName = fieldConfig.getString("method");
                    JSONObject args = fieldConfig.optJSONObject("args");

                    // isAppInstalled 不经反射调用，直接调用校验方法
                    Object result;
                    // isAppInstalled is called directly; any other method name is looked up by
                    // reflection.
                    if (methodName.equals("isAppInstalled")) {
                        ConcurrentHashMap cache = CacheRegistry.cache;
                        result = isAppInstalled(args, adResponse, flowContext);
                    } else {
                        result = invokeCustomCheck(methodName, args, adResponse, flowContext);
                    }
                    // 默认期望返回 Boolean.TRUE
                    Object expected = fieldConfig.has("expected") ? fieldConfig.get("expected") : Boolean.TRUE;

                    // A null result fails the rule. This covers a custom method that could not be
                    // found or threw an exception, since invokeCustomCheck returns null in those
                    // cases.
                    if (result == null || !result.toString().equals(expected.toString())) {
                        TrackEvent trackEvent = new TrackEvent(adResponse, this.flowContext, "m_campaign_filtered")
                                .addParam("filter_reason", "custom verification failed,Because expected failed!");
                        TrackManager.getInstance().track(trackEvent);
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AdResponseVerifyComponent] 校验失败：custom校验失败");
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while reading rules or values, such as a rule entry that is not a JSON
            // object, fails verification rather than passing it.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "    >> [AdResponseVerifyComponent] 验证过程异常", e);
            return false;
        }

        return true;
    }

    /**
     * 自定义校验逻辑调用器
     */
    private Object invokeCustomCheck(String methodName, JSONObject args, AdResponse data, FlowContext flowContext) {
        try {
            // The method must be declared on the runtime class itself and take exactly
            // (JSONObject, AdResponse, FlowContext); its return value is passed back unchanged for
            // comparison with "expected".
            Method method = this.getClass().getDeclaredMethod(methodName, JSONObject.class, AdResponse.class, FlowContext.class);
            return method.invoke(this, args, data, flowContext);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.append("    >> [AdResponseVerifyComponent] invokeCustomCheck Failed: ", e));
        }
        return null;
    }

    /**
     * 例子：自定义校验方法，按需写固定逻辑判断。
     * 检查应用是否已安装
     */
    private boolean isAppInstalled(JSONObject args, AdResponse adResponse, FlowContext flowContext) {
        // All three inputs are required, so a custom rule without an "args" object fails.
        if (args == null || adResponse == null || flowContext == null) return false;
        try {
            // The package name is read from the response field named by args.packageNameField. A
            // missing key gives an empty name, which getFieldValue turns into null and so false; a
            // non-String value throws on the cast and also yields false.
            String pkgName = (String) getFieldValue(adResponse, args.optString("packageNameField", ""));
            if (TextUtils.isEmpty(pkgName)) return false;

            Context context = AppContextHolder.getInstance().getContext();
            if (context == null) return false;
            // getPackageInfo throws when the package is not installed, and the catch below turns
            // that into false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            return packageInfo != null;
        } catch (Exception ignored) {
        }
        return false;
    }

    public final void handleVerifyError(ComponentExecutor executor, FlowContext flowContext, ComponentError error) {
        try {
            // Before reporting failure, the load is marked finished and the rejected response is
            // removed from the context.
            flowContext.put("load_campaign_status", "finish");
            flowContext.remove("adResponse");
            onComponentResult(executor, false, error, flowContext);
        } catch (Exception e) {
            // If updating the context or reporting the result throws, the failure is only logged.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AdResponseVerifyComponent] handleAdVerifyError Failed: " + error);
        }
    }

    // ==================== 反射获取字段值 ====================

    /**
     * 根据字段名从 AdResponse 中获取值（支持简单字段、Map、嵌套数组等）
     *
     * @param adResponse 广告响应对象
     * @param fieldName  字段名称，支持点号分隔的嵌套字段访问
     * @return 字段对应的值，如果不存在则返回null
     */
    public static Object getFieldValue(AdResponse adResponse, String fieldName) {
        if (TextUtils.isEmpty(fieldName)) {
            return null;
        }
        try {
            // The name is split on dots and resolved one segment at a time. For example,
            // "creative.url" reads the field creative from the response, then the field url from
            // that object.
            String[] parts = fieldName.split("\\.");
            Object value = adResponse;

            for (String part : parts) {
                if (value == null) {
                    return null;
                }

                // Walking stops early at a String, Map or collection-like value, which is returned
                // as is and the remaining segments are ignored. For example, "extras.key" returns
                // the whole extras Map rather than a Map entry.
                if (value instanceof String || value instanceof Map || EmptyCheckUtil.isCollectionLike(value)) {
                    return value;
                }

                // getDeclaredField only sees fields declared on the value's own runtime class, not
                // inherited ones. A missing field throws, and the catch returns null.
                Field field = value.getClass().getDeclaredField(part);
                field.setAccessible(true);
                value = field.get(value);
            }
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray findVerifyRules(String adType, JSONObject sceneParams) {
        try {
            if (sceneParams.has("verifyFields")) {
                Object verifyFields = sceneParams.get("verifyFields");
                if (verifyFields instanceof JSONObject) {
                    // 对象格式，按广告类型获取配置
                    JSONObject fieldsObject = (JSONObject) verifyFields;
                    // In the object form, the entry for the exact ad type wins, and "default" is
                    // used only when that type has no entry.
                    if (fieldsObject.has(adType)) {
                        // 存在广告类型特定的验证规则
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AdResponseVerifyComponent] 找到广告类型特定验证规则: " + adType);
                        // If the matched entry is not an array, getJSONArray throws, the catch
                        // returns null, and verifyResponse then skips verification.
                        return fieldsObject.getJSONArray(adType);
                    } else if (fieldsObject.has("default")) {
                        // 使用默认配置
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AdResponseVerifyComponent] 使用默认验证规则");
                        return fieldsObject.getJSONArray("default");  // 获取默认配置的验证规则
                    }
                } else if (verifyFields instanceof JSONArray) {
                    // 数组格式，向后兼容
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AdResponseVerifyComponent] 使用默认数组格式验证规则");
                    // The plain array form applies the same rule list to every ad type.
                    return (JSONArray) verifyFields;
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "    >> [AdResponseVerifyComponent] 获取验证字段配置异常", e);
        }
        return null;
    }
}

/*
 * Routes an API call string of the form @{provider.method(param)} to a provider by name. The
 * string is split into provider, method and parameter key, and the parameter is looked up in the
 * flow context, falling back to a configured default. The provider's execute then receives the
 * call's result mode and async flag. The registry is one shared instance whose public provider map
 * starts empty. Any parse or lookup failure is logged and reported to the callback as a null
 * result.
 */
package com.vallania.sdk.flow.api;

import com.vallania.sdk.ads.banner.LogMessages;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.flow.context.FlowContext;

import java.util.HashMap;

public class ApiRegistry {
    /**
     * Keyed by the provider name that appears before the dot. It is a plain HashMap, so it has no
     * synchronization of its own.
     */
    public final HashMap<String, ApiProvider> providers;
    public static final ApiRegistry instance = new ApiRegistry();

    private ApiRegistry() {
        this.providers = new HashMap<>();
    }

    public final void dispatch(ApiCallConfig apiCallConfig, FlowContext context, ApiResultCallback resultCallback) {
        try {
            String apiCallString = apiCallConfig.apiCall;

            // 解析 @{provider.method(param)} 格式
            if (apiCallString.startsWith("@{") && apiCallString.endsWith("}")) {
                // 移除 @{ 和 }
                String apiCall = apiCallString.substring(2, apiCallString.length() - 1);

                // 分割 provider 和 method
                String[] parts = apiCall.split("\\.");
                // The split is on every dot, so a parameter key that contains a dot also fails
                // here: @{db.query(a.b)} gives three parts.
                if (parts.length != 2) {
                    throw new IllegalArgumentException("Invalid API call format: " + apiCall);
                }

                String providerName = parts[0];
                String methodPart = parts[1];

                // 解析 method 和 param
                String[] methodParts = methodPart.split("\\(");
                if (methodParts.length != 2) {
                    throw new IllegalArgumentException("Invalid API call format: " + apiCall);
                }

                String methodName = methodParts[0];
                // Worked example: "@{db.query(limit)}" gives provider "db", method "query" and key
                // "limit". Every closing parenthesis is stripped from the key.
                String paramName = methodParts[1].replace(")", "");

                // 获取对应的 ApiProvider
                ApiProvider provider = this.providers.get(providerName);
                if (provider == null) {
                    throw new IllegalArgumentException("Unknown API provider: " + providerName);
                }

                // A null context value falls back to apiCallConfig.defaultParam, which may itself
                // be null.
                Object param = context.getValue(paramName);
                if (param == null) {
                    param = apiCallConfig.defaultParam;
                }
                provider.execute(methodName, param, apiCallConfig.resultMode, context, apiCallConfig.async, resultCallback);
                return;
            } else {
                throw new IllegalArgumentException("Invalid API call format: " + apiCallString);
            }

        } catch (Exception e) {
            // Failures end up here, including a null call string, a null context, or an exception
            // thrown by the provider's execute. The callback then gets null rather than the error
            // itself.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                    "Failed to execute API call: " + apiCallConfig.apiCall, e);
            if (resultCallback != null) {
                resultCallback.onResult(null);
            }
        }
    }

    /**
     * Returns null both for an unregistered name and when the lookup throws.
     */
    public final ApiProvider getProvider(String providerName) {
        try {
            return this.providers.get(providerName);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.format("    >> [ApiRegistry] getApiProvider failed: ", e));
            return null;
        }
    }
}

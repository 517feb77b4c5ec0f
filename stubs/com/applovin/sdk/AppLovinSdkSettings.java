// Stand-in for the AppLovin MAX SDK (not served by any registry): only the members that the project calls.
package com.applovin.sdk;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppLovinSdkSettings {
    private final Map<String, String> extraParameters = new LinkedHashMap<>();
    private boolean verboseLogging;
    private boolean creativeDebuggerEnabled = true;
    private String userIdentifier;

    public void setExtraParameter(String key, String value) { extraParameters.put(key, value); }

    public Map<String, String> getExtraParameters() { return Collections.unmodifiableMap(extraParameters); }

    public void setVerboseLogging(boolean enabled) { verboseLogging = enabled; }

    public boolean isVerboseLoggingEnabled() { return verboseLogging; }

    public void setCreativeDebuggerEnabled(boolean enabled) { creativeDebuggerEnabled = enabled; }

    public boolean isCreativeDebuggerEnabled() { return creativeDebuggerEnabled; }

    public void setUserIdentifier(String userIdentifier) { this.userIdentifier = userIdentifier; }

    public String getUserIdentifier() { return userIdentifier; }
}

/*
 * A stateless block, so one instance can be applied to any number of configurations.
 */
package com.moloco.sdk.internal.http;

import unnamed.HttpClientConfig;

/**
 * The SDK's configuration block of its HTTP client. What it sets on the client's configuration
 * nothing in the project describes, so it leaves the configuration as it is.
 */
public final class a {
    public void invoke(HttpClientConfig config) {
    }
}

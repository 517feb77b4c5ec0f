// Stand-in for an AppsFlyer SDK internal (short name AFd1zSDK; outside code, not served), which the project
// only passes on.
package com.appsflyer.internal;

public class AFd1zSDK {
}

// Stand-in for the IronSource SDK's ad info (outside code, not served), which the project only passes on.
package com.ironsource.mediationsdk.adunit.adapter.utility;

/**
 * Empty, unlike the SDK's AdInfo, which carries the ad's network and revenue.
 */
public class AdInfo {
}

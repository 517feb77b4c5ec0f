// Stand-in for the Five ad SDK's internal class com.five_corp.ad.internal.adselector.b (outside code, not served), which the project only passes on.
package com.five_corp.ad.internal.adselector;

public class b {
}

// Stand-in for the Five ad SDK's internal result class com.five_corp.ad.internal.util.b (outside code, not served), which the
// project only passes on.
package com.five_corp.ad.internal.util;

public class b {
}

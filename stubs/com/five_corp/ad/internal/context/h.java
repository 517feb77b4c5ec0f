// Stand-in for the Five ad SDK's internal class com.five_corp.ad.internal.context.h (outside code, not served), which the project only passes on.
package com.five_corp.ad.internal.context;

public class h {
}

// Stand-in for the AppLovin SDK's internal class com.applovin.impl.f2 (outside code, not served), which the
// project only passes on.
package com.applovin.impl;

public class f2 {
}

// Stand-in for the AppLovin SDK's internal class com.applovin.impl.p2 (outside code, not served), which the project only
// passes on.
package com.applovin.impl;

public class p2 {
}

// Stand-in for the AppLovin SDK's internal class com.applovin.impl.t2 (outside code, not served):
// one mediated ad of the MAX debugger's lists, which the project only passes on.
package com.applovin.impl;

public class t2 {
}

// Stand-in for the Five ad SDK's internal class com.five_corp.ad.internal.soundstate.a (outside code, not served), which the project only passes on.
package com.five_corp.ad.internal.soundstate;

public class a {
}

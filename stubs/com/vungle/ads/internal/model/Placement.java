// Stand-in for the Vungle SDK's class com.vungle.ads.internal.model.Placement (outside code, not served), which the project only passes on.
package com.vungle.ads.internal.model;

public class Placement {
}

// Stand-in for the Vungle SDK's ad asset model (outside code, not served), which the project only passes on.
package com.vungle.ads.internal.model;

public class AdAsset {
}

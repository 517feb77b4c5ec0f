// Stands in for the Unity Ads SDK's banner view (outside code, not served): its posted step a, which nothing in the project
// describes, so it does nothing.
package com.unity3d.services.banners;

public class BannerView {
    public static void a(BannerView target) {
    }
}

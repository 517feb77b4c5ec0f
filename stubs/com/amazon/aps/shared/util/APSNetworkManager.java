// Stand-in for the Amazon APS SDK's network manager (outside code, not served): its posted step a, which
// nothing in the project describes beyond its three texts, does nothing.
package com.amazon.aps.shared.util;

public class APSNetworkManager {
    public static void a(APSNetworkManager manager, String first, String second, String third) {
    }
}

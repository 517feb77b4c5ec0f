// Stand-in for the Amazon APS SDK's network manager (outside code, not served): its posted step a, which
// nothing in the project describes beyond its three texts, records them.
package com.amazon.aps.shared.util;

import java.util.ArrayList;
import java.util.List;

public class APSNetworkManager {
    public final List<String[]> calls = new ArrayList<>();

    public static void a(APSNetworkManager manager, String first, String second, String third) {
        manager.calls.add(new String[]{first, second, third});
    }
}

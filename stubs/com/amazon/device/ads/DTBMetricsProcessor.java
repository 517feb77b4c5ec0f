// Stands in for Amazon's ad SDK metrics processor (outside code, not served): its posted step b, which nothing in the project
// describes, so it does nothing.
package com.amazon.device.ads;

public class DTBMetricsProcessor {
    public static void b(DTBMetricsProcessor target) {
    }
}

// Stands in for Amazon's ad SDK metrics configuration (outside code, not served): its posted step a, which nothing in the project
// describes, so it does nothing.
package com.amazon.device.ads;

public class DTBMetricsConfiguration {
    public static void a(DTBMetricsConfiguration target) {
    }
}

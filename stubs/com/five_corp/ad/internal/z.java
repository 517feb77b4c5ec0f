// Stand-in for the Five ad SDK's internal class com.five_corp.ad.internal.z (outside code, not served): a table of values that a reads by index.
package com.five_corp.ad.internal;

public class z {
    public final int[] values;

    public z(int[] values) {
        this.values = values;
    }

    public int a(int index) {
        return values[index];
    }
}

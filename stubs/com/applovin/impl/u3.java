// Stands in for the AppLovin SDK's internal class u3 (outside code, not served): its value mapping b.
package com.applovin.impl;

public class u3 {
    /** Maps one value to another. */
    public interface b {
        Object a(Object value);
    }
}

// Stands in for an IronSource SDK internal (short name wa) whose static b makes the J2 of a flag.
package com.ironsource;

public class wa {
    public static J2 b(wa target, boolean flag) {
        return new J2(flag);
    }
}

// Stands in for an IronSource SDK internal (short name J2): the value wa.b makes for a flag, which keeps it.
package com.ironsource;

public class J2 {
    public final boolean flag;

    public J2(boolean flag) {
        this.flag = flag;
    }
}

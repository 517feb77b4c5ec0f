// Stands in for an IronSource SDK internal callback (short name L2): makes a J2 for a flag.
package com.ironsource;

public interface L2 {
    J2 a(boolean flag);
}

// Stands in for an IronSource SDK internal callback (short name E): makes a B from a C and an I.
package com.ironsource;

public interface E {
    B a(C first, I second);
}

// Stands in for the Facebook SDK's a context create result (short name f): the new context's id.
package com.facebook.gamingservices;

public class f {
    public String a;
}

// Stands in for the Facebook SDK's a context switch result (short name i): the context's id.
package com.facebook.gamingservices;

public class i {
    public String a;
}

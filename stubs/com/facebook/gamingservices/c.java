// Stands in for the Facebook SDK's a context choose result (short name c): the chosen context's id.
package com.facebook.gamingservices;

public class c {
    public String a;
}

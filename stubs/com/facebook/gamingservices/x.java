// Stands in for the Facebook SDK's a tournament result (short name x): the tournament's id.
package com.facebook.gamingservices;

public class x {
    public String a;
}

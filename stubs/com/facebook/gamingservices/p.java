// Stands in for the Facebook SDK's game request result (short name p): the request id and its
// recipients.
package com.facebook.gamingservices;

import java.util.List;

public class p {
    public String a;
    public List<String> b;
}

// Stand-in for the ironSource SDK's internal class com.ironsource.Ae$a (outside code, not served):
// its posted step c, which nothing in the project describes, so it does nothing.
package com.ironsource;

public class Ae$a {
    public static void c(re first, ne second, d9 third) {
    }
}

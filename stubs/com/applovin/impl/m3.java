// Stands in for the AppLovin SDK's internal class m3 (outside code, not served): h reads a node's name.
package com.applovin.impl;

public class m3 {
    public static Object h(j5 node) {
        return node.a("name", (String) null);
    }
}

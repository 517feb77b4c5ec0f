// Stands in for the AppLovin SDK's internal class r7 (outside code, not served): its static e1 reads a JSON node's object.
package com.applovin.impl;

public class r7 {
    public static Object e1(r7 owner, j5 node) {
        return node.json;
    }
}

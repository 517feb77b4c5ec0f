// Stand-in for the Five ad SDK's internal class com.five_corp.ad.internal.context.l (outside code, not served): its static step a runs on a k.
package com.five_corp.ad.internal.context;

public class l {
    public static void a(k target) {
        target.runs++;
    }
}

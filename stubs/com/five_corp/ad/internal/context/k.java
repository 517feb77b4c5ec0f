// Stand-in for the Five ad SDK's internal class com.five_corp.ad.internal.context.k (outside code, not served): counts the times l.a ran on it.
package com.five_corp.ad.internal.context;

public class k {
    public int runs;
}

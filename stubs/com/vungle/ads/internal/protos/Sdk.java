// Stand-in for the Vungle SDK's protocol messages (outside code, not served): the error reasons.
package com.vungle.ads.internal.protos;

public class Sdk {
    public static class SDKError {
        public enum Reason {
        }
    }
}

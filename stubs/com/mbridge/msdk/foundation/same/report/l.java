// Stands in for the Mintegral SDK's report (short name l) and its builder b: a report of one
// message; b.a builds it.
package com.mbridge.msdk.foundation.same.report;

public class l {
    public final String message;

    l(String message) {
        this.message = message;
    }

    public static class b {
        private final String message;

        public b(String message) {
            this.message = message;
        }

        public l a() {
            return new l(message);
        }
    }
}

// Stands in for the DT Exchange (Fyber) SDK's bundled protocol-buffer parse error (short name n1; outside code, not served).
package com.fyber.inneractive.sdk.protobuf;

import java.io.IOException;

public class n1 extends IOException {
    public n1(String message) {
        super(message);
    }
}

// Stands in for the DT Exchange (Fyber) SDK's bundled protocol-buffer error for a message that lacks required fields (short name m1; outside code, not served).
package com.fyber.inneractive.sdk.protobuf;

import java.io.IOException;

public class m1 extends IOException {
    public m1() {
        super();
    }
}

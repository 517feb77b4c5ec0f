// Stands in for the DT Exchange (Fyber) SDK's bundled player parse error (short name r; outside code, not served).
package com.fyber.inneractive.sdk.player.exoplayer2;

import java.io.IOException;

public class r extends IOException {
    public r(String message) {
        super(message);
    }
}

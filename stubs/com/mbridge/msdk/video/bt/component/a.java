// Stands in for the Mintegral SDK's video ready callback (short name a): a gets an error key and its message.
package com.mbridge.msdk.video.bt.component;

public interface a {
    void a(Object key, String message);
}

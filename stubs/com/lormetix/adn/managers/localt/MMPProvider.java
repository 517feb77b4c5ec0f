// Stand-in for the LormeTix network's measurement-partner id provider (outside code, not served): its callback hears one provider's result.
package com.lormetix.adn.managers.localt;

public interface MMPProvider {
    interface Callback {
        void onResult(com.lormetix.adn.B0.c result);
    }
}

// Stand-in for the AppLovin MAX adapter interface (outside code, not served): only its initialization
// completion listener, which the project only passes on.
package com.applovin.mediation.adapter;

public interface MaxAdapter {
    interface OnCompletionListener {
    }
}

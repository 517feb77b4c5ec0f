// Stand-in for the Vallania SDK's shrunk end card class com.vallania.sdk.flow.components.endcard.b (outside code, not
// served): only the members this project calls. Its click step a gets the clicked view with the ad's response;
// nothing in the project describes what it does, so it does nothing.
package com.vallania.sdk.flow.components.endcard;

import android.view.View;

import com.vallania.sdk.base.network.AdResponse;

public class b {
    public void a(AdResponse adResponse, View view) {
    }
}

// Stand-in for the Vallania SDK's shrunk class com.vallania.sdk.base.common.pop.a (outside code, not served): only the
// members this project calls. Its click step a gets the clicked view with a context; nothing in the project describes
// what it does, so it does nothing.
package com.vallania.sdk.base.common.pop;

import android.content.Context;
import android.view.View;

public class a {
    public void a(Context context, View view) {
    }
}

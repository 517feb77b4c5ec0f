// Stand-in for the AppLovin SDK's internal callback com.applovin.impl.d.b (outside code, not
// served): set-up code that runs on a debugger activity once it starts.
package com.applovin.impl.d;

import android.app.Activity;

public interface b {
    void a(Activity activity);
}

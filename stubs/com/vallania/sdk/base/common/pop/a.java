// Stand-in for com.vallania.sdk.base.common.pop.a, a class of the bundled Vallania ad SDK that src/main/java does not
// hold: only the members this project calls. Nothing describes its click step a, so it does nothing.
package com.vallania.sdk.base.common.pop;

import android.content.Context;
import android.view.View;

public class a {
    public void a(Context context, View view) {
    }
}

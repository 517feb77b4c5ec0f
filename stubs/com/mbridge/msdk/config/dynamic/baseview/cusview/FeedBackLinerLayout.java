// Stand-in for the Mintegral SDK's feedback layout (not served): only the members this project calls. Its click step
// b gets the clicked view with one of its radio buttons; nothing in the project describes what it does, so it does
// nothing.
package com.mbridge.msdk.config.dynamic.baseview.cusview;

import android.view.View;
import android.widget.RadioButton;

public class FeedBackLinerLayout {
    public static void b(FeedBackLinerLayout layout, RadioButton button, View view) {
    }
}

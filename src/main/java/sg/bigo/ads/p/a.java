/*
 * Only the Context constructor exists, so XML inflation, which needs a Context and AttributeSet
 * constructor, cannot build it.
 */
package sg.bigo.ads.p;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A row of an ad layout (shrunk name a): a horizontal linear layout that its builder fills with views.
 */
public class a extends LinearLayout {
    public a(Context context) {
        super(context);
    }
}

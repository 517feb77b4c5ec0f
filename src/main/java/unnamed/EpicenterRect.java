/*
 * Transition epicenter callback that returns one fixed Rect, held by reference so later changes to
 * it are seen. With caseValue 0 it always returns that Rect. With any other value an empty Rect
 * returns null instead.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

public final class EpicenterRect extends Transition.EpicenterCallback {

    public final Rect epicenter;
    public final int caseValue;

    public EpicenterRect(int caseValue, Rect epicenter) {
        this.caseValue = caseValue;
        this.epicenter = epicenter;
    }

    public final Rect onGetEpicenter(Transition transition) {
        switch (this.caseValue) {
            case 0:
                return this.epicenter;
            default:
                if (this.epicenter.isEmpty()) {
                    return null;
                }
                return this.epicenter;
        }
    }
}

/*
 * Sets a view's pointer icon by passing it straight to View.setPointerIcon, which exists from API
 * 24.
 */
package unnamed;

import android.view.PointerIcon;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class PointerIconCompat {

    public static void setPointerIcon(@NonNull View view, PointerIcon pointerIcon) {
        view.setPointerIcon(pointerIcon);
    }
}

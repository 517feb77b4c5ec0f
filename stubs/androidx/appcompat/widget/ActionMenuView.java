// Stands in for AppCompat's action menu view (its app build's short member names are not the served
// library's, as with the action bar overlay layout): a row of menu items that keeps the state of its
// popups (u). It displaces the served class, so appcompat's own toolbar menus and action-mode bars
// (ActionBarContextView.initForMode) cannot run while it is in place.
package androidx.appcompat.widget;

import android.content.Context;

import unnamed.PopupState;

public class ActionMenuView extends LinearLayoutCompat {
    public PopupState u;

    public ActionMenuView(Context context) {
        super(context);
    }
}

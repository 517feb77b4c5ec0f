/*
 * Stateless bridge: the dialog fragment's static handler decides, by its boolean result, whether
 * each key event is consumed.
 */
package com.velsavio.baconandroidsdk.internal.age;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Forwards dialog key events to {@link AgeInputDialogFragment#onDialogKey}.
 */
public final class AgeDialogKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return AgeInputDialogFragment.onDialogKey(dialog, keyCode, event);
    }
}

/*
 * Adapts a Kotlin Function0 to Android's DialogInterface.OnClickListener so that a dialog button
 * can trigger it.
 */
package com.velsavio.baconandroidsdk.internal.forget;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * Runs onConfirm on any click, whatever button index which is.
 */
public final class ForgetDialogConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Invoked once per click, so repeated clicks run it again.
     */
    public final Function0 onConfirm;

    public ForgetDialogConfirmListener(Function0 onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.onConfirm.invoke();
    }
}

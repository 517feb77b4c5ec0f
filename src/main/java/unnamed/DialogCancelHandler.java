/*
 * Cancel listener that passes a dialog cancel to one of two owners, chosen by kind. Kind 0 calls a
 * DialogFragment's own onCancel with its current dialog. Any other kind calls a callback field on
 * the owner. Each branch does nothing when its target is null.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.unity3d.player.F;
import com.unity3d.player.P0;

public final class DialogCancelHandler implements DialogInterface.OnCancelListener {
    public final Object owner;
    public final int kind;

    public DialogCancelHandler(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                DialogFragment dialogFragment = (DialogFragment) this.owner;
                if (dialogFragment.getDialog() != null) {
                    dialogFragment.onCancel(dialogFragment.getDialog());
                }
                break;
            default:
                P0 cancelCallback = ((F)this.owner).f;
                if (cancelCallback != null) {
                    cancelCallback.a();
                }
        }
    }
}

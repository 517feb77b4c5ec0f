// Stands in for the recycler view library's view holder under the short name the app's build gave
// it (s): the served library's RecyclerView.ViewHolder, whose members it keeps (shouldIgnore, which
// the shrunk library has public, is opened here).
package androidx.recyclerview.widget;

import android.view.View;

public abstract class s extends RecyclerView.ViewHolder {
    public s(View itemView) {
        super(itemView);
    }

    @Override
    public boolean shouldIgnore() {
        return super.shouldIgnore();
    }
}

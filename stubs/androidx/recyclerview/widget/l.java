// Stands in for the recycler view library's layout manager under the short name the app's build gave
// it (l): the served library's RecyclerView.LayoutManager, whose members it keeps.
package androidx.recyclerview.widget;

public abstract class l extends RecyclerView.LayoutManager {
}

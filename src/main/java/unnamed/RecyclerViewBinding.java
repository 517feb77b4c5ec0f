package unnamed;

/** A binding to the list view that shows a screen's items. */
public interface RecyclerViewBinding {
}

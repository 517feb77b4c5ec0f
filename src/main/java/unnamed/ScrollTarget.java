package unnamed;

/** A view that scrolling can be aimed at. */
public interface ScrollTarget {
}

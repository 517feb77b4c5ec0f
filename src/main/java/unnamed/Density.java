package unnamed;

/** The screen density that a layout converts its sizes with. */
public interface Density {
}

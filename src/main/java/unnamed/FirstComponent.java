package unnamed;

/** The first component of a value pair. */
public interface FirstComponent {
}

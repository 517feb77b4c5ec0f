package unnamed;

/** The second component of a value pair. */
public interface SecondComponent {
}

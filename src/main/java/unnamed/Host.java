package unnamed;

/** The host that a holder works for. */
public interface Host {
}

package unnamed;

/**
 * The extensions known when a message is read.
 */
public interface ExtensionLookup {
}

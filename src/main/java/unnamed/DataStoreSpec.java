/*
 * A single final field, so one spec always names the same store and the same source file.
 */
package unnamed;

/**
 * A preferences data store's declaration: its name, which also names the shared preferences file
 * that its migration moves values from.
 */
public final class DataStoreSpec {
    public final String name;

    public DataStoreSpec(String name) {
        this.name = name;
    }
}

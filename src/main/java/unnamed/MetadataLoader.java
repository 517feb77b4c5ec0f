/*
 * load returns nothing, so success or failure arrives only through the callback.
 */
package unnamed;

/**
 * Loads the emoji metadata and tells the callback when it has loaded or failed.
 */
public interface MetadataLoader {
    void load(LoaderCallback callback);
}

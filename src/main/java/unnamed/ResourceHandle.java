/*
 * Holds one Closeable and closes it on demand. close passes straight through, so any IOException
 * from the resource reaches the caller.
 */
package unnamed;

import java.io.Closeable;

/**
 * Keeps the resource that a source reads from open until the source is closed.
 */
public final class ResourceHandle {
    public final Closeable resource;

    public ResourceHandle(Closeable resource) {
        this.resource = resource;
    }

    /** Closes the resource, as when the work that held it has ended. */
    public void close() throws java.io.IOException {
        resource.close();
    }
}

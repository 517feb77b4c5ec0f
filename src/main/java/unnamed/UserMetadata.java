package unnamed;

import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * A crash-reporting session's user metadata: the store it is written to and the user id (null until set).
 * The first commit's kind 17 of DispatchTask called it SessionInput, a name the build gives a component
 * container; UserMetadata is this branch's own name for this shape.
 */
public final class UserMetadata {
    public final MetadataFileStore metadataStore;
    public final AtomicMarkableReference<String> userId;

    public UserMetadata(MetadataFileStore metadataStore, AtomicMarkableReference<String> userId) {
        this.metadataStore = metadataStore;
        this.userId = userId;
    }
}

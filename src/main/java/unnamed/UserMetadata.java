/*
 * Pairs the metadata file store with an atomic markable reference to the user id. The reference's
 * mark travels with the id, so the two are read and replaced together in one atomic step.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * A crash-reporting session's user metadata: the store it is written to and the user id (null until set).
 * DispatchTask's kind 17 reads it. It is not named SessionInput: that name is the component container's.
 */
public final class UserMetadata {
    public final MetadataFileStore metadataStore;
    public final AtomicMarkableReference<String> userId;

    public UserMetadata(MetadataFileStore metadataStore, AtomicMarkableReference<String> userId) {
        this.metadataStore = metadataStore;
        this.userId = userId;
    }
}

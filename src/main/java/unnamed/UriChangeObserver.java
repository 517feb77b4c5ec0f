/*
 * ContentObserver that, on each change notification delivered through the given Handler, rebuilds
 * the owner's ContentState from its context, attributes and routing and passes it to
 * onStateChanged.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class UriChangeObserver extends ContentObserver {
    public final ContentStateHolder owner;

    public final ContentResolver resolver;

    public final Uri uri;

    public UriChangeObserver(ContentStateHolder owner, Handler handler, ContentResolver contentResolver, Uri uri) {
        super(handler);
        this.owner = owner;
        this.resolver = contentResolver;
        this.uri = uri;
    }

    /**
     * The selfChange flag is ignored; every notification triggers a full recompute of the state.
     */
    @Override
    public final void onChange(boolean z) {
        ContentStateHolder owner = this.owner;
        owner.onStateChanged(ContentState.resolve(owner.context, owner.attributes, owner.routing));
    }
}

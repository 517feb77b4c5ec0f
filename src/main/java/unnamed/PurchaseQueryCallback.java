/*
 * Immutable record of one purchase query's code and kind and the context it runs in; every field
 * is set once.
 */
package unnamed;

import android.content.Context;

/**
 * The answer taker of one purchase query: the query's code, the context it runs in and its kind.
 */
public final class PurchaseQueryCallback {
    public final int code;
    public final Context context;
    public final int kind;

    public PurchaseQueryCallback(int code, Context context, int kind) {
        this.code = code;
        this.context = context;
        this.kind = kind;
    }
}

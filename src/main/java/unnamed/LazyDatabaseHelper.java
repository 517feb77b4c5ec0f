/*
 * Wraps a SupportSqliteHelper that is built lazily. The constructor only stores the context, name,
 * settings and two flags and sets up lazyDelegate, and the helper is created on the first
 * getWritableDatabase() call. close() and setWriteAheadLoggingEnabled() reach the helper only once
 * it exists, so neither forces creation. The write-ahead setting is always recorded in
 * writeAheadLogging as well, whether or not the helper exists yet.
 */
package unnamed;

import android.content.Context;

public final class LazyDatabaseHelper implements OpenHelper {
    public final Context context;
    public final DatabaseSettings configuration;
    public final String databaseName;
    public final boolean useNoBackupDirectory;
    public final boolean enableWal;
    public final LazyValue lazyDelegate;
    public boolean writeAheadLogging;

    public LazyDatabaseHelper(Context context, String databaseName, DatabaseSettings configuration, boolean useNoBackupDirectory, boolean enableWal) {
        // Throws NullPointerException on a null configuration before any field is set.
        configuration.getClass();
        this.context = context;
        this.databaseName = databaseName;
        this.configuration = configuration;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.enableWal = enableWal;
        this.lazyDelegate = LazyFactory.create(new DelegateInitializer(this, 13));
    }

    @Override // unnamed.OpenHelper
    public final void close() {
        LazyValue lazy = this.lazyDelegate;
        if (lazy.isInitialized()) {
            ((SupportSqliteHelper) lazy.getValue()).close();
        }
    }

    @Override // unnamed.OpenHelper
    public final SupportSqliteDatabase getWritableDatabase() {
        return ((SupportSqliteHelper) this.lazyDelegate.getValue()).getDatabase(true);
    }

    @Override // unnamed.OpenHelper
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        LazyValue lazy = this.lazyDelegate;
        if (lazy.isInitialized()) {
            ((SupportSqliteHelper) lazy.getValue()).setWriteAheadLoggingEnabled(enabled);
        }
        this.writeAheadLogging = enabled;
    }
}

/*
 * Whatever the kind, invoke treats owner as a LazyDatabaseHelper, reads its name, folder choice,
 * configuration and logging flag, and builds a new SupportSqliteHelper on every call.
 */
package unnamed;

import java.io.File;

import kotlin.jvm.functions.Function0;

/**
 * Builds a lazy value's delegate; kind picks what is built from the owner. Kind 13: the framework
 * helper of a LazyDatabaseHelper.
 */
public final class DelegateInitializer implements Function0 {
    public final Object owner;
    public final int kind;

    public DelegateInitializer(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // An owner of any other type fails this cast with a ClassCastException.
        LazyDatabaseHelper helper = (LazyDatabaseHelper) owner;
        String name = helper.databaseName;
        // A named database may live in the no-backup folder, so it is left out of backups; an
        // unnamed one is in memory only.
        if (name != null && helper.useNoBackupDirectory) {
            // Example: name "app.db" becomes the absolute path of that file in the no-backup
            // folder; without the flag the bare name is passed on unchanged.
            name = new File(helper.context.getNoBackupFilesDir(), name).getAbsolutePath();
        }
        SupportSqliteHelper sqliteHelper = new SupportSqliteHelper(helper.context, name, helper.configuration);
        // The setting made before the first use applies once the helper exists.
        sqliteHelper.setWriteAheadLoggingEnabled(helper.writeAheadLogging);
        return sqliteHelper;
    }
}

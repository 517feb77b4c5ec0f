/*
 * Opens a database on first request and forwards creation and upgrade to the settings, each time
 * wrapping the framework database.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The framework helper behind a lazily opened database: it hands the schema steps to the
 * settings it was made with. A null name opens an in-memory database.
 */
public final class SupportSqliteHelper extends SQLiteOpenHelper {
    public final DatabaseSettings settings;

    public SupportSqliteHelper(Context context, String name, DatabaseSettings settings) {
        // The settings' version decides whether the framework calls onCreate or onUpgrade when the
        // database is opened; no cursor factory is given.
        super(context, name, null, settings.version);
        this.settings = settings;
    }

    public SupportSqliteDatabase getDatabase(boolean writable) {
        // Opening is lazy: the first call creates or upgrades the database.
        return new SupportSqliteDatabase(writable ? getWritableDatabase() : getReadableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        settings.onCreate(new SupportSqliteDatabase(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        settings.onUpgrade(new SupportSqliteDatabase(db), oldVersion, newVersion);
    }
}

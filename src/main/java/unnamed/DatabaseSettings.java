/*
 * Subclasses fix their version once in the constructor and implement both steps; onUpgrade also
 * gets the old and new version numbers to pick its migration.
 */
package unnamed;

/**
 * What a database helper is opened with: the schema version, and the steps that create the
 * schema and move it from an older version.
 */
public abstract class DatabaseSettings {
    public final int version;

    protected DatabaseSettings(int version) {
        this.version = version;
    }

    public abstract void onCreate(SupportSqliteDatabase db);

    public abstract void onUpgrade(SupportSqliteDatabase db, int oldVersion, int newVersion);
}

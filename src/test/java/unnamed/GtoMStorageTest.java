package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Storage fragments of GuardedForwardingSource to MetadataRenderer. */
@RunWith(RobolectricTestRunner.class)
public class GtoMStorageTest {
    private final List<String> steps = new ArrayList<>();

    private DatabaseSettings settings(int version) {
        return new DatabaseSettings(version) {
            @Override
            public void onCreate(SupportSqliteDatabase db) {
                steps.add("create " + version);
                db.execSQL("CREATE TABLE notes (body TEXT)", new Object[0]);
            }

            @Override
            public void onUpgrade(SupportSqliteDatabase db, int oldVersion, int newVersion) {
                steps.add("upgrade " + oldVersion + " to " + newVersion);
            }
        };
    }

    @Test
    public void lazyDatabaseHelperOpensOnFirstUseInTheNoBackupFolder() {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getNoBackupFilesDir(), "notes.db");
        LazyDatabaseHelper helper = new LazyDatabaseHelper(context, "notes.db", settings(1), true, false);
        // the setting made before the first use holds once the database opens
        helper.setWriteAheadLoggingEnabled(true);
        helper.close();
        assertFalse(file.exists());
        assertTrue(steps.isEmpty());

        SupportSqliteDatabase db = helper.getWritableDatabase();
        assertTrue(file.exists());
        assertEquals(List.of("create 1"), steps);
        assertTrue(db.isWriteAheadLoggingEnabled());
        db.execSQL("INSERT INTO notes (body) VALUES (?)", new Object[] {"hello"});
        try (Cursor cursor = db.query("SELECT body FROM notes WHERE body = ?", new String[] {"hello"})) {
            assertTrue(cursor.moveToFirst());
            assertEquals("hello", cursor.getString(0));
        }
        helper.close();

        // a later version moves the kept schema on instead of creating it again
        LazyDatabaseHelper upgraded = new LazyDatabaseHelper(context, "notes.db", settings(2), true, false);
        upgraded.getWritableDatabase();
        assertEquals(List.of("create 1", "upgrade 1 to 2"), steps);
        upgraded.close();
    }
}

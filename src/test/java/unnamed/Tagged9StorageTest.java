package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The messaging SDK's event storage (EventStorage) and its encryption migration (CryptMigrator). */
@RunWith(RobolectricTestRunner.class)
public class Tagged9StorageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static SecretKey key() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(128);
        return generator.generateKey();
    }

    private static Map<String, String> rows(EventStorage storage) {
        Map<String, String> rows = new HashMap<>();
        try (Cursor cursor = storage.databaseHelper.getReadableDatabase().query("events", new String[]{"_id", "data"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                rows.put(cursor.getString(0), cursor.getString(1));
            }
        }
        return rows;
    }

    @Test
    public void theStorageMigratesEncryptedRowsAndKeepsProfiles() throws Exception {
        EventStorage storage = new EventStorage(context, null, "tagged9.db", new EventLogger(), null);
        JsonValidators crypt = new JsonValidators(key());
        crypt.encryptionMode = EncryptionMode.FULL_DATA;
        storage.getEventDao().encryption = crypt;
        String sealed = crypt.encrypt("[{\"evtName\":\"a\"}]");
        storage.addListener(sealed, EventType.EVENTS);
        storage.addListener("{\"evtName\":\"b\"}", EventType.EVENTS);
        storage.addListener("not sealed", EventType.EVENTS);

        storage.migrateEvents(EventType.EVENTS);
        Map<String, String> rows = rows(storage);
        assertNotEquals(sealed, rows.get("1"));
        assertEquals("[{\"evtName\":\"a\"}]", crypt.decrypt(rows.get("1")));
        assertEquals("{\"evtName\":\"b\"}", rows.get("2"));
        assertEquals("not sealed", rows.get("3"));

        assertEquals(-1L, storage.insertEvent(null, "device", new JSONObject()));
        assertTrue(storage.insertEvent("user", "device", new JSONObject().put("Name", "n")) > 0);
        assertEquals("n", ((EventInserter) storage.analyticsSink.getValue()).fetchProfile("user", "device").getString("Name"));
        assertSame(storage.getEventStore(), storage.getEventStore());
        storage.removeListener(EventType.EVENTS);
        assertTrue(rows(storage).isEmpty());
    }

    @Test
    public void theMigratorMovesTextsBetweenForms() throws Exception {
        SecretKey key = key();
        JsonValidators crypt = new JsonValidators(key);
        CryptMigrator migrator = new CryptMigrator("tg", 2, new EventLogger(), crypt, new GradientTypedHolder(context, "crypt"),
                new DataMigrationRepository(0), new VariablesRepository(null, context, "k"), new EventStorage(context, null, "m.db", new EventLogger(), null));

        MigrationResult sealed = migrator.migrate(EncryptionMode.FULL_DATA, "{\"a\":1}");
        assertTrue(sealed.isMigrationNeeded());
        assertEquals("{\"a\":1}", crypt.decrypt(sealed.getUpdatedText()));
        assertEquals(new MigrationResult("{\"a\":1}", true), migrator.migrate(EncryptionMode.NONE, sealed.getUpdatedText()));
        assertEquals(new MigrationResult("plain", true), migrator.migrate(EncryptionMode.NONE, "plain"));

        Cipher legacy = Cipher.getInstance("AES");
        legacy.init(Cipher.ENCRYPT_MODE, key);
        String old = Arrays.toString(legacy.doFinal("old".getBytes(StandardCharsets.UTF_8)));
        MigrationResult upgraded = migrator.migrate(EncryptionMode.FULL_DATA, old);
        assertEquals("old", crypt.decrypt(upgraded.getUpdatedText()));
        MigrationResult lost = migrator.migrate(EncryptionMode.FULL_DATA, "[1, 2]");
        assertEquals(new MigrationResult(null, true), lost);
        assertFalse(migrator.migrate(EncryptionMode.NONE, "[1, 2]").isMigrationNeeded());
    }
}

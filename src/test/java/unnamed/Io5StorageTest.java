package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The preferences data store's start-up callbacks: corruption and the shared preferences migration (helper io5). */
@RunWith(RobolectricTestRunner.class)
public class Io5StorageTest {
    private static boolean shouldMigrate(PreferencesMigration migration, MutablePreferences data) throws InterruptedException {
        return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> migration.shouldMigrate(data, c));
    }

    @Test
    public void migrationMovesTheFileIntoTheStoreOnceAndDeletesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences file = context.getSharedPreferences("io5_store", Context.MODE_PRIVATE);
        file.edit().putString("name", "file").putInt("count", 2).putBoolean("on", true)
                .putStringSet("tags", new HashSet<>(Arrays.asList("a", "b"))).commit();
        DataStoreSpec spec = new DataStoreSpec("io5_store");
        List<?> migrations = (List<?>) new DataStoreInitializer(spec, 1).invoke(context);
        assertEquals(1, migrations.size());
        PreferencesMigration migration = (PreferencesMigration) migrations.get(0);

        MutablePreferences current = new MutablePreferences(false);
        current.set(new PreferenceKey<>("name"), "store");
        assertTrue(shouldMigrate(migration, current));
        MutablePreferences migrated = (MutablePreferences) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> migration.migrate(current, c));
        // A key that the store holds keeps its value; the others come over with their types.
        Map<PreferenceKey<?>, Object> values = migrated.asMap();
        assertEquals("store", values.get(new PreferenceKey<>("name")));
        assertEquals(2, values.get(new PreferenceKey<>("count")));
        assertEquals(true, values.get(new PreferenceKey<>("on")));
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), values.get(new PreferenceKey<>("tags")));
        assertEquals(1, current.asMap().size());
        // The migrated preferences come back frozen.
        assertThrows(IllegalStateException.class, () -> migrated.set(new PreferenceKey<>("x"), "y"));

        migration.cleanUp();
        assertTrue(file.getAll().isEmpty());
        assertFalse(shouldMigrate(migration, migrated));
    }

    @Test
    public void corruptionReplacesTheDataWithEmptyFrozenPreferences() {
        Object replaced = new DataStoreInitializer(new DataStoreSpec("io5_broken"), 0)
                .invoke(new CorruptionError("bad bytes", null));
        MutablePreferences preferences = (MutablePreferences) replaced;
        assertTrue(preferences.asMap().isEmpty());
        assertThrows(IllegalStateException.class, () -> preferences.set(new PreferenceKey<>("k"), "v"));
    }
}

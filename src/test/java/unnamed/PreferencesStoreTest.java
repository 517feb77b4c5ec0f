/*
 * Tests the preferences data store's pieces from Java, running their suspend functions inside
 * runBlocking with lambdas that supply the continuation. DataStoreInitializer, by its constructor
 * number, gives either the shared-preferences migration list or the replacement for corrupt data.
 * The migration is checked in call order: shouldMigrate, then migrate, then cleanUp, then
 * shouldMigrate again. ScopeSuspendLambda kinds 0, 1 and 2 act as update, edit and a scope block;
 * resumedLater makes a block really suspend and resume from another thread, so both the direct and
 * the resumed result paths are covered. The last tests check that MutablePreferences copies its
 * values, removes on null, compares by content and refuses writes when frozen.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The preferences data store: its start-up callbacks (corruption, the shared preferences migration), its suspend blocks (edit, update, scope) and its preferences (copies, frozen ones). */
@RunWith(RobolectricTestRunner.class)
public class PreferencesStoreTest {
    private static boolean shouldMigrate(PreferencesMigration migration, MutablePreferences data) throws InterruptedException {
        // runBlocking supplies the continuation the suspend call needs and waits for its Boolean
        // answer.
        return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> migration.shouldMigrate(data, c));
    }

    @Test
    public void migrationMovesTheFileIntoTheStoreOnceAndDeletesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences file = context.getSharedPreferences("io5_store", Context.MODE_PRIVATE);
        // commit writes synchronously, so the file already holds all four typed values when the
        // migration reads it.
        file.edit().putString("name", "file").putInt("count", 2).putBoolean("on", true)
                .putStringSet("tags", new HashSet<>(Arrays.asList("a", "b"))).commit();
        DataStoreSpec spec = new DataStoreSpec("io5_store");
        // Kind 1, given a Context, gives the list of migrations for the spec's file name; here it
        // holds one.
        List<?> migrations = (List<?>) new DataStoreInitializer(spec, 1).invoke(context);
        assertEquals(1, migrations.size());
        PreferencesMigration migration = (PreferencesMigration) migrations.get(0);

        MutablePreferences current = new MutablePreferences(false);
        // The store already holds "name", which lets the test show that a key already in the store
        // keeps its value.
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
        // current still has its one entry, so migrate built its result without changing the
        // preferences it was given.
        assertEquals(1, current.asMap().size());
        // The migrated preferences come back frozen.
        assertThrows(IllegalStateException.class, () -> migrated.set(new PreferenceKey<>("x"), "y"));

        // cleanUp empties the shared preferences file; after that, shouldMigrate reports that
        // there is nothing left to move.
        migration.cleanUp();
        assertTrue(file.getAll().isEmpty());
        assertFalse(shouldMigrate(migration, migrated));
    }

    @Test
    public void corruptionReplacesTheDataWithEmptyFrozenPreferences() {
        // Kind 0 given a CorruptionError returns the data that replaces the corrupt store.
        Object replaced = new DataStoreInitializer(new DataStoreSpec("io5_broken"), 0)
                .invoke(new CorruptionError("bad bytes", null));
        MutablePreferences preferences = (MutablePreferences) replaced;
        assertTrue(preferences.asMap().isEmpty());
        assertThrows(IllegalStateException.class, () -> preferences.set(new PreferenceKey<>("k"), "v"));
    }

    private static final PreferenceKey<String> NAME = new PreferenceKey<>("name");

    private static Object run(ScopeSuspendLambda lambda, Object argument) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> lambda.invoke(argument, cont));
    }

    /** A block that suspends and is resumed from another thread with the given value. */
    private static Function2<Object, Continuation<Object>, Object> resumedLater(Object value, Function2<Object, Object, Object> step) {
        return (argument, cont) -> {
            // The step runs before the suspension, so its changes to the argument happen first;
            // its return value is dropped.
            step.invoke(argument, cont);
            // Resuming through the intercepted continuation sends the value back on the dispatcher
            // of runBlocking's event loop, from another thread, so the block really suspends.
            new Thread(() -> IntrinsicsKt.intercepted(cont).resumeWith(value)).start();
            // Returning this marker tells the caller that the result will come later through the
            // continuation.
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        };
    }

    @Test
    public void editRunsTheBlockOnACopyAndReturnsTheCopyAfterASuspension() throws Exception {
        MutablePreferences stored = new MutablePreferences(false);
        stored.set(NAME, "old");

        // Kind 1 hands the block a copy of stored; the value "ignored" that the block resumes with
        // is dropped, and the copy, set to "new", is the result.
        Object edited = run(new ScopeSuspendLambda(resumedLater("ignored", (prefs, cont) -> {
            ((MutablePreferences) prefs).set(NAME, "new");
            return Unit.INSTANCE;
        }), null, 1), stored);

        assertEquals("new", ((MutablePreferences) edited).asMap().get(NAME));
        assertEquals("old", stored.asMap().get(NAME));
    }

    @Test
    public void updateFreezesWhatTheTransformReturnedWhetherItSuspendedOrNot() throws Exception {
        MutablePreferences direct = new MutablePreferences(false);
        // Kind 0 with a transform that returns its argument at once: the result is that same
        // object, now frozen.
        Object frozen = run(new ScopeSuspendLambda((prefs, cont) -> prefs, null, 0), direct);
        assertSame(direct, frozen);
        assertThrows(IllegalStateException.class, () -> direct.set(NAME, "late"));

        MutablePreferences replacement = new MutablePreferences(false);
        // The step returns null, but the block resumes with replacement, so the frozen result
        // comes from the resumed value.
        Object resumed = run(new ScopeSuspendLambda(resumedLater(replacement, (prefs, cont) -> null), null, 0),
                new MutablePreferences(false));
        assertSame(replacement, resumed);
        // The set flag on the returned preferences' mutation guard shows that update froze them on
        // the resumed path too.
        assertTrue(replacement.getMutationGuard().flag.get());
    }

    @Test
    public void scopeBlockGetsTheScopeAndItsResultIsDropped() throws Exception {
        Object[] seen = new Object[1];
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                new ScopeSuspendLambda((s, c) -> {
                    seen[0] = s;
                    return "dropped";
                }, null, 2).invoke(scope, cont));
        assertSame(Unit.INSTANCE, result);
        assertTrue(seen[0] instanceof CoroutineScope);
    }

    @Test
    public void preferencesCopyValuesAndRemoveOnNull() {
        MutablePreferences prefs = new MutablePreferences(false);
        PreferenceKey<Set<String>> days = new PreferenceKey<>("days");
        Set<String> set = new HashSet<>(Arrays.asList("mon"));
        prefs.set(days, set);
        // Changing the caller's set after the put leaves the stored set at one element, so set
        // stores a copy.
        set.add("tue");
        assertEquals(1, ((Set<?>) prefs.asMap().get(new PreferenceKey<>("days"))).size());

        PreferenceKey<byte[]> blob = new PreferenceKey<>("blob");
        prefs.set(blob, new byte[] {1, 2});
        ((byte[]) prefs.asMap().get(blob))[0] = 9;
        assertArrayEquals(new byte[] {1, 2}, (byte[]) prefs.asMap().get(blob));

        MutablePreferences other = new MutablePreferences(false);
        other.set(days, new HashSet<>(Arrays.asList("mon")));
        other.set(blob, new byte[] {1, 2});
        // Equality and the hash compare contents, arrays included, not references.
        assertEquals(prefs, other);
        assertEquals(prefs.hashCode(), other.hashCode());

        // Setting null removes the key, after which the two preferences differ.
        prefs.set(days, null);
        assertFalse(prefs.asMap().containsKey(days));
        assertNotEquals(prefs, other);
    }

    @Test
    public void frozenPreferencesRefuseWrites() {
        // Passing true creates the preferences already frozen.
        MutablePreferences prefs = new MutablePreferences(true);
        try {
            prefs.set(new PreferenceKey<Integer>("n"), 1);
            fail();
        } catch (IllegalStateException expected) {
        }
        // The refused write left nothing behind.
        assertTrue(prefs.asMap().isEmpty());
    }
}

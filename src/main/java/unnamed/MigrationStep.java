/*
 * Follows Kotlin's suspend-lambda pattern with two arguments: create binds values, and invoke
 * binds current on that copy and runs invokeSuspend at once, which never suspends. invokeSuspend
 * gathers the store's key names, copies the store's map, adds the missing values of allowed types
 * and then sets the guard flag on the copy.
 */
package unnamed;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A migration's copy step, a suspend block over the shared preferences values to move (name to
 * value) and the data store's current preferences: it copies each boolean, number, string or
 * string set whose key the store does not hold yet into a copy of the preferences, and gives the
 * copy back frozen. A key that the store already holds keeps its value.
 */
public final class MigrationStep extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Object values;
    public Object current;

    public MigrationStep(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public Continuation create(Object values, Continuation completion) {
        MigrationStep copy = new MigrationStep(getArity(), completion);
        copy.values = values;
        return copy;
    }

    /** Called directly with the caller's continuation, of the coroutine library or this project. */
    @Override
    public Object invoke(Object values, Object current, Object completion) {
        // current is set after create because create takes only one value. The receiver's own
        // fields stay untouched, so one instance can serve many calls.
        MigrationStep copy = (MigrationStep) (Object) create(values, (kotlin.coroutines.Continuation<?>) completion);
        copy.current = current;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        MutablePreferences currentData = (MutablePreferences) current;
        // Key names are compared, not PreferenceKey objects, because values is keyed by plain
        // strings. If the store holds "a", the entry "a" in values is skipped.
        Set names = new HashSet();
        for (Object key : currentData.asMap().keySet()) {
            names.add(((PreferenceKey) key).getName());
        }
        // Copying into a new LinkedHashMap means that adding keys leaves currentData unchanged.
        MutablePreferences migrated = new MutablePreferences(new LinkedHashMap(currentData.asMap()), false);
        for (Object item : ((Map) values).entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            Object value = entry.getValue();
            if (names.contains(entry.getKey())) {
                continue;
            }
            // Any other type is skipped without error, so a Double, a byte array or a null value
            // is not carried over.
            if (value instanceof Boolean || value instanceof Float || value instanceof Integer
                    || value instanceof Long || value instanceof String || value instanceof Set) {
                // The keys of values must be Strings; a non-string key with an accepted value
                // makes this cast throw ClassCastException.
                migrated.setUnchecked(new PreferenceKey((String) entry.getKey()), value);
            }
        }
        // The flag is set last so the additions above can still be written, and it touches only
        // the copy.
        migrated.getMutationGuard().flag.set(true);
        return migrated;
    }
}

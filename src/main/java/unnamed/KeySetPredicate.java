/*
 * A two-argument suspend lambda that decides whether a migration runs. create binds a new copy to
 * the current preferences, invoke runs that copy at once, and invokeSuspend never suspends, so the
 * Boolean comes back from the first call.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A migration's run check, a suspend block over the data store's current preferences: when every
 * key is asked for (MigrationKeySet.all) the migration runs; otherwise it runs while one of the
 * keys is not in the store yet.
 */
public final class KeySetPredicate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Set keys;
    public final int kind;
    public Object value;

    public KeySetPredicate(Set keys, Continuation completion, int kind) {
        super(2, completion);
        this.keys = keys;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // A fresh instance per call keeps each run's preferences apart.
        KeySetPredicate copy = new KeySetPredicate(keys, completion, kind);
        copy.value = value;
        return copy;
    }

    /** Called directly with the caller's continuation, of the coroutine library or this project. */
    @Override
    public Object invoke(Object value, Object completion) {
        return ((KeySetPredicate) (Object) create(value, (kotlin.coroutines.Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // An identity check: only that exact set instance means every key.
        if (keys == MigrationKeySet.all) {
            return Boolean.TRUE;
        }
        Set names = new HashSet();
        // Store keys are reduced to their names first. For example, keys {a, b} against a store
        // holding only a give true, because b is missing.
        for (Object key : ((MutablePreferences) value).asMap().keySet()) {
            names.add(((PreferenceKey) key).getName());
        }
        for (Object key : keys) {
            if (!names.contains(key)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}

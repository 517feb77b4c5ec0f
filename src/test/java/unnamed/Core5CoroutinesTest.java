package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.Test;

/** Suspend blocks of the preferences store: edit on a copy, the frozen result of an update, a scope block. */
public class Core5CoroutinesTest {

    private static final PreferenceKey<String> NAME = new PreferenceKey<>("name");

    private static Object run(ScopeSuspendLambda lambda, Object argument) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> lambda.invoke(argument, cont));
    }

    /** A block that suspends and is resumed from another thread with the given value. */
    private static Function2<Object, Continuation<Object>, Object> resumedLater(Object value, Function2<Object, Object, Object> step) {
        return (argument, cont) -> {
            step.invoke(argument, cont);
            new Thread(() -> IntrinsicsKt.intercepted(cont).resumeWith(value)).start();
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        };
    }

    @Test
    public void editRunsTheBlockOnACopyAndReturnsTheCopyAfterASuspension() throws Exception {
        MutablePreferences stored = new MutablePreferences(false);
        stored.set(NAME, "old");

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
        Object frozen = run(new ScopeSuspendLambda((prefs, cont) -> prefs, null, 0), direct);
        assertSame(direct, frozen);
        assertThrows(IllegalStateException.class, () -> direct.set(NAME, "late"));

        MutablePreferences replacement = new MutablePreferences(false);
        Object resumed = run(new ScopeSuspendLambda(resumedLater(replacement, (prefs, cont) -> null), null, 0),
                new MutablePreferences(false));
        assertSame(replacement, resumed);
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
}

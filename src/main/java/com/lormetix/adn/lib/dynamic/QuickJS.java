/*
 * Holds one Rhino global scope made in the constructor; evaluate and set each enter a fresh
 * Context on that scope, so globals set earlier stay visible to later scripts. close drops the
 * scope, and evaluate then throws IllegalStateException.
 */
package com.lormetix.adn.lib.dynamic;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * One JavaScript runtime with its globals. The network ships a native QuickJS binding for this;
 * no registry serves one, so scripts run on Rhino (Maven Central) with the same calls.
 */
public class QuickJS {
    private ScriptableObject scope;

    private QuickJS() {
        scope = ContextFactory.getGlobal().call(cx -> {
            // Level -1 makes Rhino interpret scripts instead of compiling them to bytecode.
            cx.setOptimizationLevel(-1);
            return cx.initStandardObjects();
        });
    }

    public static QuickJS create() {
        return new QuickJS();
    }

    /** The script's value as Java: a string, a double, a boolean, null for undefined. */
    public Object evaluate(String script) {
        if (scope == null) {
            throw new IllegalStateException("closed");
        }
        return ContextFactory.getGlobal().call(cx -> {
            cx.setOptimizationLevel(-1);
            Object result = cx.evaluateString(scope, script, "script", 1, null);
            if (result == null || result instanceof Undefined) {
                return null;
            }
            if (result instanceof CharSequence) {
                return result.toString();
            }
            // Other JavaScript objects, such as arrays and plain objects, become their JavaScript
            // string form; wrapped Java objects go on to be unwrapped.
            if (result instanceof Scriptable && !(result instanceof org.mozilla.javascript.NativeJavaObject)) {
                return Context.toString(result);
            }
            return Context.jsToJava(result, Object.class);
        });
    }

    /** Makes obj a global under name, seen from scripts as the given class. */
    public void set(String name, Class<?> clazz, Object obj) {
        ContextFactory.getGlobal().call(cx -> {
            // clazz.cast throws ClassCastException before anything is bound when obj is not an
            // instance of clazz.
            ScriptableObject.putProperty(scope, name, Context.javaToJS(clazz.cast(obj), scope));
            return null;
        });
    }

    public void close() {
        scope = null;
    }
}

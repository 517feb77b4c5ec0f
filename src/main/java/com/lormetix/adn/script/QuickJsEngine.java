/*
 * Backs ScriptEngine with a QuickJS instance created in the constructor; if creation throws,
 * engine stays null, isReady is false, and every other method does nothing or returns null.
 */
package com.lormetix.adn.script;

import android.text.TextUtils;

import com.lormetix.adn.lib.dynamic.QuickJS;
import com.lormetix.adn.log.ErrorReporter;

public class QuickJsEngine extends ScriptEngine {

    public QuickJS engine;

    public QuickJsEngine() {
        try {
            engine = QuickJS.create();
        } catch (Exception e) {
            ErrorReporter.report();
        }
    }

    @Override
    public Object evaluate(String script) {
        // Null or empty scripts return null without being evaluated.
        if (!isReady() || TextUtils.isEmpty(script)) {
            return null;
        }
        return engine.evaluate(script);
    }

    @Override
    public boolean isReady() {
        return engine != null;
    }

    @Override
    public void bindGlobal(String name, Class<?> clazz, Object obj) {
        if (!isReady()) {
            return;
        }
        engine.set(name, clazz, obj);
    }

    @Override
    public void close() {
        if (!isReady()) {
            return;
        }
        engine.close();
        // Clearing the field makes a repeated close do nothing and leaves the engine not ready.
        engine = null;
    }
}

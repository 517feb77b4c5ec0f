/*
 * Defines the script-engine operations and a factory: create returns a QuickJS-backed engine only
 * for type 1 once the native library has loaded, and null otherwise.
 */
package com.lormetix.adn.script;

public abstract class ScriptEngine {

    private static final int ENGINE_QUICKJS = 1;

    public static ScriptEngine create(int engineType) {
        ScriptEngine engine;
        if (engineType == ENGINE_QUICKJS && NativeLoader.getInstance().isLoaded()) {
            engine = new QuickJsEngine();
        } else {
            // Starts loading the native library so a later call can succeed.
            NativeLoader.getInstance().init(null, false);
            return null;
        }
        // An engine whose native instance could not be created is discarded, so the caller gets
        // null instead of an unusable engine.
        if (!engine.isReady()) {
            engine = null;
        }
        return engine;
    }

    public abstract Object evaluate(String script);

    public abstract boolean isReady();

    public abstract void bindGlobal(String name, Class<?> clazz, Object value);

    public abstract void close();

}

package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Finds the constructor of an extension class by its name, so that the extension is not a
 * compile-time dependency: null when the extension says it is not available.
 */
public interface ReflectiveLoader {
    Constructor getExtractorConstructor()
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}

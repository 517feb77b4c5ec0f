/*
 * Checks that MethodInvokingConverter builds objects by calling a static method with the requested
 * class and its stored extra. It also checks that MethodKey equality depends on the name and index
 * alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.AbstractList;

import org.junit.Test;

/** Reflection fragments: the method-invoking converter and method keys. */
public class ReflectionTest {
    /**
     * Matches the (Class, int) shape the converter calls: String.class with extra 3 gives
     * "String#3".
     */
    public static Object make(Class<?> cls, int extra) {
        return cls.getSimpleName() + "#" + extra;
    }

    /**
     * Plain and Other each declare a run method, differing in declaring class and parameters, so
     * the keys below show what MethodKey ignores.
     */
    static class Plain {
        void run() {
        }
    }

    static class Other {
        void run(int times) {
        }
    }

    @Test
    public void converterCallsItsStaticMethodWithClassAndExtra() throws Exception {
        Method method = ReflectionTest.class.getMethod("make", Class.class, int.class);
        MethodInvokingConverter converter = new MethodInvokingConverter(3, method);
        assertEquals("String#3", converter.newInstance(String.class));
        // An abstract class and an interface are both refused with UnsupportedOperationException.
        try {
            converter.newInstance(AbstractList.class);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            converter.newInstance(Runnable.class);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void methodKeysMatchByNameAndIndexOnly() throws Exception {
        Method plain = Plain.class.getDeclaredMethod("run");
        Method other = Other.class.getDeclaredMethod("run", int.class);
        assertEquals(new MethodKey(1, plain), new MethodKey(1, other));
        // Equal keys must hash alike, as the equals contract requires.
        assertEquals(new MethodKey(1, plain).hashCode(), new MethodKey(1, other).hashCode());
        assertNotEquals(new MethodKey(1, plain), new MethodKey(2, plain));
    }
}

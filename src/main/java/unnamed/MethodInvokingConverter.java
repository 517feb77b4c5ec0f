/*
 * Creates instances by calling a stored static method with the requested class and a fixed int.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvokingConverter extends MethodConverter
{

    public final Method method;
    public final int extra;

    public MethodInvokingConverter(int i, Method method1)
    {
        method = method1;
        extra = i;
    }

    @Override
    public final Object newInstance(Class class1)
        throws IllegalAccessException, InvocationTargetException
    {
        MethodConverter.checkInstantiable(class1);
        Object aobj[] = new Object[2];
        aobj[0] = class1;
        aobj[1] = Integer.valueOf(extra);
        // method.invoke gets a null receiver, so method must be static. The arguments are class1
        // and extra boxed as Integer, and an exception thrown inside the method arrives wrapped in
        // InvocationTargetException.
        return method.invoke(null, aobj);
    }
}

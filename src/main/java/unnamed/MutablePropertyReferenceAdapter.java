/*
 * Base for one-argument mutable property references. computeReflected asks Reflection.factory for
 * the KMutableProperty1 that this reference stands for. The getter, setter and delegate lookups
 * forward to that reflected object, while invoke reads through get.
 */
package unnamed;

import kotlin.reflect.KCallable;
import kotlin.reflect.KMutableProperty1;
import kotlin.reflect.KProperty1;

public abstract class MutablePropertyReferenceAdapter extends MutablePropertyReference implements KMutableProperty1
{

    public MutablePropertyReferenceAdapter()
    {
        super(0);
    }

    public MutablePropertyReferenceAdapter(Object obj, Class class1, String s, String s1, int i)
    {
        super(obj, class1, s, s1, i);
    }

    @Override
    public KCallable computeReflected()
    {
        return Reflection.factory.mutableProperty1(this);
    }

    @Override
    public Object getDelegate(Object obj)
    {
        return ((KMutableProperty1)getReflected()).getDelegate(obj);
    }

    @Override
    public KProperty1.Getter getGetter()
    {
        return ((KMutableProperty1)getReflected()).getGetter();
    }

    @Override
    public KMutableProperty1.Setter getSetter()
    {
        return ((KMutableProperty1)getReflected()).getSetter();
    }

    @Override
    public Object invoke(Object obj)
    {
        // Calling the reference as a function with a receiver returns that receiver's property
        // value through get, which subclasses supply.
        return get(obj);
    }
}

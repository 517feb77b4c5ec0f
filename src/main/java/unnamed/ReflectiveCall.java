/*
 * Extends ReflectiveInvoker with a converter; convert passes the payload of the proxy's arguments
 * through it to build the register method's first argument.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * A register method found by reflection whose payload is converted before the call: the converter
 * builds the method's first argument from the proxy's arguments.
 */
public final class ReflectiveCall extends ReflectiveInvoker {
    public final PayloadConverter converter;

    public ReflectiveCall(Class targetClass, Method registerMethod, Class callbackClass, Object target, PayloadConverter converter) {
        super(targetClass, registerMethod, callbackClass, target);
        this.converter = converter;
    }

    public Object convert(ProxyArgs args) {
        // args must not be null; a null payload reaches the converter as it is.
        return converter.convert(args.payload);
    }

    /** Builds a register method's argument from a payload. */
    public interface PayloadConverter {
        Object convert(Object payload);
    }
}

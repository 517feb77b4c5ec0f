/*
 * Holds what is needed to call a reflected query method: getOwnerClass returns owner, the instance
 * to invoke on, while target holds the declaring class; paramsFactory turns a QueryRequest and its
 * list into the method's params argument.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * A query method found by reflection that takes its params and a listener: the class that declares it, the
 * method, the listener interface whose proxy it takes, the object it is called on and the factory that builds
 * the params from a query request and its list. It plays the role of ReflectiveInvoker under the member
 * names DispatchTask calls (target is the class here, and the factory takes a request and a list).
 */
public class ReflectiveListenerCall {
    public final Class target;
    public final Method method;
    public final Class listenerClass;
    public final Object owner;
    public final ParamsFactory paramsFactory;

    public ReflectiveListenerCall(Class target, Method method, Class listenerClass, Object owner, ParamsFactory paramsFactory) {
        this.target = target;
        this.method = method;
        this.listenerClass = listenerClass;
        this.owner = owner;
        this.paramsFactory = paramsFactory;
    }

    /** The object the method is called on. */
    public Object getOwnerClass() {
        return owner;
    }

    /** Builds a query method's params from a request and its list. */
    public interface ParamsFactory {
        /**
         * Receives the whole request together with the list, so implementations can build the
         * params from both.
         */
        Object create(QueryRequest request, ArrayList list);
    }
}

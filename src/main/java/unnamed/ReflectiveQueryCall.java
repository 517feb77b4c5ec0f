/*
 * Adds nothing to ReflectiveListenerCall beyond buildParams, which passes the request and list
 * straight to the inherited paramsFactory and returns whatever that factory gives back, null
 * included.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * A reflective query call whose params may be missing: buildParams gives null when none can be built. It plays
 * the role of ReflectiveCall under the member names DispatchTask calls.
 */
public final class ReflectiveQueryCall extends ReflectiveListenerCall {
    public ReflectiveQueryCall(Class target, Method method, Class listenerClass, Object owner, ParamsFactory paramsFactory) {
        super(target, method, listenerClass, owner, paramsFactory);
    }

    public Object buildParams(QueryRequest request, ArrayList list) {
        return paramsFactory.create(request, list);
    }
}

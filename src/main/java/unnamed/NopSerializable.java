/*
 * On deserialization, readResolve replaces the read object with whatever the logger registry
 * returns for the name NOP.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;

public abstract class NopSerializable implements NamedLogger, Serializable {
    public Object readResolve() throws ObjectStreamException {
        return LoggerRegistry.getLogger("NOP");
    }
}

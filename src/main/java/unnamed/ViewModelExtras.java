/*
 * Subclasses pass the map in, and it is kept as the same object rather than a copy.
 */
package unnamed;

import java.util.Map;

/**
 * The extras a view model is created with, by key.
 */
public abstract class ViewModelExtras {
    public final Map<Object, Object> map;

    protected ViewModelExtras(Map<Object, Object> map) {
        this.map = map;
    }
}

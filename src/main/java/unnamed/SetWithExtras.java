package unnamed;

import java.util.Collection;
import java.util.Set;

/**
 * Marker type; it adds no members to Set, Collection and MappedMarker.
 */
public interface SetWithExtras extends Set, Collection, MappedMarker {
}

package unnamed;

import java.util.List;

/**
 * Uses a raw List, so element types are left to implementations.
 */
public interface ListSource {
	List getItems();
}

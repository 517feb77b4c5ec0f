package unnamed;

import java.util.List;

/**
 * Uses a raw List, so element types are left to implementations.
 */
public interface ListSource {
	List getItems();

	/** The pointer changes that the event brings. */
	List<LayoutItem> getChanges();

	/** The event's owner, with the motion event it came from; null when there is none. */
	PointerEventOwner getOwner();
}

package unnamed;

import java.util.List;

/**
 * The list of an enum's entries, in ordinal order.
 */
public interface EnumEntryList extends List {
}

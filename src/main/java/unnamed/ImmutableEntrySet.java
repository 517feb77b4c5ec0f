/*
 * Immutable set of a CompactMap's entries whose size comes from the constructor; membership checks
 * look the key up in the map, while copying and iteration go through asList().
 */
package unnamed;

import java.util.Map;

public final class ImmutableEntrySet extends ImmutableSetBase {

	public transient final Object [] entries;
	public transient final int size;
	public   transient final CompactMap map;

	public ImmutableEntrySet(CompactMap map, Object [] entries, int size) {
		this.map = map;
		this.entries = entries;
		this.size = size;
	}

	@Override
	public final boolean contains(Object object) {
		if (object instanceof Map.Entry) {
			Map.Entry entry = (Map.Entry)object;
			Object key = entry.getKey();
			Object value = entry.getValue();
			// An entry matches only if its value is non-null and equals the map's value for its
			// key, so an entry with a null value never matches.
			if (value != null && value.equals(this.map.get(key))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int copyIntoArray(int i, Object[] objectArr) {
		return asList().copyIntoArray(i, objectArr);
	}

	@Override
	public final boolean isPartialView() {
		return true;
	}

	@Override
	public final ReadOnlyListIterator listIterator2() {
		return asList().listIterator(0);
	}

	@Override
	public final BufferFactory asImmutableList() {
		return new EntrySetList(this);
	}

	@Override
	public final int size() {
		return this.size;
	}

	@Override
	public Object writeReplace() {
		return super.writeReplace();
	}
}

/*
 * A Function1 that, whatever Integer it receives, throws IndexOutOfBoundsException naming the
 * index it was built with.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class IndexOutOfBoundsThrower implements Function1 {
	public final int index;

	public IndexOutOfBoundsThrower(int index) {
		this.index = index;
	}

	@Override
	public final Object invoke(Object obj) {
		((Integer) obj).intValue();
		throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + this.index + ".");
	}
}

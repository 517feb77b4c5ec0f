// Stands in for the Kotlin standard library's AbstractCollection under the short name the app's build gave it
// (kotlin.collections.AbstractCollection): a read-only collection over its iterator and size.
package kotlin.collections;

import java.util.AbstractCollection;

public abstract class a<E> extends AbstractCollection<E> {
}

// Stands in for the Kotlin standard library's collections facade under the short name the app's build
// gave it (kotlin.collections.CollectionsKt): listOf of one element.
package kotlin.collections;

import java.util.Collections;
import java.util.List;

public final class c {
    private c() {
    }

    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }
}

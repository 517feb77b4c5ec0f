// Stands in for the Kotlin standard library's collections facade under the short name the app's build
// gave it (kotlin.collections.CollectionsKt): emptyList.
package kotlin.collections;

import java.util.Collections;
import java.util.List;

public final class d {
    private d() {
    }

    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }
}

// Stand-in under the code's name for Kotlin's kotlin.collections.CollectionsKt: last = CollectionsKt.last(List).
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListUtils {
    private ListUtils() {
    }

    public static <T> T last(List<? extends T> list) {
        return CollectionsKt.last(list);
    }
}

// Stand-in under the code's name for Kotlin's null checks (kotlin.jvm.internal.Intrinsics, served): the members
// app/tasks/TaskRunner calls hand on to it.
package app.util;

import kotlin.jvm.internal.Intrinsics;

public final class Preconditions {
    private Preconditions() {}

    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNull(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}

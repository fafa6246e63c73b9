// Stand-in under the code's name for Kotlin's kotlin.text.StringsKt (StringsKt__StringsJVMKt): m0 = replace$default.
package ol;

import kotlin.text.StringsKt;

public final class k_2 {
    private k_2() {
    }

    public static String m0(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        if ((mask & 4) != 0) ignoreCase = false;
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }
}

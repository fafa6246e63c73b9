// Stand-in under the code's name for Kotlin's kotlin.text.StringsKt (StringsKt__StringsKt): D0 = lastIndexOf$default.
package ol;

import kotlin.text.StringsKt;

public final class o_2 {
    private o_2() {
    }

    public static int D0(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) startIndex = StringsKt.getLastIndex(text);
        if ((mask & 4) != 0) ignoreCase = false;
        return StringsKt.lastIndexOf(text, string, startIndex, ignoreCase);
    }
}

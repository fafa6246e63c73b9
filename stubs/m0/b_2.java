// Stand-in under the code's name for androidx.core.util.Pair (a Pair whose two values the code reads as the fields
// a and b; app/model/ActionHandler's kind 0 compares itself with one).
package m0;

import androidx.core.util.Pair;

public class b_2<F, S> extends Pair<F, S> {
    public final F a;
    public final S b;

    public b_2(F a, S b) {
        super(a, b);
        this.a = a;
        this.b = b;
    }
}

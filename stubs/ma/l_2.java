// Stands in for an unidentified library class (short name ma.l_2) whose internals the app's merged
// listeners reach: an animation field `n` (app/crop/DeferredTask starts it) and a static click
// handler `a` (the default branch of app/listeners2/ActionClickListener). No app screen builds one.
package ma;

import android.animation.Animator;
import android.view.View;

public class l_2 {
    public Animator n;

    /** The click handler: runs the animation when there is one. */
    public static void a(l_2 target, View view) {
        if (target.n != null) target.n.start();
    }
}

// Stand-in for MaterialShowcaseView's uk.co.deanwild.materialshowcaseview.IAnimationFactory.
package uk.co.deanwild.materialshowcaseview;

import android.view.View;

/**
 * Fades a view in or out.
 */
public interface IAnimationFactory {
    void fadeInView(View target, long duration);

    void fadeOutView(View target, long duration, Runnable onEnd);
}

// Stand-in for MaterialShowcaseView's uk.co.deanwild.materialshowcaseview.FadeAnimationFactory.
package uk.co.deanwild.materialshowcaseview;

import android.view.View;

/**
 * Fades the target in to fully opaque, or out and then runs onEnd.
 */
public class FadeAnimationFactory implements IAnimationFactory {
    @Override
    public void fadeInView(View target, long duration) {
        target.setAlpha(0f);
        target.animate().alpha(1f).setDuration(duration).start();
    }

    @Override
    public void fadeOutView(View target, long duration, Runnable onEnd) {
        target.animate().alpha(0f).setDuration(duration).withEndAction(onEnd).start();
    }
}

// Stand-in for MaterialShowcaseView's uk.co.deanwild.materialshowcaseview.CircularRevealAnimationFactory: the overlay
// grows in from its target and shrinks back out.
package uk.co.deanwild.materialshowcaseview;

import android.view.View;

public class CircularRevealAnimationFactory implements IAnimationFactory {
    @Override
    public void fadeInView(View target, long duration) {
        target.setAlpha(0f);
        target.setScaleX(0.9f);
        target.setScaleY(0.9f);
        target.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(duration).start();
    }

    @Override
    public void fadeOutView(View target, long duration, Runnable onEnd) {
        target.animate().alpha(0f).scaleX(0.9f).scaleY(0.9f).setDuration(duration).withEndAction(onEnd).start();
    }
}

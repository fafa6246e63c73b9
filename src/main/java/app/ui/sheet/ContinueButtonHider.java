/*
 * Animation-end listener that sets SelectPhotoFragment's btnContinue to View.GONE when
 * bottomBarVisible is false as the animation ends, ignoring the callback's arguments.
 */
package app.ui.sheet;

import android.view.View;
import android.widget.Button;

import com.obretia.minovan.R;

import androidx.dynamicanimation.animation.DynamicAnimation;
import kotlin.jvm.internal.Intrinsics;

/* Hides the continue button when the end callback fires while the bottom bar is not visible */
public final class ContinueButtonHider implements DynamicAnimation.OnAnimationEndListener {
    public final SelectPhotoFragment fragment;

    public ContinueButtonHider(SelectPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation sheet, boolean expanded, float slideOffset, float stateOffset) {
        SelectPhotoFragment fragment = this.fragment;
        SelectPhotoFragment.Companion companion = SelectPhotoFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The flag is read at end time, so a bottom bar made visible again during the animation
        // keeps the button shown.
        if (!fragment.bottomBarVisible) {
            View view = fragment.getView();
            if ((view == null ? null : view.findViewById(R.id.btnContinue)) != null) {
                View view2 = fragment.getView();
                Button button = (Button) (view2 != null ? view2.findViewById(R.id.btnContinue) : null);
                // The view is looked up a second time after the null check, and checkNotNull turns
                // a null from that second lookup into an exception rather than a silent skip.
                Intrinsics.checkNotNull(button);
                button.setVisibility(8);
            }
        }
    }
}

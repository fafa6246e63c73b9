/*
 * Animation-end listener that hides SelectPhotoFragment's bottomShadow view (visibility 8,
 * View.GONE) when the fragment's bottomBarVisible flag is false at the moment the animation ends;
 * the callback's arguments are ignored.
 */
package app.ui.sheet;

import android.view.View;

import com.obretia.minovan.R;

import androidx.dynamicanimation.animation.DynamicAnimation;
import kotlin.jvm.internal.Intrinsics;

/* Hides the bottom shadow when the end callback fires while the bottom bar is not visible */
public final class BottomShadowHider implements DynamicAnimation.OnAnimationEndListener {
    public final SelectPhotoFragment fragment;

    public BottomShadowHider(SelectPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation sheet, boolean expanded, float slideOffset, float stateOffset) {
        SelectPhotoFragment fragment = this.fragment;
        SelectPhotoFragment.Companion companion = SelectPhotoFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (!fragment.bottomBarVisible) {
            View view = fragment.getView();
            // getView is null before the fragment has a view or after it is gone, and the shadow
            // lookup may also return null; either way nothing is hidden.
            if ((view == null ? null : view.findViewById(R.id.bottomShadow)) != null) {
                View view2 = fragment.getView();
                (view2 != null ? view2.findViewById(R.id.bottomShadow) : null).setVisibility(8);
            }
        }
    }
}

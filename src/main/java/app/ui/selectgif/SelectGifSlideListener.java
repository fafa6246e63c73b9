/*
 * Hides the bottom shadow when a slide animation ends, unless the activity is loading more items.
 */
package app.ui.selectgif;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;

import com.obretia.minovan.R;
import com.obretia.minovan.ui.select_gif.SelectGifActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SelectGifSlideListener implements DynamicAnimation.OnAnimationEndListener {

    public final SelectGifActivity activity;

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean flag, float value, float velocity) {
        if(activity.loadingMore != true){
            View view = activity.findViewById(R.id.bottomShadow);
            // Throws if the layout has no bottomShadow view. 8 is View.GONE, so the view also
            // gives up its layout space.
            Intrinsics.checkNotNull(view);
            view.setVisibility(8);
        }
    }

    public SelectGifSlideListener(SelectGifActivity selectGifActivity) {
        this.activity = selectGifActivity;
    }
}

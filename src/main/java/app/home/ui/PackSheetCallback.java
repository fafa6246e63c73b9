/*
 * Runs after a dynamic animation ends, whether or not it was canceled, and hides the fragment's
 * empty-state view when its pack adapter holds at least one pack.
 */
package app.home.ui;

import com.obretia.minovan.ui.home.my_pack.MyPackFragment;

import app.ui.adapters.PackAdapter;

import kotlin.jvm.internal.Intrinsics;
import androidx.dynamicanimation.animation.DynamicAnimation;

public final class PackSheetCallback implements DynamicAnimation.OnAnimationEndListener {
    public final MyPackFragment fragment;

    @Override
    public final void onAnimationEnd(DynamicAnimation bottomSheet, boolean canceled, float value, float velocity) {
        MyPackFragment fragment = this.fragment;
        int defaultValue = MyPackFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PackAdapter packAdapter = fragment.packAdapter;
        Intrinsics.checkNotNull(packAdapter);
        // The empty view is only ever hidden here, never shown; with zero items its visibility
        // stays as it was.
        if (packAdapter.getItemCount() > 0) {
            fragment.setEmptyViewVisible(false);
        }
    }

    public PackSheetCallback(MyPackFragment fragment) {
        this.fragment = fragment;
    }
}

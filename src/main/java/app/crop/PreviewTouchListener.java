/*
 * Gives the preview button press-and-hold behaviour. Pressing shows the "on" icon and stores a
 * freshly cropped bitmap in the crop view's cachedBitmap. Releasing shows the "off" icon and
 * clears that bitmap. Both steps invalidate the view so it redraws in the new state.
 */
package app.crop;

import kotlin.jvm.internal.Intrinsics;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.obretia.minovan.R;
import com.obretia.minovan.ui.custom_views.AdjustCroppingView;

public final class PreviewTouchListener implements View.OnTouchListener {
    public final AdjustCropFragment owner;

    public PreviewTouchListener(AdjustCropFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        AdjustCropFragment _this = owner;
        int i = AdjustCropFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(_this, "this$0");
        int action = event.getAction();
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Any other action, such as a move, changes
        // nothing.
        if (action != 0) {
            if (action == 1) {
                View view2 = _this.getView();
                ((AppCompatImageButton) (view2 == null ? null : view2.findViewById(R.id.btnPreview))).setImageResource(R.drawable.ic_preview_off);
                View view3 = _this.getView();
                AdjustCroppingView adjustCroppingView = (AdjustCroppingView) (view3 == null ? null : view3.findViewById(R.id.cropView));
                // Clearing cachedBitmap before the redraw drops the preview the press created.
                adjustCroppingView.cachedBitmap = null;
                adjustCroppingView.invalidate();
            }
        } else {
            View view4 = _this.getView();
            ((AppCompatImageButton) (view4 == null ? null : view4.findViewById(R.id.btnPreview))).setImageResource(R.drawable.ic_preview_on);
            View view5 = _this.getView();
            AdjustCroppingView adjustCroppingView2 = (AdjustCroppingView) (view5 == null ? null : view5.findViewById(R.id.cropView));
            // A new crop is computed on every press, so the preview always reflects the current
            // crop.
            adjustCroppingView2.cachedBitmap = adjustCroppingView2.createCroppedBitmap();
            adjustCroppingView2.invalidate();
        }
        // Returning true consumes every event, which keeps the release coming to this listener
        // after the press.
        return true;
    }
}

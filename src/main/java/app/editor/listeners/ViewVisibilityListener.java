/*
 * Animation end handler for two targets chosen by kind: 0 always hides the emoji picker, and any
 * other value hides the GIF screen's continue button unless the activity's isContinueVisible flag
 * is set.
 */
package app.editor.listeners;

import androidx.dynamicanimation.animation.DynamicAnimation;

import android.view.View;
import android.widget.Button;

import com.obretia.minovan.R;
import com.obretia.minovan.ui.editor.custom_views.EmojiPickerView;
import com.obretia.minovan.ui.select_gif.SelectGifActivity;

public final class ViewVisibilityListener implements DynamicAnimation.OnAnimationEndListener {

    public final int kind;
    public final Object target;

    public ViewVisibilityListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The float parameter named target shadows the field, which is why the code below reads
     * this.target.
     */
    @Override public final void onAnimationEnd(DynamicAnimation host, boolean isFinal, float target, float velocity) {
        switch (kind) {
            case 0: {
                EmojiPickerView picker = (EmojiPickerView) this.target;
                picker.setVisibility(View.GONE);
                return;
            }

            default: {
                SelectGifActivity activity = (SelectGifActivity) this.target;
                // The flag is checked only when the animation ends, so a show requested
                // mid-animation keeps the button visible.
                if (!activity.isContinueVisible) {
                    Button button = (Button) activity.findViewById(R.id.btnContinue);
                    button.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}

/*
 * Animation end callback for a border picker that collapses the colour container only when the
 * picker's visibility flag is false at that moment, so a show request made mid-animation leaves
 * the row in place.
 */
package app.editor.listeners;

import androidx.dynamicanimation.animation.DynamicAnimation;

import android.view.View;
import android.widget.LinearLayout;

import com.obretia.minovan.R;
import com.obretia.minovan.ui.editor.custom_views.BorderPickerView;

public final class BorderPickerHideListener implements DynamicAnimation.OnAnimationEndListener {

    public final BorderPickerView view;

    public BorderPickerHideListener(final BorderPickerView view) {
        this.view = view;
    }

    @Override public final void onAnimationEnd(
        DynamicAnimation sheet, boolean isFinal, float targetState, float velocity
    ) {
        // Hide the colour row once the animation ends while it is not meant to be shown
        if (!view.getBorderColorVisible()) {
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.borderColorContainer);
            // GONE rather than INVISIBLE, so the row stops taking layout space.
            layout.setVisibility(View.GONE);
        }
    }
}

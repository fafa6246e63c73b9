/*
 * Runs one of seven toolbar and close button behaviours, picked by the action code fixed at
 * construction, against a target cast to the type that code expects. The behaviours are going back
 * from cropping, cancelling the ad dialog, closing the editor's text dialog, hiding the border
 * colour picker, opening the create sheet from home, going back from pack selection, and a trimmer
 * call. Every case delegates to a single call on its target. The owner must match the action, or
 * the cast fails when the view is tapped.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.obretia.minovan.ui.cropping.CroppingActivity;
import com.obretia.minovan.ui.editor.EditorActivity;
import com.obretia.minovan.ui.editor.custom_views.BorderPickerView;
import com.obretia.minovan.ui.home.HomeActivity;
import com.obretia.minovan.ui.pack_select.PackSelectActivity;
import com.gowtham.library.ui.VideoTrimmerView;

import ads.AdDialogFragment;
import app.listeners2.BaseStickerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Its concrete type depends on action; any value outside 0 to 5 expects a VideoTrimmerView.
     */
    public final Object target;

    public ToolbarClickListener(Object owner, int action) {
        this.action = action;
        this.target = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                CroppingFragment fragment = (CroppingFragment) target;
                int i = CroppingFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CroppingActivity croppingActivity = fragment.cropActivity;
                if (croppingActivity != null) {
                    // With no cropActivity set the click does nothing.
                    croppingActivity.onBackPressed();
                }
                return;
            }
            case 1: {
                AdDialogFragment fragment = (AdDialogFragment) target;
                int i = AdDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Dialog dialog = fragment.getDialog();
                if (dialog != null) {
                    // cancel runs the dialog's cancel listener before dismissing it, unlike
                    // dismiss, so tapping close counts as cancelling the ad.
                    dialog.cancel();
                }
                return;
            }
            case 2: {
                EditorActivity activity = (EditorActivity) target;
                int i = EditorActivity.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AlertDialog alertDialog = activity.textDialog;
                // textDialog must be set, or checkNotNull throws.
                Intrinsics.checkNotNull(alertDialog);
                alertDialog.dismiss();
                return;
            }
            case 3: {
                BorderPickerView pickerView = (BorderPickerView) target;
                int i = BorderPickerView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(pickerView, "this$0");
                pickerView.setBorderColorVisible(false);
                return;
            }
            case 4: {
                HomeActivity activity = (HomeActivity) target;
                int i = HomeActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Opens the create sheet from home with every argument left null.
                BaseStickerActivity.showCreateBottomSheet(activity, null, null, null, 7, null);
                return;
            }
            case 5: {
                PackSelectActivity activity = (PackSelectActivity) target;
                int i = PackSelectActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            default: {
                VideoTrimmerView trimmerView = (VideoTrimmerView) target;
                int i = VideoTrimmerView.f0;
                Intrinsics.checkNotNullParameter(trimmerView, "this$0");
                // Every action code without its own case ends here and calls b on the trimmer.
                trimmerView.b();
                return;
            }
        }
    }
}

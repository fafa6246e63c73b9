/*
 * Handles two clicks on the cropping fragment, chosen by the action code. Action 0 closes the
 * progress dialog, returns to the home screen and finishes the cropping activity. Any other code
 * rotates the manual crop view's bitmap by 90 degrees and redraws it.
 */
package app.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.obretia.minovan.R;
import com.obretia.minovan.ui.custom_views.ManualCroppingView;
import com.obretia.minovan.ui.home.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RotateOrHomeClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Unlike the other listeners the owner is typed, so no cast is needed.
     */
    public final CroppingFragment target;

    public RotateOrHomeClickListener(CroppingFragment target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                CroppingFragment fragment = target;
                int i = CroppingFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AlertDialog alertDialog = fragment.progressDialog;
                // progressDialog must be set, or checkNotNull throws before navigation.
                Intrinsics.checkNotNull(alertDialog);
                alertDialog.dismiss();
                Intent intent = new Intent(fragment.cropActivity, HomeActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                intent.addFlags(603979776);
                // cropActivity is also finished directly, so the cropping screen does not stay
                // behind the home screen.
                fragment.startActivity(intent);
                Activity activity = fragment.cropActivity;
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            default: {
                CroppingFragment fragment = target;
                int i = CroppingFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View rootView = fragment.getView();
                // The click does nothing if the fragment has no view or no cropView.
                ManualCroppingView croppingView = (ManualCroppingView) (rootView == null ? null : rootView.findViewById(R.id.cropView));
                if (croppingView != null) {
                    float rotateX = ((float) croppingView.sourceBitmap.getWidth()) / 2.0f;
                    float rotateY = ((float) croppingView.sourceBitmap.getHeight()) / 2.0f;
                    // Resetting first makes every tap rotate the current bitmap by exactly 90
                    // degrees, so four taps return to the starting orientation.
                    croppingView.editorMatrix.reset();
                    croppingView.editorMatrix.postRotate(90.0f, rotateX, rotateY);
                    // The output is sized to the rotated bounds, e.g. 400 by 300 becomes 300 by
                    // 400, and filtering smooths the result.
                    Bitmap createBitmap = Bitmap.createBitmap(croppingView.sourceBitmap, 0, 0, croppingView.sourceBitmap.getWidth(), croppingView.sourceBitmap.getHeight(), croppingView.editorMatrix, true);
                    Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(mBitmap, 0, 0, mBitmap.width, mBitmap.height, editorMatrix, true)");
                    croppingView.sourceBitmap = createBitmap;
                    // Replacing the bitmap does not redraw on its own, so invalidate is needed.
                    croppingView.invalidate();
                }
                return;
            }
        }
    }
}

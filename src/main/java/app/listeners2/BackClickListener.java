package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obretia.minovan.R;
import com.obretia.minovan.ui.select_gif.SelectGifActivity;

import app.cropping2.ShapeCropFragment;
import app.download.AppUtils;
import app.listeners.CroppingFragment;

/**
 * Back and picker buttons of the crop screens, the GIF picker and the video trimmer. kind picks
 * the branch: 2 hides the crop screen's info box, 3 leaves the shape crop, 7 on the GIF picker
 * opens the video picker (its result goes to the same launcher as the GIF picker's); any other
 * kind, or 7 on another screen, is that screen's back.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                CroppingFragment fragment = (CroppingFragment) target;
                fragment.requireView().findViewById(R.id.btnInfo).setVisibility(View.INVISIBLE);
                return;
            }
            case 3: {
                ((ShapeCropFragment) target).requireActivity().onBackPressed();
                return;
            }
            case 7: {
                if (target instanceof SelectGifActivity) {
                    SelectGifActivity activity = (SelectGifActivity) target;
                    if (AppUtils.checkAndRequestPermissions(activity.permissions, activity, activity.videoRequestCode, null)) {
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("video/*");
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.activityResultLauncher.launch(intent);
                    }
                    return;
                }
                ((Activity) target).onBackPressed();
                return;
            }
            default:
                ((Activity) target).onBackPressed();
        }
    }
}

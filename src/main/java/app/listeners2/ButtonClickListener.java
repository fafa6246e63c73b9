/*
 * Carries one click action out of several, picked by callSite and run against target. The caller
 * passes in target, and its runtime type must match the branch chosen. Each branch casts target to
 * the type that branch expects, so a mismatched pair fails with a ClassCastException on the first
 * click. The actions close a feedback dialog, run a manual crop, open an image picker, go back,
 * save a sticker, forward a click to a back button, open a GIF picker, or open the privacy policy
 * page.
 */
package app.listeners2;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;

import com.obretia.minovan.R;
import com.obretia.minovan.ui.crops_list.CropsListActivity;
import com.obretia.minovan.ui.custom_views.ManualCroppingView;
import com.obretia.minovan.ui.editor.EditorActivity;
import com.obretia.minovan.ui.home.HomeActivity;
import com.obretia.minovan.ui.select_gif.SelectGifActivity;
import com.obretia.minovan.ui.settings.SettingsActivity;

import java.util.Objects;

import croptasks.ManualCropTask;
import app.download.AppUtils;
import app.listeners.CroppingFragment;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.ui.sheet.SelectPhotoFragment;
import kotlinx.coroutines.BuildersKt;

public final class ButtonClickListener implements View.OnClickListener {
    // Selects which of the click actions below this listener performs.
    public final int callSite;

    /**
     * The object the chosen branch acts on. It may be an activity, a fragment or a view, depending
     * on callSite.
     */
    public final Object target;

    public ButtonClickListener(Object target, int callSite) {
        this.target = target;
        this.callSite = callSite;
    }

    @Override
    public void onClick(final View view) {
        // Values 0 to 6 each have their own case. Any other value, such as 7 or -1, falls to the
        // settings branch at the end.
        switch (this.callSite) {
        case 0:
            final BaseStickerActivity this_ = (BaseStickerActivity) this.target;
            Intrinsics.checkNotNullParameter(this_, "this$0");
            final AlertDialog feedbackDialog = this_.feedbackDialog;
            Label_0070: {
                // When no feedback dialog was ever created, the click does nothing.
                if (feedbackDialog != null) {
                    feedbackDialog.dismiss();
                    break Label_0070;
                }
                break Label_0070;
            }
            return;
        case 1:
            final CroppingFragment this_2 = (CroppingFragment) this.target;
            int DEFAULT_POSITION = CroppingFragment.DEFAULT_POSITION;
            Intrinsics.checkNotNullParameter(this_2, "this$0");
            View view2 = this_2.getView();
            // A null is possible here when the fragment has no view yet or the layout has no
            // cropView, and requireNonNull then throws.
            final ManualCroppingView manualCroppingView = (ManualCroppingView) (view2 == null ? null : view2.findViewById(R.id.cropView));
            Objects.requireNonNull(manualCroppingView);
            // With no points drawn, the result is reported at once. With points, for example 4,
            // the crop runs in a ManualCropTask on a GlobalScope coroutine, so the work is off
            // this click call.
            if (manualCroppingView.points.size() == 0) {
                manualCroppingView.notifyCropResult("manual");
            }
            else {
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new ManualCropTask(manualCroppingView, "manual",
                                null));
            }
            return;
        case 2:
            final SelectPhotoFragment this_3 = (SelectPhotoFragment) this.target;
            SelectPhotoFragment.Companion companion = SelectPhotoFragment.Companion;
            Intrinsics.checkNotNullParameter(this_3, "this$0");
            // ACTION_PICK over external images, narrowed to image MIME types. The pick returns to
            // the fragment's onActivityResult under request code 3.
            final Intent intent = new Intent("android.intent.action.PICK",
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            intent.setFlags((int) 1);
            this_3.startActivityForResult(intent, 3);
            return;
        case 3:
            final CropsListActivity this_4 = (CropsListActivity) this.target;
            int DEFAULT_INDEX = CropsListActivity.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(this_4, "this$0");
            this_4.onBackPressed();
            return;
        case 4:
            final EditorActivity this_5 = (EditorActivity) this.target;
            final int this_6 = EditorActivity.REQUEST_NONE;
            Intrinsics.checkNotNullParameter(this_5, "this$0");
            this_5.saveSticker();
            return;
        case 5:
            final View view3 = (View) this.target;
            int defaultState = HomeActivity.DEFAULT_STATE;
            // The target here is a view, not an activity, and btnBack must exist inside it. The
            // click reuses whatever handler that back button has.
            final ImageButton imageButton = (ImageButton) view3.findViewById(R.id.btnBack);
            imageButton.performClick();
            return;
        case 6:
            final SelectGifActivity this_7 = (SelectGifActivity) this.target;
            int defaultResult = SelectGifActivity.DEFAULT_RESULT;
            Intrinsics.checkNotNullParameter(this_7, "this$0");
            // The picker opens only when checkAndRequestPermissions returns true. Otherwise
            // nothing is launched from this click.
            if (AppUtils.checkAndRequestPermissions(this_7.permissions, this_7, this_7.gifRequestCode, null, 8)) {
                final Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.OPEN_DOCUMENT");
                intent2.addCategory("android.intent.category.OPENABLE");
                final String[] array = { "image/gif" };
                // The type stays broad and EXTRA_MIME_TYPES narrows the document picker to GIF
                // files. The result arrives through activityResultLauncher, not through
                // onActivityResult.
                intent2.setType("*/*");
                intent2.putExtra("android.intent.extra.MIME_TYPES", array);
                intent2.setFlags(1);
                this_7.activityResultLauncher.launch(intent2, null);
            }
            return;
        default:
            final SettingsActivity this_8 = (SettingsActivity) this.target;
            int DEFAULT_VALUE = SettingsActivity.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(this_8, "this$0");
            // The privacy policy address comes from a string resource, so it can change without
            // code changes. openWebPage also receives the key "privacy_url".
            final String string = this_8.getString(R.string.privacy_policy);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.privacy_policy)");
            this_8.openWebPage(string, "privacy_url");
        }
    }
}

/*
 * Runs one of seven click behaviours, picked by the action code fixed at construction, against a
 * target cast to the type that code expects. The behaviours are starting the advanced auto crop or
 * a rewarded ad when its quota is used up, starting cropping from the photo sheet, hiding the
 * editor's pickers, the border shadow control, saving a GIF sticker with an optional add-to-pack
 * prompt, toggling search mode, and opening language settings. The owner must match the action or
 * the cast fails when the view is tapped. Apart from its two final fields the listener keeps no
 * state and hands all work to its target.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obretia.minovan.R;
import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.ui.editor.EditorActivity;
import com.obretia.minovan.ui.editor.custom_views.BorderPickerView;
import com.obretia.minovan.ui.editor_gif.EditorGifActivity;
import com.obretia.minovan.ui.home.search_packs.SearchFragment;
import com.obretia.minovan.ui.settings.LanguageActivity;
import com.obretia.minovan.ui.settings.SettingsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import ads.AdDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import app.editor.ClearPackClickListener;
import app.editor.PackSelectClickListener;
import app.ui.sheet.SelectPhotoFragment;
import app.download.AppUtils;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Any value outside 0 to 5 reaches the language settings branch.
     */
    public final int action;
    public final Object target;

    public MenuClickListener(Object owner, int action) {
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
                // The mode buttons are updated before the quota check, so they change whichever
                // branch runs.
                fragment.updateModeButtons("advanced");
                // Zero or a negative count of remaining crops offers a rewarded ad dialog instead;
                // the dialog gets a reward amount of 1, and RewardedAdListener reports the result
                // back to the fragment.
                if (fragment.remainingAdvCrops <= 0) {
                    Bundle args = new Bundle();
                    args.putInt("rewardAmount", 1);
                    args.putString("rewardType", "");
                    AdDialogFragment adDialogFragment = new AdDialogFragment();
                    adDialogFragment.setArguments(args);
                    adDialogFragment.rewardListener = new RewardedAdListener(fragment);
                    FragmentActivity activity = fragment.cropActivity;
                    // cropActivity must be set here, or checkNotNull throws before the dialog is
                    // shown.
                    Intrinsics.checkNotNull(activity);
                    adDialogFragment.show(activity.getSupportFragmentManager(), "AdDialogFragment");
                } else {
                    FirebaseAnalytics firebaseAnalytics = fragment.analytics;
                    // Reading analytics before it is assigned throws
                    // UninitializedPropertyAccessException, so the throw null after it is never
                    // reached.
                    if (firebaseAnalytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("analytics");
                        throw null;
                    }
                    // The event is logged before the progress is shown.
                    firebaseAnalytics.logEvent("advanced_auto_crop_quota", new Bundle());
                    fragment.showAdvancedProgress();
                }
                // Runs after both branches, so the crop control is turned off whether the ad
                // dialog or the advanced crop starts.
                fragment.setCropActive(false);
                return;
            }
            case 1: {
                SelectPhotoFragment fragment = (SelectPhotoFragment) target;
                SelectPhotoFragment.Companion companion = SelectPhotoFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.startCroppingIfReady();
                return;
            }
            case 2: {
                EditorActivity activity = (EditorActivity) target;
                int i = EditorActivity.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.hideAllPickers();
                return;
            }
            case 3: {
                BorderPickerView.onShadowClick((BorderPickerView) target, view);
                return;
            }
            case 4: {
                EditorGifActivity activity = (EditorGifActivity) target;
                int i = EditorGifActivity.INITIAL_MODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Continues only when checkAndRequestPermissions returns true; on false the click
                // ends without saving.
                if (AppUtils.checkAndRequestPermissions(activity.getStoragePermissions(), activity, 213, null)) {
                    Pack pack = (Pack) activity.getIntent().getParcelableExtra("selected_pack_parcel");
                    // With no pack in the launching intent the sticker is saved at once with no
                    // pack and no prompt.
                    if (pack == null) {
                        activity.saveSticker(null);
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getString(R.string.add_to_pack_title));
                    builder.setMessage(activity.getString(R.string.add_to_pack_msg, new Object[]{pack.getName()}));
                    // No goes to ClearPackClickListener and Yes to PackSelectClickListener with
                    // the pack, so the save happens in whichever listener runs.
                    builder.setNegativeButton(activity.getString(R.string.no), new ClearPackClickListener(activity));
                    builder.setPositiveButton(activity.getString(R.string.yes), new PackSelectClickListener(activity, pack));
                    builder.show();
                    return;
                }
                return;
            }
            case 5: {
                SearchFragment fragment = (SearchFragment) target;
                int zero = SearchFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Flips the mode each tap, based on the fragment's current searchVisible.
                fragment.setSearchMode(!fragment.searchVisible);
                return;
            }
            default: {
                SettingsActivity activity = (SettingsActivity) target;
                int i = SettingsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any unmatched action code opens language settings on top of the settings screen.
                activity.startActivity(new Intent(activity, LanguageActivity.class));
                return;
            }
        }
    }
}

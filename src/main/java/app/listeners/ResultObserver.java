/*
 * Reacts to each Outcome pushed through an observed value: kind 0 drives the crop progress dialog
 * and error messages of a cropping fragment, and any other kind drives sign-in follow-up on the
 * settings screen. Success, failure and the remaining outcome types each lead to a different
 * screen update, and the settings branch may start another activity.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.obretia.minovan.R;
import com.obretia.minovan.ui.home.HomeActivity;
import com.obretia.minovan.ui.set_username.SetUsernameActivity;
import com.obretia.minovan.ui.settings.SettingsActivity;

import app.download.Outcome;

import app.listeners2.ProgressDialogHost;
import app.listeners2.BaseStickerActivity;

import java.util.Objects;

/**
 * Observes {@link Outcome} results for the cropping screen (kind 0) or the settings screen.
 */
public final class ResultObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public ResultObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                Outcome outcome;
                boolean canContinue;
                CroppingFragment listener = (CroppingFragment) target;
                outcome = (Outcome) value;
                // Updates are ignored once the fragment is detached, so late results do not touch
                // its dialog or views.
                canContinue = !listener.isDetached();
                if (canContinue) {
                    if (outcome instanceof Outcome.Success) {
                        listener.updateRemainingAdvCrops(Boolean.TRUE);
                        // On success the outcome's name must be non-null and becomes the progress
                        // text.
                        String res = outcome.name;
                        Objects.requireNonNull(res);
                        listener.showCropProgress(res);
                        return;
                    }
                    if (outcome instanceof Outcome.Failure) {
                        AlertDialog alertDialog = listener.progressDialog;
                        Objects.requireNonNull(alertDialog);
                        alertDialog.dismiss();
                        // The CROP_FAILED code is swapped for a localized message; any other name
                        // is shown as is, after the progress dialog is closed.
                        String message = Objects.equals(outcome.name, "CROP_FAILED") ? listener.getString(R.string.adv_crop_failed) : outcome.name;
                        BaseStickerActivity baseStickerActivity = listener.cropActivity;
                        if (baseStickerActivity != null) {
                            baseStickerActivity.showMessage(message);
                        }
                    } else {
                        // For other outcome types a name becomes progress text, and a null name
                        // only makes sure the dialog is visible, without showing it twice.
                        String showLoading = outcome.name;
                        if (showLoading != null) {
                            listener.showCropProgress(showLoading);
                        } else {
                            AlertDialog dialog = listener.progressDialog;
                            Objects.requireNonNull(dialog);
                            if (!dialog.isShowing()) {
                                AlertDialog dialog2 = listener.progressDialog;
                                Objects.requireNonNull(dialog2);
                                dialog2.show();
                            }
                        }
                    }
                }
                return;
            default: {
                SettingsActivity listener2 = (SettingsActivity) target;
                outcome = (Outcome) value;
                // Progress is dismissed first for every outcome, so the Empty branch below reopens
                // it right after.
                listener2.dismissProgress();
                boolean goToHome;
                if (outcome instanceof Outcome.Success) {
                    // Only a success named "username set" restarts at the home screen and finishes
                    // settings; any other success sets signOutPending and opens the username
                    // screen, using outcome.value as the user id, which must be a non-null String.
                    goToHome = Objects.equals(outcome.name, "username set");
                    if (goToHome) {
                        Intent intent = new Intent(listener2, HomeActivity.class);
                        intent.putExtra("is_refresh_app", true);
                        intent.addFlags(268468224);
                        listener2.startActivity(intent);
                        listener2.finish();
                    } else {
                        listener2.signOutPending = true;
                        String id = (String) outcome.value;
                        Objects.requireNonNull(id);
                        Intent intent2 = new Intent(listener2, SetUsernameActivity.class);
                        intent2.putExtra("userId", id);
                        listener2.startActivity(intent2);
                    }
                } else {
                    if (outcome instanceof Outcome.Failure) {
                        listener2.showMessage(outcome.name);
                    } else {
                        if (outcome instanceof Outcome.Empty) {
                            ProgressDialogHost.ProgressDialogHostDefaults.showProgress(listener2, null, null, 3, null);
                        }
                    }
                }
            }
        }
    }
}

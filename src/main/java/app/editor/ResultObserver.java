/*
 * One LiveData observer class serves four screens, chosen by kind: the GIF editor, the My Packs
 * fragment, pack creation, and pack preview. Each branch casts the stored target to its screen
 * type and the emitted value to Outcome, then reacts to Success, Failure, or a remaining state.
 * Failure names serve as error codes: known codes map to localized messages and unknown ones are
 * shown verbatim. Three branches dismiss progress before inspecting the result; the fragment
 * branch calls hideLoading instead, and only while it is attached.
 */
package app.editor;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.obretia.minovan.R;
import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.ui.editor_gif.EditorGifActivity;
import com.obretia.minovan.ui.home.my_pack.MyPackFragment;
import com.obretia.minovan.ui.pack_create.PackCreateActivity;
import com.obretia.minovan.ui.pack_preview.PackPreviewActivity;
import com.obretia.minovan.utils.whatsapp.StickerContentProvider;
import com.obretia.minovan.utils.whatsapp.WStickerPack;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.download.Outcome;

import app.listeners2.ProgressDialogHost;
import app.ui.adapters.PackAdapter;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class ResultObserver implements Observer {

    public final Object target;
    public final int kind;

    /**
     * kind must agree with thisRef's type: 0 is EditorGifActivity, 1 is MyPackFragment, 2 is
     * PackCreateActivity, and anything else is PackPreviewActivity. A mismatch makes the casts in
     * onChanged throw ClassCastException.
     */
    public ResultObserver(Object thisRef, int kind) {

        this.kind = kind;

        this.target = thisRef;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.kind) {
            case 0: {
                EditorGifActivity activity = (EditorGifActivity) this.target;
                Outcome it = (Outcome) t;

                // Progress is cleared before branching, and the Empty branch below shows it again.
                // As a result, Empty leaves a progress dialog up while the other outcomes leave
                // none.
                activity.dismissProgress();
                if (it instanceof Outcome.Success) {
                    // On success the value is the pack id as a String, which is forwarded to the
                    // preview screen under the pack_id extra.
                    String data = (String) ((Outcome.Success) it).value;
                    Intrinsics.checkNotNull(data);
                    Intent intent = new Intent(activity, PackPreviewActivity.class);
                    intent.putExtra("pack_id", data);
                    // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                    intent.addFlags(603979776);
                    activity.startActivityAfterAd(intent);
                    return;
                } else if (it instanceof Outcome.Failure) {
                    String msg = ((Outcome.Failure) it).name;
                    // The guest-limit code opens a confirm dialog, the general limit code shows a
                    // plain message, and any other name is shown to the user as-is.
                    if (Intrinsics.areEqual(msg, "GUEST_MAX_STICKERS_ERROR")) {
                        // The argument array holds the single value 5, which is substituted into
                        // the guest_max_stickers_error format.
                        Object[] args = new Object[]{5};
                        String text = activity.getString(R.string.guest_max_stickers_error, args);
                        String msgx = text;
                        activity.showConfirmDialog(msgx);
                    } else if (Intrinsics.areEqual(msg, "MAX_STICKERS_ERROR")) {
                        activity.showMessage(activity.getString(R.string.max_stickers_error));
                    } else {
                        activity.showMessage(((Outcome.Failure) it).name);
                    }
                    return;
                } else if (it instanceof Outcome.Empty) {
                    activity.showProgress((String) null, (Boolean) false);
                    return;
                } else {
                    // In this case, Outcome subtypes other than Success, Failure and Empty are
                    // ignored.
                    return;
                }
            }
            case 1: {
                MyPackFragment fragment = (MyPackFragment) this.target;
                Outcome it = (Outcome) t;

                // A detached fragment gets no UI update at all, not even hideLoading; getString on
                // a detached fragment would throw IllegalStateException.
                if (!fragment.isDetached()) {
                    fragment.hideLoading();
                    if (it instanceof Outcome.Success) {
                        // Success carries the id of the pack to remove from the list. If no
                        // adapter exists yet, the result is discarded.
                        if (fragment.packAdapter != null) {
                            PackAdapter adapter = fragment.packAdapter;
                            String packId = (String) ((Outcome.Success) it).value;
                            Intrinsics.checkNotNull(packId);
                            adapter.removePackById(packId);
                            return;
                        }
                        return;
                    } else if (it instanceof Outcome.Failure) {
                        // ACCOUNT_DISABLED_ERROR is replaced by the localized account_disabled
                        // text, and other failure names are shown verbatim.
                        if (Intrinsics.areEqual(((Outcome.Failure) it).name, "ACCOUNT_DISABLED_ERROR")) {
                            fragment.showError(fragment.getString(R.string.account_disabled));
                            return;
                        }
                        fragment.showError(((Outcome.Failure) it).name);
                        return;
                    } else {
                        // Any outcome that is neither Success nor Failure, Empty included, shows a
                        // progress dialog with no message through ProgressDialogHost's static
                        // helper.
                        ProgressDialogHost.ProgressDialogHostDefaults.showProgress(fragment, (String) null, (Boolean) null, 3, (Object) null);
                        return;
                    }
                }
                return;
            }
            case 2: {
                PackCreateActivity activity = (PackCreateActivity) this.target;
                Outcome it = (Outcome) t;

                activity.dismissProgress();
                if (it instanceof Outcome.Success) {
                    // A successful create closes the screen as if Back were pressed.
                    activity.onBackPressed();
                    return;
                } else if (it instanceof Outcome.Failure) {
                    String msg = ((Outcome.Failure) it).name;
                    // GUEST_CANT_PUBLIC_ERROR goes through a confirm dialog, while the
                    // minimum-stickers error formats the limit 3 into its message.
                    if (Intrinsics.areEqual(msg, "GUEST_CANT_PUBLIC_ERROR")) {
                        String text = activity.getString(R.string.guest_public_error);
                        String msgx = text;
                        activity.showConfirmDialog(msgx);
                    } else if (Intrinsics.areEqual(msg, "MIN_STICKERS_FOR_PUBLIC_PACK_ERROR")) {
                        Integer minStickers = 3;
                        String msgx = activity.getString(R.string.min_stickers_public_error, minStickers);
                        activity.showMessage(msgx);
                    } else {
                        activity.showMessage(((Outcome.Failure) it).name);
                    }
                    return;
                } else {
                    ProgressDialogHost.ProgressDialogHostDefaults.showProgress(activity, (String) null, (Boolean) null, 3, (Object) null);
                    return;
                }
            }
            default: {
                PackPreviewActivity activity = (PackPreviewActivity) this.target;
                Outcome it = (Outcome) t;

                activity.dismissProgress();
                if (it instanceof Outcome.Success) {
                    // Success carries the WStickerPack to register. It is serialized with Gson and
                    // inserted into the app's sticker content provider under the stickerPack key.
                    // Because this happens before the intent is launched, the pack is already
                    // stored in the provider when WhatsApp receives the request.
                    WStickerPack pack = (WStickerPack) ((Outcome.Success) it).value;
                    Intrinsics.checkNotNull(pack);

                    ContentValues cv = new ContentValues();
                    String packJson = new Gson().toJson(pack);
                    cv.put("stickerPack", packJson);

                    activity.getContentResolver().insert(StickerContentProvider.Companion.getAUTHORITY_URI(), cv);
                    String identifier = ((WStickerPack) ((Outcome.Success) it).value).getIdentifier();
                    Intrinsics.checkNotNull(identifier);
                    String stickerPackName = ((WStickerPack) ((Outcome.Success) it).value).getName();
                    Intrinsics.checkNotNull(stickerPackName);
                    // The enable-sticker-pack intent carries the pack id, the provider authority
                    // and the pack name. It is restricted to the package held in whatsappPackage.
                    Intent intent = new Intent();
                    intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    intent.putExtra("sticker_pack_id", identifier);
                    intent.putExtra("sticker_pack_authority", "com.obretia.minovan.stickercontentprovider");
                    intent.putExtra("sticker_pack_name", stickerPackName);
                    intent.setPackage(activity.whatsappPackage);

                    try {
                        // Analytics are logged only when launch returns normally. An
                        // ActivityNotFoundException skips them and shows the no_whatsapp message
                        // instead.
                        activity.validationLauncher.launch(intent, null);
                        Bundle bundle = new Bundle();
                        bundle.putString("pack_name", stickerPackName);
                        bundle.putString("pack_id", identifier);
                        // The download count defaults to 0 when the activity has no Pack loaded.
                        int totalDownloads = 0;
                        Pack pack2 = activity.pack;
                        if (pack2 != null) {
                            totalDownloads = pack2.getDownloads();
                        }
                        bundle.putInt("pack_total_download", totalDownloads);

                        FirebaseAnalytics firebaseAnalytics = activity.analytics;
                        // The analytics user id is set from preferences immediately before each
                        // add_to_whatsapp event is logged.
                        String userId = activity.getPrefs().userId;
                        firebaseAnalytics.setUserId(userId);

                        activity.analytics.logEvent("add_to_whatsapp", bundle);
                    } catch (ActivityNotFoundException ex) {
                        activity.showMessage(activity.getString(R.string.no_whatsapp));
                    }
                    return;
                } else if (it instanceof Outcome.Failure) {
                    String msg = ((Outcome.Failure) it).name;
                    if (Intrinsics.areEqual(msg, "GUEST_CANT_DOWNLOAD_ERROR")) {
                        String text = activity.getString(R.string.guest_download_error);
                        String msgx = text;
                        activity.showConfirmDialog(msgx);
                    } else if (Intrinsics.areEqual(msg, "MIN_STICKERS_FOR_WHATSAPP_ERROR")) {
                        Integer minStickers = 3;
                        String msgx = activity.getString(R.string.min_stickers_whatsapp_error, minStickers);
                        activity.showMessage(msgx);
                    } else {
                        activity.showMessage(((Outcome.Failure) it).name);
                    }
                    return;
                } else {
                    // The remaining state shows progress with the outcome's own name as the
                    // message, whereas the other cases pass no message.
                    ProgressDialogHost.ProgressDialogHostDefaults.showProgress(activity, it.name, (Boolean) null, 2, (Object) null);
                    return;
                }
            }
        }
    }
}

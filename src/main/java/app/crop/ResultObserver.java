/*
 * Routes LiveData results to one of four screens chosen by the kind code, and each branch maps an
 * Outcome onto that screen's progress and message UI. A Success runs the screen's next step and a
 * Failure shows the outcome's name as a message. The remaining outcomes show a progress dialog,
 * except in the login branch, where only Empty does. Kind 0 loads a server crop into the crop
 * fragment, kind 1 removes a pack by the id the success carries, kind 2 finishes a login, and any
 * other kind reports on a pack preview.
 */
package app.crop;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.Observer;

import com.obretia.minovan.StickerApp;
import com.obretia.minovan.models.firestore.ServerCrop;
import com.obretia.minovan.ui.cropping.CroppingActivity;
import com.obretia.minovan.ui.home.HomeActivity;
import com.obretia.minovan.ui.home.my_pack.MyPackFragment;
import com.obretia.minovan.ui.login.LoginEmailActivity;
import com.obretia.minovan.ui.pack_preview.PackPreviewActivity;
import com.google.firebase.auth.FirebaseAuth;

import app.listeners2.BaseStickerActivity;
import app.listeners2.ProgressDialogHost;
import app.download.Outcome;
import app.ui.adapters.PackAdapter;


public final class ResultObserver implements Observer {
    public final int kind;
    public final Object target;

    public ResultObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object result) {
        switch (kind) {
            case 0: {
                AdjustCropFragment _this = (AdjustCropFragment) target;
                Outcome outcome = (Outcome) result;
                int i = AdjustCropFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(_this, "this$0");
                // Progress is dismissed before the result is checked, so a later Empty shows it
                // again.
                BaseStickerActivity baseStickerActivity = _this.cropActivity;
                if (baseStickerActivity != null) {
                    baseStickerActivity.dismissProgress();
                }
                if (outcome instanceof Outcome.Success) {
                    ServerCrop serverCrop = (ServerCrop) outcome.value;
                    // The server crop is stored on the fragment first, and its local image path
                    // becomes imageUri.
                    _this.serverCrop = serverCrop;
                    Intrinsics.checkNotNull(serverCrop);
                    Context requireContext = _this.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    _this.imageUri = serverCrop.imageLocalPath(requireContext);
                    ServerCrop serverCrop2 = _this.serverCrop;
                    Intrinsics.checkNotNull(serverCrop2);
                    Context requireContext2 = _this.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                    // The decoded crop image goes into StickerApp.cachedBitmap and the full image
                    // into placeholderBitmap, the shared fields that DeferredTask kind 0 reads as
                    // mask and source. BitmapFactory.decodeFile returns null for a file it cannot
                    // decode, which leaves that field null.
                    Bitmap bitmap = BitmapFactory.decodeFile(serverCrop2.imageCropLocalPath(requireContext2));
                    StickerApp instance = StickerApp.instance;
                    Intrinsics.checkNotNull(instance);
                    instance.cachedBitmap = bitmap;
                    StickerApp instance2 = StickerApp.instance;
                    Intrinsics.checkNotNull(instance2);
                    instance2.placeholderBitmap = BitmapFactory.decodeFile(_this.imageUri);
                    // setupCropView runs only after both shared bitmaps are assigned.
                    _this.setupCropView();
                    return;
                } else if (outcome instanceof Outcome.Failure) {
                    BaseStickerActivity baseStickerActivity2 = _this.cropActivity;
                    if (baseStickerActivity2 != null) {
                        baseStickerActivity2.showMessage(outcome.name);
                        return;
                    }
                    return;
                } else {
                    CroppingActivity croppingActivity = _this.cropActivity;
                    if (croppingActivity != null) {
                        ProgressDialogHost.ProgressDialogHostDefaults.showProgress$default(croppingActivity, null, null, 3, null);
                        return;
                    }
                    return;
                }
            }
            case 1: {
                MyPackFragment _this2 = (MyPackFragment) target;
                Outcome outcome2 = (Outcome) result;
                int i2 = MyPackFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(_this2, "this$0");
                // Once the fragment is detached, nothing happens, not even dismissing the progress
                // dialog.
                if (!_this2.isDetached()) {
                    _this2.dismissProgress();
                    if (outcome2 instanceof Outcome.Success) {
                        PackAdapter packAdapter = _this2.packAdapter;
                        if (packAdapter != null) {
                            // The success value is the pack id to drop from the adapter. A null
                            // adapter skips the removal.
                            String str = (String) outcome2.value;
                            Intrinsics.checkNotNull(str);
                            packAdapter.removePackById(str);
                            return;
                        }
                        return;
                    } else if (outcome2 instanceof Outcome.Failure) {
                        _this2.showMessage(outcome2.name);
                        return;
                    } else {
                        ProgressDialogHost.ProgressDialogHostDefaults.showProgress$default(_this2, null, null, 3, null);
                        return;
                    }
                } else {
                    return;
                }
            }
            case 2: {
                LoginEmailActivity _this3 = (LoginEmailActivity) target;
                Outcome outcome3 = (Outcome) result;
                int i3 = LoginEmailActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(_this3, "this$0");
                _this3.dismissProgress();
                if (outcome3 instanceof Outcome.Success) {
                    // Opens HomeActivity and finishes the login screen, so Back does not return to
                    // it.
                    _this3.startActivity(new Intent(_this3, HomeActivity.class));
                    _this3.finish();
                    return;
                } else if (outcome3 instanceof Outcome.Failure) {
                    _this3.showMessage(outcome3.name);
                    FirebaseAuth.getInstance().signOut();
                    com.facebook.login.LoginManager.getInstance().logOut();
                    return;
                } else if (outcome3 instanceof Outcome.Empty) {
                    ProgressDialogHost.ProgressDialogHostDefaults.showProgress$default(_this3, null, null, 3, null);
                    return;
                } else {
                    return;
                }
            }
            default: {
                // The target is cast to PackPreviewActivity but used only through the
                // BaseStickerActivity methods.
                BaseStickerActivity _this4 = (PackPreviewActivity) target;
                Outcome outcome4 = (Outcome) result;
                int i4 = PackPreviewActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(_this4, "this$0");
                _this4.dismissProgress();
                if (outcome4 instanceof Outcome.Success) {
                    // Success shows the outcome's name through showSuccess, the same field Failure
                    // passes to showMessage.
                    _this4.showSuccess(outcome4.name);
                    return;
                } else if (outcome4 instanceof Outcome.Failure) {
                    _this4.showMessage(outcome4.name);
                    return;
                } else {
                    ProgressDialogHost.ProgressDialogHostDefaults.showProgress$default(_this4, null, null, 3, null);
                    return;
                }
            }
        }
    }
}

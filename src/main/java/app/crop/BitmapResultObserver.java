/*
 * Crops an image when an Outcome arrives through method a. Only a Success does anything: it hands
 * the Bitmap held in field z of the holder captured at construction to
 * AdjustCropFragment.cropImage. Any other outcome is ignored.
 */
package app.crop;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;

import androidx.lifecycle.t_2;

import com.obretia.minovan.models.firestore.Pack;

import app.download.Outcome;

import gl.v_2;

public final class BitmapResultObserver implements t_2 {
    public final AdjustCropFragment owner;
    public final v_2 result;

    public BitmapResultObserver(AdjustCropFragment owner, v_2 result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void a(Object result) {
        AdjustCropFragment _this = owner;
        v_2 bitmapHolder = this.result;
        Outcome outcome = (Outcome) result;
        int i = AdjustCropFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(_this, "this$0");
        Intrinsics.checkNotNullParameter(bitmapHolder, "$result");
        // The bitmap comes from the captured holder, not from the outcome.
        if (outcome instanceof Outcome.Success) {
            Pack pack = (Pack) outcome.value;
            _this.cropImage((Bitmap) bitmapHolder.z);
        }
    }
}

/*
 * Runs one deferred action chosen by the kind code and casts the stored target to the type that
 * action needs. Kind 0 copies the app-wide placeholder and cached bitmaps into an
 * AdjustCropFragment's crop view as source and mask. Kind 1 starts member n of an l_2 target, and
 * kind 2 removes a Firestore listener registration. Any other kind marks a zf.a_2 stream as open
 * and schedules work on it once.
 */
package app.crop;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.view.View;

import com.obretia.minovan.R;
import com.obretia.minovan.StickerApp;
import com.obretia.minovan.ui.custom_views.AdjustCroppingView;

import ma.l_2;

import com.google.firebase.firestore.ListenerRegistration;

import zf.w_2;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AdjustCropFragment _this = (AdjustCropFragment) target;
                int i = AdjustCropFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(_this, "this$0");
                View view = _this.getView();
                // Everything is skipped when the fragment has no view or the crop view is missing.
                if ((view == null ? null : view.findViewById(R.id.cropView)) != null) {
                    StickerApp instance = StickerApp.instance;
                    // StickerApp.instance must already be set, or checkNotNull throws.
                    Intrinsics.checkNotNull(instance);
                    // The placeholder becomes the source and the cached bitmap becomes the mask.
                    // Each is set only when non-null, so a null one leaves the view's value for it
                    // untouched.
                    if (instance.placeholderBitmap != null) {
                        View view2 = _this.getView();
                        AdjustCroppingView adjustCroppingView = (AdjustCroppingView) (view2 == null ? null : view2.findViewById(R.id.cropView));
                        StickerApp instance2 = StickerApp.instance;
                        Intrinsics.checkNotNull(instance2);
                        Bitmap bitmap = instance2.placeholderBitmap;
                        Intrinsics.checkNotNull(bitmap);
                        adjustCroppingView.setSourceBitmap(bitmap);
                    }
                    StickerApp instance3 = StickerApp.instance;
                    Intrinsics.checkNotNull(instance3);
                    if (instance3.cachedBitmap != null) {
                        View view3 = _this.getView();
                        AdjustCroppingView adjustCroppingView2 = (AdjustCroppingView) (view3 == null ? null : view3.findViewById(R.id.cropView));
                        StickerApp instance4 = StickerApp.instance;
                        Intrinsics.checkNotNull(instance4);
                        Bitmap bitmap2 = instance4.cachedBitmap;
                        Intrinsics.checkNotNull(bitmap2);
                        adjustCroppingView2.setMaskBitmap(bitmap2);
                        return;
                    }
                    return;
                }
                return;
            }
            case 1:
                ((l_2) target).n.start();
                return;
            case 2:
                ((ListenerRegistration) target).remove();
                return;
            default: {
                zf.a_2.c_2 _this2 = (zf.a_2.c_2) target;
                // Logs the stream's identity hash in hex before switching its state to Open.
                t6.l_2.b(1, _this2.this$0.getClass().getSimpleName(), "(%x) Stream is open", System.identityHashCode(_this2.this$0));
                zf.a_2 stream = _this2.this$0;
                stream.i = w_2.Open;
                // The call on m comes after the state is set to Open and before any scheduling.
                stream.m.a();
                // Scheduling through f.b happens only while field a is null. Once a holds the
                // result, later runs do not schedule again.
                if (stream.a == null) {
                    stream.a = stream.f.b(stream.h, zf.a_2.q, new a9.a_2(stream, 5));
                    return;
                }
                return;
            }
        }
    }
}

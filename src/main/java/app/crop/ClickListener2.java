/*
 * Runs one click handler, chosen by the kind code fixed at construction. Each branch casts the
 * untyped target back to the screen type it expects, so kind and target must agree or the cast
 * throws ClassCastException. Kinds 0 to 7 cover these actions in order: restoring the crop,
 * flipping the manual crop bitmap vertically, switching the shape crop overlay to a 6:5 custom
 * shape, hiding a border size panel, delegating to the emoji picker, sharing a pack, validating
 * and saving a username, and sharing the app's store link. Any other kind forwards the click to an
 * o_2 target.
 */
package app.crop;

import kotlin.jvm.internal.Intrinsics;

import com.steelkiwi.cropiwa.AspectRatio;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.shape.CropIwaOvalShape;
import com.steelkiwi.cropiwa.shape.CropIwaRectShape;
import com.steelkiwi.cropiwa.shape.CropIwaShape;

import app.cropping.UserRepository;
import app.cropping.UsernameClaimListener;
import app.download.Outcome;
import app.download.UserPrefs;
import app.listeners.CroppingFragment;
import app.cropping2.ShapeCropFragment;
import shapes.CustomCropShape;
import app.ui.adapters.PackAdapter;
import com.obretia.minovan.ui.set_username.SetUsernameViewModel;
import androidx.lifecycle.MutableLiveData;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatEditText;

import com.obretia.minovan.R;
import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.models.firestore.User;
import com.obretia.minovan.ui.custom_views.ManualCroppingView;
import com.obretia.minovan.ui.editor.custom_views.BorderPickerView;
import com.obretia.minovan.ui.editor.custom_views.EmojiPickerView;
import com.obretia.minovan.ui.set_username.SetUsernameActivity;
import com.obretia.minovan.ui.settings.SettingsActivity;
import com.google.firebase.firestore.FirebaseFirestore;
import com.steelkiwi.cropiwa.CropIwaView;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import s6.b0_2;
import s6.o_2;

import com.google.firebase.firestore.core.Query;

import com.google.firebase.firestore.model.ResourcePath;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.DocumentReference;

public final class ClickListener2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick and never changes for this listener.
     */
    public final int kind;
    /**
     * The object each branch acts on; its runtime class must match the cast in the branch for
     * kind.
     */
    public final Object target;

    /**
     * Arguments come as target first and then kind, the reverse of the field order.
     */
    public ClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AdjustCropFragment _this = (AdjustCropFragment) target;
                int i = AdjustCropFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(_this, "this$0");
                // Reuses the restore button's click handling by clicking it in code rather than
                // repeating its logic.
                View view2 = _this.getView();
                ((ImageButton) (view2 == null ? null : view2.findViewById(R.id.restore))).performClick();
                break;
            }
            case 1: {
                CroppingFragment _this = (CroppingFragment) target;
                int i2 = CroppingFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(_this, "this$0");
                View view3 = _this.getView();
                ManualCroppingView it = (ManualCroppingView) (view3 == null ? null : view3.findViewById(R.id.cropView));
                // Nothing happens when the fragment has no view or the crop view is absent.
                if (it != null) {
                    // The pivot is the bitmap centre, so scaling y by -1 mirrors the image top to
                    // bottom in place. For example, a 400x300 bitmap pivots at (200,150).
                    float width = ((float) it.sourceBitmap.getWidth()) / 2.0f;
                    float height = ((float) it.sourceBitmap.getHeight()) / 2.0f;
                    // The reset drops whatever transform editorMatrix held before, so only this
                    // flip goes into the new bitmap.
                    it.editorMatrix.reset();
                    it.editorMatrix.postScale(1.0f, -1.0f, width, height);
                    // This builds a filtered bitmap of the same size from the current source and
                    // replaces it. Each click flips from the current state, so two clicks bring
                    // back the first orientation.
                    Bitmap createBitmap = Bitmap.createBitmap(it.sourceBitmap, 0, 0, it.sourceBitmap.getWidth(), it.sourceBitmap.getHeight(), it.editorMatrix, true);
                    Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(mBitmap, 0, 0, mBitmap.width, mBitmap.height, editorMatrix, true)");
                    it.sourceBitmap = createBitmap;
                    it.invalidate();
                    break;
                } else {
                    return;
                }
            }
            case 2: {
                ShapeCropFragment _this2 = (ShapeCropFragment) target;
                int i3 = ShapeCropFragment.DEFAULT_SHAPE;
                Intrinsics.checkNotNullParameter(_this2, "this$0");
                View view4 = _this2.getView();
                CropIwaView cropIwaView = (CropIwaView) (view4 == null ? null : view4.findViewById(R.id.cropView));
                // The checkNotNull throws if the crop view is missing, so this branch needs a
                // created view.
                Intrinsics.checkNotNull(cropIwaView);
                cropIwaView.invalidate();
                _this2.updateShapeButtons("3");
                View view5 = _this2.getView();
                CropIwaView cropIwaView2 = (CropIwaView) (view5 == null ? null : view5.findViewById(R.id.cropView));
                Intrinsics.checkNotNull(cropIwaView2);
                // Config c gets the 6:5 ratio and is passed to the new CustomCropShape. Config c2
                // comes from a second configureOverlay call and receives the shape swap and the
                // apply.
                CropIwaOverlayConfig c = cropIwaView2.configureOverlay();
                // The ratio is width to height, so a crop box 600 pixels wide is 500 pixels tall.
                c.setAspectRatio(new AspectRatio(6, 5));
                View view6 = _this2.getView();
                CropIwaView cropIwaView3 = (CropIwaView) (view6 == null ? null : view6.findViewById(R.id.cropView));
                Intrinsics.checkNotNull(cropIwaView3);
                CropIwaOverlayConfig c2 = cropIwaView3.configureOverlay();
                CustomCropShape shape = new CustomCropShape(c);
                // Replace the current crop shape and stop it listening for config changes
                CropIwaShape baseShape = c2.getCropShape();
                if (baseShape != null) {
                    c2.removeConfigChangeListener(baseShape);
                }
                c2.setCropShape(shape);
                // This commits the ratio and shape changes made above to the overlay.
                c2.apply();
                break;
            }
            case 3: {
                // Hides the size panel by clicking btnHideSize, so that button's own handler does
                // the work.
                BorderPickerView _this3 = (BorderPickerView) target;
                int i4 = BorderPickerView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(_this3, "this$0");
                ((ImageButton) _this3.findViewById(R.id.btnHideSize)).callOnClick();
                break;
            }
            case 4:
                // Unlike the other branches, this one passes the clicked view to the static
                // handler.
                EmojiPickerView.onShowDownloadClick((EmojiPickerView) target, view);
                break;
            case 5: {
                PackAdapter.PackViewHolder packViewHolder = (PackAdapter.PackViewHolder) target;
                int i5 = PackAdapter.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(packViewHolder, "this$0");
                // The share is skipped without notice if no action listener is registered or the
                // holder has no bound pack.
                PackAdapter.PackActionListener packActionListener = packViewHolder.adapter.listener;
                if (packActionListener != null) {
                    Pack pack = packViewHolder.pack;
                    if (pack != null) {
                        packActionListener.onShareClick(pack);
                    }
                }
                break;
            }
            case 6: {
                SetUsernameActivity _this4 = (SetUsernameActivity) target;
                int i6 = SetUsernameActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(_this4, "this$0");
                // The user id comes from the launching intent's "userId" extra. If that extra is
                // absent, it falls back to the id in the stored preferences.
                SharedPreferences preferences = _this4.getSharedPreferences();
                UserPrefs userPrefs = new UserPrefs(preferences);
                String userId = _this4.getIntent().getStringExtra("userId");
                if (userId == null) {
                    userId = userPrefs.userId;
                }
                // The raw text is kept in valueOf for the completion listener. The lower-cased
                // copy is what gets validated and stored.
                String valueOf = String.valueOf(((AppCompatEditText) _this4.findViewById(R.id.editUsername)).getText());
                SetUsernameViewModel viewModel = _this4.mViewModel;
                // This throws if mViewModel has not been assigned yet, so the view model must be
                // set up before this button is usable.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
                // This throws if neither the intent nor the preferences supplied a user id.
                Intrinsics.checkNotNull(userId);
                UserRepository userRepository = viewModel.userRepository;
                Objects.requireNonNull(userRepository);
                // Locale.ROOT makes lower-casing independent of the device language, so "Bob_1"
                // always becomes "bob_1".
                String lowerCase = valueOf.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                // Empty is published first. Validation then publishes at most one Failure, and a
                // valid name leaves Empty in place here.
                userRepository.getUsernameResult().setValue(new Outcome.Empty<>(null));
                // Only ASCII letters, digits, underscore and hyphen pass. Because the text was
                // lower-cased first, no upper-case letters remain to match.
                Pattern compile = Pattern.compile("^[a-zA-Z0-9_-]*$");
                Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
                boolean valid = false;
                // A name under 3 characters gets the length error and one over 30 gets the
                // max-length error. Names of 3 to 30 characters must also match the pattern. For
                // example, "ab" fails, "abc" passes, a 31-character name fails, and "a b c" fails
                // the format check.
                if (!lowerCase.isEmpty() && lowerCase.length() >= 3) {
                    if (lowerCase.length() > 30) {
                        MutableLiveData<Outcome<String>> state = userRepository.getUsernameResult();
                        String string = userRepository.getContext().getString(R.string.username_length_max_err);
                        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.username_length_max_err)");
                        state.setValue(new Outcome.Failure<>(string));
                    } else if (!compile.matcher(lowerCase).matches()) {
                        MutableLiveData<Outcome<String>> state = userRepository.getUsernameResult();
                        String string = userRepository.getContext().getString(R.string.username_format_err);
                        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.username_format_err)");
                        state.setValue(new Outcome.Failure<>(string));
                    } else {
                        valid = true;
                    }
                } else {
                    MutableLiveData<Outcome<String>> state = userRepository.getUsernameResult();
                    String string = userRepository.getContext().getString(R.string.username_length_err);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.username_length_err)");
                    state.setValue(new Outcome.Failure<>(string));
                }
                if (valid) {
                    // The record pairs the lower-cased name with the user id.
                    User user = new User(lowerCase, userId);
                    FirebaseFirestore firestore = userRepository.getFireDB();
                    // The Firestore client is configured before any reference is built against it.
                    firestore.ensureClientConfigured();
                    // Builds the "users/<userId>" document reference
                    ResourcePath collectionPath = ResourcePath.fromString("users");
                    Query query = Query.atPath(collectionPath);
                    Objects.requireNonNull(query);
                    Objects.requireNonNull(firestore);
                    // A collection path needs an odd number of segments. "users" has 1, so this
                    // check passes.
                    if (collectionPath.length() % 2 != 1) {
                        String message = "Invalid collection reference. Collection references must have an odd number of segments, but "
                                + collectionPath.canonicalString() + " has " + collectionPath.length();
                        throw new IllegalArgumentException(message);
                    }
                    // Appending the user id gives users/<id>, with 2 segments, which passes the
                    // even-count document check. An id containing a slash adds segments: "a/b"
                    // gives 3 and throws IllegalArgumentException.
                    ResourcePath documentPath = query.getPath().append(ResourcePath.fromString(userId));
                    if (documentPath.length() % 2 != 0) {
                        String message = "Invalid document reference. Document references must have an even number of segments, but "
                                + documentPath.canonicalString() + " has " + documentPath.length();
                        throw new IllegalArgumentException(message);
                    }
                    DocumentKey documentKey = new DocumentKey(documentPath);
                    // The document id is the user id, so each user maps to one document and a
                    // repeat set replaces it. The write is asynchronous, and UsernameClaimListener
                    // gets the repository, the user and the raw text once it completes.
                    new DocumentReference(documentKey, firestore).set(user).addOnCompleteListener(new UsernameClaimListener(userRepository, user, valueOf));
                }
                break;
            }
            case 7: {
                SettingsActivity _this5 = (SettingsActivity) target;
                int i7 = SettingsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(_this5, "this$0");
                // Builds a SEND intent that carries the calling package under both the androidx
                // and the support-library extra names.
                Intent flags = new Intent().setAction("android.intent.action.SEND").putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", _this5.getPackageName()).putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", _this5.getPackageName()).addFlags(524288);
                // Walk the context wrappers to find the hosting activity
                Context baseContext = _this5;
                Activity activity;
                // Unwraps ContextWrapper layers until an Activity turns up. A context that is not
                // a wrapper ends the search with null.
                while (true) {
                    if (!(baseContext instanceof ContextWrapper)) {
                        activity = null;
                        break;
                    }
                    if (baseContext instanceof Activity) {
                        activity = (Activity) baseContext;
                        break;
                    }
                    baseContext = ((ContextWrapper) baseContext).getBaseContext();
                }
                // The calling activity's component is added under both extra names, but only when
                // one was found.
                if (activity != null) {
                    ComponentName componentName = activity.getComponentName();
                    flags.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                    flags.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                }
                flags.setType("text/plain");
                String string6 = _this5.getString(R.string.share_with_friends);
                // The shared text is the store listing URL built from this app's package name.
                flags.putExtra("android.intent.extra.TEXT", (CharSequence) Intrinsics.stringPlus("http://play.google.com/store/apps/details?id=", _this5.getPackageName()));
                flags.setAction("android.intent.action.SEND");
                // No stream or clip data is attached, so only the text is shared.
                flags.removeExtra("android.intent.extra.STREAM");
                flags.setClipData(null);
                // The AND with -2 clears only the lowest flag bit and keeps every other flag.
                flags.setFlags(flags.getFlags() & -2);
                // Opens a chooser titled with the share_with_friends string, so the user picks the
                // target app.
                _this5.startActivity(Intent.createChooser(flags, string6));
                break;
            }
            default: {
                o_2 _this6 = (o_2) target;
                int i8 = o_2.H;
                // The body runs only when u7.a_2.b returns false for the class. Any Throwable is
                // passed to u7.a_2.a instead of propagating.
                if (!u7.a_2.b(o_2.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(_this6, "this$0");
                        Context context = _this6.getContext();
                        // Logging is checked again against the instance and has its own catch, so
                        // a logging failure still lets the click be forwarded below.
                        if (!u7.a_2.b(_this6)) {
                            try {
                                t6.o_2 logger = new t6.o_2(context, null, null);
                                String str = _this6.A;
                                b0_2 sdk = b0_2.a;
                                // Field A is logged through logger.g only when b0_2.c() returns
                                // true.
                                if (b0_2.c()) {
                                    logger.g(str, null, null);
                                }
                            } catch (Throwable th) {
                                u7.a_2.a(th, _this6);
                            }
                        }
                        // Listener C takes priority over B, so at most one of them receives the
                        // click.
                        View.OnClickListener onClickListener = _this6.C;
                        if (onClickListener != null) {
                            onClickListener.onClick(view);
                        } else {
                            View.OnClickListener externalListener = _this6.B;
                            if (externalListener != null) {
                                externalListener.onClick(view);
                            }
                        }
                    } catch (Throwable th2) {
                        u7.a_2.a(th2, o_2.class);
                    }
                }
                break;
            }
        }
    }
}

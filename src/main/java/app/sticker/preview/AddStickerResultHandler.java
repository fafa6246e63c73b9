/*
 * Acts as one shared callback object for several interfaces, where the constructor's target and
 * kind decide what each callback does. Each callback casts target to the type it needs, so an
 * instance only works for callbacks whose type matches the target it was built with; any other
 * target gives a ClassCastException. The main path is onActivityResult. On a RESULT_OK result it
 * logs any validation error, shows the success dialog unless the user has hidden it, then shows
 * the interstitial ad or starts the activity's own intent again. On any other result it derives
 * the adapter's selected image path from the validation error text.
 */
package app.sticker.preview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.obretia.minovan.R;
import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.ui.pack_preview.PackPreviewActivity;
import com.obretia.minovan.ui.pack_preview.adapters.PackPreviewRecyclerAdapter;
import com.google.android.exoplayer2.s_2;
import com.google.android.exoplayer2.x_2;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Objects;

import oa.m_2;

import app.ui.ClickHandler;

import app.listeners2.DialogClickListener;

import x9.v_2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AddStickerResultHandler implements ActivityResultCallback, m_2.b_2, m_2.a_2, v_2.a_2, SuccessContinuation {
    /**
     * Picks the branch in c: value 2 expects an s_2 target, and any other value expects a k_2.c_2
     * target.
     */
    public final int kind;
    /**
     * Cast on each call to the type the invoked callback expects, with no check beforehand.
     */
    public final Object target;

    public AddStickerResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Delivers the collected player events to a listener.
    @Override
    public void a(Object listener, oa.h_2 flags) {
        com.google.android.exoplayer2.k_2 player = (com.google.android.exoplayer2.k_2) target;
        ((x_2.d_2) listener).Y(player.f, new x_2.c_2(flags));
    }

    // Hands the media metadata to a listener.
    @Override
    public void c(Object listener) {
        // Kind 2 passes the target itself, while any other kind passes a value read from the
        // instance enclosing the target.
        switch (kind) {
            case 2: {
                s_2 metadata = (s_2) target;
                x_2.d_2 playerListener = (x_2.d_2) listener;
                playerListener.W(metadata);
                return;
            }
            default: {
                com.google.android.exoplayer2.k_2.c_2 componentListener = (com.google.android.exoplayer2.k_2.c_2) target;
                ((x_2.d_2) listener).W(componentListener.this$0.N);
                return;
            }
        }
    }

    // Result handler for ActivityResultLauncher
    @Override
    public void onActivityResult(Object o) {
        // The target must be a PackPreviewActivity here, and o arrives as an ActivityResult.
        PackPreviewActivity activity = (PackPreviewActivity) target;
        final ActivityResult result1 = (ActivityResult) o;

        if (result1.getResultCode() == Activity.RESULT_OK) {

            Intent data = result1.getData();
            if (data != null) {
                // A RESULT_OK reply can still carry a validation_error extra; it is only logged
                // here and does not stop the success steps below.
                String validationError = data.getStringExtra("validation_error");
                if (validationError != null) {
                    Log.d("waValidation__", validationError);
                    Log.e("AddStickerPackActivity", "Validation failed:" + validationError);
                }
            }

            //when sticker added successfully
            boolean isTutoShown = activity.getPrefs().isTutorialHidden();
            // The value copied into isTutorialShown is the hide preference, so the dialog below
            // appears only when hiding is off.
            activity.isTutorialShown = isTutoShown;
            if (!isTutoShown) {  //shows sticker added dialog

                final Pack pack = activity.pack;
                if (pack != null) {
                    String packName = pack.getName();
                    if (packName != null) {

                        // Built with create rather than show, so the window can be made
                        // transparent and the custom layout attached before it appears.
                        AlertDialog dialogTutorial = new AlertDialog.Builder(activity).create();
                        Window window = dialogTutorial.getWindow();
                        // getWindow can return null; requireNonNull turns that into an immediate
                        // NullPointerException instead of a later failure.
                        Objects.requireNonNull(window);
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_tutorial, null, false);
                        ImageButton btnBack = view.findViewById(R.id.btnBack);
                        TextView tvSuccess = view.findViewById(com.yalantis.ucrop.R.id.title);
                        Button btnOpenWa = view.findViewById(R.id.btnOpenWhatsapp);
                        CheckBox checkDontShow = view.findViewById(R.id.checkDontShow);

                        // Format pack name for display
                        String formattedPackName = packName.length() > 8 ?
                                packName.substring(0, 8) + "..." : packName;

                        // Names longer than 8 characters are cut to 8 plus an ellipsis. For
                        // example, "Funny Cats Pack" (15 characters) becomes "Funny Ca...", while
                        // an 8-character name is kept whole.
                        tvSuccess.setText(activity.getString(R.string.success_added, formattedPackName));

                        // Set up click listeners
                        btnBack.setOnClickListener(new DialogClickListener(dialogTutorial, 1));

                        btnOpenWa.setOnClickListener(new ClickHandler(activity, dialogTutorial, 1));

                        // Inside this branch isTutorialShown is false, so the checkbox always
                        // starts unchecked. Setting it before attaching the listener keeps this
                        // initial state from being saved.
                        checkDontShow.setChecked(activity.isTutorialShown);
                        // Each later toggle updates the activity flag and saves it to preferences.
                        checkDontShow.setOnCheckedChangeListener(new HideTutorialCheckListener(activity));

                        dialogTutorial.setView(view);
                        Window window1 = dialogTutorial.getWindow();
                        Objects.requireNonNull(window1);
                        window1.setGravity(Gravity.CENTER);
                        dialogTutorial.show();

                    }
                }

            }

            //show Interstitial ad
            InterstitialAd interstitialAd = activity.interstitialAd;
            // On a successful result the ad runs right after the dialog is shown.
            if (interstitialAd != null) {
                AdFullScreenCallback fullScreenCallback = new AdFullScreenCallback(activity);
                // The callback is attached before show so that the full-screen events of this
                // showing reach AdFullScreenCallback.
                interstitialAd.setFullScreenContentCallback(fullScreenCallback);

                InterstitialAd interstitialAd2 = activity.interstitialAd;
                Objects.requireNonNull(interstitialAd2);
                interstitialAd2.show(activity);
            } else {
                // With no loaded ad, the activity's own launch intent is started again instead.
                activity.startActivity(activity.getIntent());
            }

            //when sticker not added - failure
        } else {
            Intent data = result1.getData();
            // A missing data intent or extra gives null here, and String.valueOf on the next line
            // turns that into the text "null", so the substring calls below never see a null
            // string.
            String validationError = data != null ? data.getStringExtra("validation_error") : null;
            String errorMessage2 = String.valueOf(validationError);
            final PackPreviewRecyclerAdapter packPreviewRecyclerAdapter = activity.recyclerAdapter;
            if (packPreviewRecyclerAdapter != null) {
                // Keeps the text starting one character past the value D0 returns, then passes it
                // to m0 with "/stickers_asset/" and an empty string; the result becomes the
                // adapter's selected image path.
                String substring = errorMessage2.substring(ol.o_2.D0(errorMessage2, " ", 0, false, 6) + 1);
                packPreviewRecyclerAdapter.selectedImagePath = ol.k_2.m0(substring, "/stickers_asset/", "", false, 4);
            }
            Log.d("waValidation", String.valueOf(validationError));
        }
    }

    /**
     * Ignores the incoming value o and returns an already-completed task that holds the target, so
     * the chain goes on with the fetch response this instance was built with.
     */
    @Override
    public Task then(Object o) {
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse response = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) target;
        return Tasks.forResult(response);
    }
}

/*
 * Opens EditorActivity from a BaseStickerActivity, passing on any category id, pack id and pack it
 * was given. If the owner's bottom sheet is showing, it is hidden first.
 */
package app.listeners2;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.ui.editor.EditorActivity;


public final class OpenEditorListener implements View.OnClickListener {
    public final BaseStickerActivity owner;

    /**
     * May be null. The matching extra is then left off, not stored as null.
     */
    public final String selectedCatId;

    public final String packId;

    public final Pack pack;

    @Override
    public void onClick(View view) {
        final BaseStickerActivity this_ = owner;
        final String $selectedCatId = selectedCatId;
        final String $packId = packId;
        final Pack $pack = pack;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        final Intent intent = new Intent(this_, EditorActivity.class);
        // Each extra is added only when its value is non-null, so EditorActivity sees a missing
        // key rather than a null value.
        if ($selectedCatId != null) {
            intent.putExtra("selected_cat_id", $selectedCatId);
        }
        if ($packId != null) {
            intent.putExtra("pack_id", $packId);
        }
        if ($pack != null) {
            intent.putExtra("selected_pack_parcel", $pack);
        }
        final Dialog bottomSheetDialog = this_.bottomSheetDialog;
        Boolean b;
        if (bottomSheetDialog == null) {
            b = null;
        }
        else {
            b = bottomSheetDialog.isShowing();
        }
        // Comparing the Boolean against true treats a missing dialog (b is null) the same as one
        // not showing. In both cases nothing is hidden.
        if (Intrinsics.areEqual((Object) b, (Object) true)) {
            final Dialog bottomSheetDialog2 = this_.bottomSheetDialog;
            if (bottomSheetDialog2 != null) {
                // hide keeps the dialog object alive for later reuse, whereas dismiss would tear
                // it down.
                bottomSheetDialog2.hide();
            }
        }
        this_.startActivity(intent);
    }

    public OpenEditorListener(BaseStickerActivity baseStickerActivity, String s, String str, Pack pack) {
        this.owner = baseStickerActivity;
        this.selectedCatId = s;
        this.packId = str;
        this.pack = pack;
    }
}

/*
 * Handles a dialog button press by reporting the pack now shown in the preview activity through
 * its view model's repository. The pressed button index is ignored, so any button wired to this
 * listener triggers the report.
 */
package app.sticker.preview;

import android.content.DialogInterface;

import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.ui.pack_preview.PackPreviewActivity;

import java.util.Objects;

public final class DeletePackClickListener implements DialogInterface.OnClickListener {

    public final PackPreviewActivity activity;

    public DeletePackClickListener(PackPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PackPreviewActivity activity = this.activity;
        PackPreviewViewModel viewModel = activity.getViewModel();

        Pack pack = activity.pack;
        // A missing pack or pack id throws NullPointerException before any repository call is
        // made.
        Objects.requireNonNull(pack);
        String id = pack.getId();
        Objects.requireNonNull(id);
        viewModel.packRepos.reportPack(id);
    }
}

package app.minovan.packcreate;

import android.content.DialogInterface;

import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.ui.pack_create.PackCreateActivity;

import java.util.Objects;

/**
 * Yes button of the dialog that confirms resubmitting a rejected pack: the edited fields go to the
 * stored pack, which updatePack sends back to review.
 */
public final class ResubmitPackListener implements DialogInterface.OnClickListener {
    public final PackCreateActivity activity;
    public final Pack pack;

    public ResubmitPackListener(PackCreateActivity activity, Pack pack) {
        this.activity = activity;
        this.pack = pack;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PackCreateViewModel viewModel = activity.viewModel;
        Objects.requireNonNull(viewModel);
        Pack storedPack = activity.pack;
        Objects.requireNonNull(storedPack);
        String id = storedPack.getId();
        Objects.requireNonNull(id);
        // As for any other edit, the id and sticker count come from the stored pack.
        viewModel.packRepository.updatePack(id, pack, storedPack.getStickers().size(), Boolean.FALSE);
    }
}

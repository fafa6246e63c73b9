package app.cropping;

import android.util.Log;

import app.download.Outcome;

import com.obretia.minovan.models.firestore.Sticker;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Result of removing a sticker from its pack document, posted with the removed sticker's file; on
 * success the pack is loaded again.
 */
public final class RemoveStickerListener implements OnCompleteListener<Void> {
    public final PackRepository repository;
    public final Sticker sticker;
    public final String packId;
    public final int kind;

    public RemoveStickerListener(PackRepository repository, Sticker sticker, String packId, int kind) {
        this.repository = repository;
        this.sticker = sticker;
        this.packId = packId;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.getException() != null) {
            Log.w("Error remove sticker", task.getException());
            repository.stickerRemoveStatus.setValue(new Outcome.Failure<>(Converters.errorMessage(task)));
        } else {
            repository.stickerRemoveStatus.setValue(new Outcome.Success<>("Success remove sticker", sticker.getImageFile()));
            // The pack is loaded again, as on a resume, so the preview's grid and slider drop the sticker.
            repository.loadPack(packId);
        }
    }
}

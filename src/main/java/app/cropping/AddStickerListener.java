/*
 * Finishes creating a pack once its document write completes. On failure it logs the exception and
 * posts its message as an Outcome.Error to the repository's packCreateStatus. On success it raises
 * the guest pack counter in preferences. It then either chains addSticker for the first sticker or
 * posts Outcome.Success with the new document id. The constructor captures the repository,
 * optional sticker path, document reference, pack and animated flag for use when the callback
 * fires.
 */
package app.cropping;

import com.google.firebase.firestore.DocumentReference;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.util.Log;

import app.download.Outcome;
import app.download.UserPrefs;
import com.obretia.minovan.models.firestore.Pack;

public final class AddStickerListener implements OnCompleteListener<Void> {
    public final PackRepository repository;
    public final String stickerPath;
    public final DocumentReference doc;
    public final Pack pack;
    public final Boolean animated;

    @Override
    public final void onComplete(Task<Void> task) {
        PackRepository repository = this.repository;
        String stickerPath = this.stickerPath;
        DocumentReference doc = this.doc;
        Pack pack = this.pack;
        Boolean animated = this.animated;
        if (task.getException() != null) {
            Log.w("Error add sticker", task.getException());
            MutableLiveData<Outcome<String>> createPackState = repository.packCreateStatus;
            String message = Converters.errorMessage(task);
            createPackState.setValue(new Outcome.Error<>(message));
        } else {
            UserPrefs prefs = repository.prefs;
            // The new count is the guestPacksCount field plus one (2 becomes 3) and is written
            // under "guest_packs_count". apply() saves asynchronously, and this happens before
            // either success branch runs.
            int count = prefs.guestPacksCount + 1;
            prefs.prefs.edit().putInt("guest_packs_count", count).apply();
            // When a sticker path is given, no success is posted here; the pack id and directory
            // go to addSticker with index 0 and the flags as passed. A null directory makes
            // checkNotNull throw.
            if (stickerPath != null) {
                String docId = doc.getId();
                String directory = pack.getDirectory();
                Intrinsics.checkNotNull(directory);
                repository.addSticker(docId, directory, stickerPath, 0, Boolean.TRUE, animated, Boolean.FALSE);
            } else {
                // Without a sticker, the document id is the Success payload, so observers learn
                // which pack was created.
                MutableLiveData createPackState = repository.packCreateStatus;
                String docId = doc.getId();
                createPackState.setValue(new Outcome.Success<>("Success create pack", docId));
            }
        }
    }

    public AddStickerListener(PackRepository repository, String stickerPath, DocumentReference doc, Pack pack, Boolean animated) {
        this.repository = repository;
        this.stickerPath = stickerPath;
        this.doc = doc;
        this.pack = pack;
        this.animated = animated;
    }
}

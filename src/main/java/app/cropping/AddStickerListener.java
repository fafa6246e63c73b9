package app.cropping;

import android.util.Log;

import app.download.Outcome;
import app.download.UserPrefs;
import com.obretia.minovan.models.firestore.Pack;

/**
 * Finishes pack creation. On success it raises guest_packs_count, then either adds the first
 * sticker or posts Success with the new document id.
 */
public final class AddStickerListener implements zc.c_2 {
    public final PackRepository repository;
    public final String stickerPath;
    public final com.google.firebase.firestore.a_2 doc;
    public final Pack pack;
    public final Boolean animated;

    @Override
    public final void a(zc.g task) {
        PackRepository repository = this.repository;
        String stickerPath = this.stickerPath;
        com.google.firebase.firestore.a_2 doc = this.doc;
        Pack pack = this.pack;
        Boolean animated = this.animated;
        if (task.n() != null) {
            Log.w("Error add sticker", task.n());
            androidx.lifecycle.s_2<Outcome<String>> createPackState = repository.createPackState;
            String message = Converters.errorMessage(task);
            createPackState.j(new Outcome.Error<>(message));
        } else {
            UserPrefs prefs = repository.prefs;
            // The count rises on every successful pack write, whether or not a sticker follows.
            int count = prefs.guestPacksCount + 1;
            prefs.preferences.edit().putInt("guest_packs_count", count).apply();
            if (stickerPath != null) {
                String docId = doc.d();
                String directory = pack.getDirectory();
                n5.c_2.i(directory);
                // This listener posts nothing to createPackState on this path. The sticker step
                // continues from here with the document id and pack directory.
                PackRepository.addStickerWithDefaults(repository, docId, directory, stickerPath, 0, Boolean.TRUE, animated, null, 64);
            } else {
                androidx.lifecycle.s_2 createPackState = repository.createPackState;
                String docId = doc.d();
                // With no sticker to add, pack creation is complete and observers get the new
                // document id.
                createPackState.j(new Outcome.Success<>("Success create pack", docId));
            }
        }
    }

    public AddStickerListener(PackRepository repository, String stickerPath, com.google.firebase.firestore.a_2 doc, Pack pack, Boolean animated) {
        this.repository = repository;
        this.stickerPath = stickerPath;
        this.doc = doc;
        this.pack = pack;
        this.animated = animated;
    }
}

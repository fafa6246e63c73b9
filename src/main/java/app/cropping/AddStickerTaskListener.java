package app.cropping;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.download.Outcome;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Result of adding an uploaded sticker to its pack document. When the sticker came with a new pack
 * (create), the result goes to the pack-create stream with the pack id, otherwise to the
 * sticker-add stream.
 */
public final class AddStickerTaskListener implements OnCompleteListener<Void> {
    public final Boolean create;
    public final PackRepository repository;
    public final String packId;

    public AddStickerTaskListener(Boolean create, PackRepository repository, String packId) {
        this.create = create;
        this.repository = repository;
        this.packId = packId;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        boolean isCreate = Boolean.TRUE.equals(create);
        MutableLiveData<Outcome<String>> target = isCreate ? repository.packCreateStatus : repository.stickerAddStatus;
        if (task.getException() != null) {
            Log.w("Error add sticker", task.getException());
            target.setValue(new Outcome.Failure<>(Converters.errorMessage(task)));
        } else {
            target.setValue(new Outcome.Success<>(isCreate ? "Success create pack" : "Success add sticker", packId));
        }
    }
}

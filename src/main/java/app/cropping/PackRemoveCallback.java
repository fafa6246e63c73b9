/*
 * On a successful removal, posts a Success carrying the pack id to the repository's
 * downloadStatus, then logs a debug line.
 */
package app.cropping;

import android.util.Log;

import app.download.Outcome;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

public final class PackRemoveCallback implements OnSuccessListener<Void> {
    public final PackRepository owner;
    public final String packId;

    @Override
    public final void onSuccess(Void obj) {
        PackRepository repository = this.owner;
        String packId = this.packId;
        Void it = (Void) obj;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(packId, "$packId");
        // Observers of downloadStatus receive the pack id as the Success payload.
        repository.downloadStatus.setValue(new Outcome.Success<>("Remove downloaded pack", packId));
        Log.d("addDownloadCount_User", "success");
    }

    public PackRemoveCallback(PackRepository packRepository, String packId) {
        this.owner = packRepository;
        this.packId = packId;
    }
}

/*
 * Handles the result of deleting one crop on the server. It logs the outcome and posts a failure
 * to messages on error. On success it drops the crop with the matching id from the cached
 * serverCrops list, then posts a Success carrying the crop id to messages.
 */
package app.cropping;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.util.Log;

import app.download.Outcome;
import com.obretia.minovan.models.firestore.ServerCrop;

import java.util.ArrayList;
import java.util.List;

public final class DeleteCropServerListener implements OnCompleteListener<Void> {
    public final String cropId;
    public final CropRepository repository;

    @Override
    public final void onComplete(Task<Void> task) {
        String cropId = this.cropId;
        CropRepository repository = this.repository;
        Log.d("CropRepositories", "delete crop server is success : " + cropId + " - " + task.isSuccessful() + " ");
        if (task.getException() != null) {
            ErrorHelpers.postFailure("Failed delete crop server", repository.messages);
        } else {
            // The cache is filtered only when serverCrops holds an Outcome with non-null data;
            // otherwise it is left as is, but success is still posted below.
            if (repository.serverCrops.getValue() != null) {
                Outcome current = repository.serverCrops.getValue();
                Intrinsics.checkNotNull(current);
                if (current.data != null) {
                    Outcome latest = repository.serverCrops.getValue();
                    Intrinsics.checkNotNull(latest);
                    Iterable crops = (List) latest.data;
                    MutableLiveData cropsLiveData = repository.serverCrops;
                    Intrinsics.checkNotNull(crops);
                    // Keep every crop except the one that was deleted on the server
                    ArrayList remaining = new ArrayList<>();
                    // Intrinsics.areEqual compares ids null-safely, and every entry with the id is
                    // dropped: ids a, b, a with cropId a leave [b].
                    for (Object crop : crops) {
                        if (!Intrinsics.areEqual(((ServerCrop) crop).getId(), cropId)) {
                            remaining.add(crop);
                        }
                    }
                    // A new Success wrapping a new list replaces the whole value, so observers are
                    // notified. setValue must run on the main thread.
                    cropsLiveData.setValue(new Outcome.Success<>("Success fetch", remaining));
                }
            }
            FragmentUtils.postSuccess("Success delete crop server", cropId, repository.messages);
        }
    }

    public DeleteCropServerListener(String cropId, CropRepository repository) {
        this.cropId = cropId;
        this.repository = repository;
    }
}

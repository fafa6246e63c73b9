package app.cropping;

import android.util.Log;

import app.download.Outcome;
import com.obretia.minovan.models.firestore.ServerCrop;

import java.util.ArrayList;
import java.util.List;

/**
 * Completion handler for deleting one crop on the server. On success it also drops that crop from
 * the cached list, so observers stop showing it.
 */
public final class DeleteCropServerListener implements zc.c_2 {
    public final String cropId;
    public final CropRepository repository;

    @Override
    public final void a(zc.g task) {
        String cropId = this.cropId;
        CropRepository repository = this.repository;
        Log.d("CropRepositories", "delete crop server is success : " + cropId + " - " + task.s() + " ");
        // On error only the delete state gets a failure, and the cached crop list is left as it
        // was.
        if (task.n() != null) {
            ErrorHelpers.postFailure("Failed delete crop server", repository.deleteCropState);
        } else {
            if (repository.crops.d() != null) {
                Outcome current = repository.crops.d();
                n5.c_2.i(current);
                if (current.data != null) {
                    Outcome latest = repository.crops.d();
                    n5.c_2.i(latest);
                    Iterable crops = (List) latest.data;
                    androidx.lifecycle.s_2 cropsLiveData = repository.crops;
                    n5.c_2.i(crops);
                    // Keep every crop except the one that was deleted on the server
                    ArrayList remaining = new ArrayList<>();
                    for (Object crop : crops) {
                        if (!n5.c_2.f(((ServerCrop) crop).getId(), cropId)) {
                            remaining.add(crop);
                        }
                    }
                    // A new Success outcome replaces the list even when no crop matched the id.
                    cropsLiveData.j(new Outcome.Success<>("Success fetch", remaining));
                }
            }
            // Posted even when no list is cached, so the delete result never waits on the list
            // having loaded.
            FragmentUtils.postSuccess("Success delete crop server", cropId, repository.deleteCropState);
        }
    }

    public DeleteCropServerListener(String cropId, CropRepository repository) {
        this.cropId = cropId;
        this.repository = repository;
    }
}

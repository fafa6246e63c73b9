/*
 * Continues a crop upload after the preceding task completes. A failure posts the error message to
 * the repository's messages LiveData. A success posts a Loading state, builds UploadParams from
 * name, type, stored device token and storage bucket, and passes the crop file and document id to
 * CropRepository.uploadCropImage. When no device token is stored yet, the work moves to
 * DeviceTokenListener, which saves a fetched token and then performs the same upload. Every state
 * change uses postValue, so the callback may run off the main thread.
 */
package app.cropping;

import com.google.firebase.firestore.DocumentReference;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.download.Outcome;
import com.obretia.minovan.StickerApp;
import com.google.firebase.messaging.FirebaseMessaging;
import api.UploadParams;
import com.google.firebase.storage.StorageReference;

import java.io.File;

public final class CropUploadListener implements OnCompleteListener {
    public final CropRepository repository;
    public final String name;
    public final String type;
    public final File cropFile;
    public final DocumentReference doc;
    public final String targetPath;

    @Override
    public final void onComplete(Task task) {
        CropRepository repository = this.repository;
        String name = this.name;
        String type = this.type;
        File cropFile = this.cropFile;
        DocumentReference doc = this.doc;
        String targetPath = this.targetPath;
        if (task.getException() != null) {
            MutableLiveData<Outcome<String>> createCropState = repository.messages;
            String message = Converters.errorMessage(task);
            createCropState.postValue(new Outcome.Error<>(message));
        } else {
            // Loading is posted before the token check, so observers see "CROP_UPLOADING" on both
            // the direct and the deferred path.
            repository.messages.postValue(new Outcome.Loading<>("CROP_UPLOADING"));
            String deviceToken = repository.userPrefs.deviceToken;
            if (deviceToken == null) {
                // No stored device token yet: fetch one and continue in DeviceTokenListener
                Task<String> tokenTask = FirebaseMessaging.getInstance().getToken();
                tokenTask.addOnCompleteListener(new DeviceTokenListener(repository, name, type, cropFile, doc, targetPath));
            } else {
                // The storage reference comes from the StickerApp singleton; a null instance or
                // reference makes checkNotNull throw before any request is built.
                StickerApp app = StickerApp.instance;
                StorageReference storage;
                if (app == null) {
                    storage = null;
                } else {
                    storage = app.getStorageReference();
                }
                Intrinsics.checkNotNull(storage);
                String bucket = storage.getBucket();
                UploadParams request = new UploadParams(name, type, deviceToken, bucket);
                // A null crop file ends with "CROP_FAILED" instead of an upload, after the Loading
                // state has already been posted.
                if (cropFile != null) {
                    String docId = doc.getId();
                    CropRepository.uploadCropImage(repository, request, cropFile, docId, name);
                } else {
                    repository.messages.postValue(new Outcome.Error<>("CROP_FAILED"));
                }
            }
        }
    }

    public CropUploadListener(CropRepository repository, String name, String type, File cropFile, DocumentReference doc, String targetPath) {
        this.repository = repository;
        this.name = name;
        this.type = type;
        this.cropFile = cropFile;
        this.doc = doc;
        this.targetPath = targetPath;
    }
}

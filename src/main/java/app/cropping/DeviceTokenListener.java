/*
 * Second half of a crop upload when no device token was stored. It receives the FirebaseMessaging
 * token task and saves the token to user preferences. It builds UploadParams from name, type,
 * token and storage bucket, and calls CropRepository.uploadCropImage with the crop file and
 * document id. A failed token fetch posts a failure to messages instead.
 */
package app.cropping;

import com.google.firebase.firestore.DocumentReference;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.download.Outcome;
import com.obretia.minovan.StickerApp;
import api.UploadParams;
import com.google.firebase.storage.StorageReference;

import java.io.File;

public final class DeviceTokenListener implements OnCompleteListener<String> {
    public final CropRepository repository;
    public final String name;
    public final String type;
    public final File cropFile;
    public final DocumentReference doc;
    public final String targetPath;

    @Override
    public final void onComplete(Task<String> task) {
        CropRepository repository = this.repository;
        String name = this.name;
        String type = this.type;
        File cropFile = this.cropFile;
        DocumentReference doc = this.doc;
        String targetPath = this.targetPath;
        if (!task.isSuccessful()) {
            ErrorHelpers.postFailure("Failed to get generate device token", repository.messages);
        } else {
            Object result = task.getResult();
            String token = (String) result;
            StickerApp app = StickerApp.instance;
            StorageReference storage;
            if (app == null) {
                storage = null;
            } else {
                storage = app.getStorageReference();
            }
            // As in CropUploadListener, a missing StickerApp instance or storage reference makes
            // checkNotNull throw, before the token is saved.
            Intrinsics.checkNotNull(storage);
            String bucket = storage.getBucket();
            UploadParams request = new UploadParams(name, type, token, bucket);
            // The token is stored before the crop file check, so it is kept even if this upload
            // ends with "CROP_FAILED". Later uploads then take the direct path in
            // CropUploadListener.
            repository.userPrefs.saveDeviceToken((String) task.getResult());
            if (cropFile != null) {
                String docId = doc.getId();
                CropRepository.uploadCropImage(repository, request, cropFile, docId, name);
            } else {
                repository.messages.postValue(new Outcome.Error<>("CROP_FAILED"));
            }
        }
    }

    public DeviceTokenListener(CropRepository repository, String name, String type, File cropFile, DocumentReference doc, String targetPath) {
        this.repository = repository;
        this.name = name;
        this.type = type;
        this.cropFile = cropFile;
        this.doc = doc;
        this.targetPath = targetPath;
    }
}

package app.cropping;

import app.download.Outcome;
import com.obretia.minovan.StickerApp;
import upload.CropUploadRequest;

import java.io.File;

/**
 * Second step of crop upload when no device token was stored. It builds the request with the
 * fetched token, stores the token, then uploads.
 */
public final class DeviceTokenListener implements zc.c_2 {
    public final CropRepository repository;
    public final String name;
    public final String type;
    public final File cropFile;
    public final com.google.firebase.firestore.a_2 doc;
    public final String targetPath;

    @Override
    public final void a(zc.g task) {
        CropRepository repository = this.repository;
        String name = this.name;
        String type = this.type;
        File cropFile = this.cropFile;
        com.google.firebase.firestore.a_2 doc = this.doc;
        String targetPath = this.targetPath;
        // A failed token fetch ends crop creation with a failure, and no upload is attempted.
        if (!task.s()) {
            ErrorHelpers.postFailure("Failed to get generate device token", repository.createCropState);
        } else {
            Object result = task.o();
            String token = (String) result;
            StickerApp app = StickerApp.instance;
            og.k_2 storage;
            if (app == null) {
                storage = null;
            } else {
                storage = app.getStorageReference();
            }
            n5.c_2.i(storage);
            String bucket = storage.z.getAuthority();
            CropUploadRequest request = new CropUploadRequest(name, type, token, bucket);
            // The token is stored before the crop file check, so it is kept even when the state
            // then ends as CROP_FAILED.
            repository.prefs.setDeviceToken((String) task.o());
            if (cropFile != null) {
                String docId = doc.d();
                CropRepository.uploadCrop(repository, request, cropFile, docId, targetPath);
            } else {
                repository.createCropState.k(new Outcome.Error<>("CROP_FAILED"));
            }
        }
    }

    public DeviceTokenListener(CropRepository repository, String name, String type, File cropFile, com.google.firebase.firestore.a_2 doc, String targetPath) {
        this.repository = repository;
        this.name = name;
        this.type = type;
        this.cropFile = cropFile;
        this.doc = doc;
        this.targetPath = targetPath;
    }
}

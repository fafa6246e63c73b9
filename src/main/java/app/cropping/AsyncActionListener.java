/*
 * Resolves a Firestore task for one of two jobs, chosen by kind. For a crop, it parses the
 * document into a ServerCrop and makes sure both of its local image files exist. Any missing file
 * is downloaded from storage, and the combined result is handed to CropDownloadCallback on the
 * main thread. For a pack, it reports a failed deletion or removes the pack's local sticker
 * folder, then posts the outcome to packDeleteStatus. The owner and document fields change meaning
 * with kind, so the constructor arguments must match the branch.
 */
package app.cropping;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.download.Outcome;
import app.sticker.tasks.DownloadFailureForwarder;
import app.sticker.tasks.DownloadSuccessForwarder;

import com.obretia.minovan.StickerApp;
import com.obretia.minovan.models.firestore.ServerCrop;
import com.obretia.minovan.utils.whatsapp.Constants;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executor;

public final class AsyncActionListener implements OnCompleteListener {
    /**
     * Selects the branch in onComplete: 0 handles a fetched crop document, and any other value
     * handles a finished pack deletion.
     */
    public final int kind;
    /**
     * Holds a CropRepository when kind is 0 and a PackRepository otherwise; the cast in onComplete
     * fails if the pairing is wrong.
     */
    public final Object owner;
    /**
     * Holds the crop's DocumentReference when kind is 0, otherwise the pack id String whose local
     * folder is removed.
     */
    public final Object document;

    public AsyncActionListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.document = obj2;
    }

    @Override
    public final void onComplete(Task task) {
        // onComplete cannot declare checked exceptions, so the IOException from createNewFile or
        // exec and the InterruptedException from waitFor are caught below and passed on through
        // sneakyThrow.
        try {
            switch (this.kind) {
                case 0:
                    CropRepository cropRepository = (CropRepository) this.owner;
                    DocumentReference doc = (DocumentReference) this.document;
                    Intrinsics.checkNotNullParameter(cropRepository, "this$0");
                    Intrinsics.checkNotNullParameter(doc, "$doc");
                    Intrinsics.checkNotNullParameter(task, "it");
                    // A failed fetch and a document with no fields both end in the same Failure
                    // message on serverCrop.
                    if (task.getException() != null) {
                        cropRepository.serverCrop.setValue(new Outcome.Failure<>("Failed to fetch crop data"));
                        return;
                    }
                    Map<String, Object> data = ((DocumentSnapshot) task.getResult()).getData();
                    ServerCrop crop = null;
                    if (!(data == null || data.isEmpty())) {
                        Gson gson = new Gson();
                        // The field map is written to JSON and parsed back, so Gson fills
                        // ServerCrop from the Firestore map.
                        crop = (ServerCrop) gson.fromJson(gson.toJson(data), new ServerCropSchemaA().getType());
                    }
                    ServerCrop serverCrop = crop;
                    if (serverCrop == null) {
                        cropRepository.serverCrop.setValue(new Outcome.Failure<>("Failed to fetch crop data"));
                        return;
                    }
                    // The document id is not among the document's fields, so it is copied in from
                    // the reference.
                    serverCrop.setId(doc.getId());
                    Intrinsics.checkNotNull(StickerApp.instance);
                    CropDownloadCallback listener = new CropDownloadCallback(cropRepository, serverCrop);
                    Context context = cropRepository.context;
                    Intrinsics.checkNotNullParameter(context, "context");
                    ArrayList tasks = new ArrayList();
                    File file = serverCrop.imageLocalFile(context);
                    File imageCropFile = serverCrop.imageCropLocalFile(context);
                    // A file that is missing or zero bytes long is fetched again, so an empty
                    // placeholder left by createNewFile on an earlier attempt is retried.
                    if (!file.exists() || file.length() == 0) {
                        boolean createParentDirectory = true;
                        // Parent directories are created only when a parent path exists and is
                        // missing on disk.
                        if (file.getParentFile() != null) {
                            File parentFile = file.getParentFile();
                            createParentDirectory = false;
                            if (!(parentFile == null || parentFile.exists())) {
                                createParentDirectory = true;
                            }
                        }
                        if (createParentDirectory) {
                            File parentFile2 = file.getParentFile();
                            if (parentFile2 != null) {
                                parentFile2.mkdirs();
                            }
                        }
                        // The empty target file is created before getFile writes into it.
                        file.createNewFile();
                        tasks.add(serverCrop.imageStorageRef().getFile(file));
                    }
                    // Same check for the cropped image: with the full image already cached but the
                    // crop file absent, only one download task is queued.
                    if (!imageCropFile.exists() || imageCropFile.length() == 0) {
                        boolean createParentDirectory2 = true;
                        if (imageCropFile.getParentFile() != null) {
                            File parentFile3 = imageCropFile.getParentFile();
                            createParentDirectory2 = false;
                            if (!(parentFile3 == null || parentFile3.exists())) {
                                createParentDirectory2 = true;
                            }
                        }
                        if (createParentDirectory2) {
                            File parentFile4 = imageCropFile.getParentFile();
                            if (parentFile4 != null) {
                                parentFile4.mkdirs();
                            }
                        }
                        imageCropFile.createNewFile();
                        tasks.add(serverCrop.imageCropStorageRef().getFile(imageCropFile));
                    }
                    // With both files cached the list is empty and whenAll yields an already
                    // completed task, so CropDownloadCallback still runs.
                    Task<Void> allDownloads = Tasks.whenAll(tasks);
                    Executor executor = TaskExecutors.MAIN_THREAD;
                    // Both outcomes reach CropDownloadCallback on the main thread, where LiveData
                    // setValue may be called.
                    allDownloads.addOnSuccessListener(executor, new DownloadSuccessForwarder(listener, 0));
                    allDownloads.addOnFailureListener(executor, new DownloadFailureForwarder(listener, 0));
                    return;
                default:
                    PackRepository packRepository = (PackRepository) this.owner;
                    String packId = (String) this.document;
                    Intrinsics.checkNotNullParameter(packRepository, "this$0");
                    Intrinsics.checkNotNullParameter(packId, "$packId");
                    Intrinsics.checkNotNullParameter(task, "it");
                    // The exception message must be non-null, otherwise checkNotNull throws
                    // instead of posting the failure.
                    if (task.getException() != null) {
                        Log.w("Error add sticker", task.getException());
                        MutableLiveData<Outcome<String>> deleteStatus = packRepository.packDeleteStatus;
                        Exception exception = task.getException();
                        Intrinsics.checkNotNull(exception);
                        String message = exception.getMessage();
                        Intrinsics.checkNotNull(message);
                        deleteStatus.setValue(new Outcome.Failure<>(message));
                        return;
                    }
                    String stickersDir = Constants.INSTANCE.getStickersDir(packRepository.context);
                    // The folder path is the stickers directory string with the pack id appended
                    // directly, with no separator added here.
                    File packDir = new File(stickersDir + packId);
                    if (packDir.exists()) {
                        // The recursive delete runs as a child process, and this thread blocks
                        // until it exits; destroy runs even if waitFor is interrupted.
                        Process process = Runtime.getRuntime().exec(new String[]{"rm", "-rf", packDir.getAbsolutePath()});
                        try {
                            process.waitFor();
                        } finally {
                            process.destroy();
                        }
                    }
                    // Success with the pack id is posted even when no local folder existed.
                    packRepository.packDeleteStatus.setValue(new Outcome.Success<>("Success delete pack", packId));
                    return;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the file and process calls unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

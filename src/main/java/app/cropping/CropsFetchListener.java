/*
 * Turns a completed crops query into a sorted list of ServerCrop objects for CropRepository. Each
 * document's field map is parsed through Gson and given its document id. The whole list is then
 * posted as a Success on serverCrops, while a failed query posts a Failure instead.
 */
package app.cropping;

import com.obretia.minovan.models.firestore.ServerCrop;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;

import app.download.Outcome;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CropsFetchListener implements OnCompleteListener<QuerySnapshot> {
    /**
     * Repository whose serverCrops LiveData receives the result.
     */
    public final CropRepository owner;

    @Override
    public final void onComplete(Task<QuerySnapshot> task) {
        CropRepository repository = this.owner;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        if (task.getException() != null) {
            ErrorHelpers.postFailure("Failed to fetch crops data", repository.serverCrops);
            return;
        }
        List<DocumentSnapshot> documents = ((QuerySnapshot) task.getResult()).getDocuments();
        // Initial capacity equals the number of documents, because documents is a collection.
        ArrayList crops = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(documents, 10));
        for (DocumentSnapshot it : documents) {
            Map<String, Object> data = it.getData();
            ServerCrop crop = null;
            if (!(data == null || data.isEmpty())) {
                Gson gson = new Gson();
                String json = gson.toJson(data);
                crop = (ServerCrop) gson.fromJson(json, new ServerCropSchemaB().getType());
            }
            // A document with no fields leaves crop null and makes this check throw, so no Success
            // is posted for the query.
            Intrinsics.checkNotNull(crop);
            crop.setId(it.getId());
            crops.add(crop);
        }
        // The posted list is a sorted copy ordered by ServerCropUpdatedComparator, not the query's
        // own order.
        repository.serverCrops.setValue(new Outcome.Success<>("Success to fetch crops data", CollectionsKt.sortedWith(crops, new ServerCropUpdatedComparator<>())));
    }

    public CropsFetchListener(CropRepository cropRepository) {
        this.owner = cropRepository;
    }
}

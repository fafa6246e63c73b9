/*
 * Loads one pack document. On completion it converts the snapshot's field map into a Pack, sets
 * the pack id to the requested id, and posts it to packDetailData as Success. A failed task, a
 * missing or empty document, or a null parse all post "Sticker pack not found" instead.
 */
package app.cropping;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.download.Outcome;
import com.obretia.minovan.models.firestore.Pack;

import java.util.Map;

public final class LoadPackListener implements OnCompleteListener<DocumentSnapshot> {
    public final PackRepository repository;
    public final String packId;

    @Override
    public final void onComplete(Task<DocumentSnapshot> task) {
        PackRepository repository = this.repository;
        String packId = this.packId;
        if (task.getException() != null) {
            ErrorHelpers.postFailure("Sticker pack not found", repository.packDetailData);
        } else {
            Map<String, Object> data = ((DocumentSnapshot) task.getResult()).getData();
            Object parsed;
            // A document that does not exist gives null data, and both null and an empty map skip
            // parsing.
            if (data == null || data.isEmpty()) {
                parsed = null;
            } else {
                // Convert the document map into a Pack through a JSON tree
                Gson gson = new Gson();
                // The map is turned into a JSON tree and then into a Pack using the type from
                // PackSchemaB.
                parsed = gson.fromJson(gson.toJsonTree(data), new PackSchemaB().getType());
            }
            Pack pack = (Pack) parsed;
            if (pack != null) {
                // The id is set from packId, so the posted Pack carries the requested document id
                // whatever the map held.
                pack.setId(packId);
                repository.packDetailData.setValue(new Outcome.Success<>("Load pack data success", pack));
            } else {
                ErrorHelpers.postFailure("Sticker pack not found", repository.packDetailData);
            }
        }
    }

    public LoadPackListener(PackRepository repository, String packId) {
        this.repository = repository;
        this.packId = packId;
    }
}

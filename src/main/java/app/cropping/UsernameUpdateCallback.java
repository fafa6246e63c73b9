/*
 * Gets the packs query result for PackRepository and rewrites the createdByName field on every
 * returned pack to the given username. It builds a mutation for each document through Firestore's
 * internal parser and client, sends them together in a single write and reports completion to
 * UpdatePackBatchListener. An empty result skips the write and passes a completed task instead.
 */
package app.cropping;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.core.UserData;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.mutation.Mutation;
import com.google.firebase.firestore.model.mutation.Precondition;
import com.google.firebase.firestore.util.Util;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

public final class UsernameUpdateCallback implements OnSuccessListener<QuerySnapshot> {
    public final PackRepository owner;
    public final String username;

    @Override
    public final void onSuccess(QuerySnapshot obj) {
        PackRepository repository = this.owner;
        String username = this.username;
        QuerySnapshot snapshot = (QuerySnapshot) obj;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(username, "$username");
        FirebaseFirestore firebaseFirestore = repository.firestore;
        // Makes sure the Firestore client exists before its userDataReader and client are used
        // below.
        firebaseFirestore.ensureClientConfigured();
        // Each pack created by this user gets its "createdByName" field updated in one batch write.
        ArrayList<Mutation> mutations = new ArrayList<>();
        for (DocumentSnapshot document : snapshot.getDocuments()) {
            DocumentKey key = document.key;
            FirebaseFirestore documentFirestore = document.firestore;
            Objects.requireNonNull(key);
            Object[] moreFieldsAndValues = new Object[0];
            // The update data is a single field-value pair: createdByName set to the new username.
            UserData.ParsedUpdateData parsedUpdate = firebaseFirestore.userDataReader.parseUpdateData(Util.collectUpdateArguments(1, "createdByName", username, moreFieldsAndValues));
            // A document from another Firestore instance aborts the whole update with
            // IllegalArgumentException before any write.
            if (documentFirestore != firebaseFirestore) {
                throw new IllegalArgumentException("Provided document reference is from a different Cloud Firestore instance.");
            }
            // With the exists precondition the write fails if a pack was deleted after the query,
            // and no missing pack document is created.
            mutations.add(parsedUpdate.toMutation(key, Precondition.exists(true)));
        }
        (mutations.size() > 0 ? firebaseFirestore.client.write(mutations) : Tasks.forResult(null)).addOnCompleteListener(UpdatePackBatchListener.INSTANCE);
    }

    public UsernameUpdateCallback(PackRepository packRepository, String username) {
        this.owner = packRepository;
        this.username = username;
    }
}

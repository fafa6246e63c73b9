package app.cropping;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Puts the given username into the createdByName field of every document in the query result.
 */
public final class UsernameUpdateCallback implements OnSuccessListener {
    public final PackRepository owner;
    public final String username;

    @Override
    public final void onSuccess(Object obj) {
        PackRepository repository = this.owner;
        String username = this.username;
        QuerySnapshot snapshot = (QuerySnapshot) obj;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(username, "$username");
        FirebaseFirestore firebaseFirestore = repository.firestore;
        firebaseFirestore.b();
        // Each pack created by this user gets its "createdByName" field updated in one batch write.
        ArrayList<xf.e_2> mutations = new ArrayList<>();
        // With no documents, no batch is written, but UpdatePackBatchListener still runs on an
        // already completed task from Tasks.forResult(null).
        for (DocumentSnapshot document : snapshot.getDocuments()) {
            wf.h_2 key = document.b;
            FirebaseFirestore documentFirestore = document.a;
            // A document with no key throws NullPointerException and stops the whole batch.
            Objects.requireNonNull(key);
            Object[] moreFieldsAndValues = new Object[0];
            a3.c_2 parsedUpdate = firebaseFirestore.g.g(ag.p.a(1, "createdByName", username, moreFieldsAndValues));
            // The check runs per document after its update is built; one foreign document throws
            // and none are written.
            if (documentFirestore != firebaseFirestore) {
                throw new IllegalArgumentException("Provided document reference is from a different Cloud Firestore instance.");
            }
            mutations.add(parsedUpdate.b(key, xf.j_2.a(true)));
        }
        (mutations.size() > 0 ? firebaseFirestore.i.c(mutations) : Tasks.forResult(null)).addOnSuccessListener(UpdatePackBatchListener.INSTANCE);
    }

    public UsernameUpdateCallback(PackRepository packRepository, String username) {
        this.owner = packRepository;
        this.username = username;
    }
}

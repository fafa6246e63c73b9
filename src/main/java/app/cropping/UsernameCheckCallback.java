/*
 * Watches a user document as a Firestore snapshot listener, so it may run once per change to the
 * document. Each event reports whether a username is set. When it is set, the user is saved to
 * preferences and "username set" is posted with the user id; otherwise "username unset" is posted
 * with it. A listener error posts a Failure asking to retry.
 */
package app.cropping;

import com.obretia.minovan.models.firestore.User;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class UsernameCheckCallback implements EventListener<DocumentSnapshot> {
    public final UserRepository owner;
    /**
     * Id set on the parsed user and sent with each posted status.
     */
    public final String userId;

    @Override
    public final void onEvent(DocumentSnapshot obj, FirebaseFirestoreException firebaseFirestoreException) {
        UserRepository repository = this.owner;
        String userId = this.userId;
        DocumentSnapshot snapshot = (DocumentSnapshot) obj;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(userId, "$userId");
        if (firebaseFirestoreException != null) {
            ErrorHelpers.postFailure("Username check failed please try again!", repository.getUsernameStatus());
            return;
        }
        // With no error, the snapshot must be present; a null one makes this check throw.
        Intrinsics.checkNotNull(snapshot);
        Map<String, Object> userMap = snapshot.getData();
        User data = null;
        if (!(userMap == null || userMap.isEmpty())) {
            Gson gson = new Gson();
            data = (User) gson.fromJson(gson.toJson(userMap), new UserSchemaB().getType());
        }
        User user = data;
        // A missing document, empty fields or an empty username all fall through to "username
        // unset".
        if (user != null) {
            String username = user.getUsername();
            if (!(username == null || username.length() == 0)) {
                user.setId(userId);
                // Only a user with a username is saved to preferences.
                repository.saveUserPrefs(user);
                FragmentUtils.postSuccess("username set", userId, repository.getUsernameStatus());
                return;
            }
        }
        FragmentUtils.postSuccess("username unset", userId, repository.getUsernameStatus());
    }

    public UsernameCheckCallback(UserRepository userRepository, String str) {
        this.owner = userRepository;
        this.userId = str;
    }
}

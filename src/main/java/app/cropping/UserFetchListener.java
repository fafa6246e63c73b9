/*
 * Loads the signed-in user's document for UserRepository. The document is parsed into a User, the
 * user id is taken from the stored preferences, the user is saved to preferences and a Success is
 * posted on the user result. A failed read posts the exception text as a Failure.
 */
package app.cropping;

import app.download.Outcome;
import app.download.UserPrefs;

import com.obretia.minovan.models.firestore.User;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class UserFetchListener implements OnCompleteListener<DocumentSnapshot> {
    public final UserRepository owner;
    public final UserPrefs prefs;

    @Override
    public final void onComplete(Task<DocumentSnapshot> task) {
        // The user id comes from prefs, not from the document, and is set before saving.
        UserRepository repository = this.owner;
        UserPrefs prefs = this.prefs;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(prefs, "$prefs");
        Intrinsics.checkNotNullParameter(task, "it");
        if (task.getException() != null) {
            Exception exception = task.getException();
            Intrinsics.checkNotNull(exception);
            // Posts the exception's toString, which includes its class name as well as its
            // message.
            repository.getUserResult().setValue(new Outcome.Failure<>(exception.toString()));
            return;
        }
        DocumentSnapshot userDocument = (DocumentSnapshot) task.getResult();
        User user = null;
        Map<String, Object> it = userDocument.getData();
        if (!(it == null || it.isEmpty())) {
            Gson gson = new Gson();
            String json = gson.toJson(it);
            user = (User) gson.fromJson(json, new UserSchemaC().getType());
        }
        User fetchedUser = user;
        // An empty or missing document returns without posting, so observers of getUserResult
        // receive nothing.
        if (fetchedUser == null) {
            return;
        }
        fetchedUser.setId(prefs.userId);
        // Preferences are updated before the Success is posted, so observers see the saved data.
        repository.saveUserPrefs(fetchedUser);
        repository.getUserResult().setValue(new Outcome.Success<>("Success get user data", fetchedUser));
    }

    public UserFetchListener(UserRepository userRepository, UserPrefs userPrefs) {
        this.owner = userRepository;
        this.prefs = userPrefs;
    }
}

/*
 * Checks at sign-in whether the account may use the app. The user document is parsed and given the
 * signed-in id. The user is accepted only as a creator with a non-empty username and an active
 * flag of TRUE; on acceptance the profile is saved and a TRUE Success is posted. Any other outcome
 * signs out of both Firebase and Facebook login and wipes stored preferences, keeping only the
 * device token. It then posts a Failure.
 */
package app.cropping;

import app.download.Outcome;
import app.download.UserPrefs;

import com.obretia.minovan.models.firestore.User;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class UserValidationListener implements OnCompleteListener {
    public final UserRepository owner;
    public final String userId;
    public final UserPrefs prefs;

    @Override
    public final void onComplete(Task task) {
        UserRepository repository = this.owner;
        String userId = this.userId;
        UserPrefs prefs = this.prefs;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(userId, "$userId");
        Intrinsics.checkNotNullParameter(prefs, "$prefs");
        Intrinsics.checkNotNullParameter(task, "it");
        if (task.getException() != null) {
            Exception exception = task.getException();
            Intrinsics.checkNotNull(exception);
            // String.valueOf turns a null message into the text "null" rather than throwing.
            repository.getSignInResult().setValue(new Outcome.Failure<>(String.valueOf(exception.getMessage())));
            return;
        }
        DocumentSnapshot userDocument = (DocumentSnapshot) task.getResult();
        User user = null;
        Map<String, Object> it = userDocument.getData();
        if (!(it == null || it.isEmpty())) {
            Gson gson = new Gson();
            String json = gson.toJson(it);
            user = (User) gson.fromJson(json, new UserSchemaA().getType());
        }
        User fetchedUser = user;
        if (fetchedUser != null) {
            // The id comes from the constructor argument, because it is not one of the document's
            // fields.
            fetchedUser.setId(userId);
        }
        // Only active creators with a username may use the app.
        if (fetchedUser != null && Intrinsics.areEqual(fetchedUser.getRole(), "creator")) {
            String username = fetchedUser.getUsername();
            // An empty string counts as having no username, and an active value of null or FALSE
            // is rejected.
            if (!(username == null || username.length() == 0) && Intrinsics.areEqual(fetchedUser.getActive(), Boolean.TRUE)) {
                repository.saveUserPrefs(fetchedUser);
                repository.getSignInResult().setValue(new Outcome.Success<>("Success get user data", Boolean.TRUE));
                return;
            }
        }
        // A rejected or missing user is signed out of both providers before the failure is posted.
        FirebaseAuth.getInstance().signOut();
        com.facebook.login.LoginManager.getInstance().logOut();
        // The device token is read before clear and written back after it, so it is the only
        // stored value kept.
        String deviceToken = prefs.deviceToken;
        prefs.prefs.edit().clear().apply();
        prefs.saveDeviceToken(deviceToken);
        ErrorHelpers.postFailure("Your account can't access this app", repository.getSignInResult());
    }

    public UserValidationListener(UserRepository userRepository, String str, UserPrefs userPrefs) {
        this.owner = userRepository;
        this.userId = str;
        this.prefs = userPrefs;
    }
}

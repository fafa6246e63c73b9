/*
 * Handles two kinds of completed Firebase task, chosen by kind. One kind reads a user document and
 * tells a PackRepository.ResultListener whether that user is an active creator. The other finishes
 * an anonymous sign-in for LoginActivity: on success it stores the guest session in preferences,
 * then moves to HomeActivity.
 */
package app.cropping;

import android.content.Intent;
import android.util.Log;

import com.obretia.minovan.models.firestore.User;
import com.obretia.minovan.ui.home.HomeActivity;
import com.obretia.minovan.ui.login.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;

import app.download.UserPrefs;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class AuthResultListener implements OnCompleteListener {
    /**
     * 0 selects the creator check, and any other value selects the anonymous login completion.
     */
    public final int kind;
    /**
     * Either a PackRepository.ResultListener or a LoginActivity, matching kind.
     */
    public final Object target;

    public AuthResultListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                PackRepository.ResultListener onCreatorCheck = (PackRepository.ResultListener) this.target;
                Intrinsics.checkNotNullParameter(onCreatorCheck, "$onCreatorCheck");
                Intrinsics.checkNotNullParameter(task, "it");
                // A failed read, an empty document, a role other than "creator" or an active flag
                // that is not exactly TRUE all lead to onFailure; for example, a null active value
                // counts as failure.
                if (task.isSuccessful()) {
                    DocumentSnapshot documentSnapshot = (DocumentSnapshot) task.getResult();
                    User user = null;
                    Map<String, Object> it = documentSnapshot.getData();
                    if (!(it == null || it.isEmpty())) {
                        Gson gson = new Gson();
                        String json = gson.toJson(it);
                        user = (User) gson.fromJson(json, new UserDocumentAdapter().getType());
                    }
                    User parsedUser = user;
                    if (parsedUser != null && Intrinsics.areEqual(parsedUser.getRole(), "creator") && Intrinsics.areEqual(parsedUser.getActive(), Boolean.TRUE)) {
                        onCreatorCheck.onSuccess();
                    } else {
                        onCreatorCheck.onFailure();
                    }
                } else {
                    onCreatorCheck.onFailure();
                }
                return;
            default:
                LoginActivity activity = (LoginActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                // The progress indicator is dismissed before either outcome is handled.
                activity.dismissProgress();
                if (task.isSuccessful()) {
                    Log.d("LoginActivity", "signInAnonymously:success");
                    FirebaseAuth firebaseAuth = activity.firebaseAuth;
                    Intrinsics.checkNotNull(firebaseAuth);
                    FirebaseUser currentUser = firebaseAuth.getCurrentUser();
                    // Three separate apply calls mark the session as authorized and as a guest and
                    // store the anonymous uid before HomeActivity opens; finish then closes the
                    // login screen.
                    activity.getPref().prefs.edit().putBoolean("authorized", true).apply();
                    activity.getPref().prefs.edit().putBoolean("is_guest", true).apply();
                    UserPrefs pref = activity.getPref();
                    Intrinsics.checkNotNull(currentUser);
                    String uid = currentUser.getUid();
                    pref.prefs.edit().putString("user_id", uid).apply();
                    activity.startActivity(new Intent(activity, HomeActivity.class));
                    activity.finish();
                } else {
                    // On failure only a warning is logged, and the login screen stays open.
                    Log.w("LoginActivity", "signInAnonymously:failure", task.getException());
                }
                return;
        }
    }
}

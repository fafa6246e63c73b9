/*
 * Completes an email sign-in for LoginEmailActivity. On success, it posts an empty outcome and
 * requests the users document for the signed-in uid. It passes that result, with the repository,
 * uid and preference wrapper, to a validation listener. On failure, it logs the exception and
 * shows a fixed message.
 */
package app.login;

import app.cropping.UserRepository;
import app.cropping.UserValidationListener;

import android.util.Log;

import com.obretia.minovan.ui.login.LoginEmailActivity;
import com.google.firebase.auth.FirebaseAuth;

import app.download.Outcome;
import app.download.UserPrefs;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class EmailSignInListener implements OnCompleteListener<AuthResult> {
	public final LoginEmailActivity activity;

	public EmailSignInListener(LoginEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(Task<AuthResult> task) {
		LoginEmailActivity loginActivity = this.activity;
		int stateFlags = LoginEmailActivity.STATE_FLAGS;
		Intrinsics.checkNotNullParameter(loginActivity, "this$0");
		Intrinsics.checkNotNullParameter(task, "task");
		if (task.isSuccessful()) {
			Log.d("LoginActivity", "signInWithEmail:success");
			LoginEmailViewModel emailViewModel = loginActivity.emailViewModel;
			Intrinsics.checkNotNull(emailViewModel);
			FirebaseAuth auth = loginActivity.firebaseAuth;
			Intrinsics.checkNotNull(auth);
			FirebaseUser user = auth.getCurrentUser();
			Intrinsics.checkNotNull(user);
			String uid = user.getUid();
			Intrinsics.checkNotNullExpressionValue(uid, "mAuth!!.currentUser!!.uid");
			UserRepository executor = emailViewModel.repository;
			Objects.requireNonNull(executor);
			// The preference wrapper is built before the document request so the validation
			// listener gets it along with the repository and uid.
			UserPrefs prefs = new UserPrefs(executor.getSharedPreferences());
			// An empty outcome is posted before the database lookup starts, so observers see a
			// result even while the user document is still loading.
			executor.getSignInResult().postValue(new Outcome.Empty<>(null));
			executor.getFireDB().collection("users").document(uid).get().addOnCompleteListener(new UserValidationListener(executor, uid, prefs));
		} else {
			// Shows the fixed text "Authentication failed." rather than the exception's message,
			// which goes only to the log.
			Log.w("LoginActivity", "signInWithEmail:failure", task.getException());
			loginActivity.showMessage("Authentication failed.");
		}

	}
}

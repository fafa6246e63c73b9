package app.login;

import app.cropping.UserRepository;
import app.cropping.UserValidationListener;

import android.util.Log;

import com.obretia.minovan.ui.login.LoginEmailActivity;
import com.google.firebase.auth.FirebaseAuth;

import app.download.Outcome;
import app.download.UserPrefs;

import account.UserAccount;

import checks.Preconditions;

import tasks.CompletionListener;
import tasks.TaskResult;

import java.util.Objects;

public final class EmailSignInListener implements CompletionListener {
	public final LoginEmailActivity activity;

	public EmailSignInListener(LoginEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(TaskResult task) {
		LoginEmailActivity loginActivity = this.activity;
		int stateFlags = LoginEmailActivity.STATE_FLAGS;
		Preconditions.checkNotNullParameter(loginActivity, "this$0");
		Preconditions.checkNotNullParameter(task, "task");
		if (task.isSuccessful()) {
			Log.d("LoginActivity", "signInWithEmail:success");
			LoginEmailViewModel emailViewModel = loginActivity.emailViewModel;
			Preconditions.checkNotNull(emailViewModel);
			FirebaseAuth auth = loginActivity.firebaseAuth;
			Preconditions.checkNotNull(auth);
			UserAccount user = auth.f;
			Preconditions.checkNotNull(user);
			String uid = user.getUid();
			Preconditions.checkNotNullExpressionValue(uid, "mAuth!!.currentUser!!.uid");
			UserRepository executor = emailViewModel.repository;
			// Throws NullPointerException if the view model has no repository.
			Objects.requireNonNull(executor);
			UserPrefs prefs = new UserPrefs(executor.context);
			// Pending is posted before the read starts, so observers see a loading state until
			// UserValidationListener handles the users document keyed by uid.
			executor.signInResult.post(new Outcome.Pending<>(null, 1));
			executor.fireDB.collection("users").document(uid).get().addOnCompleteListener(new UserValidationListener(executor, uid, prefs));
		} else {
			// On failure the user sees a fixed message, and the exception goes only to the log.
			Log.w("LoginActivity", "signInWithEmail:failure", task.getException());
			loginActivity.showMessage("Authentication failed.");
		}

	}
}

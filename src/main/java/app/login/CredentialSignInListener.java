/*
 * Does the same job as the credential sign-in callback, but through the app's own
 * CompletionListener and TaskResult types. Progress is dismissed before either branch. On success,
 * the user's uid goes to the repository's loadUser. On failure, the exception's localized message
 * is shown.
 */
package app.login;

import android.util.Log;

import com.obretia.minovan.ui.login.LoginActivity;
import com.google.firebase.auth.FirebaseAuth;

import account.UserAccount;

import checks.Preconditions;

import tasks.CompletionListener;
import tasks.TaskResult;

public final class CredentialSignInListener implements CompletionListener {
	public final LoginActivity activity;
	
		public CredentialSignInListener(LoginActivity activity) {
				this.activity = activity;
		}
		
		@Override
		public final void onComplete(TaskResult task) {
				LoginActivity loginActivity = this.activity;
				var stateFlags = LoginActivity.STATE_FLAGS;
				Preconditions.checkNotNullParameter(loginActivity , "this$0");
				Preconditions.checkNotNullParameter(task , "task");
				loginActivity.dismissProgress();
				if (task.isSuccessful()) {
						Log.d("LoginActivity" , "signInWithCredential:success");
						// The auth object, view model and user are each checked non-null before
						// the uid is read; any null stops processing with an exception.
						FirebaseAuth auth = loginActivity.firebaseAuth;
						Preconditions.checkNotNull(auth);
						UserAccount user = auth.f;
						LoginViewModel viewModel = loginActivity.viewModel;
						Preconditions.checkNotNull(viewModel);
						Preconditions.checkNotNull(user);
						String uid = user.getUid();
						Preconditions.checkNotNullExpressionValue(uid , "!!.uid");
						viewModel.repository.loadUser(uid);
				} else {
						Exception exception = task.getException();
						Preconditions.checkNotNull(exception);
						String message = exception.getLocalizedMessage();
						loginActivity.showLongMessage(message);
				}
				
		}
}

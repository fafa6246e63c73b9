/*
 * Handles completion of a credential sign-in for LoginActivity. Progress is dismissed first,
 * whatever the outcome. On success, the current user's uid is passed to the view model's
 * repository to fetch the user record. On failure, the task's localized exception message is
 * shown.
 */
package app.login;

import android.util.Log;

import com.obretia.minovan.ui.login.LoginActivity;
import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.internal.Intrinsics;

public final class CredentialSignInCallback implements OnCompleteListener<AuthResult> {
	public final LoginActivity activity;
	
		public CredentialSignInCallback(LoginActivity activity) {
				this.activity = activity;
		}
		
		@Override
		public final void onComplete(Task<AuthResult> task) {
				LoginActivity loginActivity = this.activity;
				var stateFlags = LoginActivity.STATE_FLAGS;
				Intrinsics.checkNotNullParameter(loginActivity , "this$0");
				Intrinsics.checkNotNullParameter(task , "task");
				loginActivity.dismissProgress();
				if (task.isSuccessful()) {
						Log.d("LoginActivity" , "signInWithCredential:success");
						// Each checkNotNull below throws if the auth object, view model or current
						// user is missing, instead of passing null on.
						FirebaseAuth auth = loginActivity.firebaseAuth;
						Intrinsics.checkNotNull(auth);
						FirebaseUser user = auth.getCurrentUser();
						LoginViewModel viewModel = loginActivity.viewModel;
						Intrinsics.checkNotNull(viewModel);
						Intrinsics.checkNotNull(user);
						String uid = user.getUid();
						Intrinsics.checkNotNullExpressionValue(uid , "!!.uid");
						viewModel.repository.fetchUserById(uid);
				} else {
						// A failed task is assumed to carry an exception; without one,
						// checkNotNull throws before any message is shown.
						Exception exception = task.getException();
						Intrinsics.checkNotNull(exception);
						String message = exception.getLocalizedMessage();
						loginActivity.showLongMessage(message);
				}
				
		}
}

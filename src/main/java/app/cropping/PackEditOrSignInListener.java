/*
 * Completion callback with two uses, chosen by type. Type 0 ends a pack edit by posting either the
 * exception message or a Success with the pack id to PackRepository.packUpdateStatus. Any other
 * type ends a Facebook sign-in in SettingsActivity. Success records the provider and fetches the
 * user by uid through the view model's user repository, and an account collision goes back to
 * handleFacebookAccessToken. Any other failure is shown as a message.
 */
package app.cropping;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.util.Log;

import app.download.Outcome;
import app.settings.login.SettingsViewModel;
import com.obretia.minovan.ui.settings.SettingsActivity;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;

public final class PackEditOrSignInListener implements OnCompleteListener {
    public final int type;
    /**
     * Cast per type: target is a PackRepository and argument a String pack id for 0; otherwise a
     * SettingsActivity and a Facebook AccessToken.
     */
    public final Object target;
    public final Object argument;

    public PackEditOrSignInListener(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onComplete(Task task) {
        switch (type) {
            case 0:
                {
                    PackRepository repository = (PackRepository) this.target;
                    String packId = (String) this.argument;
                    if (task.getException() != null) {
                        Log.w("Error add sticker", task.getException());
                        MutableLiveData<Outcome<String>> editPackState = repository.packUpdateStatus;
                        Exception error = task.getException();
                        // The failed task must carry an exception with a non-null message, or
                        // checkNotNull throws.
                        Intrinsics.checkNotNull(error);
                        String message = error.getMessage();
                        Intrinsics.checkNotNull(message);
                        editPackState.setValue(new Outcome.Error<>(message));
                    } else {
                        repository.packUpdateStatus.setValue(new Outcome.Success<>("Success edit pack", packId));
                    }
                    return;
                }
            default:
                {
                    SettingsActivity activity = (SettingsActivity) this.target;
                    com.facebook.AccessToken token = (com.facebook.AccessToken) this.argument;
                    if (task.isSuccessful()) {
                        com.google.firebase.auth.AuthResult authResult = (com.google.firebase.auth.AuthResult) task.getResult();
                        // Result, user and view model must all be non-null, or checkNotNull throws
                        // before the fetch starts.
                        Intrinsics.checkNotNull(authResult);
                        com.google.firebase.auth.FirebaseUser user = authResult.getUser();
                        Intrinsics.checkNotNull(user);
                        // The provider is recorded before the user fetch begins.
                        activity.setProvider("facebook.com");
                        SettingsViewModel viewModel = activity.getViewModel();
                        Intrinsics.checkNotNull(viewModel);
                        String uid = user.getUid();
                        viewModel.getUserRepo().fetchUserById(uid);
                    } else if (task.getException() instanceof FirebaseAuthUserCollisionException) {
                        // A collision is not shown as an error; the same token is handed back to
                        // the activity with FALSE.
                        activity.handleFacebookAccessToken(token, Boolean.FALSE);
                    } else {
                        Exception error = task.getException();
                        Intrinsics.checkNotNull(error);
                        // Any other failure shows the exception's localized message, which must
                        // not be null here.
                        activity.showMessage(error.getLocalizedMessage());
                    }
                    return;
                }
        }
    }
}

package app.cropping;

import android.util.Log;

import app.download.Outcome;
import app.settings.login.SettingsViewModel;
import com.obretia.minovan.ui.settings.SettingsActivity;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;

/**
 * Handles two unrelated tasks chosen by type. Type 0 reports a pack edit to a PackRepository. Any
 * other type finishes a Facebook sign-in in a SettingsActivity. target and argument must have the
 * types that fit the chosen case.
 */
public final class PackEditOrSignInListener implements zc.c_2 {
    public final int type;
    public final Object target;
    public final Object argument;

    public PackEditOrSignInListener(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void a(zc.g task) {
        switch (type) {
            case 0:
                {
                    PackRepository repository = (PackRepository) this.target;
                    String packId = (String) this.argument;
                    if (task.n() != null) {
                        Log.w("Error add sticker", task.n());
                        androidx.lifecycle.s_2<Outcome<String>> editPackState = repository.editPackState;
                        Exception error = task.n();
                        n5.c_2.i(error);
                        String message = error.getMessage();
                        n5.c_2.i(message);
                        // The failure text posted to observers is the exception's own message.
                        editPackState.j(new Outcome.Error<>(message));
                    } else {
                        repository.editPackState.j(new Outcome.Success<>("Success edit pack", packId));
                    }
                    return;
                }
            default:
                {
                    SettingsActivity activity = (SettingsActivity) this.target;
                    s6.a_2 token = (s6.a_2) this.argument;
                    if (task.s()) {
                        re.d_2 authResult = (re.d_2) task.o();
                        n5.c_2.i(authResult);
                        re.g user = authResult.J();
                        n5.c_2.i(user);
                        // The provider is recorded on the activity before login is started for
                        // this user's uid.
                        activity.provider = "facebook.com";
                        SettingsViewModel viewModel = activity.settingsViewModel;
                        n5.c_2.i(viewModel);
                        String uid = user.U();
                        viewModel.userRepository.login(uid);
                    } else if (task.n() instanceof FirebaseAuthUserCollisionException) {
                        // On a user collision, sign-in is started again with the same token and
                        // FALSE rather than showing an error.
                        activity.signInWithFacebook(token, Boolean.FALSE);
                    } else {
                        // Any other failure is shown to the user through its localized message.
                        Exception error = task.n();
                        n5.c_2.i(error);
                        activity.showError(error.getLocalizedMessage());
                    }
                    return;
                }
        }
    }
}

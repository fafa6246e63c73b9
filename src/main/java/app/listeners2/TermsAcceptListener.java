package app.listeners2;

import android.app.AlertDialog;
import android.view.View;

import checks.Preconditions;
import config.RemoteConfig;
import app.download.UserPrefs;

/**
 * Accept button of the terms dialog. All three collaborators are checked non-null before the
 * dialog is dismissed.
 */
public final class TermsAcceptListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public final UserPrefs pref;

    public final RemoteConfig remoteConfig;

    public final BaseStickerActivity.TermsListener termsListener;

    @Override
    public void onClick(View view) {
        final AlertDialog $dialog = dialog;
        final UserPrefs $pref = pref;
        final RemoteConfig $remoteConfig = remoteConfig;
        final BaseStickerActivity.TermsListener $termsListener = termsListener;
        Preconditions.checkNotNullParameter($pref, "$pref");
        Preconditions.checkNotNullParameter($remoteConfig, "$remoteConfig");
        Preconditions.checkNotNullParameter($termsListener, "$onTermsAcceptInterface");
        $dialog.dismiss();
        // Saves the current remote "terms_version" under the same preference key. apply() writes
        // asynchronously, and onAccept is called right after.
        String string = $remoteConfig.getString("terms_version");
        $pref.prefs.edit().putString("terms_version", string).apply();
        $termsListener.onAccept();
    }

    public TermsAcceptListener(AlertDialog dialog, UserPrefs pref, RemoteConfig remoteConfig, BaseStickerActivity.TermsListener termsListener) {
        this.dialog = dialog;
        this.pref = pref;
        this.remoteConfig = remoteConfig;
        this.termsListener = termsListener;
    }
}

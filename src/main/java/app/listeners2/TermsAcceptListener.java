/*
 * Records that the user accepted the terms, then tells the caller. It stores the terms version
 * currently published in remote config, closes the dialog, and calls onAccept.
 */
package app.listeners2;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.download.UserPrefs;

public final class TermsAcceptListener implements View.OnClickListener {
    public final AlertDialog dialog;

    /**
     * Its prefs field is the SharedPreferences instance the accepted version is written to.
     */
    public final UserPrefs pref;

    public final FirebaseRemoteConfig remoteConfig;

    public final BaseStickerActivity.TermsListener termsListener;

    @Override
    public void onClick(View view) {
        final AlertDialog $dialog = dialog;
        final UserPrefs $pref = pref;
        final FirebaseRemoteConfig $remoteConfig = remoteConfig;
        final BaseStickerActivity.TermsListener $termsListener = termsListener;
        Intrinsics.checkNotNullParameter($pref, "$pref");
        Intrinsics.checkNotNullParameter($remoteConfig, "$remoteConfig");
        Intrinsics.checkNotNullParameter($termsListener, "$onTermsAcceptInterface");
        $dialog.dismiss();
        // The version saved is whatever remote config holds right now. A later change there leaves
        // the stored value out of date.
        String string = $remoteConfig.getString("terms_version");
        // apply changes the in-memory preferences at once and writes to disk in the background, so
        // onAccept already sees the new value.
        $pref.prefs.edit().putString("terms_version", string).apply();
        $termsListener.onAccept();
    }

    public TermsAcceptListener(AlertDialog dialog, UserPrefs pref, FirebaseRemoteConfig remoteConfig, BaseStickerActivity.TermsListener termsListener) {
        this.dialog = dialog;
        this.pref = pref;
        this.remoteConfig = remoteConfig;
        this.termsListener = termsListener;
    }
}

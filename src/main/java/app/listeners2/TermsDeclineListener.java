/*
 * Closes the terms dialog and reports that the user declined.
 */
package app.listeners2;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.view.View;


public final class TermsDeclineListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public final BaseStickerActivity.TermsListener listener;

    @Override
    public void onClick(View view) {
        final AlertDialog $dialog = dialog;
        final BaseStickerActivity.TermsListener $listener = listener;
        Intrinsics.checkNotNullParameter($listener, "$onTermsAcceptInterface");

        $dialog.dismiss();
        // No version is stored on decline, unlike on accept, so nothing is recorded as accepted.
        $listener.onDecline();
    }

    public TermsDeclineListener(AlertDialog dialog, BaseStickerActivity.TermsListener termsListener) {
        this.dialog = dialog;
        this.listener = termsListener;
    }
}

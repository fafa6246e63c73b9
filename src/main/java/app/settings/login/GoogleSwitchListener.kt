/*
 * Answers the terms prompt for the Google switch: accepting starts the sign-in intent, and
 * declining unchecks the switch.
 */
package app.settings.login

import com.obretia.minovan.R
import com.obretia.minovan.ui.settings.SettingsActivity
import com.suke.widget.SwitchButton
import app.listeners2.BaseStickerActivity.TermsListener

internal class GoogleSwitchListener(private val activity: SettingsActivity) :
    TermsListener {
    override fun onAccept() {
        val signInIntent = activity.googleSignInClient!!.signInIntent
        // The result comes back to the activity's onActivityResult with request code 12, which the
        // handler there must match.
        activity.startActivityForResult(signInIntent, 12)
    }

    override fun onDecline() {
        activity.findViewById<SwitchButton>(R.id.switchGoogle)
            .setChecked(false)
    }
}

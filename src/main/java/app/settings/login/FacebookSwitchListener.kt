/*
 * Answers the terms prompt for the Facebook switch: accepting clicks the activity's loginButton,
 * and declining unchecks the switch so it does not stay on.
 */
package app.settings.login

import com.obretia.minovan.R
import com.obretia.minovan.ui.settings.SettingsActivity
import com.suke.widget.SwitchButton
import app.listeners2.BaseStickerActivity.TermsListener

internal class FacebookSwitchListener(private val activity: SettingsActivity) :
    TermsListener {
    override fun onAccept() {
        // loginButton must be set before the prompt is answered.
        activity.loginButton!!.performClick()
    }

    override fun onDecline() {
        activity.findViewById<SwitchButton>(R.id.switchFacebook)
            .setChecked(false)
    }
}

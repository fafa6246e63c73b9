package app.settings.login

import com.obretia.minovan.ui.settings.SettingsActivity
import com.suke.widget.SwitchButton

/**
 * The Facebook connect switch: switching it on asks for the terms, then starts the Facebook login.
 */
class SwitchListener(private val target: Any, private val kind: Int) : SwitchButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
        val activity = target as SettingsActivity
        if (isChecked) {
            activity.showTermsDialog(FacebookSwitchListener(activity))
        }
    }
}

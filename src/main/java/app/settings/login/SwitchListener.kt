package app.settings.login

import com.obretia.minovan.ui.settings.SettingsActivity
import com.suke.widget.SwitchButton

/**
 * The Facebook (kind 1) and Google (kind 2) connect switches: switching one on asks for the terms, then starts
 * that login.
 */
class SwitchListener(private val target: Any, private val kind: Int) : SwitchButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
        val activity = target as SettingsActivity
        if (isChecked) {
            activity.showTermsDialog(if (kind == 2) GoogleSwitchListener(activity) else FacebookSwitchListener(activity))
        }
    }
}

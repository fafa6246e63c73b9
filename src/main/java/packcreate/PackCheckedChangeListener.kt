package packcreate

import app.download.UserPrefs
import com.obretia.minovan.R
import com.obretia.minovan.ui.pack_create.PackCreateActivity
import com.suke.widget.SwitchButton

/**
 * The pack form's public switch: a guest may make no pack public, and a public pack needs at least
 * three stickers (stickerCount is the pack's count: 0 for a new pack). A refused switch goes back
 * off with the reason shown (posted: SwitchButton refuses a change from inside its own callback).
 */
class PackCheckedChangeListener(private val stickerCount: Int, private val activity: PackCreateActivity) :
    SwitchButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
        if (!isChecked) return
        if (UserPrefs(activity.sharedPreferences).isGuest) {
            view.post { view.toggle(false) }
            activity.showConfirmDialog(activity.getString(R.string.guest_public_error))
        } else if (stickerCount < MIN_PUBLIC_STICKERS) {
            view.post { view.toggle(false) }
            activity.showMessage(activity.getString(R.string.min_stickers_public_error, MIN_PUBLIC_STICKERS))
        }
    }

    companion object {
        const val MIN_PUBLIC_STICKERS = 3
    }
}

/** The create form's public switch: the same rules, for a pack of stickerCount (0) stickers. */
typealias PublicSwitchListener = PackCheckedChangeListener

package app.dialogs

import android.app.Dialog
import android.content.Context

/**
 * A dialog that tells its callback when it is cancelled from its own button.
 */
class CallbackDialog(context: Context, val callback: Callback) : Dialog(context) {
    interface Callback {
        fun onCancel(dialog: CallbackDialog)
    }
}

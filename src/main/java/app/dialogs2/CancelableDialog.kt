package app.dialogs2

import android.app.Dialog
import android.content.Context

/**
 * A dialog closed by cancelling it.
 */
class CancelableDialog(context: Context) : Dialog(context)

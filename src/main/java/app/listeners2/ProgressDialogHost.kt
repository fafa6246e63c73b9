package app.listeners2

import app.base.BaseView

/**
 * BaseProgressFragment treats a null cancellable the same as the default true.
 */
interface ProgressDialogHost : BaseView {
    /**
     * This method shows a progress dialog
     *
     * - [loadingMsg] message in progress dialog
     *
     * - [cancellable] set whether progress dialog is cancellable or not,
     * by default it is cancellable.
     **/
    fun showProgress(loadingMsg: String? = null, cancellable: Boolean? = true)
}

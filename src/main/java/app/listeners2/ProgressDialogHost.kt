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

    /**
     * Java form of the defaults: bit 1 of mask takes the default message, bit 2 the default
     * cancellable, as Kotlin's default-argument call does.
     */
    object ProgressDialogHostDefaults {
        @JvmStatic
        fun showProgress(host: ProgressDialogHost, loadingMsg: String?, cancellable: Boolean?, mask: Int, marker: Any?) {
            host.showProgress(
                if (mask and 1 != 0) null else loadingMsg,
                if (mask and 2 != 0) true else cancellable
            )
        }

        @JvmStatic
        @JvmName("showProgress\$default")
        fun showProgressDefault(host: ProgressDialogHost, loadingMsg: String?, cancellable: Boolean?, mask: Int, marker: Any?) =
            showProgress(host, loadingMsg, cancellable, mask, marker)
    }
}

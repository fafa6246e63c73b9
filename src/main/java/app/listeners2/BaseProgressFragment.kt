/*
 * Fragment base that shows and hides one reusable progress dialog and shows messages as error
 * toasts. showProgress builds the dialog on its first call and reuses it afterwards, so the
 * loading text is set only then; later messages do not change it. hideProgress and its aliases
 * dismiss the dialog but keep it. showError and showMessage both route to showToast.
 */
package app.listeners2

import android.app.AlertDialog
import android.app.Dialog
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.obretia.minovan.R
import es.dmoral.toasty.Toasty

abstract class BaseProgressFragment : Fragment(),
    ProgressDialogHost
{
    // Null until the first showProgress call, then kept for the fragment's lifetime.
    @JvmField
    var progressDialog: Dialog? = null

    override fun showProgress(loadingMsg: String?, cancellable: Boolean?)
    {
        if (progressDialog == null)
        {
            val builder: AlertDialog.Builder
                = AlertDialog.Builder(requireContext())

            val inflater: LayoutInflater = layoutInflater

            val dialogView: View = inflater.inflate(R.layout.dialog_progress, null)

            if (loadingMsg != null)
            {
                val loadingMsgTextView: TextView
                    = dialogView.findViewById<TextView>(R.id.loadingMsg)

                loadingMsgTextView.setText(loadingMsg)
            }

            builder.setView(dialogView)
            // Cancelling by back or outside touch goes to DialogCancelListener with this fragment.
            builder.setOnCancelListener(DialogCancelListener(this))

            progressDialog = builder.create()
        }

        // Only an explicit false makes the dialog non-cancelable; null and true both leave it
        // cancelable.
        progressDialog!!.setCancelable(!(cancellable == false))

        if (progressDialog != null && !progressDialog!!.isShowing())
        {
            progressDialog!!.show()
        }
    }

    open fun hideProgress()
    {
        if (progressDialog != null && progressDialog!!.isShowing())
        {
            progressDialog!!.dismiss()
        }
    }

    /** The names the observers call. */
    fun hideLoading() = hideProgress()

    fun dismissProgress() = hideProgress()

    fun showError(message: String?) = showToast(message)

    fun showMessage(message: String?) = showToast(message)

    open fun showToast(message: String?)
    {
        // A null message shows nothing.
        if (message == null)
            return

        try
        {
            Toasty.error(
                requireContext(),
                message
            ).show()
        }
        catch (e: Resources.NotFoundException)
        {
            // If a resource is missing, the toast is retried with duration 0 and without the icon.
            Toasty.error(
                requireContext(),
                message,
                0,
                false
            ).show()
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}

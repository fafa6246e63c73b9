package progress

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.obretia.minovan.R

/**
 * Progress dialog of the ffmpeg jobs (video crop, video to GIF, GIF to WebP): a message, a
 * percent bar, and the error text when a job fails. Cancelling it hands on to [cancelListener].
 */
class VideoProgressDialog(context: Context, cancelListener: DialogInterface.OnCancelListener) : Dialog(context) {

    init {
        setContentView(R.layout.dialog_video_progress)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        setOnCancelListener(cancelListener)
    }

    fun setMessage(message: String) {
        findViewById<TextView>(R.id.tvMessage)!!.text = message
        findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.VISIBLE
    }

    fun setProgress(progress: Int) {
        findViewById<ProgressBar>(R.id.progressBar)!!.progress = progress
        findViewById<TextView>(R.id.tvProgress)!!.text = "$progress%"
    }

    fun showError(message: String) {
        if (!isShowing) show()
        findViewById<TextView>(R.id.tvMessage)!!.text = message
        findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
        findViewById<TextView>(R.id.tvProgress)!!.text = ""
    }
}

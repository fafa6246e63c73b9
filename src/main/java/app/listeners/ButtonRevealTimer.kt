/*
 * Waits ten seconds with no per-tick work, then reveals the text view and button, but only if the
 * parent view is still visible at that moment.
 */
package app.listeners

import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.TextView

class ButtonRevealTimer(
    val view: View,
    val textView: TextView,
    val button: Button
) :
    CountDownTimer(10000, 1000) {
    override fun onFinish() {
        if (view.visibility != View.VISIBLE) {
            return
        }
        textView.visibility = View.VISIBLE
        button.visibility = View.VISIBLE
    }

    override fun onTick(millisUntilFinished: Long) {}
}

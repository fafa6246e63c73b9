/*
 * Keeps a shared, mutable list of FFmpegKit sessions so they can be stopped as a group, and
 * declares two listener shapes for start, log, progress and error events.
 */
package app.galvaro

import android.content.Context
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.SessionState
import java.io.File

class SessionManager(context: Context, val directory: File) {
    var sessions: MutableList<FFmpegSession> = mutableListOf()

    interface CancelListener {
        fun onStart()
        fun onLog(message: String)
        fun onProgress(progress: Int)
        fun onError(error: Exception)
    }

    interface ExecuteListener {
        fun onStart()
        fun onLog(message: String)
        fun onProgress(progress: Int)
        fun onError(error: Exception)
    }

    /**
     * Asks the native layer to cancel only sessions still in RUNNING state, then empties the list,
     * so finished sessions are dropped without a cancel call.
     */
    fun cancelAll() {
        sessions.forEach { session ->
            if (session.state == SessionState.RUNNING) {
                FFmpegKitConfig.nativeFFmpegCancel(session.sessionId)
            }
        }
        sessions.clear()
    }
}

package app.galvaro

import android.content.Context
import com.arthenica.ffmpegkit.FFmpegKitConfig
import ffmpeg.FFmpegTask
import ffmpeg.SessionState
import java.io.File

class SessionManager(context: Context, val directory: File) {
    var sessions: MutableList<FFmpegTask> = mutableListOf()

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
     * Only RUNNING sessions get a cancel request, but the list is emptied either way, so other
     * sessions stop being tracked.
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

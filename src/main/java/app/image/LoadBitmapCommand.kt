package app.image

import android.content.Context
import android.net.Uri
import loader.BitmapLoadingManager
import loader.BitmapLoadingTask
import logging.Logger

/**
 * One-shot load request. Width and height stay mutable so they can be fixed before load is
 * retried.
 */
class LoadBitmapCommand(private val uri: Uri,
                        var width: Int, 
                        var height: Int,
                        private val listener: BitmapLoadingManager.LoadListener) {
    private var started = false

    fun load(context: Context) {
        if(started) return
        // Zero dimensions return without setting started, so a later call with real sizes can
        // still start the load.
        if(width == 0 || height == 0) {
            Logger.debug("LoadBitmapCommand for %s delayed, wrong dimensions " +
                    "{width=%d, height=%d}", uri.toString(), width, height)
            return
        }

        started = true

        val manager = BitmapLoadingManager.instance
        // register the listener; a repeated request for the same uri only replaces it
        synchronized(manager.lock) {
            val alreadyInProcess = manager.requests.containsKey(uri)
            manager.requests[uri] = listener

            // Only the first request for a uri starts a task. Later ones only replace the earlier
            // listener.
            if(alreadyInProcess) {
                Logger.debug("request for {%s} is already in progress", uri.toString())
                return
            }
        }
        Logger.debug("load bitmap request for {%s}", uri.toString())
        // The application context is passed so the task does not hold the caller's context.
        BitmapLoadingTask(context.applicationContext, uri, width, height).execute()
    }
}

/*
 * Starts an asynchronous bitmap load for one Uri at a requested size, through the manager returned
 * by get(). A call with a zero width or height is logged and returns without marking the command
 * started. Because width and height are public vars, the caller can set real dimensions and call
 * load again.
 */
package app.image

import android.content.Context
import android.net.Uri
import com.steelkiwi.cropiwa.image.CropIwaBitmapManager as BitmapLoadingManager
import com.steelkiwi.cropiwa.image.LoadImageTask as BitmapLoadingTask
import com.steelkiwi.cropiwa.util.CropIwaLog as Logger

class LoadBitmapCommand(private val uri: Uri,
                        var width: Int, 
                        var height: Int,
                        private val listener: BitmapLoadingManager.BitmapLoadListener) {
    private var started = false

    fun load(context: Context) {
        if(started) return
        if(width == 0 || height == 0) {
            Logger.d("LoadBitmapCommand for %s delayed, wrong dimensions " +
                    "{width=%d, height=%d}", uri.toString(), width, height)
            return
        }

        // This flag is set only after the size check, so a delayed call can be retried, but once
        // set, every later call returns at once.
        started = true

        val manager = BitmapLoadingManager.get()
        // register the listener; a repeated request for the same uri only replaces it
        synchronized(manager.lock) {
            val alreadyInProcess = manager.requests.containsKey(uri)
            manager.requests[uri] = listener

            if(alreadyInProcess) {
                Logger.d("request for {%s} is already in progress", uri.toString())
                return
            }
        }
        Logger.d("load bitmap request for {%s}", uri.toString())
        // The task is given the application context rather than the caller's context.
        BitmapLoadingTask(context.applicationContext, uri, width, height).execute()
    }
}

/*
 * Syncs the decor images in a Firebase Storage folder into a local directory. fetchDecors lists
 * the folder and downloads each file that is missing locally or shorter than 1000 bytes. It counts
 * finished and failed downloads, then hands DecorListener the sorted local file URIs from
 * listDecorUris. All listing and download callbacks run on the main thread.
 */
package app.download

import android.content.ContextWrapper
import android.net.Uri
import android.os.Environment
import com.facebook.FacebookSdk
import com.google.android.gms.tasks.TaskExecutors
import com.obretia.minovan.StickerApp
import java.io.File
import java.io.IOException
import java.util.Arrays

object DecorManager {

    /**
     * A non-null version deletes the local decor directory before listing. A null version
     * lists the remote path decors/1.0.0.
     */
    fun fetchDecors(version: String?, listener: DecorListener){
        // Both !! operators throw if the app instance or its storage reference is null.
        val storage = StickerApp.instance?.getStorageReference()!!
        // A version forces a full refresh: the wipe makes every listed file download again.
        if(version != null)
            getDecorDir().deleteRecursively()
        getDecorDir().mkdirs()
        val emojiDirs = storage.child("decors${if(version != null) "/$version" else "/1.0.0"}")
        emojiDirs.listAll()
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD) { listResults ->
                val totalItemCount = listResults!!.items.size
                var itemSucceed = 0
                var itemSkipped = 0
                // An empty folder reports success at once with whatever is already stored locally.
                if (totalItemCount == 0) listener.onSuccess(listDecorUris())
                listResults.items.forEachIndexed { i, file ->
                    val localFile = File(getDecorDir(), "${file.getName()}")
                    val itemSize = localFile?.length() ?: 0
                    // A file under 1000 bytes is treated as incomplete and fetched again; length()
                    // is 0 for a missing file.
                    if(!localFile!!.exists() || itemSize < 1000){
                        file.getFile(localFile)
                            .addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                                itemSucceed++
                                listener.onProgress(
                                    ((itemSucceed + itemSkipped).toFloat() * 100 / totalItemCount.toFloat()).toFloat()
                                )
                                // Failed downloads count as skipped, so onSuccess fires once both
                                // counts reach the total. Progress is a percent: 3 of 4 reports 75.
                                if(itemSucceed+itemSkipped == totalItemCount){
                                    listener.onSuccess(listDecorUris())
                                }
                            }
                            .addOnFailureListener(TaskExecutors.MAIN_THREAD){
                                itemSkipped++
                                listener.onProgress(
                                    ((itemSucceed + itemSkipped).toFloat() * 100 / totalItemCount.toFloat()).toFloat()
                                )
                                if(itemSucceed+itemSkipped == totalItemCount){
                                    listener.onSuccess(listDecorUris())
                                }
                            }
                    } else {
                        // A file kept locally counts as done without a progress report. This loop
                        // and every download callback run on the main thread, so no callback runs
                        // before the loop ends, and the total is reached only once.
                        itemSucceed++
                        if(itemSucceed+itemSkipped == totalItemCount){
                            listener.onSuccess(listDecorUris())
                        }
                    }
                }
            }
            .addOnFailureListener(TaskExecutors.MAIN_THREAD) { p0 ->
                listener.onError(p0)
            }
    }

    /**
     * Prefers the app's external files folder Pictures/Decors when storage is mounted and that
     * folder is available, otherwise filesDir/Pictures/Decors.
     */
    fun getDecorDir(): File {
        val cw = ContextWrapper(FacebookSdk.getApplicationContext())
        var directory = File(cw.filesDir.absolutePath+"/Pictures/Decors")
        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == state) {
            // Do we have an external SdCard
            val extCacheDir = cw.getExternalFilesDir("Pictures/Decors")
            if(extCacheDir != null)
                directory = File(extCacheDir.absolutePath)
        }
        return directory
    }

    /**
     * Returns an empty list for an empty folder; otherwise files sort by path, so a.png precedes
     * b.png.
     */
    fun listDecorUris(): MutableList<Uri> {
        val imageUris: MutableList<Uri> = ArrayList()
        val dir = getDecorDir()
        try {
            if (!dir.exists()) dir.mkdir()
            val list = dir.listFiles()
            if (list != null && list.isNotEmpty()) {
                if (list.size > 1) {
                    Arrays.sort(list)
                }
                list.forEach {
                    val file: File = it
                        imageUris.add(Uri.fromFile(file))
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return imageUris
    }

    interface DecorListener {
        fun onSuccess(uris: List<Uri>)
        fun onError(e: Exception)
        /**
         * Receives a percentage from 0 to 100.
         */
        fun onProgress(progress: Float)
    }

}

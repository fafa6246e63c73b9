/*
 * Groups stateless helpers. They compress sticker images to WEBP under a kilobyte limit with the
 * Compressor library, request missing runtime permissions, and create, move and delete files under
 * Constants.getStickersDir. They also convert dp to pixels, compare dotted version strings, and
 * format counts and review status for display. The file helpers build paths by appending a
 * subfolder to the stickers directory and create missing directories on demand. The two
 * compression helpers differ: bitmapToFile returns whatever file Compressor produces, while
 * compressImageWebp copies the result back over its input path.
 */
package app.download

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.Log
import android.widget.TextView

import androidx.fragment.app.Fragment

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.obretia.minovan.R
import com.obretia.minovan.utils.whatsapp.Constants

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.size

import kotlinx.coroutines.Dispatchers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

object AppUtils {
    @JvmStatic
    suspend fun bitmapToFile(
        bitmap: Bitmap, filePath: File,
        context: Context,
        stickerMaxFileSizeKb: Long,
    ): File? {
        // Starts as the input path and is replaced by Compressor's output once compression
        // succeeds.
        var finalFile = filePath
        try {
            // Make sure the directory exists
            val directory = File(filePath.parent)
            if (!directory.exists()) {
                directory.mkdirs()
            }

            val stream: OutputStream = FileOutputStream(filePath)
            // The bitmap is first written as WEBP at quality 80, and the size check below measures
            // this written file.
            bitmap.compress(Bitmap.CompressFormat.WEBP, 80, stream)

            stream.flush()
            stream.close()
            if (filePath.exists()) {
                val sizeOnDisk = filePath.length() / 1024
                Log.d("filesize__before", (filePath.length() / 1024).toString())
                // Passed to Compressor's size constraint as the step size. For example, a 150 KB
                // file with a 100 KB limit gives a step of 50, and any file already within the
                // limit uses 10.
                val bytesExcess =
                    if (sizeOnDisk > stickerMaxFileSizeKb)
                        sizeOnDisk - stickerMaxFileSizeKb
                    else 10
                val compress: (Compression) -> Unit = { compressor: Compression ->
                    compressor.default(format = Bitmap.CompressFormat.WEBP, quality = 80)
                    compressor.size(stickerMaxFileSizeKb * 1000, bytesExcess.toInt(), 10)
                }
                finalFile = Compressor.compress(context, filePath, compressionPatch = compress)
                Log.d("filesize__after", (finalFile.length() / 1024).toString())
            } else {
                return null
            }
        } catch (e: Exception) {
            // On any exception the error is printed and null is returned.
            e.printStackTrace()
            // Any failure, including in Compressor, yields null rather than a partly written file.
            return null
        }
        return finalFile
    }
    /** Java form of the default-argument call: bit 8 of mask drops the fragment. */
    @JvmStatic
    fun checkAndRequestPermissions(appPermissions: Array<String>, context: Activity?, reqCode: Int, fragment: Fragment?, mask: Int) =
        checkAndRequestPermissions(appPermissions, context, reqCode, if (mask and 8 != 0) null else fragment)

    /**
     * Returns true only when every listed permission is already granted, and also for an empty
     * array. Otherwise it requests only the missing ones and returns false, so the caller has to
     * wait for the permission result callback. context must be non-null.
     */
    @JvmStatic
    fun checkAndRequestPermissions(
        appPermissions: Array<String>,
        context: Activity?,
        reqCode: Int,
        fragment: Fragment? = null
    ): Boolean {
        val reqDialog = arrayListOf<String>()

        appPermissions.forEach {
            // A result of 0 is PackageManager.PERMISSION_GRANTED, so any other value marks the
            // permission as missing.
            if (ContextCompat.checkSelfPermission(context!!, it) != 0) {
                reqDialog.add(it)
            }
        }

        if (reqDialog.isNotEmpty())
            // Fragment.requestPermissions returns Unit, so the activity request after ?: runs only
            // when fragment is null.
            fragment?.requestPermissions(reqDialog.toTypedArray(), reqCode) ?: ActivityCompat.requestPermissions(
                context!!,
                reqDialog.toTypedArray(),
                reqCode
            )
        else
            return true
        return false
    }

    @JvmStatic
    fun createTempImageFile(context: Context): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir =
            File(Constants.getStickersDir(context) + "temp/")
        if (!storageDir.exists()) storageDir.mkdirs()
        val imageFileName = timeStamp
        // createTempFile adds a unique part after the timestamp prefix, so two calls within the
        // same second still get distinct files.
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".png",  /* suffix */
            storageDir /* directory */
        )
        return image
    }


    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        // DENSITY_DEFAULT is 160 dpi. For example, 16 dp at 480 dpi gives 16 * 3 = 48 px, and
        // fractions are truncated toward zero.
        return (dp * (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
    }

    @JvmStatic
    fun moveToStickerPack(context: Context, sourceFile: String?, subFolder: String): String {
        val stickerPackDir =
            Constants.getStickersDir(context) + subFolder + "/"
        val src = File(sourceFile)
        val destDir = File(stickerPackDir)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }

        // An existing file with the same name is deleted and recreated, so the move always
        // replaces it.
        val dest = File(stickerPackDir + src.name)
        if (dest.exists())
            dest.delete()
        dest.createNewFile()
        if (!src.renameTo(dest))
            // If the rename fails, for example across file systems, the source is copied with
            // overwrite. It is then deleted, which does nothing when the rename already moved it.
            src.copyTo(dest, true)
        src.deleteRecursively()
        return dest.absolutePath
    }
    /**
     * Compresses in place on Dispatchers.IO, starting at quality 100, and returns the same path,
     * or null when the file does not exist.
     */
    suspend fun compressImageWebp(filePath: String?, context: Context, stickerMaxFileSizeKb: Long): File? {
        val file = File(filePath)
        if (file.exists() && file.absolutePath != "") {
            val sizeOnDisk = file.length() / 1024
            val bytesExcess =
                if (sizeOnDisk > stickerMaxFileSizeKb) (sizeOnDisk - stickerMaxFileSizeKb).toInt() else 10
            try {
                val compress: (Compression) -> Unit = { compressor: Compression ->
                    compressor.default(format = Bitmap.CompressFormat.WEBP, quality = 100)
                    compressor.size(stickerMaxFileSizeKb * 1000, bytesExcess, 10)
                }
                val compressed =
                    Compressor.compress(context, file, Dispatchers.IO, compress)
                file.deleteOnExit()

                compressed.copyTo(
                    file,
                    true
                )
            } catch (e: IOException) {
                // Only IOException is caught, so after such a failure the original file is
                // returned unchanged.
                e.printStackTrace()
            }
        } else {
            return null
        }
        return file

    }
    /**
     * Deletes depth-first, children before their parent, because File.delete fails on a directory
     * that still has entries.
     */
    fun deleteRecursively(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory) {
            for (child in fileOrDirectory.listFiles())
                deleteRecursively(child)
        }
        fileOrDirectory.delete()
    }

     /**
      * The result can be up to len + 3 characters long: "abcdef".truncate(3) gives "abc...".
      */
     fun String.truncate(len: Int): String {
        var text = this
        if (text.length > len) {
            text = text.substring(0, len)
            text += "..."
        }
        return text
    }

     /**
      * Compares numeric parts left to right over the shorter part count, and the first differing
      * part decides. "1.2.9" against "1.10" returns true because 2 < 10. Equal prefixes, as in
      * "1.2" against "1.2.1", return false. A part that is not a number makes toInt throw
      * NumberFormatException.
      */
     fun isVersionOlder(oldVersion: String?, newVersionName: String): Boolean {
        if (oldVersion.isNullOrEmpty() || newVersionName.isNullOrEmpty())
            return false
        val oldVersionParts = oldVersion.split("\\.".toRegex()).toTypedArray()
        val newVersionParts = newVersionName.split("\\.".toRegex()).toTypedArray()
        val oldVersionParts_length = oldVersionParts.size
        val newVersionParts_length = newVersionParts.size
        val loop_max =
            if (oldVersionParts_length >= newVersionParts_length) newVersionParts_length else oldVersionParts_length
        if (loop_max > 0) {
            var i = 0
            while (true) {
                i += 1
                if (oldVersionParts[i - 1].toInt() < newVersionParts[i - 1].toInt()) return true
                if (oldVersionParts[i - 1].toInt() > newVersionParts[i - 1].toInt()) return false
                if (i >= loop_max) {
                    break
                }
            }
        }
        return false
    }

    fun TextView.bindStatus(status: String?, showInfo: Boolean?) {
        val drawable: Drawable
        var text: String
        val ctx = this.context
        // Only "rejected" and "approved" get their own background and label. Any other value,
        // including null, shows the in-review style.
        when (status) {
            "rejected" -> {
                drawable = ContextCompat.getDrawable(ctx, R.drawable.bg_public_rejected)!!
                text = ctx.getString(R.string.rejected)
                background = drawable
            }
            "approved" -> {
                drawable = ContextCompat.getDrawable(ctx, R.drawable.bg_public_blue)!!
                text = ctx.getString(R.string.is_public)
                background = drawable
            }
            else -> {
                drawable = ContextCompat.getDrawable(ctx, R.drawable.bg_public_review)!!
                text = ctx.getString(R.string.in_review)

                background = drawable
            }
        }
        // showInfo must be non-null. When it is true, the info string is appended after a space.
        if (showInfo!!)
            text = "$text ${ctx.getString(R.string.info)}"
        this.text = text
    }

    /**
     * 999 gives "999". 1550 gives "1.5k" (rounded down), 2500000 gives "2,500k". From 10000000 up
     * it counts millions, so 25000000 gives "25m".
     */
    fun formatCount(p_count: Int): String {
        val formater = DecimalFormat("#,###.#")
        formater.roundingMode = RoundingMode.DOWN
        val count: String
        // Negative counts also take this branch and are printed unchanged.
        if (p_count < 1000) {
            //less than 1K
            count = p_count.toString()
        } else if (p_count in 1000..9999999) {
            //start at 1k to less than 10M
            count = formater.format(p_count.toDouble() / 1000) + "k"
        } else {
            //start at 10M
            count = formater.format(p_count.toDouble() / 1000000) + "m"
        }
        return count
    }
}

/*
 * Turns the input animation into an animated WebP of at most 5 seconds with FFmpegKit, optionally
 * with a decor bitmap laid over it. generate first runs a blocking ffprobe to read the duration,
 * and reports an error and stops if none is found. It then registers a progress listener sized to
 * the expected frame count, saves a non-blank decor to a temp file as a second input, builds one
 * command and starts it asynchronously with a completion callback. Start and error events reach
 * the WebpCallback through the main-thread handler, and retryProgress shortens the clip on later
 * attempts.
 */
package app.galvaro

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.MediaInformationJsonParser
import com.arthenica.ffmpegkit.MediaInformationSession
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.SessionState
import com.arthenica.smartexception.java.Exceptions
import com.obretia.minovan.R
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.Date

class WebpConverter(val context: Context, val inputPath: String) {

    /**
     * Cleared at the start of each generate call, then holds the asynchronous conversion session
     * started by that call.
     */
    var sessions: MutableList<FFmpegSession> = ArrayList()
    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Blocks the calling thread while the probe runs. A null retryProgress converts up to 5 s, and
     * a value of 2 converts up to 3 s.
     */
    fun generate(
        decor: Bitmap,
        webpPath: String,
        onGenerateWebp: WebpCallback,
        retryProgress: Int?,
    ) {
        sessions.clear()
        mainHandler.post { onGenerateWebp.onStart() }

        var decorInput: String? = ""
        var overlayOption: String? = ""
        try {
            // Probe the input synchronously to read its duration
            val mediaInfo = MediaInformationSession(
                arrayOf(
                    "-v", "error", "-hide_banner", "-print_format", "json", "-show_format",
                    "-show_streams", "-show_chapters", "-i", inputPath
                )
            )
            // The probe calls the native ffprobe directly, so the session's state, times and
            // return code are filled in by hand around that call.
            mediaInfo.state = SessionState.RUNNING
            mediaInfo.startTime = Date()
            try {
                val returnCode = FFmpegKitConfig.nativeFFprobeExecute(mediaInfo.sessionId, mediaInfo.arguments)
                mediaInfo.returnCode = ReturnCode(returnCode)
                mediaInfo.state = SessionState.COMPLETED
                mediaInfo.endTime = Date()
                if (returnCode == 0) {
                    // The JSON comes from the session's collected log output, so this waits up to
                    // 5000 ms for log messages still in transit before parsing; leftovers are only
                    // logged.
                    mediaInfo.waitForAsynchronousMessagesInTransmit(5000)
                    if (mediaInfo.thereAreAsynchronousMessagesInTransmit()) {
                        Log.i(
                            "ffmpeg-kit",
                            String.format(
                                "getAllLogsAsString was called to return all logs but there are still logs being transmitted for session id %d.",
                                mediaInfo.sessionId
                            )
                        )
                    }
                    mediaInfo.mediaInformation = MediaInformationJsonParser.from(mediaInfo.getAllLogsAsString())
                }
            } catch (e: Exception) {
                mediaInfo.failStackTrace = Exceptions.getStackTraceString(e)
                mediaInfo.state = SessionState.FAILED
                mediaInfo.endTime = Date()
                Log.w(
                    "ffmpeg-kit",
                    String.format(
                        "Get media information execute failed: %s.%s",
                        FFmpegKitConfig.argumentsToString(mediaInfo.arguments),
                        Exceptions.getStackTraceString(e)
                    )
                )
            }
            val format: JSONObject? = mediaInfo.mediaInformation?.allProperties?.optJSONObject("format")
            val probedDuration =
                if (format == null || !format.has("duration")) null else format.optString("duration")
            // A failed probe leaves no duration: the callback gets the error on the main thread and
            // nothing is converted.
            if (probedDuration == null) {
                mainHandler.post { onGenerateWebp.onError(Exception(context.getString(R.string.failed_gif))) }
                return
            }
            // Frames of the part converted (the trim below keeps at most 5 s) at the fps=8 filter;
            // for example, a 2.5 s clip gives 20 and a 12 s clip 40.
            val frameCount = minOf(probedDuration.toFloat(), (if (retryProgress != null) 5L - retryProgress else 5L).toFloat()) * 8f
            // FFmpegKitConfig holds this statistics callback process-wide, so it replaces any
            // earlier one.
            FFmpegKitConfig.enableStatisticsCallback(WebpProgressListener(frameCount, this, onGenerateWebp))
            // Unlike onStart and onError, this first progress report is made directly on the
            // calling thread, not posted.
            onGenerateWebp.onProgress(0)
            // Transparent bitmap of the decor's size and config, used only for the sameAs
            // blankness test; a decor with null config is compared against ARGB_8888.
            val newBitmap =
                Bitmap.createBitmap(
                    decor.width,decor.height, decor.config ?: Bitmap.Config.ARGB_8888
                )

            // A blank decor adds no overlay input
            if (!decor.sameAs(newBitmap)) {
                val decorName = "decor"
                // On API 30 and later the decor is written as lossless WebP; on earlier versions
                // it is written as lossy WebP at quality 20.
                val format1 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Bitmap.CompressFormat.WEBP_LOSSLESS else Bitmap.CompressFormat.WEBP
                val quality = 20
                val decorOutputPath = "${context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/temp/"

                val dir = File(decorOutputPath)

                if (!dir.exists()) {
                    dir.mkdirs()
                }

                val overlay = "temp_$decorName.png"

                val photo = File(decorOutputPath + overlay)
                // An older temp decor is removed so each run writes a fresh file.
                if (photo.exists()) {
                    photo.delete()
                }

                photo.createNewFile()

                photo.outputStream().use {
                    decor.compress(format1, quality, it)
                }

                // Becomes input [1] of the ffmpeg command, after the source at [0].
                decorInput = decor.let {
                    "-i \"${photo.absolutePath}\""
                }
                // Appended right after the main paletteuse, so that output is labelled [bg]; the
                // decor gets its own 96-colour palette and is overlaid on top.
                overlayOption = decor.let {
                    "[bg];[1]split[s0][s1];[s0]palettegen=max_colors=96[d];[s1][d]paletteuse=dither=bayer[l];[bg][l]overlay=format=auto"
                }
            }

            Log.d("GifToWebp", "source: ${File(inputPath).length() / 1024} kb")

            val specialDurationToGenerateWebp =
                if (retryProgress != null) 5L - retryProgress else 5L
            // Drops to 8 fps, trims, fits the frames inside 496x496 keeping aspect, centres them
            // on a transparent 512x512 canvas, then maps them to a 96-colour palette. Without a
            // decor both inserts are empty strings.
            val command =
                "-y -i \"$inputPath\" $decorInput -filter_complex \"[0]fps=8[v];[v]trim=start=0:end=$specialDurationToGenerateWebp[t];[t]scale=496:496:flags=lanczos:force_original_aspect_ratio=decrease," +
                        "pad=512:512:-1:-1:color=black@0,split[s0][s1];[s0]palettegen=max_colors=96[p];[s1][p]paletteuse=dither=bayer$overlayOption\""
            // Encodes lossy animated WebP at quality 20 with compression level 0.
            val cmd =
                command + " " +
                        "-c:v libwebp_anim -pix_fmt bgra -lossless 0 -compression_level 0 -quality 20 -y \"$webpPath\""

            // The completion callback gets the path, converter, retryProgress, listener and decor.
            val session = FFmpegKit.executeAsync(cmd, WebpConvertCallback(webpPath, this, retryProgress, onGenerateWebp, decor))

            sessions.add(session)
        } catch (e: IOException) {
            e.printStackTrace()
            mainHandler.post { onGenerateWebp.onError(e) }
        }
    }

    interface WebpCallback {
        fun onStart()
        fun onLog(message: String?)
        fun onProgress(progress: Int)
        fun onComplete()
        fun onError(error: Exception?)
        /**
         * Carries every argument generate needs, so a listener can start another attempt with a
         * larger retryProgress.
         */
        fun onRetry(
            converter: WebpConverter,
            decor: Bitmap,
            webpPath: String,
            onGenerateWebp: WebpCallback,
            retryProgress: Int,
        )
    }
}

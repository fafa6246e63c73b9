/*
 * Lets the user trim or crop a video given by URI and turns the result into a new file with
 * FFmpegKit. The trimmer view reports events through an anonymous listener, which starts either an
 * asynchronous crop to MP4 or a trim to GIF. Each job builds a SessionManager around the source,
 * resets a temp output file, installs a global statistics callback for progress, runs the command
 * and stores the session. CropListener or GifListener then drive the shared progress dialog: a
 * finished crop is reloaded into the trimmer, and a finished GIF opens the GIF editor.
 */
package com.obretia.minovan.ui.video_trimmer

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Button
import android.widget.ImageButton
import app.galvaro.CropProgressListener
import app.galvaro.GifFrameListener
import app.galvaro.SessionManager
import app.listeners2.BackClickListener
import app.listeners2.BaseStickerActivity
import app.listeners2.MultiClickListener
import com.obretia.minovan.R
import com.obretia.minovan.models.firestore.Pack
import com.obretia.minovan.ui.editor_gif.EditorGifActivity
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFmpegKit
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.gowtham.library.ui.VideoTrimmerView
import java.io.File
import java.io.IOException
import trimmer.CropResult
import trimmer.GifResult
import dialogs.DialogCancelListener
import progress.VideoProgressDialog
import gifexport.GifCallback
import cropexport.FFmpegCallback

class VideoTrimmerActivity : BaseStickerActivity() {

    /**
     * Shared by the listeners of both jobs for progress and errors, and reset to zero on pause.
     */
    var progressDialog3: VideoProgressDialog? = null
    /**
     * Replaced on each crop or GIF request, so it tracks only the latest job's sessions.
     */
    var videoProcessor: SessionManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_trimmer)

        progressDialog3 = VideoProgressDialog(this, DialogCancelListener(this))

        // With no video_uri extra, no video is loaded and Next gets no click handler, but the trim
        // listener below is still registered.
        val video_uri = intent.getStringExtra("video_uri")
        if (video_uri != null) {
            val uri = Uri.parse(video_uri)

            Log.d("VideoTrimmerActivity", "path_ya: $video_uri")

            val videoTrimmerView = findViewById<VideoTrimmerView>(R.id.videoTrimmer);

            videoTrimmerView.Q.mode = 4
            videoTrimmerView.Q.fixedRanges = longArrayOf(2, 5)
            videoTrimmerView.setVideo(uri);


            val btnNext: Button = findViewById(R.id.btnNext)
            btnNext.setOnClickListener(MultiClickListener(this, 9))
        }

        val btnBack: ImageButton = findViewById(R.id.btnBack)
        btnBack.setOnClickListener(BackClickListener(this, 9))

        val videoTrimmerView = findViewById<VideoTrimmerView>(R.id.videoTrimmer)
        // a shows the error and logs the URI, b starts a crop, c toggles Next, and d starts a GIF
        // export.
        val mListener: VideoTrimmerView.a_2 = object : VideoTrimmerView.a_2 {

            override fun a(e: IOException, uri: Uri?) {
                showMessage(e.message)

                if (uri != null) {
                    // record the failure in the crash log
                    val message = "custom_log: load_trim_failed uri - $uri"
                    FirebaseCrashlytics.getInstance().log(message)
                }
            }


            override fun b(crop: CropResult) {
                videoProcessor = SessionManager(this@VideoTrimmerActivity, File(crop.path))

                // Both jobs write into a temp folder under the app's external pictures directory,
                // created on first use.
                val outputDir = "${getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/temp/"
                var videoFolder = File(outputDir)
                if (!videoFolder.exists()) {
                    videoFolder.mkdirs()
                }

                // The fixed name means each crop replaces the previous output: the old file is
                // deleted and an empty one created before FFmpeg runs.
                val outputCrop = File("${outputDir}temp_crop_video.mp4")
                if (outputCrop.exists()) {
                    outputCrop.delete()
                }

                outputCrop.createNewFile()

                videoProcessor?.let { sesh ->
                    val x = crop.x
                    val y = crop.y
                    val width = crop.width
                    val height = crop.height
                    val path = outputCrop.absolutePath

                    val execListener = CropListener(this@VideoTrimmerActivity)
                    val handler = Handler(Looper.getMainLooper())
                    // The source duration is read first so that progress can be scaled against it;
                    // a missing duration value gives 0.
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(sesh.directory.absolutePath)
                    val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    val durationInMillis = duration?.toInt() ?: 0
                    retriever.release()
                    handler.post { execListener.onStart() }
                    // The statistics callback is global to FFmpegKit, so installing one here
                    // replaces whatever the previous job set.
                    FFmpegKitConfig.enableStatisticsCallback(CropProgressListener(durationInMillis, handler, execListener))

                    // For a 300x200 region at 10,20 the filter reads fps=10,crop=300:200:10:20,
                    // cutting the video to 10 frames per second. Audio is copied unchanged, -y
                    // lets FFmpeg overwrite the output, and single quotes keep paths with spaces
                    // intact.
                    val command = StringBuilder()
                        .append("-i '")
                        .append(sesh.directory.absolutePath)
                        .append("' ").append("-filter:v  ")
                        .append("'")
                        .append("fps=10,crop=").append(width).append(':').append(height).append(':').append(x).append(':').append(y)
                        .append("' ")
                        .append("-threads 5 -preset ultrafast -strict -2 -c:a copy -y ")
                        .append("'").append(path).append("'")
                        .toString()
                    val callback = FFmpegCallback(handler, execListener, path)

                    val session = FFmpegKit.executeAsync(command, callback)

                    sesh.sessions.add(session)
                }
            }

            override fun c(isValid: Boolean) {
                enableview(isValid)
            }


            override fun d(gif: GifResult) {
                // An unsuccessful result only shows a message and starts no job.
                if (gif.success) {
                    videoProcessor = SessionManager(this@VideoTrimmerActivity, File(gif.path))

                    val outputDir = "${getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/temp/"
                    val videoFolder = File(outputDir)
                    if (!videoFolder.exists()) {
                        videoFolder.mkdirs()
                    }

                    val outputTrim = File("${outputDir}temp_trim_video.gif")
                    if (outputTrim.exists()) {
                        outputTrim.delete()
                    }

                    outputTrim.createNewFile()

                    videoProcessor?.let { sesh ->
                        val start = gif.start!!
                        val end = gif.end!!
                        val path = outputTrim.absolutePath


                        val execListener = GifListener(this@VideoTrimmerActivity)
                        val handler = Handler(Looper.getMainLooper())
                        handler.post { execListener.onStart() }
                        val duration: Long = end - start
                        // The span is multiplied by 10, the same factor as the fps=10 filter, to
                        // give the expected total for progress; start 2 and end 5 pass 30.
                        FFmpegKitConfig.enableStatisticsCallback(GifFrameListener(duration * 10, handler, execListener))

                        // The graph trims to the span and scales to 512 pixels wide, keeping the
                        // aspect ratio. It builds a palette of at most 96 colors from one copy of
                        // the stream, applies it to the other with Bayer dithering, then sets 10
                        // frames per second; start 2 and end 5 begin trim=start=2:end=5.
                        val builder =
                            buildString {
                                append("-i '")
                                append(sesh.directory.absolutePath)
                                append("' ")
                                append("-filter_complex \"")
                                append("trim=start=").append(start).append(":end=").append(end)
                                append("[v],")
                                append(
                                    "[v]" +
                                            "scale=512:-1:flags=lanczos,split[s0][s1];" +
                                            "[s0]palettegen=max_colors=96[p];" +
                                            "[s1][p]paletteuse=dither=bayer[l],[l]fps=10"
                                )
                                append("\" ")
                                append("-y ")
                                append("'$path'")
                            }

                        val callback = GifCallback(path, handler, execListener)

                        val session = FFmpegKit.executeAsync(builder, callback)
                        sesh.sessions.add(session)
                    }
                } else {
                    showMessage("Can't proceed")
                }
            }
        }

        videoTrimmerView.setOnTrimCropListener(mListener)
    }


    private fun enableview(enable: Boolean) {
        findViewById<Button>(R.id.btnNext).isEnabled = enable
        findViewById<Button>(R.id.btnNext).isClickable = enable
    }

    /**
     * Drives the progress dialog for a crop; when done, onLog treats the string it gets as a file
     * path and loads that file back into the trimmer for more editing.
     */
    class CropListener(private val activity: VideoTrimmerActivity) : SessionManager.ExecuteListener {
        override fun onStart() {
            activity.progressDialog3?.show()
            activity.progressDialog3?.setMessage(activity.getString(R.string.cropping_video))
            activity.progressDialog3?.setProgress(0)
        }

        override fun onLog(result: String) {
            activity.progressDialog3?.hide()

            val videoTrimmerView = activity.findViewById<VideoTrimmerView>(R.id.videoTrimmer)
            videoTrimmerView.setVideoCrop(Uri.fromFile(File(result)))
        }

        override fun onProgress(progress: Int) {
            activity.progressDialog3?.setProgress(progress)
        }

        override fun onError(exception: Exception) {
            activity.progressDialog3?.showError(exception.message.toString())
        }
    }

    /**
     * Handles the dialog the same way for the GIF job; when done, it sends the GIF path to the GIF
     * editor, with the selected pack only if this activity's own launch intent carried one.
     */
    class GifListener(private val activity: VideoTrimmerActivity) : SessionManager.CancelListener {
        override fun onStart() {
            activity.progressDialog3?.show()
            activity.progressDialog3?.setMessage(activity.getString(R.string.generating_gif))
            activity.progressDialog3?.setProgress(0)
        }

        override fun onLog(result: String) {
            activity.progressDialog3?.hide()

            val selectedPack = activity.intent.getParcelableExtra<Pack>("selected_pack_parcel")

            val intent = Intent(
                activity,
                EditorGifActivity::class.java
            )
            intent.putExtra("GIF_PATH", result)
            if (selectedPack != null) intent.putExtra("selected_pack_parcel", selectedPack)
            activity.startActivity(intent)
        }

        override fun onProgress(progress: Int) {
            activity.progressDialog3?.setProgress(progress)
        }

        override fun onError(exception: Exception) {
            activity.progressDialog3?.showError(exception.message.toString())
        }
    }

    companion object {
        const val INITIAL_PROGRESS = 0
    }

    /**
     * Resets the shared dialog's bar so that old progress is not shown when the screen returns.
     */
    override fun onPause() {
        progressDialog3?.setProgress(INITIAL_PROGRESS)
        super.onPause()
    }

    override fun onDestroy() {
        // Clears the global statistics callback so FFmpegKit no longer holds a listener that
        // refers to this activity.
        FFmpegKitConfig.enableStatisticsCallback(null)
        super.onDestroy()
    }

}

/*
 * Robolectric tests that run WebpConverter on a real GIF and on a broken file; ffmpeg must be on
 * the machine's path to make the input clip. Recorder captures the callbacks: onLog is taken as
 * the finished output path, and onRetry is turned into an error so that a retry ends the wait.
 * waitFor runs the main looper every 50 ms until a path or error arrives or 90 seconds pass. The
 * tests check an animated WebP under 500 KB with progress reaching 90, and the failed_gif message
 * for bad input.
 */
package app.galvaro

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** GIF + text overlay -> animated WebP sticker through ffmpeg (the GIF editor's save). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebpConverterTest {
    @get:Rule val tmp = TemporaryFolder()

    private class Recorder : WebpConverter.WebpCallback {
        var path: String? = null
        var error: Exception? = null
        val progress = mutableListOf<Int>()
        override fun onStart() {}
        // The converter reports the finished output path through onLog, so the path counts as
        // success.
        override fun onLog(message: String?) { path = message }
        override fun onProgress(progress: Int) { this.progress.add(progress) }
        override fun onComplete() {}
        override fun onError(error: Exception?) { this.error = error }
        override fun onRetry(converter: WebpConverter, decor: Bitmap, webpPath: String, onGenerateWebp: WebpConverter.WebpCallback, retryProgress: Int) {
            error = Exception("retry $retryProgress")
        }
    }

    private fun waitFor(recorder: Recorder) {
        val end = System.currentTimeMillis() + 90_000
        // Stops on a path, an error or the 90-second limit; the asserts that follow then fail if
        // nothing came.
        while (recorder.path == null && recorder.error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun textOverlay(): Bitmap {
        val decor = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.YELLOW
        paint.textSize = 80f
        Canvas(decor).drawText("Hello", 120f, 450f, paint)
        return decor
    }

    @Test
    fun gifWithTextBecomesAnimatedWebpUnder500KbWithProgressToTheEnd() {
        // an 8 s clip: only its first 5 s are converted, so progress must still reach the end
        val gif = File(tmp.root, "clip.gif")
        // Makes an 8-second, 96x72, 8 fps test pattern with ffmpeg's lavfi source.
        val ffmpeg = ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=96x72:rate=8",
            "-t", "8", gif.absolutePath).redirectErrorStream(true).start()
        assertEquals(0, ffmpeg.waitFor())
        val webp = File(tmp.root, "sticker.webp")
        val recorder = Recorder()

        WebpConverter(RuntimeEnvironment.getApplication(), gif.absolutePath).generate(textOverlay(), webp.absolutePath, recorder, null)
        waitFor(recorder)

        assertNull(recorder.error)
        assertEquals(webp.absolutePath, recorder.path)
        val bytes = webp.readBytes()
        // Keeps the sticker below 500 KB; an empty file fails too.
        assertTrue(bytes.size in 1 until 500 * 1024)
        // A WebP file is a RIFF container with WEBP at byte 8.
        assertEquals("RIFF", String(bytes, 0, 4))
        assertEquals("WEBP", String(bytes, 8, 4))
        // An ANIM chunk appears only in animated WebP.
        assertTrue(String(bytes, Charsets.ISO_8859_1).contains("ANIM"))
        // Progress is never reported above 100, and the next check needs it to reach at least 90.
        assertTrue(recorder.progress.all { it <= 100 })
        assertTrue("progress ${recorder.progress}", recorder.progress.max() >= 90)
    }

    @Test
    fun unreadableInputReportsFailedGifWithoutThrowing() {
        // Plain text named .gif, which ffmpeg cannot decode.
        val notAGif = File(tmp.root, "broken.gif")
        notAGif.writeText("not a gif")
        val recorder = Recorder()

        WebpConverter(RuntimeEnvironment.getApplication(), notAGif.absolutePath)
            .generate(textOverlay(), File(tmp.root, "out.webp").absolutePath, recorder, null)
        waitFor(recorder)

        assertNull(recorder.path)
        // The failure arrives as the app's failed_gif string through onError, not as a thrown
        // exception.
        assertEquals(RuntimeEnvironment.getApplication().getString(com.obretia.minovan.R.string.failed_gif), recorder.error?.message)
    }
}

/*
 * Drives the video trimmer and the GIF editor under Robolectric, using media made by the ffmpeg
 * command-line tool, and then checks the bytes the app writes out. Before each test, start()
 * installs providers, grants storage writing and signs in; end() clears the two JVM-wide
 * properties that start() set. ffmpeg() renders a generated lavfi source to a file. video() gives
 * a URI a 3000 ms duration in the shadow media retriever. gifEditor() opens the GIF editor on a
 * rendered GIF and waits for it to load. The tests' waits on background work go through until(),
 * which drains the main looper between checks.
 */
package com.obretia.minovan.ui

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.gowtham.library.ui.VideoTrimmerView
import com.obretia.minovan.R
import com.obretia.minovan.Start
import com.obretia.minovan.StickerApp
import com.obretia.minovan.home.HomeFixtures
import com.obretia.minovan.models.firestore.Pack
import com.obretia.minovan.models.firestore.Sticker
import com.obretia.minovan.ui.editor.custom_views.AdditionMenuView
import com.obretia.minovan.ui.editor_gif.EditorGifActivity
import com.obretia.minovan.ui.video_trimmer.VideoTrimmerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import trimmer.CropResult
import java.io.File

/** A video cropped and trimmed into a GIF; a text on a GIF saved as an animated WebP into a pack. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimatedStickerTest {
    /**
     * Gives each test a fresh directory for the rendered clips, which is removed when the test
     * ends.
     */
    @get:Rule val tmp = TemporaryFolder()

    @Before
    fun start() {
        // screens get activity contexts as on a device (the editor reads its display for the banner)
        System.setProperty("robolectric.createActivityContexts", "true")
        // the upload's connectivity probe answers
        System.setProperty("ping.command", "true")
        Start.Run.providers()
        // Granted on the shadow application, so that the app's permission checks for writing
        // external storage pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        HomeFixtures.signIn()
    }

    @After
    fun end() {
        // System properties live for the whole JVM, so they are cleared here to keep them out of
        // later tests in the same process.
        System.clearProperty("robolectric.createActivityContexts")
        System.clearProperty("ping.command")
    }

    /**
     * "-f lavfi" makes the input a generated filter source, "-y" overwrites out, and "-v error"
     * limits the log to errors. The output path is appended last. Stderr is merged into stdout and
     * read to the end before waitFor(), so the process cannot stall on a full pipe.
     */
    private fun ffmpeg(out: File, vararg input: String): File {
        val process = ProcessBuilder(listOf("ffmpeg", "-v", "error", "-y", "-f", "lavfi") + input + out.absolutePath)
            .redirectErrorStream(true).start()
        // The collected output is the assertion message, so a non-zero exit shows ffmpeg's own
        // error text.
        assertEquals(process.inputStream.bufferedReader().readText(), 0, process.waitFor())
        return out
    }

    /**
     * Polls for up to 90 s of wall-clock time. Each round runs the tasks that background threads
     * posted to the main looper, then sleeps 50 ms so that those threads can progress.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 90_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // Checked once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(done())
    }

    /** A 3 s video as the device's media retriever reads it. */
    private fun video(file: File, uri: Uri = Uri.fromFile(file)): Uri {
        // The shadow retriever answers by data source, so the URI the screen is given must be the
        // key registered here.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        return uri
    }

    private fun gifEditor(pack: Pack): EditorGifActivity {
        // 8 frames a second for 3 s, about 24 small frames, which keeps the GIF quick to load and
        // convert.
        val gif = ffmpeg(File(tmp.root, "clip.gif"), "-i", "testsrc=size=96x72:rate=8", "-t", "3")
        val intent = Intent().putExtra("GIF_PATH", gif.absolutePath).putExtra("selected_pack_parcel", pack)
        val editor = Robolectric.buildActivity(EditorGifActivity::class.java, intent).setup().visible().get()
        // The editor's GIF file is set only once its loading finishes; the tests depend on it
        // existing.
        until { editor.imageEditor.editorView.localGifFile != null }
        return editor
    }

    private fun saveIntoPack(editor: EditorGifActivity) {
        editor.findViewById<View>(R.id.nextBtn).performClick()
        // The latest alert dialog is the save confirmation opened by Next; its positive button
        // starts the save.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun aCroppedRangeOfAVideoBecomesAGifForTheEditor() {
        // A 320x240 source; yuv420p keeps the pixel format one that common MP4 decoders read.
        val source = ffmpeg(File(tmp.root, "clip.mp4"), "-i", "testsrc=size=320x240:rate=10", "-t", "3", "-pix_fmt", "yuv420p")
        val app = RuntimeEnvironment.getApplication()
        // The trimmer's cropped copy is written to this path, so the path gets a duration as well.
        val cropped = video(File("${app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/temp/temp_crop_video.mp4"))
        val screen = Robolectric.buildActivity(VideoTrimmerActivity::class.java,
            Intent().putExtra("video_uri", video(source).toString())).setup().visible().get()
        val trimmer = screen.findViewById<VideoTrimmerView>(R.id.videoTrimmer)

        // The user crops a 4:3 rectangle off the frame's corner; the trimmer reloads the cropped copy.
        trimmer.e0_3.b(CropResult(source.absolutePath, 160, 120).apply { left = 40; top = 20 })
        until { trimmer.E == cropped }
        screen.findViewById<View>(R.id.btnNext).performClick()
        // peek leaves the intent queued, so nextStartedActivity below still returns it.
        until { shadowOf(screen).peekNextStartedActivity() != null }

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(EditorGifActivity::class.java.name, next.component!!.className)
        val gif = File(next.getStringExtra("GIF_PATH")!!).readBytes()
        // Every GIF file begins with "GIF87a" or "GIF89a", so the first four bytes are "GIF8".
        assertEquals("GIF8", String(gif, 0, 4))
        // 512 wide, the height keeping the crop's 4:3
        assertEquals(512, (gif[6].toInt() and 0xff) or ((gif[7].toInt() and 0xff) shl 8))
        // The height is in bytes 8-9, little-endian. The 160x120 crop scaled to 512 wide gives 120
        // * 512 / 160 = 384.
        assertEquals(384, (gif[8].toInt() and 0xff) or ((gif[9].toInt() and 0xff) shl 8))
    }

    @Test
    fun aTextOnAGifIsSavedAsAnAnimatedWebpInThePack() {
        // The pack starts with 2 stickers, so the saved one makes 3, which is what the wait below
        // looks for.
        val pack = HomeFixtures.pack("p1", "Cats", 2)
        val editor = gifEditor(pack)
        editor.findViewById<AdditionMenuView>(R.id.additionalMenu).findViewById<View>(R.id.text).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edit).setText("Hello")
        // Dismissing the text dialog places the text, and idling runs the work it posts, after
        // which the editor holds one view.
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, editor.imageEditor.viewList.size)

        saveIntoPack(editor)
        until { (HomeFixtures.storedPack("p1")!!["stickers"] as List<*>).size == 3 }

        val stored = (HomeFixtures.storedPack("p1")!!["stickers"] as List<*>).last() as Map<*, *>
        val webp = Sticker(stored["imageFile"] as String, true).imageLocalFile(StickerApp.instance!!).readBytes()
        // Non-empty and under 500 KiB.
        assertTrue(webp.size in 1 until 500 * 1024)
        // A WebP file is a RIFF container whose bytes 8-11 read "WEBP".
        assertEquals("WEBP", String(webp, 8, 4))
        // ISO-8859-1 maps each byte to one char, so a search over the binary can find the "ANIM"
        // chunk that marks an animated WebP.
        assertTrue(String(webp, Charsets.ISO_8859_1).contains("ANIM"))
    }

    @Test
    fun aFailedConversionShowsItsMessage() {
        val editor = gifEditor(HomeFixtures.pack("p1", "Cats", 2))
        // the GIF is gone from the disk before the save
        editor.imageEditor.editorView.localGifFile!!.writeText("gone")

        saveIntoPack(editor)
        // The conversion fails off the main thread; its error surfaces as a toast once the looper
        // has run.
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(editor.getString(R.string.failed_gif), ShadowToast.getTextOfLatestToast())
    }
}

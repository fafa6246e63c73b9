/*
 * Walks home's create sheet into the GIF picker, waits for the two GIFs the local server serves,
 * searches for frog, picks the single result and continues to the GIF editor. It then picks a
 * video through the document picker and reaches the trimmer. start writes the files, starts the
 * server, sets the tenor.base_url and ping.command properties, creates the manifest's providers
 * and signs in; stop clears both properties and stops the server. until retries idle while its
 * condition is false and then asserts it.
 */
package app.ui.selectgif

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.obretia.minovan.R
import com.obretia.minovan.Start
import com.obretia.minovan.home.HomeFixtures
import com.obretia.minovan.home.HomeFixtures.idle
import com.obretia.minovan.ui.editor_gif.EditorGifActivity
import com.obretia.minovan.ui.home.HomeActivity
import com.obretia.minovan.ui.select_gif.SelectGifActivity
import com.obretia.minovan.ui.video_trimmer.VideoTrimmerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tenor.TenorLocalServer

/** Home's create sheet → Animated: the GIF picker shows Tenor's trending GIFs, searches, and hands a GIF or a video on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GifPickerTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: TenorLocalServer

    @Before
    fun start() {
        val header = byteArrayOf(0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 2, 0, 3, 0)
        listOf("happy-cat.gif", "sad-frog.gif").forEach { folder.newFile(it).writeBytes(header) }
        server = TenorLocalServer(folder.root, 0).start()
        System.setProperty("tenor.base_url", server.baseUrl)
        System.setProperty("ping.command", "true")
        // Providers are created before signIn, which goes through FirebaseAuth and Firestore.
        Start.Run.providers()
        HomeFixtures.signIn()
    }

    @After
    fun stop() {
        System.clearProperty("tenor.base_url")
        System.clearProperty("ping.command")
        server.stop()
    }

    private fun until(done: () -> Boolean) {
        // Up to 100 idles of about 250 ms each, so a condition gets some 25 seconds.
        repeat(100) { if (!done()) idle() }
        assertEquals(true, done())
    }

    @Test
    fun thePickerSearchesTenorAndOpensTheGifEditorOrTheTrimmer() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.btnCreate).performClick()
        home.bottomSheetDialog!!.findViewById<View>(R.id.btnAnimated)!!.performClick()
        // Robolectric records the start without running it, so the test builds the picker from the
        // same intent.
        val open = shadowOf(home).nextStartedActivity
        assertEquals(SelectGifActivity::class.java.name, open.component!!.className)

        val picker = Robolectric.buildActivity(SelectGifActivity::class.java, open).setup().visible().get()
        val grid = picker.findViewById<RecyclerView>(R.id.recyclerView)
        // The folder holds two files, so the grid shows two GIFs before any search.
        until { grid.adapter!!.itemCount == 2 }

        picker.findViewById<EditText>(R.id.searchTenor).setText("frog")
        picker.findViewById<View>(R.id.icBtnSearch).performClick()
        // Only sad-frog.gif has frog in its name.
        until { grid.adapter!!.itemCount == 1 }
        // The picker was made visible so the grid lays out and binds this holder.
        until { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        picker.findViewById<View>(R.id.btnContinue).performClick()
        val editor = shadowOf(picker).nextStartedActivity
        assertEquals(EditorGifActivity::class.java.name, editor.component!!.className)
        // The expected path is baseUrl cut before /v1, then /media/ and the file name.
        assertEquals("${server.baseUrl.substringBefore("/v1")}/media/sad-frog.gif", editor.getStringExtra("GIF_PATH"))

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        picker.findViewById<View>(R.id.btnVideo).performClick()
        val pick = shadowOf(picker).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        val mp4 = Uri.fromFile(folder.newFile("clip.mp4"))
        // A RESULT_OK carrying the file URI is handed back as if the document picker answered; the
        // picker then passes that URI on as video_uri.
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(mp4))
        val trimmer = shadowOf(picker).nextStartedActivity
        assertEquals(VideoTrimmerActivity::class.java.name, trimmer.component!!.className)
        assertEquals(mp4.toString(), trimmer.getStringExtra("video_uri"))
    }
}

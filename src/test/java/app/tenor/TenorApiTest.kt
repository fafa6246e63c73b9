/*
 * Runs TenorRepository against a local server that serves a temporary folder of GIF files, and
 * checks a search, the download of a result's media, and two pages of trending. Before each test
 * the files are written, the server is started and its address is put in the tenor.base_url
 * property; after it the property is cleared and the server stopped. awaitResult clears the
 * repository's results, then pumps the main looper until a new result is set.
 */
package app.tenor

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.cropping.TenorRepository
import app.cropping.fetchSearch
import app.cropping.fetchTrending
import app.download.Outcome
import com.obretia.minovan.models.local.TenorResult
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tenor.TenorLocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TenorApiTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: TenorLocalServer

    @Before
    fun startServer() {
        // 2x3 GIF headers; the title comes from the file name.
        val header = byteArrayOf(0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 2, 0, 3, 0)
        (listOf("happy-cat.gif", "happy_dog.gif", "sad_cat.gif") + (1..60).map { "z$it.gif" })
            .forEach { folder.newFile(it).writeBytes(header) }
        server = TenorLocalServer(folder.root, 0).start()
        System.setProperty("tenor.base_url", server.baseUrl)
    }

    @After
    fun stopServer() {
        System.clearProperty("tenor.base_url")
        server.stop()
    }

    private fun awaitResult(repo: TenorRepository): Outcome<TenorResult> {
        // Clearing first keeps the answer to an earlier fetch from passing for this one.
        repo.results.value = null
        // 250 rounds with 20 ms sleeps give each call about five seconds.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            repo.results.value?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no Tenor answer")
    }

    @Test
    fun trendingAndSearchPagesReachTheRepositoryFromTheGifFolder() {
        val context = RuntimeEnvironment.getApplication()
        val api = Retrofit.Builder()
            .baseUrl(TenorApi.baseUrl(context))
            .addConverterFactory(GsonConverterFactory.create())
            // On a device Retrofit answers on the main thread by itself; under the JVM it has to be told.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(TenorApi::class.java)
        val repo = TenorRepository(api, context)

        fetchSearch(repo, "cat happy", null)
        val found = awaitResult(repo) as Outcome.Success
        assertEquals("SUCCESS_SEARCH", found.name)
        // Only happy-cat holds both words, since sad_cat and happy_dog each lack one, and its
        // title has the hyphen turned into a space.
        assertEquals(listOf("happy cat"), found.value!!.results.map { it.title })
        val gif = found.value!!.results.single().getTinyGif()!!
        assertEquals(listOf(2, 3), gif.dims)
        // Fetching the media URL returns the 10 header bytes the file holds.
        assertEquals(10, OkHttpClient().newCall(Request.Builder().url(gif.url).build()).execute().body!!.bytes().size)

        // 63 GIFs in pages of 50: the second page is a load-more page and the last.
        fetchTrending(repo, null)
        val first = (awaitResult(repo) as Outcome.Success).value!!
        assertEquals(50, first.results.size)
        assertFalse(first.isLoadMore)
        fetchTrending(repo, first.next)
        val second = (awaitResult(repo) as Outcome.Success).value!!
        // The second page holds the last 13 files; its final titles z7, z8, z9 follow string
        // order, where z60 sorts before z7.
        assertEquals(listOf("z7", "z8", "z9"), second.results.takeLast(3).map { it.title })
        assertTrue(second.isLoadMore)
        // An empty next marks the last page.
        assertEquals("", second.next)
    }
}

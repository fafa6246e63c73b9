package app.tenor

import android.app.Application
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        // Three 2x3 GIF headers; the title comes from the file name.
        val header = byteArrayOf(0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 2, 0, 3, 0)
        listOf("happy-cat.gif", "happy_dog.gif", "sad_cat.gif").forEach { folder.newFile(it).writeBytes(header) }
        server = TenorLocalServer(folder.root, 0).start()
        System.setProperty("tenor.base_url", server.baseUrl)
    }

    @After
    fun stopServer() {
        System.clearProperty("tenor.base_url")
        server.stop()
    }

    @Test
    fun searchAndTrendingPagesComeFromTheGifFolder() {
        val api = Retrofit.Builder()
            .baseUrl(TenorApi.baseUrl(RuntimeEnvironment.getApplication()))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TenorApi::class.java)

        val found = api.search("YOUR_TENOR_API_KEY", "minimal", 50, "cat happy", null).execute().body()!!
        assertEquals(listOf("happy cat"), found.results.map { it.title })
        val gif = found.results.single().getTinyGif()!!
        assertEquals(listOf(2, 3), gif.dims)
        val bytes = OkHttpClient().newCall(Request.Builder().url(gif.url).build()).execute().body!!.bytes()
        assertEquals(10, bytes.size)

        val first = api.trending("YOUR_TENOR_API_KEY", 2, null, "minimal").execute().body()!!
        assertEquals(listOf("happy cat", "happy dog"), first.results.map { it.title })
        val last = api.trending("YOUR_TENOR_API_KEY", 2, first.next, "minimal").execute().body()!!
        assertEquals(listOf("sad cat"), last.results.map { it.title })
        assertEquals("", last.next)
    }
}

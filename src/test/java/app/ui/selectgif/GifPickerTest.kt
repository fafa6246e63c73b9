package app.ui.selectgif

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import app.cropping.TenorRepository
import app.download.Outcome
import app.tenor.TenorApi
import com.obretia.minovan.models.local.TenorResult
import com.obretia.minovan.ui.cropping.select_photo.adapters.SelectGifAdapter
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The GIF picker: Tenor trending and search through GifSearchViewModel, then a tap picks one GIF. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GifPickerTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: TenorLocalServer

    @Before
    fun startServer() {
        val header = byteArrayOf(0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 2, 0, 3, 0)
        listOf("happy-cat.gif", "dog.gif", "sad-frog.gif").forEach { folder.newFile(it).writeBytes(header) }
        server = TenorLocalServer(folder.root, 0).start()
        System.setProperty("tenor.base_url", server.baseUrl)
    }

    @After
    fun stopServer() {
        System.clearProperty("tenor.base_url")
        server.stop()
    }

    private fun await(viewModel: GifSearchViewModel): TenorResult {
        viewModel.searchResults.value = null
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            (viewModel.searchResults.value as? Outcome.Success)?.let { return it.value!! }
            Thread.sleep(20)
        }
        throw AssertionError("no Tenor answer")
    }

    @Test
    fun trendingThenSearchThenATapPicksOneGif() {
        val context = RuntimeEnvironment.getApplication()
        val api = Retrofit.Builder().baseUrl(TenorApi.baseUrl(context))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build().create(TenorApi::class.java)
        val viewModel = GifSearchViewModel(TenorRepository(api, context))

        viewModel.search(null)
        assertEquals(3, await(viewModel).results.size)
        viewModel.search("frog ")
        val found = await(viewModel).results
        assertEquals(listOf("sad frog"), found.map { it.title })

        val adapter = SelectGifAdapter(context)
        adapter.items.addAll(found)
        val picks = mutableListOf<Pair<Boolean, String>>()
        adapter.selectionListener = object : SelectGifAdapter.OnGifSelectionListener {
            override fun onSelectionChanged(isSelected: Boolean, value: String) { picks.add(isSelected to value) }
        }
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        holder.itemView.performClick()
        holder.itemView.performClick()

        assertEquals(listOf(true to found[0].getGif()!!.url, false to found[0].getGif()!!.url), picks)
        assertTrue(picks[0].second.startsWith(server.baseUrl.substringBefore("/v1")))
    }
}

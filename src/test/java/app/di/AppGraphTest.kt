/*
 * Robolectric test that the application builds its dependency graph and that a screen injected
 * from it gets the graph's view-model factory. That factory then creates a PackListViewModel whose
 * repository is a PackRepository and whose state is that repository's user-packs LiveData. The
 * test also checks that the preferences provider returns the same instance twice and that an
 * app-open ad manager exists.
 */
package app.di

import android.content.SharedPreferences
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.cropping.PackRepository
import app.download.AppViewModelFactory
import app.download.UserPrefs
import app.home.ui.PackListViewModel
import com.obretia.minovan.StickerApp
import javax.inject.Inject
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app starts as the manifest names it and its screens get their ViewModels from its graph. */
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {
    /**
     * A plain class with the two fields a screen injects; AppComponentImpl.inject fills them.
     */
    class Screen {
        @Inject lateinit var viewModelFactory: AppViewModelFactory
        @Inject lateinit var pref: UserPrefs
    }

    @Test
    fun screenViewModelComesFromTheGraph() {
        // Lets work queued during app start run before the graph is read.
        shadowOf(Looper.getMainLooper()).idle()
        val component = StickerApp.appComponent as AppComponentImpl
        val screen = Screen()
        component.inject(screen)
        assertSame(component.viewModelFactoryProvider.get(), screen.viewModelFactory)
        val viewModel = ViewModelProvider(ViewModelStore(), screen.viewModelFactory)[PackListViewModel::class.java]
        assertTrue(viewModel.repository is PackRepository)
        // The view model exposes the repository's own LiveData rather than a separate one.
        assertSame(viewModel.repository.userPacksData, viewModel.packsState)
        val prefs: SharedPreferences = component.sharedPreferencesProvider.get()
        assertSame(prefs, component.sharedPreferencesProvider.get())
        assertNotNull(StickerApp.instance!!.appOpenAdManager)
    }
}

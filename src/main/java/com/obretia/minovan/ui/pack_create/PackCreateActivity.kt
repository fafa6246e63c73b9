/*
 * Shows a screen that creates a new pack or edits an existing one, depending on whether a
 * "pack_id" extra arrives. onCreate takes shared preferences and the view-model factory from the
 * app component, builds the view model, and then sets up a category spinner. It also hangs
 * observers on the view model's user, categories, pack, pack-id and pack-name LiveData, and sets
 * click listeners on the create and back buttons. The spinner listener maps a selected row to the
 * categories list by index, so that list must keep the same order as the adapter's rows.
 */
package com.obretia.minovan.ui.pack_create

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import com.obretia.minovan.models.firestore.Category
import com.obretia.minovan.models.firestore.Pack
import com.suke.widget.SwitchButton
import app.listeners2.BaseStickerActivity
import app.di.AppComponentImpl
import app.editor.ResultObserver
import app.home.ui.PackStateObserver2
import app.listeners.ActionClickListener
import app.listeners.ClickDispatcher
import app.observers.ScreenStateObserver
import packcreate.CategoriesObserver
import app.minovan.packcreate.PackCreateViewModel
import packcreate.PublicSwitchListener
import app.minovan.packcreate.UserObserver
import app.download.AppViewModelFactory

class PackCreateActivity : BaseStickerActivity() {

    /**
     * Assigned in onCreate from the app component before any use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: AppViewModelFactory
    @JvmField
    var viewModel: PackCreateViewModel? = null

    var adapter: ArrayAdapter<String>? = null
    @JvmField
    var selectedCategory: Category? = null
    @JvmField
    var categories: List<Category>? = null
    @JvmField
    var stickerPath: String? = null
    @JvmField
    var stickerAnimated = false

    @JvmField
    var pack: Pack? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! turns a missing app component into a crash at startup, and the cast needs the
        // concrete implementation to reach its providers.
        val component = StickerApp.appComponent!! as AppComponentImpl
        sharedPreferences = component.sharedPreferencesProvider.get()
        viewModelFactory = component.viewModelFactoryProvider.get()
        setContentView(R.layout.activity_pack_create)

        // ViewModelProvider scopes the view model to this activity, so the same instance survives
        // configuration changes such as rotation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PackCreateViewModel::class.java)

        // Starts with no items, so the spinner shows nothing until rows are added to this adapter.
        adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item)
        adapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.selectCategory).adapter = adapter

        // A non-null pack_id switches the screen to edit mode: the pack is loaded, and the title
        // and button text change below.
        val packId = intent.getStringExtra("pack_id")
        stickerPath = intent.getStringExtra("sticker_path")
        stickerAnimated = intent.getBooleanExtra("is_sticker_animated", false)

        viewModel!!.userLiveData.observe(this, UserObserver(this, 1))

        // The optional selected_cat_id extra, which may be null, is handed to the categories
        // observer.
        viewModel!!.categoriesLiveData.observe(this, CategoriesObserver(this, intent.getStringExtra("selected_cat_id")))
        // In edit mode the pack is requested from the repository and packLiveData is observed; the
        // public switch listener is attached only in create mode.
        if (packId != null) {
            viewModel!!.packRepository.loadPack(packId)
            viewModel!!.packLiveData.observe(this, ScreenStateObserver(this, 2))
        }
        else{
            findViewById<SwitchButton>(R.id.switchPublic).setOnCheckedChangeListener(PublicSwitchListener(0, this))
        }


        findViewById<TextView>(R.id.txtTitle).setText(if (packId != null) R.string.edit_pack else R.string.create_new_pack)
        findViewById<Button>(R.id.btnCreate).setText(if (packId != null) R.string.update else R.string.create)

        findViewById<Button>(R.id.btnCreate).setOnClickListener(ClickDispatcher(this, 6))

        findViewById<Spinner>(R.id.selectCategory).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {

                // Ignores selections made while categories is unset or empty; otherwise index i is
                // used directly, so a list shorter than the adapter throws
                // IndexOutOfBoundsException.
                if (categories != null && categories!!.isNotEmpty())
                    selectedCategory = categories!![i]

            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        }

        viewModel!!.packIdLiveData.observe(this, PackStateObserver2(this, 1))
        viewModel!!.packNameLiveData.observe(this, ResultObserver(this, 2))


        findViewById<ImageButton>(R.id.btnBack).setOnClickListener(ActionClickListener(this, 4))
    }

    companion object {
        const val NONE = 0
        const val DEFAULT_VALUE = 0
        const val REQUEST_CODE = 0
    }
}

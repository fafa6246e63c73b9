/*
 * Screen for searching GIFs and choosing one. onCreate takes shared preferences and a view model
 * factory from the app component. It then builds a three-column grid backed by SelectGifAdapter,
 * and wires search to both a button and key events in the text field. It also hooks paging to the
 * list's load-more callback and observes the view model's search results. An initial search(null)
 * fills the grid before the user types anything. Paging and selection state sit in public fields,
 * and a permission result replays the GIF or video button click once both storage permissions are
 * granted.
 */
package com.obretia.minovan.ui.select_gif

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import com.obretia.minovan.base.CustomRecyclerView
import com.obretia.minovan.ui.cropping.select_photo.adapters.SelectGifAdapter
import app.listeners2.BackClickListener
import app.listeners2.BaseStickerActivity
import app.listeners2.ButtonClickListener
import app.listeners2.ClickHandler
import app.listeners2.MultiClickListener
import common.SearchClickListener
import app.di.AppComponentImpl
import androidx.core.content.ContextCompat
import observers.SearchResultObserver
import permission.PermissionRequester
import app.ui.selectgif.GifSearchViewModel
import app.ui.selectgif.SelectGifCancelListener
import app.ui.selectgif.SelectGifKeyListener
import selectgif.SelectGifLoadMoreListener
import app.ui.selectgif.SelectGifResultHandler
import selectgif.SelectGifSelectionListener
import app.download.AppViewModelFactory

class SelectGifActivity : BaseStickerActivity() {
	/**
	 * Both lateinit properties are set in onCreate, and reading either one earlier throws.
	 */
	lateinit var viewModelFactory: AppViewModelFactory
	lateinit var viewModel: GifSearchViewModel

	var adapter: SelectGifAdapter? = null
	/**
	 * Paging state: a load-more guard, the current query and the token for the next results page.
	 */
	@JvmField var loadingMore = false
	@JvmField var searchTerm: String? = null
	@JvmField var nextPageToken: String? = null

	@JvmField var gifPath: String? = null
	@JvmField var isContinueVisible = false
	@JvmField val permissions = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
	@JvmField val videoRequestCode = 213
	@JvmField val gifRequestCode = 214

	/**
	 * AndroidX only allows registerForActivityResult before the activity is started, which is why
	 * it runs as a field initializer.
	 */
	@JvmField val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult(), SelectGifResultHandler(this, 0))

	companion object {
		const val DEFAULT_RESULT = 0
	}

	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
		// The `!!` throws unless the application has built its component before this activity is
		// created.
		val appComponent = StickerApp.appComponent!! as AppComponentImpl
		sharedPreferences = appComponent.sharedPreferencesProvider.get()
		viewModelFactory = appComponent.viewModelFactoryProvider.get()

		setContentView(R.layout.activity_select_gif)
		// Must follow the factory assignment above, because the provider builds the view model
		// with that factory.
		viewModel = ViewModelProvider(this, viewModelFactory).get(GifSearchViewModel::class.java)

		findViewById<ImageButton>(R.id.icBtnSearch).setOnClickListener(SearchClickListener(this, 6))

		findViewById<AppCompatEditText>(R.id.searchTenor).setOnKeyListener(SelectGifKeyListener(this))

		val gridLayoutManager = GridLayoutManager(this, 3)
		// 1 is RecyclerView's vertical orientation, so the three columns scroll top to bottom.
		gridLayoutManager.orientation = 1

		val recyclerViewClass = findViewById<CustomRecyclerView>(R.id.recyclerView)
		recyclerViewClass.setHasFixedSize(true)
		recyclerViewClass.setLayoutManager(gridLayoutManager)
		adapter = SelectGifAdapter(this)
		// RecyclerView throws if stable ids are changed after the adapter has observers, so this
		// must run before setAdapter.
		adapter!!.setHasStableIds(true)
		findViewById<CustomRecyclerView>(R.id.recyclerView).setAdapter(adapter)

		adapter?.selectionListener = SelectGifSelectionListener(this)
		findViewById<CustomRecyclerView>(R.id.recyclerView).setOnLoadMoreListener(SelectGifLoadMoreListener(this))

		viewModel.searchResults.observe(this, SearchResultObserver(this, 1))

		// A null term asks the view model for results without any user query.
		viewModel.search(null)

		findViewById<Button>(R.id.btnContinue).setOnClickListener(MultiClickListener(this, 7))
		findViewById<ImageButton>(R.id.btnVideo).setOnClickListener(BackClickListener(this, 7))
		findViewById<ImageButton>(R.id.btnGif).setOnClickListener(ButtonClickListener(this, 6))
		findViewById<ImageButton>(R.id.btnBack).setOnClickListener(ClickHandler(this, 6))
		PermissionRequester(this, SelectGifCancelListener(this))
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// 0 is PackageManager.PERMISSION_GRANTED, and both permissions must be granted. If so,
		// request code 214 re-clicks the GIF button and 213 re-clicks the video button, so the
		// user's action goes on. Any other code does nothing. If either permission is missing, a
		// message explains that it is required.
		if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
			if (requestCode == gifRequestCode) findViewById<ImageButton>(R.id.btnGif).performClick()
			else if (requestCode == videoRequestCode) findViewById<ImageButton>(R.id.btnVideo).performClick()
		}
		else showMessage(getString(R.string.permission_required, getString(R.string.video_gif)))
	}
}

/*
 * Shows the user's crops in a five-column grid backed by CropsListViewModel. onCreate takes shared
 * preferences and the view-model factory from AppComponent, then builds the view model. It sets up
 * the RecyclerView with a CropAdapter and observes the crops and screen-state LiveData through
 * observer classes bound to this activity. Choosing a crop opens the crop-result dialog, and the
 * dialog's callback deletes that crop through the repository. loadServerCrops is called only after
 * the crops observer and the adapter listener are attached.
 */
package com.obretia.minovan.ui.crops_list

import android.os.Bundle
import android.widget.ImageButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners2.BaseStickerActivity
import app.listeners2.ButtonClickListener
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import com.obretia.minovan.models.firestore.CropNotif
import com.obretia.minovan.models.firestore.ServerCrop
import app.ui.adapters.CropAdapter
import app.observers.CropsListViewModel
import app.observers.PackPreviewObserver
import app.observers.ScreenStateObserver
import app.di.AppComponent
import app.download.AppViewModelFactory

class CropsListActivity : BaseStickerActivity() {

    lateinit var cropsViewModel: CropsListViewModel

    lateinit var viewModelFactory: AppViewModelFactory

    lateinit var cropsAdapter: CropAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent =
                StickerApp.appComponent!! as AppComponent

        sharedPreferences = appComponent.sharedPreferencesProvider.get()

        viewModelFactory = appComponent.viewModelFactoryProvider.get()

        // A ViewModelProvider owned by this activity returns the same CropsListViewModel after a
        // configuration change instead of building a new one.
        cropsViewModel = ViewModelProvider(this, viewModelFactory
        )[CropsListViewModel::class.java]

        setContentView(R.layout.activity_crops_list)

        cropsAdapter = CropAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = cropsAdapter

        // GridLayoutManager extends LinearLayoutManager, so it fits the wider type. A span count
        // of 5 puts five cells in each row, and rows run top to bottom.
        val layoutManager: LinearLayoutManager = GridLayoutManager(this, 5)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        // setHasFixedSize tells RecyclerView that changes to the adapter content do not change the
        // size of the RecyclerView itself.
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(layoutManager)
        findViewById<RecyclerView>(R.id.recyclerView).setClipToPadding(false)

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener(ButtonClickListener(this, 3))

        cropsViewModel.crops.observe(this, PackPreviewObserver(this, 0))

        cropsAdapter.listener = object : CropAdapter.OnCropActionListener {
            override fun onCropSelected(crop: ServerCrop) {

                // Prefer the cropped image when there is one
                val imagePath = if (crop.imagePathCrop.isNullOrEmpty()) crop.imagePath else crop.imagePathCrop

                // crop.id!! throws for a crop without an id. The callback ignores the notif it
                // receives and deletes the crop captured here.
                showCropResultDialog(CropNotif(crop.id!!, crop.status, imagePath), object : BaseStickerActivity.CropResultCallback {

                    override fun onCropResult(notif: CropNotif) {
                        cropsViewModel.cropsRepository.deleteServerCrop(crop)
                    }
                })
            }

            override fun onCropsChanged() {
            }
        }

        cropsViewModel.cropsRepository.loadServerCrops()

        cropsViewModel.screenState.observe(this, ScreenStateObserver(this, 0))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

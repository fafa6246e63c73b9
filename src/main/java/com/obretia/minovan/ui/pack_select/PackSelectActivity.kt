/*
 * Lets the user pick an existing pack to receive a freshly made sticker, or go on to create a new
 * pack for it. onCreate reads the sticker path and animated flag from the intent and builds the
 * view model. It also builds a PackSelectRecyclerAdapter whose selection callback deletes an
 * optional server crop and adds the sticker to the chosen pack through the repository. Pack lists
 * and status arrive through two LiveData observers, while scrolling and paging go to listener
 * objects. The activity passes itself to those observers and listeners, and its public fields such
 * as adapter, isLoading, canLoadMore and the bound views are open to them.
 */
package com.obretia.minovan.ui.pack_select

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import com.obretia.minovan.base.CustomRecyclerView
import com.obretia.minovan.models.firestore.Pack
import com.obretia.minovan.models.firestore.ServerCrop
import com.obretia.minovan.ui.pack_create.PackCreateActivity
import com.obretia.minovan.ui.pack_select.adapters.PackSelectRecyclerAdapter
import app.listeners2.BaseStickerActivity
import app.di.AppComponentImpl
import app.home.ui.PackStateObserver2
import app.listeners.ToolbarClickListener
import packselect.PackSelectLoadMoreListener
import packselect.PackSelectScrollListener
import packselect.PackSelectViewModel
import app.home.ui.PerInchSmoothScroller
import app.sticker.preview.PackStateObserver
import app.download.AppUtils
import app.download.AppViewModelFactory

class PackSelectActivity : BaseStickerActivity() {

    lateinit var viewModelFactory: AppViewModelFactory
    lateinit var mViewModel: PackSelectViewModel

    @JvmField
    var adapter: PackSelectRecyclerAdapter? = null
    /**
     * Set to 72 dp in pixels during onCreate.
     */
    var spacingPx = 0

    var stickerPath: String? = null
    var stickerAnimated = false
    @JvmField
    var isLoading = false

    @JvmField
    @BindView(R.id.btnCreatePack)
    var mBtnCreatePack: View? = null

    @JvmField
    @BindView(R.id.noItemsView)
    var mNoItemsView: View? = null

    @JvmField
    @BindView(R.id.recyclerView)
    var mRecyclerView: CustomRecyclerView? = null

    var canLoadMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = StickerApp.appComponent!! as AppComponentImpl
        sharedPreferences = component.sharedPreferencesProvider.get()
        viewModelFactory = component.viewModelFactoryProvider.get()
        setContentView(R.layout.activity_pack_select)

        stickerPath = intent.getStringExtra("sticker_path")
        stickerAnimated = intent.getBooleanExtra("is_sticker_animated", false)

        // Without a sticker path there is nothing to add, so the user sees a message and the
        // screen is closed.
        if (stickerPath == null) {
            showMessage("Failed to get temp sticker!")
            onBackPressed()
        }

        mViewModel = ViewModelProvider(this, viewModelFactory).get(PackSelectViewModel::class.java)

        // setHasStableIds(true) requires the adapter's getItemId to return a unique, unchanging id
        // for each pack.
        adapter = PackSelectRecyclerAdapter(this, stickerAnimated)
        adapter!!.setHasStableIds(true)
        adapter!!.listener =
            object : PackSelectRecyclerAdapter.OnPackSelectedListener {
                override fun onPackSelected(pack: Pack) {
                    // The server_crop_parcel extra is optional; when it is present, that crop is
                    // deleted before the sticker is added.
                    val serverCrop = intent.getParcelableExtra<ServerCrop?>("server_crop_parcel")
                    if (serverCrop != null) {
                        mViewModel.cropRepository.deleteServerCrop(serverCrop)
                    }
                    // The !! operators make a pack with a null id or directory throw
                    // NullPointerException, and stickerPath is non-null here only when the intent
                    // supplied it. The pack's current sticker count is passed along, for example 3
                    // for a pack holding 3 stickers.
                    mViewModel.packRepository.addSticker(
                        pack.id!!, pack.directory!!, stickerPath!!, pack.stickers.size,
                        isAnimatedPack = stickerAnimated
                    )

                }
            }

        mViewModel.packsLiveData.observe(this, PackStateObserver(this, 1))
        mViewModel.statusLiveData.observe(this, PackStateObserver2(this, 3))


        // Binds the @BindView fields and onCreateClick against the decor view; it must run after
        // setContentView and before mRecyclerView is used below.
        ButterKnife.bind(this, window.decorView)

        spacingPx = AppUtils.dpToPx(this, 72)

        val linearLayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        // Tells RecyclerView that its own size does not depend on adapter content, so item changes
        // do not trigger a relayout of the list's bounds.
        mRecyclerView!!.setHasFixedSize(true)
        mRecyclerView!!.layoutManager = linearLayoutManager
        mRecyclerView!!.adapter = adapter
        val context: Context = mRecyclerView!!.context
        val mDividerItemDecoration = PerInchSmoothScroller(context)
        // The layout manager and the PerInchSmoothScroller are handed to the scroll listener
        // together with this activity.
        mRecyclerView!!.addOnScrollListener(
            PackSelectScrollListener(
                this,
                linearLayoutManager,
                mDividerItemDecoration
            )
        )
        // Load-more events are handled by PackSelectLoadMoreListener, which also receives this
        // activity.
        mRecyclerView!!.setOnLoadMoreListener(PackSelectLoadMoreListener(this))

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener(ToolbarClickListener(this, 5))
    }


    /**
     * Sends the sticker data on to PackCreateActivity, which, with no pack_id extra, opens in
     * create mode; this activity is not finished and stays on the back stack.
     */
    @OnClick(R.id.btnCreatePack)
    fun onCreateClick() {
        val serverCrop = intent.getParcelableExtra<ServerCrop?>("server_crop_parcel")
        val intent = Intent(this@PackSelectActivity, PackCreateActivity::class.java)
        if (serverCrop != null) {
            intent.putExtra("server_crop_parcel", serverCrop)
        }
        intent.putExtra("sticker_path", stickerPath)
        intent.putExtra("is_sticker_animated", stickerAnimated)
        // getIntent() is spelled out because the local intent variable shadows the activity's own
        // intent property.
        if (getIntent().getStringExtra("selected_cat_id") != null)
            intent.putExtra(
                "selected_cat_id",
                getIntent().getStringExtra("selected_cat_id")
            )
        startActivity(intent)
    }

    companion object {
        const val NONE = 0
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Shows the signed-in user's sticker packs in a vertical list, reloads them each time the screen
 * resumes, and routes the list's item actions to sharing, settings, preview and sticker creation.
 * Dependencies come from the app component in onAttach, and onViewCreated builds the view model,
 * the adapter and the LiveData observers, then starts a native ad load. A remote config flag
 * decides whether a horizontal crop-results row is set up or hidden. The list padding and spring
 * animations reflect the crop row and the empty state. The nested PackMenuListener handles the
 * per-pack settings menu actions, and its DirectoryDeleteCallback finishes a delete.
 */
package com.obretia.minovan.ui.home.my_pack

import app.net.AdLogger
import app.ui.adapters.CropAdapter
import app.ui.adapters.PackAdapter
import app.home.ui.NativeAdHandler
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners2.ActionClickListener
import app.listeners2.BaseProgressFragment
import app.listeners2.BaseStickerActivity
import butterknife.ButterKnife
import butterknife.OnClick
import cc.bl_2
import cc.ix
import cc.rl_2
import cc.rz
import cc.tn
import cc.un
import cc.vk_2
import cc.wq
import cc.yj_2
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import com.obretia.minovan.base.CustomRecyclerView
import com.obretia.minovan.models.firestore.Pack
import com.obretia.minovan.ui.home.HomeActivity
import com.obretia.minovan.ui.pack_create.PackCreateActivity
import com.obretia.minovan.ui.pack_preview.PackPreviewActivity
import com.obretia.minovan.ui.settings.SettingsActivity
import app.di.AppComponent
import app.di.AppComponentImpl
import app.home.callbacks.HomeStateObserver
import java.io.File
import app.home.ui.CropActionListener
import app.home.ui.DeletePackListener
import app.home.ui.DismissClickListener
import app.home.ui.PackListViewModel
import app.home.ui.PackRefreshListener
import app.home.ui.PackScrollListener
import app.home.ui.PackSheetCallback
import app.home.ui.PackStateObserver
import app.home.ui.PackStateObserver2
import app.home.ui.PerInchSmoothScroller
import app.home.ui.ScreenStateObserver
import app.search.ui.SearchAdLogger
import androidx.dynamicanimation.animation.DynamicAnimation as b_2
import androidx.dynamicanimation.animation.SpringAnimation as c_2
import androidx.dynamicanimation.animation.SpringForce as d_2
import app.download.AppUtils
import app.download.AppViewModelFactory
import app.download.UserPrefs

/**
 * Receives pack list callbacks from PackAdapter through the listener set in onViewCreated.
 */
class MyPackFragment : BaseProgressFragment(), PackAdapter.PackActionListener {
    var loading = false
    lateinit var viewModelFactory: AppViewModelFactory
    lateinit var prefs: UserPrefs
    @JvmField
    var viewModel: PackListViewModel? = null
    @JvmField
    var packAdapter: PackAdapter? = null
    @JvmField
    var cropAdapter: CropAdapter? = null
    lateinit var sharedPrefs: SharedPreferences

    /**
     * Stays at DEFAULT_VALUE (0) unless onViewCreated runs while an activity is attached, where it
     * becomes 72dp in pixels.
     */
    var headerHeight = DEFAULT_VALUE
    /**
     * The getter re-reads headerHeight on every access, so it follows later changes instead of
     * keeping the value from construction.
     */
    val scrollThreshold get() = headerHeight
    var createButtonVisible = true

    override fun onAttach(context: Context) {
        // Dependencies are pulled here, before super.onAttach, so viewModelFactory and sharedPrefs
        // are set before onViewCreated reads them. The !! throws if StickerApp.appComponent
        // has not been set.
        val appComponent: AppComponent = StickerApp.appComponent!!
        // The cast throws ClassCastException if appComponent is any other AppComponent
        // implementation.
        viewModelFactory = (appComponent as AppComponentImpl).viewModelFactoryProvider.get()
        sharedPrefs = appComponent.sharedPreferencesProvider.get()
        super.onAttach(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_my_pack, container, false)
        // Binds the @OnClick handler onSettingsClick to this inflated view, so it must run before
        // the view is returned.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onResume() {
        // Runs on every resume, so returning from the create, preview or settings screens
        // refreshes the list. viewModel is already set because onViewCreated runs before onResume.
        viewModel!!.repository.loadUserPacks(false, true)
        super.onResume()
    }

    @OnClick
    fun onSettingsClick() {
        startActivity(Intent(context, SettingsActivity::class.java))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment and built with the factory taken in onAttach.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PackListViewModel::class.java)

        prefs = UserPrefs(sharedPrefs)
        // The adapter needs the stored user id, and the !! throws if none is saved.
        packAdapter = PackAdapter(requireContext(), prefs.userId!!)
        // Stable ids let the RecyclerView keep item identity and animations across list updates,
        // which requires unique ids from the adapter.
        packAdapter!!.setHasStableIds(true)
        packAdapter!!.listener = this

        viewModel!!.packsState.observe(
                viewLifecycleOwner,
                PackStateObserver2(this, 0)
        )

        if (activity != null) {
            // Example: 72dp becomes 144px on a screen whose density is 2.0.
            headerHeight = AppUtils.dpToPx(requireActivity(), 72)
        }

        viewModel!!.createState.observe(viewLifecycleOwner, app.crop.ResultObserver(this, 1))
        viewModel!!.renameState.observe(viewLifecycleOwner, app.editor.ResultObserver(this, 1))
        this.view?.findViewById<LinearLayout>(R.id.btnCreatePack)!!.setOnClickListener(ActionClickListener(this, 8))
        viewModel!!.deleteState.observe(viewLifecycleOwner, HomeStateObserver(this, 1))

        // Native ad shown between the packs
        val adContext = requireContext()
        val adUnitId = getString(R.string.admob_unit_native_mypacks)
        Preconditions.checkNotNull(adContext, "context cannot be null")
        val adClient = bl_2.f.b
        val adapterCreator = ix()
        val adBuilder = vk_2(adClient, adContext, adUnitId, adapterCreator).d(adContext, false) as rl_2
        val nativeAdHandler = NativeAdHandler(this)
        // Each builder call has its own try, so a RemoteException in one step is logged and the
        // later steps still run.
        try {
            adBuilder.B1(rz(nativeAdHandler))
        } catch (e: RemoteException) {
            AdLogger.logError("Failed to add google native ad listener", e)
        }
        val adListener = SearchAdLogger()
        try {
            adBuilder.Z3(yj_2(adListener))
        } catch (e: RemoteException) {
            AdLogger.logError("Failed to set AdListener.", e)
        }
        try {
            adBuilder.W2(wq(4, false, -1, false, 2, null, true, 0))
        } catch (e: RemoteException) {
            AdLogger.logError("Failed to specify native ad options", e)
        }
        // adLoader is never null: if building fails, a loader made from tn(un()) is used, so
        // loadAds below still runs.
        val adLoader = try {
            AdLoader(adContext, adBuilder.b(), z6.f_2.A)
        } catch (e: RemoteException) {
            AdLogger.error("Failed to build AdLoader.", e)
            AdLoader(adContext, tn(un()), z6.f_2.A)
        }
        // Requests up to 3 native ads with the AdRequest that is created once when the fragment is
        // constructed.
        adLoader.loadAds(adRequest, 3)

        val recyclerView = this.view?.findViewById<CustomRecyclerView>(R.id.recyclerView)!!
        val context = recyclerView.context

        // The scroller is handed to PackScrollListener together with the same layout manager that
        // is set on the list.
        val smoothScroller = PerInchSmoothScroller(context)

        val mLayoutManager = LinearLayoutManager(this.activity)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL


        this.view?.findViewById<CustomRecyclerView>(R.id.recyclerView)!!.apply {
            // The list's own size does not depend on its content, so adapter changes skip a full
            // relayout.
            setHasFixedSize(true)
            layoutManager = mLayoutManager
            adapter = this@MyPackFragment.packAdapter
            addOnScrollListener(
                PackScrollListener(this@MyPackFragment, mLayoutManager, smoothScroller)
            )
            setOnLoadMoreListener(PackRefreshListener(this@MyPackFragment))
        }

        // The flag is read from the values Remote Config has already activated. When it is false,
        // the crop row is hidden and cropAdapter stays null.
        if (FirebaseRemoteConfig.getInstance().getBoolean("adv_crop_enabled")) {
            // The cast throws if this fragment is hosted by any activity other than HomeActivity.
            val mHomeActivity = activity as HomeActivity
            cropAdapter = CropAdapter(requireContext(), 8)
            this.view?.findViewById<View>(R.id.cropResults)!!.findViewById<RecyclerView>(R.id.cropsRecycler).apply {
                adapter = cropAdapter
                val layoutManager = LinearLayoutManager(activity)
                layoutManager.orientation = RecyclerView.HORIZONTAL
                setHasFixedSize(true)
                setLayoutManager(layoutManager)
                // Lets the first and last crop items scroll into the row's padding instead of
                // being clipped at it.
                setClipToPadding(false)
            }
            mHomeActivity.run {
                // These observers use the fragment's view lifecycle as owner, so they are removed
                // when the fragment's view is destroyed.
                homeViewModel!!.cropResults.observe(this@MyPackFragment.viewLifecycleOwner, ScreenStateObserver(this@MyPackFragment, 0))
                homeViewModel!!.cropEvents.observe(this@MyPackFragment.viewLifecycleOwner, PackStateObserver(0, this@MyPackFragment))
                cropAdapter!!.listener = CropActionListener(this, this@MyPackFragment)
            }
        } else {
            setCropResultsVisible(false)
        }
    }



    /**
     * Shows or hides the crop row and resizes the pack list's top padding to match. Example:
     * visible gives padding (0, 216dp, 0, 16dp) and hidden gives (0, 80dp, 0, 16dp), each
     * converted to pixels. Nothing happens once the fragment is detached.
     */
    fun setCropResultsVisible(isVisible: Boolean) {
        if (!isDetached) {
            val topMargin: Int
            val bottomMargin = AppUtils.dpToPx(requireActivity(), 16)
            if (isVisible) {
                view?.findViewById<View>(R.id.cropResults)!!.visibility = View.VISIBLE
                topMargin = AppUtils.dpToPx(requireContext(), 216)
            } else {
                view?.findViewById<View>(R.id.cropResults)!!.visibility = View.GONE
                topMargin = AppUtils.dpToPx(requireContext(), 80)
            }
            view?.findViewById<CustomRecyclerView>(R.id.recyclerView)!!
                    .setPadding(0, topMargin, 0, bottomMargin)
            view?.findViewById<CustomRecyclerView>(R.id.recyclerView)!!.invalidate()
            view?.invalidate()
        }
    }

    /**
     * Built once and reused for each ad load, and it is initialised before onViewCreated can use
     * it.
     */
    val adRequest = AdRequest(AdRequest.Builder())

    /**
     * Same as updateEmptyState, under a second name.
     */
    fun setEmptyViewVisible(isEmpty: Boolean) = updateEmptyState(isEmpty)

    /**
     * With items, the create button and crop row snap back to translationY 0 with no animation.
     * With no items, the empty view is shown and the create button springs down to 300dp.
     */
    fun updateEmptyState(isEmpty: Boolean) {
        val noItemsView = view?.findViewById<LinearLayout>(R.id.noItemsView)!!
        noItemsView.visibility = if (isEmpty) View.VISIBLE else View.GONE

        if (!isEmpty) {
            view?.findViewById<LinearLayout>(R.id.btnCreatePack)!!.translationY = 0f

            view?.findViewById<View>(R.id.cropResults)!!.translationY = 0f

            return
        }

        // Spring the create button (and the crop results, if any) into place
        val springAnim = c_2(view?.findViewById<View>(R.id.btnCreatePack), b_2.TRANSLATION_Y)
        val springForce = d_2()
        springForce.finalPosition = AppUtils.dpToPx(requireContext(), 300).toFloat()
        // Low stiffness gives a slow spring, and a damping ratio below 1 lets it overshoot and
        // bounce before settling at the final position.
        springForce.stiffness = 50.0f
        springForce.dampingRatio = 0.5f
        springAnim.spring = springForce
        val updateListener = PackSheetCallback(this)
        // addEndListener keeps an equal listener from being added twice when the empty state
        // repeats.
        springAnim.addEndListener(updateListener)
        springAnim.start()
        // When cropAdapter is null because the flag is off, the comparison is false and the crop
        // row is left alone.
        if (cropAdapter?.hasCrops() == true) {
            val cropAnim = c_2(view?.findViewById<View>(R.id.cropResults), b_2.TRANSLATION_Y)
            // Shares the same SpringForce, so the crop row moves to the same 300dp position with
            // the same bounce.
            cropAnim.spring = springForce
            cropAnim.start()
        }

    }

    override fun onCreateStickerClick(pack: Pack) {
        pack.stickers.let {
            // A pack holds at most 30 stickers: at 30 a toast is shown, and at 29 the create sheet
            // opens.
            if (it.size >= 30) {
                showToast(getString(R.string.max_stickers_error))
            } else {
                (activity as HomeActivity).showCreateBottomSheet(catId = null, pack = pack)
            }
        }
    }

    override fun onShareClick(pack: Pack) {
        val deepLink = Uri.Builder().apply {
            scheme("https")
            authority(getString(R.string.deeplink_url))
            appendPath(getString(R.string.deeplink_path))
            appendQueryParameter("pack_name", pack.name)
            appendQueryParameter("pack_id", pack.id)
        }.build().toString()

        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content, pack.name, deepLink))
        shareIntent.type = "text/plain"
        // A null title still shows the system chooser, so the user picks the target app each time.
        startActivity(Intent.createChooser(shareIntent, null))
    }

    override fun onSettingsClick(pack: Pack) {
        // Nothing happens when the fragment is hosted by an activity other than HomeActivity.
        if (activity is HomeActivity) {
            val homeActivity = activity as HomeActivity
            homeActivity.showPackSettings(pack, PackMenuListener(homeActivity, pack, this))
        }
    }

    override fun onPackClick(packId: String) {
        Intent(activity, PackPreviewActivity::class.java).apply {
            // The pack is passed by id only under the key pack_id, not as an object.
            putExtra("pack_id", packId)
            startActivity(this)
        }
    }

    /**
     * The pack settings dialog's actions: edit the pack (its creator's button), remove a downloaded
     * pack, delete the pack, report it.
     */
    internal class PackMenuListener(private val activity: HomeActivity, private val pack: Pack, private val fragment: MyPackFragment) : BaseStickerActivity.PackActionListener {

        /**
         * The pack is removed through StickerApp first, and the local files and repository entry
         * are cleared only when DirectoryDeleteCallback reports completion. The !! throws if the
         * pack has no directory.
         */
        override fun onDelete() {
            StickerApp.instance!!.deletePack((pack.directory)!!, DirectoryDeleteCallback(pack, fragment, activity))
        }

        override fun onCreateSticker() {
            Intent(activity, PackCreateActivity::class.java).apply {
                putExtra("pack_id", pack.id)
                // Started from the fragment, with the pack id under the same pack_id key used for
                // the preview screen.
                fragment.startActivity(this)
            }
        }

        override fun onReport() {
            AlertDialog.Builder(activity).apply {
                setTitle(R.string.report)
                setMessage(fragment.getString(R.string.inappropriate_content, pack.name))
                setNegativeButton(R.string.cancel, DismissClickListener.instance)
                // Cancel only dismisses the dialog, and Yes is handled by DeletePackListener with
                // this fragment and pack.
                setPositiveButton(R.string.yes, DeletePackListener(fragment, pack))
            }.create().show()
        }

        override fun onRemove() {
            // Only the repository call is made here, and the list updates through the view model's
            // observed state.
            fragment.viewModel!!.repository.removeDownloadedPack(pack.id!!)
        }

        internal class DirectoryDeleteCallback(private val pack: Pack, private val fragment: MyPackFragment, private val activity: HomeActivity) : StickerApp.CompletionListener {

            override fun onError(e: Exception?) {
                // The exception may be null, in which case a null message is passed on.
                activity.showMessage(e?.message)
            }

            override fun onComplete() {
                // The directory is deleted from disk before the repository entry, and the !! calls
                // throw if the pack has no directory or id.
                AppUtils.deleteRecursively(File((pack.directory)!!))
                fragment.viewModel!!.repository.deletePack(pack.id!!, false)
            }
        }
    }

    companion object {
        /**
         * Starting value for headerHeight, which means no header offset until onViewCreated
         * measures one.
         */
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Shows one sticker pack as a four-column grid and as a one-at-a-time slider, and lets the user
 * delete stickers, share the pack, change its settings and add it to WhatsApp. Each onResume reads
 * the pack id from the launching intent and asks the view model's repository to load it. LiveData
 * observers registered in onCreate then push the results into both adapters, the page indicator
 * and the status messages. The click handlers read the shared pack field, and most of them return
 * early while it is null. Adding to WhatsApp checks storage permission, picks the installed
 * WhatsApp app, fetches any missing sticker files and then passes the valid ones to the download
 * callback.
 */
package com.obretia.minovan.ui.pack_preview

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import app.sticker.preview.AddStickerResultHandler
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.listeners2.BaseStickerActivity
import butterknife.ButterKnife
import butterknife.OnClick
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import com.obretia.minovan.models.firestore.Pack
import com.obretia.minovan.ui.home.HomeActivity
import com.obretia.minovan.ui.pack_create.PackCreateActivity
import com.obretia.minovan.ui.pack_preview.adapters.ItemMoveCallback
import com.obretia.minovan.ui.pack_preview.adapters.PackPreviewRecyclerAdapter
import com.obretia.minovan.ui.pack_preview.adapters.StickerSliderAdapter
import com.obretia.minovan.utils.whatsapp.WhitelistCheck
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.FileDownloadTask
import app.cropping.StickerDownloadCallback
import app.download.Outcome
import app.observers.PackPreviewObserver
import app.observers.ScreenStateObserver
import app.sticker.preview.DeletePackClickListener
import app.sticker.preview.PackPreviewListener
import app.sticker.preview.PackStateObserver
import app.di.AppComponentImpl
import app.sticker.preview.PackPreviewViewModel
import app.download.AppUtils
import app.download.AppViewModelFactory
import app.download.UserPrefs
import java.io.File

class PackPreviewActivity : BaseStickerActivity() {

    private lateinit var viewModel: PackPreviewViewModel
    /**
     * Built in onCreate around the grid adapter's move callback, and left public for code outside
     * this class.
     */
    lateinit var touchHelper: ItemTouchHelper
    lateinit var analytics: FirebaseAnalytics
    lateinit var adView: AdView
    private lateinit var viewModelFactory: AppViewModelFactory
    /**
     * Filled from the same provider as the inherited sharedPreferences field, and then wrapped by
     * prefs.
     */
    private lateinit var sharedPrefs: SharedPreferences
    private lateinit var prefs: UserPrefs

    @JvmField
    var pack: Pack? = null
    @JvmField
    var recyclerAdapter: PackPreviewRecyclerAdapter? = null
    @JvmField
    var pagerAdapter: StickerSliderAdapter? = null
    /**
     * Overwritten in onWhatsappClick with the consumer or the business package name before each
     * export.
     */
    @JvmField
    var whatsappPackage: String? = "com.whatsapp"
    /**
     * Re-read from the intent on every onResume, and the extra is then reset, so only the first
     * resume after a launch asks for the WhatsApp flow.
     */
    @JvmField
    var addToWhatsapp: Boolean = false
    @JvmField
    var isTutorialShown: Boolean = false
    /**
     * Loaded in onResume only while null; a failed load leaves it null, so the next resume tries
     * again.
     */
    @JvmField
    var interstitialAd: InterstitialAd? = null
    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity reaches the STARTED state.
     */
    @JvmField
    val validationLauncher: ActivityResultLauncher<Intent> =
        // WhatsApp's reply goes to the add-sticker result handler (tutorial dialog, ad, invalid sticker).
        @Suppress("UNCHECKED_CAST")
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            AddStickerResultHandler(this, 0) as ActivityResultCallback<ActivityResult>)

    private val storagePermissions = arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmField
    val tag = "PackPreviewActivity"

    /**
     * Each getter calls findViewById on every access instead of caching the view, so it is only
     * usable after setContentView.
     */
    private val viewPager get() = findViewById<ViewPager>(R.id.viewPager)
    private val containerList get() = findViewById<View>(R.id.containerList)
    private val containerSlider get() = findViewById<View>(R.id.containerSlider)
    private val recyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)
    private val sliderIndicator get() = findViewById<TextView>(R.id.sliderIndicator)
    private val btnBack get() = findViewById<ImageButton>(R.id.btnBack)
    private val btnShare get() = findViewById<View>(R.id.btnShare)
    private val btnDeleteSticker get() = findViewById<View>(R.id.btnDeleteSticker)
    private val btnForward get() = findViewById<View>(R.id.btnForward)
    private val btnBackward get() = findViewById<View>(R.id.btnBackward)

    @OnClick
    fun onBackClick() {
        onBackPressed()
    }

    @OnClick
    fun onBackwardClick() {
        // At the first page updatePageIndicator makes this button unclickable, so the index stays
        // in range.
        viewPager.setCurrentItem(viewPager.currentItem - 1,true)
    }

    /**
     * Back first closes an open slider. Otherwise it returns to HomeActivity with CLEAR_TOP and
     * SINGLE_TOP, which reuses an existing home screen and drops the activities above it, and then
     * finishes this screen.
     */
    override fun onBackPressed() {
        if (containerSlider.visibility == View.VISIBLE) {
            hideSlider()
            return
        }

        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dependencies come from the application-wide component, so the cast ties this screen
        // to that implementation.
        val component = StickerApp.appComponent as AppComponentImpl
        sharedPreferences = component.sharedPreferencesProvider.get()
        viewModelFactory = component.viewModelFactoryProvider.get()
        sharedPrefs = component.sharedPreferencesProvider.get()
        prefs = UserPrefs(sharedPrefs)
        analytics = FirebaseAnalytics.getInstance(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(PackPreviewViewModel::class.java)

        setContentView(R.layout.activity_pack_preview)
        // Binds the @OnClick handlers against the inflated layout, so it must run after
        // setContentView.
        ButterKnife.bind(this, window.decorView)

        //Setup recyclerview
        val layoutManager = GridLayoutManager(this, 4)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerAdapter = PackPreviewRecyclerAdapter(this)
        // Reordering by drag goes through this callback, which moves items inside the grid
        // adapter.
        val callback = ItemMoveCallback(recyclerAdapter!!)
        touchHelper = ItemTouchHelper(callback)
        // Tapping a grid item switches to the slider at the same position; a drag writes the new
        // order.
        recyclerAdapter!!.listener = PackPreviewListener(this)
        recyclerView.adapter = recyclerAdapter

        // Setup pager
        pagerAdapter = StickerSliderAdapter(this)
        viewPager.adapter = pagerAdapter
        // Sets the indicator before any data has loaded; the stickerData observer corrects it once
        // the stickers arrive.
        updatePageIndicator(START_INDEX, pagerAdapter!!.count)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updatePageIndicator(position, pagerAdapter!!.count)
            }
        })

        // The loaded pack fills the grid and the slider (and starts the WhatsApp flow when the
        // activity was opened with is_add_to_whatsapp).
        viewModel.packData.observe(this, PackPreviewObserver(this, 1))
        // Any sticker change redraws both adapters and recomputes the indicator for the page
        // currently shown.
        viewModel.stickerData.observe(this) {
            recyclerAdapter?.notifyDataSetChanged()
            pagerAdapter?.notifyDataSetChanged()
            updatePageIndicator(viewPager.currentItem, pagerAdapter!!.count)
        }
        // A removed sticker closes the slider; a deleted pack closes the screen.
        viewModel.stickerData.observe(this, PackStateObserver(this, 0))
        viewModel.titleData.observe(this, ScreenStateObserver(this, 3))
        // A change of user id only redraws the grid, whose items may depend on who is signed in.
        viewModel.userIdData.observe(this) { recyclerAdapter?.notifyDataSetChanged() }
        // The exported pack goes into the content provider and the intent to WhatsApp.
        viewModel.whatsappPackData.observe(this, app.editor.ResultObserver(this, 3))
        viewModel.identifierData.observe(this) { showMessage(it) }
    }

    @OnClick
    fun onCreateStickerBottomClick() {
        onCreateStickerClick()
    }

    @OnClick
    fun onCreateStickerClick() {
        // A pack is capped at 30 stickers: with 30 already, only the error shows. A null pack
        // skips the check and still opens the sheet.
        if (pack != null && pack!!.stickers.size >= 30) {
            showMessage(getString(R.string.max_stickers_error))
            return
        }
        showCreateBottomSheet(catId = null, pack = pack)
    }

    @OnClick
    fun onDeleteStickerClick() {
        val index = viewPager.currentItem
        // Guards against a slider position that no longer matches the pack, for example right
        // after a removal.
        if (pack == null || pack!!.stickers.isEmpty() || index !in 0 until pack!!.stickers.size) return

        val sticker = pagerAdapter!!.stickers[index]
        val title = "Sticker #${index + 1}"
        // The sticker is taken from the pager's own list, which holds the pack reversed, and is
        // captured now, so the delete removes the one shown when the dialog opened,
        // even if the pager moves.
        val onDelete = { viewModel.packRepos.removeSticker(pack!!.id!!, sticker) }

        val dialog = AlertDialog.Builder(this).create()
        // ColorDrawable(0) is fully transparent, so only the custom layout's own background shows
        // around the dialog.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_sticker_delete, null, false)
        (view.findViewById<View>(R.id.title) as TextView).text = title
        Glide.with(this)
            .load(sticker.imageStorageRef())
            .placeholder(R.drawable.ic_placeholder)
            .into(view.findViewById<View>(R.id.image) as ImageView)
        // The dialog closes before the removal starts, so a second tap cannot delete the same
        // sticker twice.
        view.findViewById<View>(R.id.btnDelete).setOnClickListener {
            dialog.dismiss()
            onDelete()
        }
        view.findViewById<View>(R.id.btnBack).setOnClickListener { dialog.dismiss() }
        dialog.setView(view)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.show()
    }

    @OnClick
    fun onForwardClick() {
        viewPager.setCurrentItem(viewPager.currentItem + 1,true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // 213 is the request code passed by onWhatsappClick. The live permission state is
            // checked instead of grantResults, and when it is granted the whole WhatsApp flow runs
            // again.
            213 -> {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    onWhatsappClick()
                } else {
                    showMessage(this.getString(R.string.permission_required, this.getString(R.string.photos_media)))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The pack id and the WhatsApp flag come from the intent that opened this screen.
        val packId = intent.getStringExtra("pack_id")
        addToWhatsapp = intent.getBooleanExtra("is_add_to_whatsapp", false)
        intent.putExtra("is_add_to_whatsapp", false)

        // Without a pack id nothing can be loaded, so the user is told and sent back home.
        if (packId == null) {
            showMessage("Can't load the Sticker Pack")
            onBackPressed()
            return
        }

        // The pack is reloaded on every resume, so edits made in PackCreateActivity appear on
        // return.
        viewModel.packRepos.loadPack(packId)

        if (interstitialAd == null) {
            val adRequest = AdRequest.Builder().build()
            val adId = getString(R.string.admob_unit_inters_on_whatsapp_add)

            InterstitialAd.load(this, adId, adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(e: LoadAdError) {
                    interstitialAd = null
                }
            })
        }
    }


    @OnClick
    fun onSettingsClick() {
        if (pack == null) return

        showPackSettings(pack!!, object : BaseStickerActivity.PackActionListener {
            override fun onCreateSticker() {
                val packId = pack!!.id!!
                val intent = Intent(this@PackPreviewActivity, PackCreateActivity::class.java)
                intent.putExtra("pack_id", packId)
                this@PackPreviewActivity.startActivity(intent)
            }

            // Storage deletion runs first. The local directory and the repository entry are
            // removed only after it completes, and an error only shows its message and leaves both
            // in place.
            override fun onDelete() {
                val packDir = pack!!.directory

                StickerApp.instance!!.deletePack(packDir!!, object : StickerApp.CompletionListener {
                    override fun onError(error: Exception?) {
                        showMessage(error?.message)
                    }

                    override fun onComplete() {
                        AppUtils.deleteRecursively(File(pack!!.directory!!))
                        val packId = pack!!.id!!
                        viewModel.packRepos.deletePack(packId, false)
                    }
                })
            }

            override fun onReport() {
                val alert = AlertDialog.Builder(this@PackPreviewActivity)
                alert.setTitle(R.string.report)

                val message = getString(R.string.inappropriate_content, pack!!.name)
                alert.setMessage(message)
                alert.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                // Confirming a report is handled by DeletePackClickListener rather than inline.
                alert.setPositiveButton(R.string.yes, DeletePackClickListener(this@PackPreviewActivity))
                alert.create().show()
            }

            override fun onRemove() {
                viewModel.packRepos.removeDownloadedPack(pack!!.id!!)
            }
        })
    }

    @OnClick
    fun onSharePack() {
        // Builds an https link of the form <deeplink_url>/<deeplink_path>?pack_name=…&pack_id=…,
        // so a pack "Cats" with id "a1" gives pack_name=Cats&pack_id=a1, with Uri.Builder encoding
        // the values. The link is then offered through a plain-text share chooser with no title.
        if (pack == null) return

        val uriBuilder = Uri.Builder()
        uriBuilder.scheme("https").authority(getString(R.string.deeplink_url)).appendPath(getString(R.string.deeplink_path))
        uriBuilder.appendQueryParameter("pack_name", pack!!.name)
        uriBuilder.appendQueryParameter("pack_id", pack!!.id)

        val packUri = uriBuilder.build().toString()
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content, pack!!.name, packUri))
        shareIntent.type = "text/plain"
        startActivity(Intent.createChooser(shareIntent, null))
    }

    @OnClick
    fun onWhatsappClick() {
        // When permission is missing, the check requests it with code 213 and returns false. The
        // flow resumes from onRequestPermissionsResult, which is why the permission is checked
        // before the pack.
        if (!AppUtils.checkAndRequestPermissions(storagePermissions, this, 213)) {
            return
        }

        val currentPack = pack ?: return

        // The consumer app is preferred; the business app is used only when the consumer app is
        // absent.
        if (WhitelistCheck.isWhatsAppConsumerAppInstalled(packageManager)) {
            whatsappPackage = "com.whatsapp"
        } else if (WhitelistCheck.isWhatsAppSmbAppInstalled(packageManager)) {
            whatsappPackage = "com.whatsapp.w4b"
        } else {
            // The first Toasty call can throw Resources.NotFoundException, in which case the
            // overload with a duration and no icon is used instead.
            try {
                es.dmoral.toasty.Toasty.error(this, getString(R.string.no_whatsapp)).show()
            } catch (e: Resources.NotFoundException) {
                es.dmoral.toasty.Toasty.error(this, getString(R.string.no_whatsapp), 0, false).show()
            }
            return
        }

        val packRepos = viewModel.packRepos
        packRepos.refreshPrefs()
        // Guests may export only packs whose createdById matches their own user id. Otherwise a
        // failure status is posted for the observers to show.
        if (packRepos.prefs.isGuest && currentPack.createdById != packRepos.prefs.userId) {
            packRepos.packExportStatus.postValue(Outcome.Failure("GUEST_CANT_DOWNLOAD_ERROR"))
            return
        }
        // The loading status goes out before any file work, so the user sees progress while
        // downloads run.
        packRepos.packExportStatus.postValue(Outcome.Loading("Prepare stickers..."))
        val app = StickerApp.instance!!
        val context = packRepos.context
        val stickers = currentPack.stickers
        val callback = StickerDownloadCallback(packRepos, currentPack, this)

        // Download every sticker image that is not stored locally yet
        val downloads = ArrayList<FileDownloadTask>()
        // A sticker whose local file already passes the size check is skipped. Otherwise its
        // parent directory and an empty file are created, and a storage download into that file is
        // queued.
        for (sticker in stickers) {
            val file = sticker.imageLocalFile(context)
            if (app.isStickerSizeValid(sticker, context)) {
                continue
            }
            val parentDir = File(file.parent!!)
            if (!parentDir.exists()) {
                parentDir.mkdirs()
            }
            file.createNewFile()
            downloads.add(sticker.imageStorageRef().getFile(file))
        }

        // With nothing to fetch, the callback runs at once. Otherwise it waits for all downloads.
        // In both cases the stickers are filtered by size again, so only files that are now valid
        // reach the export.
        if (downloads.isEmpty()) {
            callback.onStickersLoaded(stickers.filter { app.isStickerSizeValid(it, context) }.toMutableList())
        } else {
            Tasks.whenAll(downloads)
                .addOnSuccessListener { callback.onStickersLoaded(stickers.filter { app.isStickerSizeValid(it, context) }.toMutableList()) }
                .addOnFailureListener { e -> packRepos.packExportStatus.postValue(Outcome.Failure(e.message ?: "")) }
        }
    }

    /**
     * Exposes the private view model to the observer and listener classes constructed with this
     * activity.
     */
    fun getViewModel(): PackPreviewViewModel {
        return viewModel
    }

    /** A status outcome's message (its name). */
    fun showMessage(outcome: Outcome<String>?) = showMessage(outcome?.name)

    fun getPrefs(): UserPrefs {
        return prefs
    }

    /**
     * Restores the grid view: the back arrow icon, a visible list and share button, and a hidden
     * slider and delete button.
     */
    fun hideSlider() {
        btnBack.setImageResource(R.drawable.ic_arrow_back)
        containerList.visibility = View.VISIBLE
        containerSlider.visibility = View.GONE
        btnShare.visibility = View.VISIBLE
        btnDeleteSticker.visibility = View.GONE
    }

    /**
     * The index is zero-based and shown one-based: index 2 of 5 gives "3/5" with both arrows
     * active, while index 4 of 5 gives "5/5" with the forward arrow at half opacity and
     * unclickable, and index 0 does the same to the backward arrow.
     */
    fun updatePageIndicator(index: Int, count: Int) {
        val text = String.format("%d/%d", index + 1, count)
        sliderIndicator.text = text
        btnForward.isClickable = index + 1 != count
        btnForward.alpha = if (index + 1 == count) 0.5f else 1.0f
        btnBackward.isClickable = index != 0
        btnBackward.alpha = if (index != 0) 1.0f else 0.5f
    }

    companion object {
        /**
         * Page the indicator shows before the pager has reported a selection.
         */
        const val START_INDEX = 0
        const val DEFAULT_VALUE = 0
    }
}

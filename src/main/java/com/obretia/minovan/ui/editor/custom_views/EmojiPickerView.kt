/*
 * A sliding panel that shows emoji strings in a five-column grid, passes the tapped emoji to an
 * EmojiPickerListener, and downloads a newer emoji set when one is on offer. The init block
 * inflates and binds the layout, then runs initViews, which loads the local emojis through
 * EmojiUtils and wires up the search field, the grid adapter and both download controls. show2
 * slides the panel in and reads the remote "emojis_version" string into currentVersion, which the
 * download clicks later pass to EmojiUtils. EmojiUtils reports back through onProgress, onSuccess
 * and onError, which update the label, refill the grid and re-enable the retry button.
 */
package com.obretia.minovan.ui.editor.custom_views

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.crop.ActionClickListener
import app.editor.listeners.EditorActionListener
import app.listeners2.SlidingRelativeLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import com.obretia.minovan.utils.EmojiUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import es.dmoral.toasty.Toasty
import app.download.AppUtils
import app.download.UserPrefs
import app.di.AppComponentImpl
import app.cropping.PrefUtils

class EmojiPickerView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    SlidingRelativeLayout(context, attrs), EmojiUtils.DownloadCallback {

    /**
     * Receives the chosen emoji. If it is null, a tap only hides the panel.
     */
    private var listener: EmojiPickerListener? = null
    /**
     * The same list instance is handed to EmojiSelectorAdapter, so updateEmojis must change it in
     * place with clear and addAll rather than assign a new list.
     */
    private val emojis = mutableListOf<String>()
    private var emojiAdapter: EmojiSelectorAdapter? = null
    /**
     * Created in initViews. The download clicks and the companion onDownloadClick read it with !!.
     */
    @JvmField
    var emojiUtils: EmojiUtils? = null
    /**
     * Set only by the banner link in initViews. While it is true, onSuccess also hides the version
     * banner. The retry button leaves it unchanged.
     */
    private var  downloadRequested = false
    /**
     * Built again on every show2 call from sharedPref. It supplies the stored emoji version for
     * the banner check and the preferences that onSuccess writes to.
     */
    private var prefsHelper: UserPrefs? = null
    /**
     * Stays "1.0.0" until show2 replaces it with the remote config value. It is the version that
     * is requested for download and saved on success.
     */
    private var currentVersion = "1.0.0"

    @JvmField
    @BindView(R.id.recyclerView)
    var mRecyclerView: RecyclerView? = null

    lateinit var sharedPref: SharedPreferences

    /**
     * Kept so initViews can pass a non-null context to EmojiUtils and the grid layout manager.
     */
    private var mContext: Context? = null

    init {
        // Shared preferences come straight from the app component's provider
        sharedPref = (StickerApp.appComponent!! as AppComponentImpl).sharedPreferencesProvider.get()
        // attachToRoot is true, so the layout becomes this view's children. ButterKnife.bind must
        // run before initViews, because it fills mRecyclerView (which initViews reads with !!) and
        // wires onHideClick.
        val view = LayoutInflater.from(context).inflate(R.layout.view_emoji_picker, this, true)
        ButterKnife.bind(this, view)
        this.mContext = context

        // Any exception during setup is recorded and swallowed. The view still gets built, but the
        // grid or the download controls may stay unwired.
        try {
            this.initViews()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    @OnClick(R.id.hide)
    fun onHideClick() {
        hide()
    }

    /**
     * The early return keeps a second call from restarting the animation. The panel starts 2000 px
     * below its resting place and springs up to 0. A damping ratio of 0.7 is below 1, so it
     * overshoots slightly before it settles.
     */
    override fun show2() {
        if (viewShowing) return
        translationY = 2000F
        visibility = View.VISIBLE
        viewShowing = true

        val slideUpAnimation = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y)
        val springForce = SpringForce().apply {
            finalPosition = 0F
            stiffness = 300F
            dampingRatio = 0.7F
        }
        slideUpAnimation.spring = springForce
        slideUpAnimation.start()

        // The version is read each time the panel opens, so a remote config change shows up the
        // next time it opens.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        prefsHelper = UserPrefs(sharedPref)
        currentVersion = remoteConfig.getString("emojis_version")

        findViewById<TextView>(R.id.labelVersion)
            .text =
            context.getString(R.string.new_decors, currentVersion)

        // The "new decors" banner is shown only when AppUtils.isVersionOlder returns true for the
        // stored version compared with currentVersion. Otherwise the banner is removed from the
        // layout.
        findViewById<LinearLayout>(R.id.versionView).visibility =
            if (!AppUtils.isVersionOlder(prefsHelper!!.emojisVersion!!, currentVersion))
                View.GONE else View.VISIBLE
    }

    /**
     * This mirrors show2 by springing down to 2000 px. visibility becomes GONE only in the end
     * listener, so the panel stays visible while it slides. Afterwards the soft keyboard, which
     * the search field may have opened, is dismissed.
     */
    override fun hide() {
        if (!viewShowing) return
        viewShowing = false

        val slideDownAnimation = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y)
        val springForce = SpringForce().apply {
            finalPosition = 2000F
            stiffness = 300F
            dampingRatio = 0.7F
        }
        slideDownAnimation.spring = springForce
        slideDownAnimation.addEndListener { _, _, _, _ ->
            visibility = View.GONE
        }
        slideDownAnimation.start()

        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * updateEmojis runs before emojiAdapter exists, so its notifyDataSetChanged call is skipped.
     * The list is already filled when the adapter is created a few lines later, so the grid still
     * starts with the local emojis.
     */
    fun initViews() {
        emojiUtils = EmojiUtils(mContext!!)
        this.updateEmojis(emojiUtils!!.getEmojiChars(), true)
        val emojiSearch = findViewById<EditText>(R.id.emojiSearch)
        emojiSearch.setOnEditorActionListener(EditorActionListener(this, 0))
        findViewById<ImageView>(R.id.icSearch).setOnClickListener(ActionClickListener(this, 5))

        // Five columns per row.
        val manager = GridLayoutManager(mContext, 5)
        mRecyclerView!!.setHasFixedSize(true)
        mRecyclerView!!.layoutManager = manager

        emojiAdapter = EmojiSelectorAdapter(emojis, mContext).also {
            it.setHasStableIds(true)
            // On a tap, the panel hides first and then the emoji is forwarded to the picker's
            // listener.
            it.listener = object : EmojiSelectorAdapter.EmojiItemListener {
                override fun onEmojiClick(emoji: String) {
                    hide()
                    listener?.onEmojiSelected(emoji)
                }
            }
            mRecyclerView!!.adapter = it
        }

        // The banner link swaps both the banner and the grid for the download panel. It then
        // disables the retry button until onSuccess or onError runs.
        findViewById<TextView>(R.id.txtDownload).setOnClickListener {
            downloadRequested = true
            emojiUtils!!.downloadEmojis(currentVersion, this)
            findViewById<LinearLayout>(R.id.versionView).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.downloadView).visibility = View.VISIBLE
            setDownloadState(true)
        }

        // The retry button in the download panel requests currentVersion again.
        findViewById<Button>(R.id.btnDownload).setOnClickListener {
            emojiUtils!!.downloadEmojis(currentVersion, this)
            setDownloadState(true)
        }

    }

    fun setEmojiPickerViewListener(listener: EmojiPickerListener?) {
        this.listener = listener
    }

    /**
     * Choosing the panel: an empty or null list with show == true reveals the download panel. Any
     * other combination shows the grid. For example, an empty list with show false or null gives
     * an empty grid.
     */
    fun updateEmojis(emojis: List<String>?, show : Boolean?) {
        if ((emojis == null || emojis.isEmpty()) && show == true) {
            findViewById<RelativeLayout>(R.id.downloadView).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.downloadView).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        }
        this.emojis.clear()
        this.emojis.addAll(emojis!!)
        emojiAdapter?.notifyDataSetChanged()
    }

    /**
     * The button is enabled exactly when no download is running.
     */
    private fun setDownloadState(isDownloading: Boolean) {
        val btnDownload = findViewById<Button>(R.id.btnDownload)
        btnDownload!!.isEnabled = !isDownloading
    }

    /**
     * The downloaded emojis replace the grid contents and the retry button is re-enabled.
     * currentVersion is then stored under the "emojis_version" key.
     */
    override fun onSuccess(emojis: MutableList<String>) {
        this.updateEmojis(emojis, true)
        findViewById<Button>(R.id.btnDownload)!!.visibility = View.VISIBLE
        setDownloadState(false)

        if (downloadRequested) {
            findViewById<View>(R.id.versionView).visibility = View.GONE
        }
        PrefUtils.putString(prefsHelper!!.prefs, "emojis_version", currentVersion)
    }

    /**
     * If the first Toasty call throws Resources.NotFoundException, the four-argument overload is
     * tried instead. Either way, the button is re-enabled and the label shows the failure text.
     */
    override fun onError(e: Exception) {
        try {
            Toasty.error(context, e.message.toString()).show()
        } catch (ex: Resources.NotFoundException) {
            Toasty.error(context, e.message.toString(), Toast.LENGTH_SHORT, false).show()
        }
        setDownloadState(false)
        findViewById<TextView>(R.id.labelEmojis).text =
            context.getString(R.string.download_failed)
    }

    /**
     * The fraction is cut off, not rounded, so 42.9 is shown as 42.
     */
    override fun onProgress(progress: Float) {
        findViewById<TextView>(R.id.labelEmojis).text = context.getString(R.string.download_progress, progress.toInt())
    }

    /**
     * This is implemented by the screen that hosts the picker, and is called once per tapped
     * emoji.
     */
    interface EmojiPickerListener {
        fun onEmojiSelected(emoji: String)
    }

    companion object {
        private const val DEFAULT_VALUE = 0

        /** The new-version banner's download link (txtDownload), as set up in initViews. */
        @JvmStatic
        fun onShowDownloadClick(picker: EmojiPickerView, v: View?) {
            picker.findViewById<TextView>(R.id.txtDownload).callOnClick()
        }

        /**
         * Retry button of the download panel: requests the current version again and disables the
         * button until the download ends. Unlike the banner link, it leaves downloadRequested unchanged.
         */
        @JvmStatic
        fun onDownloadClick(view: EmojiPickerView, v: View?) {
            view.emojiUtils!!.downloadEmojis(view.currentVersion, view)
            view.setDownloadState(true)
        }
    }
}

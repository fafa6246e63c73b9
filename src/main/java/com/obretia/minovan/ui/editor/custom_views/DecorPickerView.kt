/*
 * Shows a slide-in grid of decor images, five per row, and manages downloading them. At
 * construction it lists the decors already on the device and shows either the grid or a download
 * prompt. Each time the panel is shown, it reads decors_version from Firebase Remote Config and
 * compares it with the version kept in shared preferences to decide whether versionView appears.
 * Download clicks start DecorManager.fetchDecors with this view as the callback. Progress, failure
 * and success come back through onProgress, onError and onSuccess, and on success the fetched
 * version is stored.
 */
package com.obretia.minovan.ui.editor.custom_views

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cropping.PrefUtils
import app.download.AppUtils
import app.download.DecorManager
import app.download.UserPrefs
import app.editor.listeners.AnimationEndListener
import app.editor.listeners.DecorSelectionListener
import app.editor.listeners.ViewClickDispatcher
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import es.dmoral.toasty.Toasty
import app.listeners.ClickDispatcher
import app.listeners2.SlidingRelativeLayout
import app.di.AppComponentImpl
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp

class DecorPickerView(context: Context, attrs: AttributeSet?) : SlidingRelativeLayout(context, attrs), DecorManager.DecorListener {
    @JvmField
    @BindView(R.id.recyclerView)
    var mRecyclerView: RecyclerView? = null

    var listener: DecorPickerListener? = null
    /**
     * Replaced by the remote config value each time show2 runs, so this default only applies
     * before the first show.
     */
    var decorVersion = "1.0.0"
    /**
     * Set only by onDownloadViewClick; once it is true, every later success keeps versionView
     * hidden.
     */
    var forceDownload = false
    private var mContext: Context
    private val decors: MutableList<Uri> = ArrayList()
    private lateinit var adapter: DecorSelectorAdapter

    lateinit var sharedPref: SharedPreferences

    /**
     * Assigned only in show2, so the panel must have been shown at least once before a download
     * reaches onSuccess.
     */
    var decorVersionStore: UserPrefs? = null
    fun onDownloadButtonClick(v: View?) {

        DecorManager.fetchDecors(decorVersion, this)
        // Disables the download button until onSuccess or onError enables it again.
        setDownloadState(true)
    }

    /**
     * Hides versionView and the grid and shows the download area while the fetch runs.
     */
    fun onDownloadViewClick(v: View?) {
       forceDownload = true
        DecorManager.fetchDecors(decorVersion, this)
        findViewById<View>(R.id.versionView).visibility = GONE
        findViewById<View>(R.id.recyclerView).visibility = GONE
        findViewById<View>(R.id.downloadView).visibility = VISIBLE
        setDownloadState(true)
    }

    private fun setDownloadState(isDownloading: Boolean) {
       findViewById<Button>(R.id.btnDownload).isEnabled = !isDownloading
    }

    override fun onError(ex: Exception) {
        try {
            // If ex.message is null, toString yields the text "null". If the styled toast cannot
            // find a resource, the fallback call passes false as its last argument.
            Toasty.error(context, ex.message.toString()).show()
        } catch (e: Resources.NotFoundException) {
            Toasty.error(context, ex.message.toString(), Toast.LENGTH_SHORT, false).show()
        }
        setDownloadState(false)
        (findViewById<View>(R.id.labelDecor) as TextView).text = context.getString(R.string.download_failed)
    }

    /**
     * Refreshes the grid, re-enables the button and saves decorVersion under "decors_version", so
     * that a later show2 compares against the version just fetched.
     */
    override fun onSuccess(uris: List<Uri>) {
        updateDecors(uris)
        findViewById<View>(R.id.btnDownload).visibility = VISIBLE
     setDownloadState(false)
        if(forceDownload){
            findViewById<View>(R.id.versionView).visibility = GONE
        }
        PrefUtils.putString(decorVersionStore!!.prefs, "decors_version", decorVersion)
    }

    override fun onProgress(progress: Float) {
        // Progress is truncated to an integer before formatting, so 42.9 is shown as 42.
        val msg = context.getString(R.string.download_progress, progress.toInt())
        (findViewById<View>(R.id.labelDecor) as TextView).text = msg
    }

    @OnClick(R.id.hide)
    fun onHideClick() {
        hide()
    }

    /**
     * The viewShowing flag turns repeated calls into no-ops. The spring moves the view to 2000
     * pixels down with stiffness 300 and damping 0.7, and it attaches AnimationEndListener(this,
     * 1) as its end listener.
     */
    override fun hide() {
        if (!viewShowing) {
            return
        }
        viewShowing = false

        // animate
        val springAnimation = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y)
        val springForce = SpringForce()
        springForce.finalPosition = 2000f
        springForce.setStiffness(300f)
        springForce.setDampingRatio(0.7f)
        springAnimation.spring = springForce
        val endListener = AnimationEndListener(this, 1)
        springAnimation.addEndListener(endListener)
        springAnimation.start()
    }

    override fun show2() {
        if (viewShowing) {
            return
        }
        // Placing the view 2000 pixels down before making it visible lets the spring slide the
        // panel up to DEFAULT_VALUE.
        translationY = 2000f
        visibility = VISIBLE
        viewShowing = true
        val springAnimation = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y)
        val springForce = SpringForce()
        springForce.finalPosition = DEFAULT_VALUE.toFloat()
        springForce.setStiffness(300f)
        springForce.setDampingRatio(0.7f)
        springAnimation.spring = springForce
        springAnimation.start()

        //Check if there are new decors
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        decorVersionStore = UserPrefs(sharedPref)
        decorVersion = mFirebaseRemoteConfig.getString("decors_version")
        (findViewById<View>(R.id.labelVersion) as TextView).text = context.getString(R.string.new_decors,decorVersion)
       val getOnlineDecorVersion = findViewById<LinearLayout>(R.id.versionView)

        //compare and show version view if online decor version is greater
        val isNew = AppUtils.isVersionOlder(decorVersionStore!!.decorsVersion!!, decorVersion)
        if (!isNew)
        getOnlineDecorVersion.visibility = GONE
        else{
            getOnlineDecorVersion.visibility = VISIBLE
        }

    }


    /**
     * An empty list shows the download area instead of the grid. The list is changed in place
     * because the adapter reads this same list.
     */
    fun updateDecors(uris: List<Uri>) {
        if (uris.isEmpty()) {
            findViewById<View>(R.id.downloadView).visibility = VISIBLE
            findViewById<View>(R.id.recyclerView).visibility = GONE
        } else {
            findViewById<View>(R.id.downloadView).visibility = GONE
            findViewById<View>(R.id.recyclerView).visibility = VISIBLE
        }
        decors.clear()
        decors.addAll(uris)
        adapter.notifyDataSetChanged()
    }

    fun setDecorPickerViewListener(listener: DecorPickerListener?) {
        this.listener = listener
    }

    interface DecorPickerListener {
        fun onDecorSelected(uri: Uri?)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        // The preferences come from the app component, which must already exist when this view is
        // constructed.
        sharedPref = (StickerApp.appComponent!! as AppComponentImpl).sharedPreferencesProvider.get()
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.view_decor_picker, this, true)
        ButterKnife.bind(this, this)
        mContext = context
        val mLayoutManager: RecyclerView.LayoutManager = GridLayoutManager(mContext, 5)
        mRecyclerView!!.setHasFixedSize(true)
        mRecyclerView!!.layoutManager = mLayoutManager
        adapter = DecorSelectorAdapter(decors, mContext)
        adapter.setHasStableIds(true)
        adapter.listener = DecorSelectionListener(this)
        mRecyclerView!!.adapter = adapter
        findViewById<View>(R.id.txtDownload).setOnClickListener(ClickDispatcher(this, 3))
        // The initial state reflects the decors that DecorManager already lists locally, before
        // any fetch.
        updateDecors(DecorManager.listDecorUris())
        findViewById<View>(R.id.btnDownload).setOnClickListener(ViewClickDispatcher(this, 3))
    }
}

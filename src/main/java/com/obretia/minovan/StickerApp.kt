/*
 * StickerApp is the process-wide Application. Its onCreate sets the static instance and the
 * dependency component, styles Toasty messages, and picks a Firebase Storage bucket from the
 * device's country. It then starts Remote Config and mobile ads initialization. The chosen storage
 * root is kept in mStorageReference and read through getStorageReference, which deletePack and
 * classes such as CropNotif build paths from, so onCreate must have run first. isStickerSizeValid
 * checks a sticker's local file against size limits, and the nested listener interfaces carry the
 * results of storage work back to callers.
 */
package com.obretia.minovan

import app.net.AdLogger
import com.google.android.gms.dynamic.ObjectWrapper

import app.download.AppOpenAdManager

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.RemoteException
import android.telephony.TelephonyManager
import android.util.Log

import cc.ce_2
import cc.cl_2
import cc.g50
import cc.ix
import cc.nn
import cc.on
import cc.po
import cc.u01
import cc.uo

import com.obretia.minovan.models.firestore.Sticker
import com.obretia.minovan.models.local.CountryRegion
import com.obretia.minovan.models.local.Project
import com.obretia.minovan.utils.whatsapp.FileUtils
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

import app.di.AppComponent
import app.di.AppComponentImpl
import app.di.AppModule
import app.di.NetworkModule
import app.di.StorageModule

import androidx.core.content.res.ResourcesCompat
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.ListResult
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.google.firebase.storage.internal.Util
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import app.sticker.tasks.DeleteListSuccessListener
import es.dmoral.toasty.Toasty

import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Locale

import org.json.JSONObject

import com.google.gson.Gson

class StickerApp : Application() {
    /**
     * Set only after the bucket selection in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    private lateinit var mStorageReference: StorageReference
    /**
     * Starts as a project named "current" with an empty list, so callers always get a non-null
     * project.
     */
    var currentProject: Project = Project("current", java.util.ArrayList())
    var appOpenAdManager: AppOpenAdManager? = null
    @JvmField var cachedBitmap: Bitmap? = null
    @JvmField var placeholderBitmap: Bitmap? = null

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that code running later can reach the Application through the
        // companion, as CropNotif.imageStorageRef does for the storage reference.
        instance = this
        // FirebaseInitProvider has done this before onCreate where content providers are installed
        // (a device); where they are not (Robolectric), the default app is made here.
        FirebaseApp.initializeApp(this)

        // The current Toasty settings are saved so that the flag and the three int settings can be
        // written back unchanged after the font and size are replaced.
        val previousTypeface: Typeface? = Toasty.a
        val previousSize: Int = Toasty.b
        val previousFlag: Boolean = Toasty.c
        val previousFirstSetting: Int = Toasty.e
        val previousSecondSetting: Int = Toasty.f
        val previousThirdSetting: Int = Toasty.g

        val interFont = ResourcesCompat.getFont(this, R.font.inter_regular)
        // The !! throws NullPointerException if the inter_regular font resource cannot be loaded,
        // which stops onCreate.
        Toasty.a = interFont!!
        Toasty.b = 15
        Toasty.c = previousFlag
        Toasty.d = true
        Toasty.e = previousFirstSetting
        Toasty.f = previousSecondSetting
        Toasty.g = previousThirdSetting
        val appliedTypeface: Typeface? = Toasty.a
        Toasty.h = false

        val basicAppComponent = AppModule(this)
        val dataModule = NetworkModule()
        val appAssets = StorageModule()
        val assets2 = StorageModule()

        // Application component
        appComponent = AppComponentImpl(basicAppComponent, dataModule, appAssets, assets2, null)

        // Country code from the SIM, or from the network unless the phone is CDMA
        val countryCode: String? = try {
            // Any exception here, such as a missing telephony service, is caught below and gives a
            // null country code and so the default bucket.
            val telephonyManager = applicationContext.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            val simCountryIso = telephonyManager.simCountryIso
            // Only a two-letter code is accepted and uppercased; a SIM code of any other length
            // falls through to the network check.
            if (simCountryIso != null && simCountryIso.length == 2) {
                simCountryIso.uppercase(Locale.US)
            } else if (telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                val networkCountryIso = telephonyManager.networkCountryIso
                // The network country is consulted only for non-CDMA phones, so a CDMA phone
                // without a usable SIM code gets null.
                if (networkCountryIso != null && networkCountryIso.length == 2) networkCountryIso.uppercase(Locale.US)
                else null
            } else null
        } catch (e: Exception) { null }

        // Storage bucket of the country's region
        val storageBucketUrl: String? = countryCode?.let { iso ->
            // read asset countries_region.json
            val json = kotlin.run {
                try {
                    val inputStream: InputStream = applicationContext.assets.open("countries_region.json")
                    // The whole asset is read in one call into a buffer sized by available(), then
                    // decoded with the platform default charset.
                    val size = inputStream.available()
                    val buffer = ByteArray(size)
                    inputStream.read(buffer)
                    inputStream.close()
                    val charset = Charset.defaultCharset()
                    String(buffer, charset)
                } catch (e: IOException) {
                    // An unreadable asset gives null json, which is handled below like a country
                    // with no entry.
                    e.printStackTrace()
                    null
                }
            }
            if (json.isNullOrEmpty()) null
            else {
                val jsonObject = JSONObject(json)
                // A country that is not a key in the asset gives null and the default bucket.
                val regionJson = if (jsonObject.has(iso)) jsonObject.getString(iso) else return@let null
                val countryRegion = Gson().fromJson(regionJson, CountryRegion::class.java)
                // The value stored under the country is itself a JSON string parsed into
                // CountryRegion, and its region is lowercased first, so "Europe" and "EUROPE" both
                // select the europe bucket while an unknown region gives null.
                val regionStr = countryRegion.region.lowercase()
                when (regionStr) {
                    "europe" -> "gs://example-bucket-eur4"
                    "america" -> "gs://example-bucket-nam4"
                    "asia" -> "gs://example-bucket.appspot.example"
                    else -> null
                }
            }
        }

        val fullUrlOrNull = storageBucketUrl

        // Firebase Storage for the region's bucket, or for the default bucket
        val storageInstance: FirebaseStorage = if (fullUrlOrNull != null) {
            val app: FirebaseApp = FirebaseApp.getInstance()
            if (!fullUrlOrNull.lowercase().startsWith("gs://")) {
                throw IllegalArgumentException("Please use a gs:// URL for your Firebase Storage bucket.")
            }
            try {
                // An UnsupportedEncodingException from Util.normalize is logged and rethrown as
                // IllegalArgumentException.
                FirebaseStorage.getInstanceImpl(app, Util.normalize(fullUrlOrNull))
            } catch (e: UnsupportedEncodingException) {
                Log.e("FirebaseStorage", "Unable to parse url:$fullUrlOrNull", e)
                throw IllegalArgumentException("The storage Uri could not be parsed.")
            }
        } else {
            val app: FirebaseApp = FirebaseApp.getInstance()
            val f = app.options.storageBucket
            if (f == null) {
                FirebaseStorage.getInstanceImpl(app, null)
            } else {
                try {
                    FirebaseStorage.getInstanceImpl(app, Util.normalize("gs://" + app.options.storageBucket))
                } catch (e: UnsupportedEncodingException) {
                    Log.e("FirebaseStorage", "Unable to parse bucket:$f", e)
                    throw IllegalArgumentException("The storage Uri could not be parsed.")
                }
            }
        }

        // Root of the chosen bucket; every path built from getStorageReference, such as
        // packs/<id>, is relative to it.
        mStorageReference = storageInstance.reference

        // Initialize directories
        FileUtils.initializeDirectories(this)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        // Remote Config fetches from the server at most once every 3600 seconds, so
        // fetchAndActivate calls within that hour use cached values.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L)
        val settings = settingsBuilder.build()
        remoteConfig.setConfigSettingsAsync(settings)
        remoteConfig.fetchAndActivate().addOnCompleteListener { }

        // Mobile Ads initialization
        val initializationListener = OnInitializationCompleteListener { }
        val adsManager = on.a()
        // The lock on adsManager.b keeps the three branches exclusive: if d is already set the
        // listener is only added to list a, if e is set it is called at once with c(), and
        // otherwise d is set before the setup calls run.
        synchronized(adsManager.b) {
            if (adsManager.d) {
                on.a().a.add(initializationListener)
            } else if (adsManager.e) {
                initializationListener.onInitializationComplete(adsManager.c())
            } else {
                adsManager.d = true
                on.a().a.add(initializationListener)
                try {
                    // u01.B is created only when it is still null and is reused on later calls.
                    if (u01.B == null) {
                        u01.B = u01()
                    }
                    u01.B.f(this, null)
                    adsManager.d(this)
                    adsManager.c.P3(nn(adsManager))
                    adsManager.c.K3(ix())
                    adsManager.c.b()
                    // The wrapped value is null, as in ObjectWrapper.wrap(null); Kotlin refuses a literal
                    // null for that parameter, so it is read from a one-element Java array.
                    adsManager.c.Q0(null, ObjectWrapper.wrap(java.lang.reflect.Array.get(arrayOfNulls<Any>(1), 0)))
                    uo.a(this)
                    val initializationFlag: po<Boolean> = uo.i3
                    // When the flag read through cl_2 is false and the string from b() does not
                    // end with "0", a message is logged, g is replaced and ce_2 is posted to g50.b
                    // with the listener.
                    if (!cl_2.d.c.a(initializationFlag) && !adsManager.b().endsWith("0")) {
                        AdLogger.logMessage(
                            "Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time."
                        )
                        adsManager.g = w2.d_2(
                            adsManager,
                            4
                        )
                        g50.b.post(
                            ce_2(
                                adsManager,
                                initializationListener,
                                1,
                                null
                            )
                        )
                    }
                } catch (e: RemoteException) {
                    // A RemoteException from any setup call is logged and swallowed, so onCreate
                    // continues; d stays true, so later callers take the first branch and only
                    // queue their listener.
                    AdLogger.logError("MobileAdsSettingManager initialization failed", e)
                }
            }
        }

        // Inicializar AppOpenAdManager
        appOpenAdManager = AppOpenAdManager(this)
    }

    /**
     * Returns the root chosen in onCreate; calling it before that assignment throws because the
     * field is lateinit.
     */
    fun getStorageReference(): StorageReference {
            return mStorageReference
    }

    fun deletePack(packId: String, listener: CompletionListener) {
        // Refers to the packs/<packId> folder inside the bucket chosen in onCreate.
        val packRef = getStorageReference().child("packs/$packId")

        Log.w("log", "deletePack: ${packRef.path}")

        val listTask: Task<ListResult> = packRef.listAll()
        // Both outcomes arrive on the main thread: a successful listing goes to
        // DeleteListSuccessListener with the caller's listener, and a failed listing goes straight
        // to listener.onError.
        listTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, DeleteListSuccessListener(listener))
        listTask.addOnFailureListener(TaskExecutors.MAIN_THREAD) { exception ->
            listener.onError(exception)
        }
    }

    fun isStickerSizeValid(sticker: Sticker?, context: Context?): Boolean {

        // Both arguments are required despite their nullable types; a null sticker or context
        // throws NullPointerException.
        val localFile = sticker!!.imageLocalFile(context!!)


        // The file must exist and be non-empty; static stickers (animated null or false) may have
        // up to 100 KB and animated ones up to 500 KB. Integer division by 1024 means 103423 bytes
        // gives 100 and passes the static limit, while 103424 bytes gives 101 and fails.
        return !(localFile==null || !localFile.exists() ||localFile.length() <= 0) && ((sticker.animated == null || sticker.animated == false ) && localFile.length() / 1024 <=  100L  || sticker.animated== true && localFile.length() / 1024 <=  500L)
    }

    // ───────────────────────────── ImageResultListener ─────────────────────────────
    interface ImageResultListener {
        /**
         * Receives the upload snapshot on success; onError receives the exception on failure.
         */
        fun onSuccess(snapshot: UploadTask.TaskSnapshot?)
        fun onError(exception: java.lang.Exception?)
    }

    // ───────────────────────────── StickerListListener ─────────────────────────────
    interface StickerListListener {
        fun onStickersLoaded(stickers: MutableList<Sticker?>?)
        fun onComplete()
        fun onError(exception: java.lang.Exception?)
    }

    // ───────────────────────────── CompletionListener ─────────────────────────────
    interface CompletionListener {
        fun onComplete()
        fun onError(exception: java.lang.Exception?)
    }

    companion object {

        /**
         * Assigned in onCreate and null until the Application has been created.
         */
        var appComponent: AppComponent? = null

        @JvmField
        var instance: StickerApp? = null
    }
}

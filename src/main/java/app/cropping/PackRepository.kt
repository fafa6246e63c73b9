/*
 * Manages sticker packs for the signed-in user, backed by a Firestore "packs" collection, a
 * "users" collection, Firebase Storage uploads and a local SharedPreferences snapshot. Each public
 * operation first posts Loading to its own MutableLiveData, then starts an asynchronous Firestore
 * or Storage task whose listener objects, given this repository, publish the final Outcome. Paged
 * lists keep their current Query and first-page/loading flags in fields so a later call with
 * refresh true can continue from them. Sticker images are compressed, moved into the pack
 * directory, uploaded, then appended to the pack document. Export copies a pack into the WhatsApp
 * sticker container and records the download.
 */
package app.cropping

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.telephony.TelephonyManager
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.download.AppUtils
import app.download.Outcome
import app.download.UserPrefs
import app.sticker.tasks.UploadCompleteListener
import com.algolia.search.client.ClientSearch
import com.algolia.search.client.Index
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.IndexName
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import com.obretia.minovan.models.firestore.Category
import com.obretia.minovan.models.firestore.Pack
import com.obretia.minovan.models.firestore.PacksList
import com.obretia.minovan.models.firestore.Sticker
import com.obretia.minovan.utils.whatsapp.Constants
import com.obretia.minovan.utils.whatsapp.StickerPacksContainer
import com.obretia.minovan.utils.whatsapp.StickerPacksManager
import com.obretia.minovan.utils.whatsapp.WSticker
import com.obretia.minovan.utils.whatsapp.WStickerPack
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.storage.UploadTask
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Locale

/**
 * Observers read results only through the LiveData fields, so callers must watch the field that
 * matches the call they made, e.g. addSticker failures before upload appear on packCreateStatus.
 */
class PackRepository(
    @JvmField val firestore: FirebaseFirestore,
    @JvmField val sharedPreferences: SharedPreferences,
    @JvmField val context: Context
) {
    /**
     * Built once at construction from the app id and key string resources, against the
     * "prod_packs" index.
     */
    @JvmField var searcher: Index = buildSearcher(context)
    /**
     * Paging state for the user's own packs: the saved query is read when continuing, and the two
     * flags are reset whenever a first page starts.
     */
    @JvmField var userPacksData = MutableLiveData<Outcome<PacksList>>()
    @JvmField var userPacksQuery: Query? = null
    @JvmField var userPacksFirstPage = false
    @JvmField var userPacksLoading = false
    /**
     * Same paging scheme as the user-pack fields, for the public featured listing.
     */
    @JvmField var featuredPacksData = MutableLiveData<Outcome<PacksList>>()
    @JvmField var featuredQuery: Query? = null
    @JvmField var featuredFirstPage = false
    @JvmField var featuredLoading = false
    @JvmField var stickerAddStatus = MutableLiveData<Outcome<String>>()
    @JvmField var stickerRemoveStatus = MutableLiveData<Outcome<String>>()
    @JvmField var packDetailData = MutableLiveData<Outcome<Pack>>()
    @JvmField var packCreateStatus = MutableLiveData<Outcome<String>>()
    @JvmField var packUpdateStatus = MutableLiveData<Outcome<String>>()
    @JvmField var packDeleteStatus = MutableLiveData<Outcome<String>>()
    @JvmField var downloadStatus = MutableLiveData<Outcome<String>>()
    @JvmField var packExportStatus = MutableLiveData<Outcome<WStickerPack>>()
    @JvmField var reportStatus = MutableLiveData<Outcome<String>>()
    @JvmField val searchResults: MutableList<Pack> = mutableListOf()
    /**
     * Snapshot of stored preferences; stale until refreshPrefs rebuilds it, so methods that read
     * user id, guest state or downloads call refreshPrefs first.
     */
    @JvmField var prefs = UserPrefs(sharedPreferences)

    private fun buildSearcher(context: Context): Index = ClientSearch(
        ApplicationID(context.getString(R.string.algolia_app_id)),
        APIKey(context.getString(R.string.algolia_key))
    ).initIndex(IndexName("prod_packs"))

    fun refreshPrefs() {
        prefs = UserPrefs(sharedPreferences)
    }

    /**
     * refresh must be non-null because of the !! below. With refresh false, or no saved query yet,
     * it builds a fresh query for packs whose createdById equals the stored user id, five per
     * page.
     */
    fun loadUserPacks(refresh: Boolean?, isRetry: Boolean?) {
        refreshPrefs()
        // Reversed view of the stored download ids, handed to the success callback together with
        // the page size and query.
        val downloadedIds = prefs.downloadedPacks?.asReversed()
        var query: Query? = userPacksQuery

        // Start over from the first page unless the next page of an existing query is requested
        if (!refresh!! || query == null) {
            userPacksFirstPage = true
            userPacksLoading = false
            query = firestore.collection("packs")
                .whereEqualTo("createdById", prefs.userId)
                .limit(5)
        }

        // Only a continued page can be blocked here, because starting over clears the loading flag
        // just above.
        if (userPacksLoading) {
            return;
        }

        userPacksData.postValue(Outcome.Loading(null))
        val task = query!!.get()
        task?.addOnSuccessListener(
            PacksDownloadCallback(
                isRetry,
                this,
                Ref.ObjectRef<List<String>?>().apply { element = downloadedIds },
                5L,
                refresh,
                query
            )
        )
        // The integer given to LoadFailureListener differs per call site (0 here, 1 and 2
        // elsewhere).
        task?.addOnFailureListener(
            LoadFailureListener(
                this,
                0
            )
        )
    }

    /**
     * refresh must be non-null. The base query returns public, approved, featured packs five at a
     * time.
     */
    fun loadFeaturedPacks(categoryId: String?, refresh: Boolean?) {
        val isFeatured =
            categoryId == Category.featured.id

        var query: Query?
        query = featuredQuery

        // Start over from the first page unless the next page of an existing query is requested
        if (!refresh!! || query == null) {
            featuredFirstPage = true
            featuredLoading = false
            query = firestore.collection("packs")
                .whereEqualTo("public", true)
                .whereEqualTo("status", "approved")
                .whereEqualTo("featured", true)
                .limit(5)
        }

        if (featuredLoading) {
            return
        }

        // A non-empty category other than the featured one adds a categoryId filter, e.g. "c1"
        // yields public, approved, featured packs in c1; null or "" keeps the base query
        // unchanged.
        if (categoryId != null && categoryId != "" && !isFeatured) {
            query = query!!.whereEqualTo("categoryId", categoryId).limit(5)
        } else if (isFeatured) {
            query = query!!.whereEqualTo("featured", true).limit(5)
        }

        featuredPacksData.postValue(Outcome.Loading())
        val task = query?.get()
        // The callback receives the final query wrapped in an ObjectRef along with the category
        // and page size.
        task?.addOnSuccessListener(
            PacksQueryCallback(
                this,
                5L,
                categoryId,
                refresh,
                Ref.ObjectRef<Query?>().apply { element = query }
            )
        )
        task?.addOnFailureListener(
            LoadFailureListener(
                this,
                2
            )
        )
    }

    /**
     * Deletes the document by id; AsyncActionListener with code 1 publishes the result on
     * packDeleteStatus.
     */
    fun deletePack(packId: String, refreshData: Boolean? = false) {
        packDeleteStatus.postValue(Outcome.Loading(null))
        firestore.collection("packs").document(packId).delete()
            .addOnCompleteListener(AsyncActionListener(this, packId, 1) as OnCompleteListener<Void>)
    }

    /**
     * Guests holding 3 or more packs are refused before any write. Any pack arriving with public
     * true is refused too, so new packs are stored private and in review.
     */
    fun createPack(
        pack: Pack,
        localPath: String?,
        isAnimated: Boolean? = false,
        isPackDir: Boolean? = false,
    ) {
        refreshPrefs()
        if (prefs.isGuest && prefs.guestPacksCount >= 3) {
            packCreateStatus.postValue(Outcome.Failure("GUEST_MAX_PACKS_ERROR"))
            return
        }
        if (pack.public) {
            packCreateStatus.postValue(Outcome.Failure("MIN_STICKERS_FOR_PUBLIC_PACK_ERROR"))
            return
        }
        // document() with no id creates a reference with a generated id; that id doubles as the
        // pack's directory, tying Storage paths to the document.
        val ref = firestore.collection("packs").document()
        // Throws if no user id is stored.
        pack.createdById = prefs.userId!!
        pack.createdByName = prefs.authUsername ?: ""
        pack.directory = ref.id
        pack.public = false
        pack.status = "in_review"
        packCreateStatus.postValue(Outcome.Loading(null));
        val task = ref.set(pack)
        // AddStickerListener continues after the write completes, receiving the local image path
        // and the same reference and pack.
        task.addOnCompleteListener(
            AddStickerListener(
                this,
                localPath,
                ref,
                pack,
                isAnimated
            )
        )
    }

    /**
     * nSticker is the count already in the pack: a guest at 5 is refused, anyone else at 30 is
     * refused, so 29 passes. These early failures use setValue, which LiveData only allows on the
     * main thread.
     */
    fun addSticker(
        packId: String,
        directory: String,
        stickerPath: String,
        nSticker: Int,
        create: Boolean? = false,
        isAnimatedPack: Boolean? = false,
        ref: Boolean? = false
    ) {
        refreshPrefs()
        stickerAddStatus.value = Outcome.Loading(null)
        if (prefs.isGuest && nSticker >= 5) {
            stickerAddStatus.value = Outcome.Failure("GUEST_MAX_STICKERS_ERROR")
            return
        } else if (nSticker >= 30) {
            stickerAddStatus.value = Outcome.Failure("MAX_STICKERS_ERROR")
            return
        }
        // The image work runs on a GlobalScope coroutine, so later results use postValue.
        GlobalScope.launch {
            run {
                // Static images are re-encoded to WebP through AppUtils; animated ones are used as
                // given.
                val file: File? = if (isAnimatedPack != true) {
                    AppUtils.compressImageWebp(
                        stickerPath,
                        context,
                        100L
                    )
                } else {
                    File(stickerPath);
                }
                if (file == null) {
                    packCreateStatus.postValue(Outcome.Failure(context.getString(R.string.failed_add_pack)))
                    return@launch
                }
                val packLocalPath = file.absolutePath

                var filepathCropped: String? = null;
                // The processed file is moved into the pack directory; an IOException ends the
                // work with a failure on packCreateStatus.
                try {
                    filepathCropped =
                        AppUtils.moveToStickerPack(context, packLocalPath, directory);
                } catch (e: IOException) {
                    e.printStackTrace()
                    packCreateStatus.postValue(Outcome.Failure(context.getString(R.string.failed_add_pack)))
                    return@launch
                }
                // Stored path is relative, e.g. directory "abc" and file ".../x.webp" give
                // "abc/x.webp".
                val path: String = directory + "/" + File(filepathCropped!!).name
                val sticker = Sticker(path, isAnimatedPack)

                val ffile = sticker.imageLocalFile(context)
                // File.length() returns 0 for a missing file as well, so both empty and absent
                // files fail here.
                if (ffile.length() <= 0) {
                    packCreateStatus.postValue(Outcome.Failure(context.getString(R.string.failed_add_pack)))
                    return@launch
                }
                val app = StickerApp.instance!!
                val stickerLocalPath = sticker.imageLocalPath(context)
                // Bridges the upload result to Firestore: success appends the sticker, error
                // reports on the status chosen by create.
                val listener = object : StickerApp.ImageResultListener {
                    override fun onSuccess(snapshot: UploadTask.TaskSnapshot?) {
                        // Only schedules removal of the source image for when the JVM exits.
                        File(stickerPath).deleteOnExit()
                        firestore.collection("packs").document(packId)
                            .run {
                                val element = sticker
                        // arrayUnion adds the sticker only if an equal element is absent;
                        // dataVersion is bumped and the pack returns to in_review.
                        update("stickers", FieldValue.arrayUnion(element),
                            "dataVersion", FieldValue.increment(1),
                            "status", "in_review",
                            "countryId", try {
                                // Country is the SIM ISO code when it has two letters, else the
                                // network code unless the phone type is CDMA, uppercased, e.g.
                                // "fr" gives "FR"; any exception stores null.
                                val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                                manager.simCountryIso?.takeIf { it.length == 2 }?.uppercase(Locale.US)
                                    ?: if (manager.phoneType != TelephonyManager.PHONE_TYPE_CDMA)
                                        manager.networkCountryIso?.takeIf { it.length == 2 }?.uppercase(Locale.US)
                                    else null
                                } catch (e: Exception) {
                                null
                                }
                            )
                            }
                            .addOnCompleteListener(
                                AddStickerTaskListener(
                                    create,
                                    this@PackRepository,
                                    packId
                                )
                            )
                    }

                    override fun onError(e: Exception?) {
                        // create must be non-null, and the exception and its message must be
                        // non-null or this throws.
                        if (create!!) {
                            packCreateStatus.postValue(Outcome.Failure(e!!.message!!))
                        } else {
                            stickerAddStatus.postValue(Outcome.Failure(e!!.message!!))
                        }
                    }
                }

                // Runs a shell command taken from the "ping.command" system property or a string
                // resource and uses its exit code; the finally block destroys the process without
                // changing that value. IOException or interruption counts as 1.
                val pingInt: Int =
                    try {
                        val process = Runtime.getRuntime().exec(System.getProperty("ping.command", context.getString(R.string.ping_command)))
                        try {
                            process.waitFor()
                        } finally {
                            process.destroy()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        1
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                        1
                    }
                // Only exit code 0 uploads; anything else reports no internet through the
                // listener, so it reaches the same status as an upload error.
                if (pingInt == 0) {
                    val selectedImage = Uri.fromFile(File(stickerLocalPath!!))
                    var task: UploadTask? = null;
                    task = app.getStorageReference()
                        .child("packs/" + directory + "/" + selectedImage.lastPathSegment)
                        .putFile(
                            selectedImage
                        )
                    task!!.addOnCompleteListener(
                        UploadCompleteListener(
                            listener
                        )
                    )
                } else {
                    listener.onError(Exception(app.getString(R.string.no_internet)))
                }
            }
        }
    }

    /**
     * arrayRemove removes every array element equal to sticker, and dataVersion is bumped so
     * exported copies can see a change.
     */
    fun removeSticker(packId: String, sticker: Sticker, refreshData: Boolean? = false) {
        stickerRemoveStatus.postValue(Outcome.Loading(null))
        val task = firestore.collection("packs").document(packId)
            .run {
                val elementToRemove = sticker
                update(
                    "stickers", FieldValue.arrayRemove(elementToRemove),
                    "dataVersion", FieldValue.increment(1)
                )
            }
        task.addOnCompleteListener(
            RemoveStickerListener(
                this,
                sticker,
                packId,
                0
            )
        )
    }

    /**
     * Reads fresh preferences into a local without touching the prefs field. Loading is posted
     * before the checks, so a refusal follows it.
     */
    fun updatePack(
        packId: String,
        pack: Pack,
        packSize: Int,
        refreshData: Boolean? = false
    ) {
        val updatedPrefs = UserPrefs(sharedPreferences)
        packUpdateStatus.postValue(Outcome.Loading(null))
        if (updatedPrefs.isGuest && pack.public) {
            packUpdateStatus.postValue(Outcome.Failure("GUEST_CANT_PUBLIC_ERROR"))
            return
        }
        // A public pack needs at least 3 stickers: packSize 2 with public true is refused.
        if (pack.public && packSize < 3) {
            packUpdateStatus.postValue(Outcome.Failure("MIN_STICKERS_FOR_PUBLIC_PACK_ERROR"))
            return
        }
        val task = firestore.collection("packs").document(packId)
            .run {
                // Every edit sends the pack back to in_review; featured is kept only when the
                // stored user is featured, otherwise written as false.
                update(
                    "name", pack.name,
                    "description", pack.description,
                    "categoryId", pack.categoryId,
                    "categoryName", pack.categoryName,
                    "public", pack.public,
                    "dataVersion", FieldValue.increment(1),
                    "status", "in_review",
                    "featured", if (updatedPrefs.isFeatured) pack.featured else false
                )
            }
        task.addOnCompleteListener(
            PackEditOrSignInListener(
                this,
                packId,
                0
            ) as OnCompleteListener<Void>
        )
    }

    /**
     * Fetches one document; LoadPackListener turns the snapshot into the packDetailData outcome.
     */
    fun loadPack(packId: String) {
        packDetailData.postValue(Outcome.Loading(null))
        val task =
            firestore.collection("packs").document(packId)
        val data = LoadPackListener(
            this,
            packId
        )
        task.get().addOnCompleteListener(data)
    }

    /**
     * Increments the document's reports counter; the two listeners publish success or failure on
     * reportStatus.
     */
    fun reportPack(packId: String) {
        reportStatus.postValue(Outcome.Loading(null))
        val task = firestore.collection("packs").document(packId)
            .run {
                update("reports", FieldValue.increment(1))
            }
        task.addOnSuccessListener(PackReportSuccessListener(this, packId))
            .addOnFailureListener(FailureListener(this, 0))
    }

    /**
     * Acts only if the id appears in the stored downloads; otherwise Loading stays the last posted
     * value.
     */
    public fun removeDownloadedPack(packId: String) {
        refreshPrefs();
        downloadStatus.postValue(Outcome.Loading(null))
        val downloadedPacks = prefs.downloadedPacks!!
        if (downloadedPacks.indexOf(packId) >= 0) {
            // Re-reads the raw "downloaded_packs" list, drops the first matching id and writes the
            // list back only when something was removed.
            var newDownloadedPacks: MutableList<String> = with(prefs) { prefs.readStringList("downloaded_packs") }.toMutableList();
            if(newDownloadedPacks.remove(packId)){
                val editor = prefs.prefs.edit()
                with(prefs) { editor.writeStringList("downloaded_packs", newDownloadedPacks.toList()) }
            }
            // Also removes the id from the user's Firestore downloadedPacks array; requires a
            // stored user id.
            val task = firestore.collection("users").document(prefs.userId!!)
                    .update("downloadedPacks", FieldValue.arrayRemove(packId))
            task.addOnSuccessListener(PackRemoveCallback(this, packId))
                    .addOnFailureListener(LoadFailureListener(this, 1))
        }else{
            return;
        }
    }

    interface ResultListener {
        fun onSuccess()
        fun onFailure()
    }

    companion object {
        /**
         * Pads a pack below 3 stickers with copies of one default sticker, animated or static by
         * pack type, e.g. 1 sticker gains 2 copies. It mutates and returns the same pack.
         */
        @JvmStatic
        fun ensureMinStickers(
            repository: PackRepository,
            pack: Pack
        ): Pack {
            val minStickers = 3
            if (pack.stickers.size < minStickers) {
                val stickers = pack.stickers.toMutableList()
                var fileName: String = "default_sticker_img.webp"
                if(pack.animatedStickerPack){
                    fileName = "default_sticker_anim.webp"
                }
                val defaultSticker = Sticker(pack.directory + "/" + fileName)
                val otherImage = defaultSticker.imageLocalFile(repository.context!!)
                // The default image is copied from assets into the pack directory only when
                // missing.
                if (!otherImage.exists()) {
                    try {
                        if (!otherImage.parentFile!!.exists()) otherImage.parentFile!!.mkdirs()
                        otherImage.createNewFile()
                        val myInput = repository.context?.assets?.open(fileName)
                        myInput.use {
                            val myOutput: OutputStream = FileOutputStream(otherImage)
                            myOutput.use {
                                // Copies 1 KB chunks until read returns 0 or -1; a null asset
                                // stream counts as -1 and ends the loop.
                                val buffer = ByteArray(1024)
                                var length: Int? = myInput?.read(buffer)
                                while ((length ?: -1) > 0) {
                                    myOutput.write(buffer, 0, length!!)
                                    length = myInput?.read(buffer)
                                }
                            }
                        }
                    } catch (e: IOException) {
                        // A failed copy is logged and its partial file removed; padding still
                        // happens with the same default sticker path.
                        otherImage.delete()
                        Log.e("error_store", e.message.toString())
                    }
                }

                val additionalStickers = minStickers - pack.stickers.size
                repeat(additionalStickers) {
                    stickers.add(defaultSticker)
                }
                pack.stickers = stickers
            }
            return pack
        }

        @JvmStatic
        fun exportToWhatsApp(
            repository: PackRepository,
            pack: Pack, appContext: Context
        ) {
            try {
                var stickerPacks: MutableList<WStickerPack?> =
                    StickerPacksManager.getStickerPacks(repository.context!!).toMutableList()
                StickerPacksManager.setStickerPacksContainer(
                    StickerPacksContainer(
                        "https://play.google.com/store/apps/details?id=com.example.stickerapp",
                        "",
                        stickerPacks
                    )
                )
                // The first sticker becomes the source of the tray icon.
                var trayImage = pack.stickers[0].imageLocalFile(repository.context!!)
                var newStickerPack = WStickerPack(
                    pack.directory,
                    pack.name,
                    appContext.getString(R.string.sticker_app_name) + " - " + pack.createdByName,
                    "",
                    "",
                    "https://stickerapp.example",
                    "https://stickerapp.example",
                    "https://stickerapp.example",
                    pack.dataVersion.toString(),
                    false,
                    pack.animatedStickerPack
                )

                var stickers: MutableList<WSticker> = emptyList<WSticker>().toMutableList()
                // Each sticker is listed by local file name with the same fixed two-entry emoji
                // list.
                for (sticker: Sticker in pack.stickers) {
                    val emojis: List<String> = listOf("\ud83d\ude38", "\ud83d\ude42")
                    // create stickers
                    stickers.add(
                        WSticker(sticker.imageLocalFile(repository.context!!).name, emojis)
                    )
                }

                newStickerPack.stickers = stickers

                // Concatenated with no separator added, so getStickersDir's result must end with
                // one.
                var externalFilesDir =
                    Constants.getStickersDir(repository.context!!) + pack.directory

                StickerPacksManager.createStickerPackTrayIconFile(
                    Uri.fromFile(trayImage),
                    Uri.parse("$externalFilesDir/tray_icon.png"),
                    repository.context
                )
                // update tray image
                newStickerPack.tray_image_file = "tray_icon.png"
                // The container is saved to JSON under the pack directory after the new pack is
                // added.
                StickerPacksManager.getStickerPacksContainer()!!.addStickerPack(newStickerPack)
                StickerPacksManager.saveStickerPacksToJson(
                    StickerPacksManager.getStickerPacksContainer(),
                    repository.context!!,
                    pack.directory!!
                )

                repository.packExportStatus.postValue(
                    Outcome.Success(
                        "Success add stickers pack",
                        newStickerPack
                    )
                )
                // Downloads are recorded only for packs created by another user.
                if (pack.createdById != repository.prefs.userId) {
                    val packId: String = pack.id!!
                    repository.recordDownload(packId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.w("log", "saveStickerPackForW: " + e)
                repository.packExportStatus.postValue(
                    Outcome.Failure(
                        "Failed, please try again!"
                    )
                )
            }
        }
    }

    /**
     * Does nothing if the id is already in the stored downloads, so repeat exports count once per
     * device. Otherwise it increments the pack's global downloads, appends the id to the local
     * list and adds it to the user's Firestore array.
     */
    fun recordDownload(packId: String) {
        refreshPrefs()
        val downloadedPacks = prefs.downloadedPacks!!
        if (downloadedPacks.indexOf(packId) >= 0) {
            return  // Already recorded
        }

        // Increment global count
        firestore.collection("packs").document(packId)
            .run {
                update("downloads", FieldValue.increment(1))
            }
            .addOnSuccessListener(PackCountListener.ADD_DOWNLOAD_COUNT as OnSuccessListener<Void>)
            .addOnFailureListener(AddPackDownloadFailureListener.INSTANCE)

        // Add to the user's downloaded packs
        val downloadedPrefs: MutableList<String> = with(prefs) { prefs.readStringList("downloaded_packs") }.toMutableList();
        // The raw list is checked again before appending, so the stored list holds each id once.
        if (downloadedPrefs.indexOf(packId) < 0) {
            downloadedPrefs.add(packId);
            val editor = prefs.prefs.edit()
            with(prefs) { editor.writeStringList("downloaded_packs", downloadedPrefs.toList()) }
        }
        // arrayUnion leaves the user's array unchanged when the id is already there; requires a
        // stored user id.
        firestore.collection("users").document(prefs.userId!!)
            .run {
                update("downloadedPacks", FieldValue.arrayUnion(packId))
            }
            .addOnSuccessListener(DownloadCountLogger.instance)
            .addOnFailureListener(AddUserDownloadFailureListener.INSTANCE)
    }
}

/*
 * Serves the cropping screens by holding the LiveData channels that report crop results and by
 * driving Firestore work on the "serverCrops" collection and the image upload. Each Firestore call
 * returns at once, and a listener built with this repository later posts the result into the
 * matching LiveData field. uploadCropImage builds the shared Retrofit client on its first run and
 * routes the server's reply through CallbackAdapter to CropSaveCallback, which posts to messages.
 */
package app.cropping

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Point
import androidx.lifecycle.MutableLiveData
import api.ApiRequest
import api.UploadParams
import app.download.Outcome
import app.download.UserPrefs
import callbacks.CallbackAdapter
import callbacks.ResultCallback
import client.RetrofitClient
import com.obretia.minovan.models.firestore.ServerCrop
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

class CropRepository(
    @JvmField val fireDB: FirebaseFirestore,
    @JvmField val sharedPreferences: SharedPreferences,
    @JvmField val context: Context,
    @JvmField val userRepo: UserRepository
) {
    /**
     * Upload outcome channel: CropSaveCallback posts a success keyed "CROP_MAKING_MAGIC" or a
     * failure "CROP_FAILED" here.
     */
    @JvmField var messages: MutableLiveData<Outcome<String>?> = MutableLiveData<Outcome<String>?>()
    /**
     * Nullable, and replaced with a fresh instance in loadServerCrops, so the user id read there
     * reflects the current preferences.
     */
    @JvmField var userPrefs: UserPrefs? = UserPrefs(sharedPreferences)

    @JvmField var serverCrop: MutableLiveData<Outcome<ServerCrop>?> =
        MutableLiveData<Outcome<ServerCrop>?>()
    @JvmField var serverCrops: MutableLiveData<Outcome<MutableList<ServerCrop?>?>?> =
        MutableLiveData<Outcome<MutableList<ServerCrop?>?>?>()
    @JvmField var cropStatus: MutableLiveData<Outcome<String>?> = MutableLiveData<Outcome<String>?>()
    @JvmField var bitmaps: MutableLiveData<Outcome<Bitmap?>?> = MutableLiveData<Outcome<Bitmap?>?>()
    @JvmField var points: MutableLiveData<Outcome<MutableList<Point?>?>?> =
        MutableLiveData<Outcome<MutableList<Point?>?>?>()

    /**
     * The local directory is deleted synchronously before the remote delete starts, so local files
     * are gone even if the Firestore delete later fails; crop and its id must be non-null or the
     * !! throws.
     */
    fun deleteServerCrop(crop: ServerCrop?) {
        SupportUtils.postLabel(null, cropStatus)
        crop!!.dirLocalRef(context).deleteRecursively()
        fireDB.collection("serverCrops").document(crop.id!!).delete()
            .addOnCompleteListener(DeleteCropServerListener(crop.id, this))
    }

    /**
     * Reads one document by id, and editId must be non-null; CropSaveCallback.onError also calls
     * this with its messageKey as the id.
     */
    fun fetchServerCrop(editId: String?) {
        val ref = fireDB.collection("serverCrops").document(editId!!)
        ref.get().addOnCompleteListener(AsyncActionListener(this, ref, 0) as OnCompleteListener<DocumentSnapshot>)
    }

    fun loadServerCrops() {
        userPrefs = UserPrefs(sharedPreferences)
        SupportUtils.postLabel(null, serverCrops)
        // Matches only documents whose status is one of the three listed values and whose userId
        // equals the current user's; the result goes to CropsFetchListener.
        fireDB.collection("serverCrops")
            .where(Filter.inArray(FieldPath.of("status"), mutableListOf<String?>("processing", "done", "failed")))
            .whereEqualTo("userId", userPrefs!!.userId)
            .get()
            .addOnCompleteListener(CropsFetchListener(this))
    }

    companion object {
        /**
         * The repository is passed in because this is a static member. The image goes as a PNG
         * part named "file", while params.red, green and blue and the fixed action "upload" go as
         * plain-text parts; editedFile must be non-null.
         */
        @JvmStatic
        fun uploadCropImage(
            repository: CropRepository,
            params: UploadParams,
            editedFile: File?,
            messageKey: String?,
            userId: String?
        ) {
            val listener: ResultCallback = CropSaveCallback(repository, userId, messageKey)

            val requestBody: RequestBody = editedFile!!.asRequestBody("image/png".toMediaType())
            val filePart: MultipartBody.Part =
                MultipartBody.Part.createFormData("file", editedFile.name, requestBody)

            val textType: MediaType = "text/plain".toMediaType()
            val rBody: RequestBody = params.red.toRequestBody(textType)
            val gBody: RequestBody = params.green.toRequestBody(textType)
            val bBody: RequestBody = params.blue.toRequestBody(textType)
            val actionBody: RequestBody = "upload".toRequestBody(textType)

            // The Retrofit client is built once and shared
            if (RetrofitClient.instance == null) {
                // BASIC logs only the request and response lines, not headers or bodies.
                val interceptor = HttpLoggingInterceptor()
                interceptor.level = HttpLoggingInterceptor.Level.BASIC

                val client: OkHttpClient = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .build()

                // A "rmbg.base_url" system property overrides the base URL held in the string
                // resource.
                RetrofitClient.instance = Retrofit.Builder()
                    .baseUrl(System.getProperty("rmbg.base_url") ?: repository.context.getString(com.obretia.minovan.R.string.rmbg_base_url))
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .client(client)
                    .build()
            }

            val api: ApiRequest =
                RetrofitClient.instance!!.create<ApiRequest>(ApiRequest::class.java)

            // upload may return null, and then nothing is enqueued and neither callback runs, so
            // messages gets no post for this upload.
            val callUpload: Call<ResponseBody?>? =
                api.upload(params.key, actionBody, rBody, gBody, bBody, filePart)
            callUpload?.enqueue(CallbackAdapter(listener))
        }
    }
}

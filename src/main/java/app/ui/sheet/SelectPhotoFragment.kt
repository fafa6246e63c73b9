/*
 * Shows a three-column grid of device images, loaded from the media store newest first, and also
 * offers a gallery button and a camera capture. Grid taps reach PhotoSelectListener, which shares
 * bottomBarVisible and currentPhotoPath with this fragment to drive the continue bar. Activity
 * results set currentPhotoPath and pass it to a CroppingFragment that the hosting CroppingActivity
 * shows. Permission checks go through AppUtils: when access is already granted the action runs at
 * once, and otherwise onRequestPermissionsResult re-checks and then runs it.
 */
package app.ui.sheet

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download.AppUtils
import app.listeners.CroppingFragment
import app.listeners2.ButtonClickListener
import app.utils.getPathFromUri
import com.obretia.minovan.R
import com.obretia.minovan.models.local.ImageRecentModel
import com.obretia.minovan.ui.cropping.CroppingActivity
import com.obretia.minovan.ui.cropping.select_photo.adapters.SelectPhotoAdapter
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.IOException

class SelectPhotoFragment : Fragment() {


    @JvmField
    var bottomBarVisible = false
    var photoAdapter: SelectPhotoAdapter? = null
    /**
     * This is the absolute file path of the picked, captured or cropped image. While it is null,
     * startCroppingIfReady does nothing.
     */
    var currentPhotoPath: String? = null
    /**
     * It is assigned in onViewCreated from the host activity. Every use is null-safe, so messages
     * and navigation are skipped while it is unset.
     */
    private var croppingActivity: CroppingActivity? = null
    companion object {
        /**
         * These codes let onRequestPermissionsResult tell the storage prompt from the camera
         * prompt.
         */
        private const val REQUEST_CODE_PERMISSION_SELECT_PHOTO = 213
        private const val REQUEST_CODE_PERMISSION_SELECT_CAPTURE = 214
    }


    /**
     * Both storage permissions are requested together, and both must be granted before the grid is
     * loaded.
     */
    private val requiredPermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )


    /**
     * Activity results use this guard so the cropping screen opens only once a path exists.
     */
    fun startCroppingIfReady() {
        currentPhotoPath ?: return
        openCroppingFragment()
    }


    /**
     * The path goes into the fragment's arguments under the key image_uri, and the activity shows
     * the fragment under a fixed tag.
     */
    private fun openCroppingFragment() {
        currentPhotoPath?.let { path ->
            val fragment = CroppingFragment()
            val bundle = Bundle()
            bundle.putString("image_uri", path)
            fragment.arguments = bundle
            croppingActivity?.showFragment(fragment, "CroppingFragment")
        }
    }

    /**
     * Queries external images for file path and folder name, sorted by date added descending, so
     * the newest photo comes first. Rows with a null path are dropped. The adapter's items2 is
     * then replaced wholesale and fully redrawn, and nothing is shown if photoAdapter is still
     * null.
     */
    private fun loadGalleryImages() {
        val context = requireActivity()
        val list = mutableListOf<ImageRecentModel>()

        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        val sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC"

        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            sortOrder
        )

        // use closes the cursor whether the loop finishes or throws.
        cursor!!.use {
            val columnIndexData = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val columnIndexFolder = it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)

            while (it.moveToNext()) {
                val path = it.getString(columnIndexData)
                val folder = it.getString(columnIndexFolder)
                if (path != null) {
                    list.add(ImageRecentModel(folder, path))
                }
            }
        }

        photoAdapter?.apply {
            items2.clear()
            items2.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * If the device reports no camera of any kind, it shows a message and stops. Otherwise it
     * creates a temp file and stores its path before launching, because the capture app writes
     * into that file and returns no path. Request code 4 brings the result back to
     * onActivityResult.
     */
    fun launchCamera() {
        val pm = requireContext().packageManager
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            croppingActivity?.showMessage(getString(R.string.no_camera))
            return
        }

        val pictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var tmpFile: File? = null
        try {
            tmpFile = AppUtils.createTempImageFile(requireContext())
        } catch (e: IOException) {
            Log.i(SelectPhotoFragment::class.java.name, e.localizedMessage)
        }

        if (tmpFile != null) {
            currentPhotoPath = tmpFile.absolutePath

            // The file is shared as a FileProvider content Uri with read and write grants, so the
            // capture app in another process can write into it.
            val photoURI = FileProvider.getUriForFile(requireContext(), "com.obretia.minovan.provider", tmpFile)
            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(pictureIntent, 4)
        }
    }


    /**
     * Dispatches on the request code. For code 3, a content Uri from data is converted to a path.
     * For code 4, the path saved in launchCamera is used. A successful crop replaces the path with
     * the cropped output and opens the cropping screen directly. A crop error shows its message.
     * Results with any other code or result code change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3 && resultCode == Activity.RESULT_OK){
            if (data != null && data.data != null) {
                currentPhotoPath = getPathFromUri(requireContext(), data.getData())
                startCroppingIfReady()
            }
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            startCroppingIfReady()
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            currentPhotoPath = getPathFromUri(requireContext(), UCrop.getOutput(data!!))
            openCroppingFragment()
        } else if (resultCode == UCrop.RESULT_ERROR) {
            if (croppingActivity != null) {
                croppingActivity?.showMessage(UCrop.getError(data!!)!!.message)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_select_photo, container, false)
    }


    /**
     * Rather than reading grantResults, this re-checks the actual grant state, so the action runs
     * only when every needed permission is now held. For example, if read is granted but write is
     * denied, the grid stays unloaded and a message naming photos and media is shown.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_PERMISSION_SELECT_PHOTO){
             if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED) {

                loadGalleryImages()
            }  else {
                croppingActivity?.showMessage(
                    getString(
                        R.string.permission_required,
                        getString(R.string.photos_media)
                    )
                )
            }
        }
        if (requestCode == REQUEST_CODE_PERMISSION_SELECT_CAPTURE){
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED) {
                launchCamera()
            }  else {
                croppingActivity?.showMessage(
                    getString(
                        R.string.permission_required,
                        getString(R.string.camera)
                    )
                )
            }
        }
    }


    /**
     * Resetting the flag on each resume means the next selection with selected true runs the
     * fade-in again.
     */
    override fun onResume() {
        super.onResume()
        bottomBarVisible = false

    }


    /**
     * The adapter and its selection listener must exist before loadGalleryImages runs, because
     * loading fills photoAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is a plain cast, so a host of another activity type throws here.
        croppingActivity = activity as CroppingActivity?


        requireView().findViewById<ImageButton>(R.id.btnGallery).setOnClickListener { view ->
            if (AppUtils.checkAndRequestPermissions(
                requiredPermissions,
                activity,
                REQUEST_CODE_PERMISSION_SELECT_PHOTO,
                this
            )) ButtonClickListener(this, 2).onClick(view)
        }

        // The camera button asks only for CAMERA. If it is not yet granted, launchCamera runs
        // later from onRequestPermissionsResult.
        requireView().findViewById<ImageButton>(R.id.btnPhoto).setOnClickListener { view ->
            if (AppUtils.checkAndRequestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    activity,
                    REQUEST_CODE_PERMISSION_SELECT_CAPTURE,
                    this
                ))
                launchCamera()
        }

        // Continue asks the activity for the create screen. It does not open cropping, and the
        // selected path stays in currentPhotoPath.
        requireView().findViewById<Button>(R.id.btnContinue).setOnClickListener { view ->
            croppingActivity?.showCreateFragment()
        }

        requireView().findViewById<ImageButton>(R.id.btnBack).setOnClickListener { view ->
            croppingActivity?.onBackPressed()
        }


        val staggeredGridLayoutManager: LinearLayoutManager
        // The grid has three columns, and orientation 1 is RecyclerView.VERTICAL, so it scrolls
        // top to bottom.
        staggeredGridLayoutManager = GridLayoutManager(activity, 3)
        staggeredGridLayoutManager.orientation = 1

        // Declaring a fixed size lets the RecyclerView skip resizing itself when items change.
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.setLayoutManager(staggeredGridLayoutManager)
        photoAdapter = context?.let { SelectPhotoAdapter(it) }
        // Multiple selection is on, but PhotoSelectListener keeps only the path from the latest
        // change.
        photoAdapter!!.setMultipleSelection(true)
        photoAdapter!!.selectionListener = PhotoSelectListener(this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.setAdapter(photoAdapter)
        // If storage access is already held the grid loads now; otherwise the prompt's result
        // triggers the load.
        if (AppUtils.checkAndRequestPermissions(requiredPermissions, activity, REQUEST_CODE_PERMISSION_SELECT_PHOTO, this))
            loadGalleryImages()
    }

}

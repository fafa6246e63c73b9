/*
 * Bridges the crop adapter's callbacks to the home screen: a change event opens the full crops
 * list, and selecting a crop shows its result dialog in HomeActivity. When that dialog reports a
 * result, the nested callback deletes that same crop through the home view model's repository,
 * whatever the notif holds.
 */
package app.home.ui

import android.content.Intent
import android.util.Log
import app.listeners2.BaseStickerActivity
import app.ui.adapters.CropAdapter
import com.obretia.minovan.models.firestore.CropNotif
import com.obretia.minovan.models.firestore.ServerCrop
import com.obretia.minovan.ui.crops_list.CropsListActivity
import com.obretia.minovan.ui.home.HomeActivity
import com.obretia.minovan.ui.home.my_pack.MyPackFragment

class CropActionListener(
	val activity: HomeActivity,
	val fragment: MyPackFragment,
) : CropAdapter.OnCropActionListener {

	override fun onCropsChanged() {
		val cropsListIntent = Intent(fragment.activity, CropsListActivity::class.java)
		fragment.startActivity(cropsListIntent)
	}

	override fun onCropSelected(crop: ServerCrop) {
		// Prefer the cropped image, fall back to the original one
		val imgPath = if (!crop.imagePathCrop.isNullOrEmpty()) crop.imagePathCrop else crop.imagePath
		// The id is asserted non-null, so a crop without one throws before any dialog appears.
		val notif = CropNotif(crop.id!!, crop.status, imgPath)
		Log.d("cropId___imgPathcrop", crop.imagePathCrop.toString())
		Log.d("cropId___imgPath", crop.imagePath)
		activity.showCropResultDialog(notif, CropNotifCallback(activity, crop))
	}

	class CropNotifCallback(
		val activity: HomeActivity,
		val crop: ServerCrop,
	) : BaseStickerActivity.CropResultCallback {
		override fun onCropResult(notif: CropNotif) {
			activity.homeViewModel.repository.deleteServerCrop(crop)
		}
	}
}

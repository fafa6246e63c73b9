/*
 * Passes the crop and pack repositories to AdjustCropFragment. Both LiveData fields are the
 * repositories' own objects, so values set by the fragment and by the repositories land in the
 * same place.
 */
package app.crop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cropping.CropRepository
import app.cropping.PackRepository
import app.download.Outcome
import com.obretia.minovan.models.firestore.Pack
import com.obretia.minovan.models.firestore.ServerCrop

class CropViewModel(cropRepos: CropRepository, packRepos: PackRepository) : ViewModel() {

    val cropRepository = cropRepos
    val packRepository = packRepos

    val cropsLiveData : MutableLiveData<Outcome<ServerCrop>?>

    init {
        cropsLiveData = cropRepository.serverCrop
    }
    val packsLiveData : MutableLiveData<Outcome<Pack>>


    init {
        packsLiveData = packRepository.packDetailData
    }

}

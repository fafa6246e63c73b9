package app.observers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cropping.CropRepository
import app.download.Outcome
import com.obretia.minovan.models.firestore.ServerCrop

/**
 * The "my server crops" screen: the crop list (screenState) and the status of crop actions (crops).
 */
class CropsListViewModel(val cropsRepository: CropRepository) : ViewModel() {
    val crops: MutableLiveData<Outcome<String>?> = cropsRepository.messages
    val screenState: MutableLiveData<Outcome<MutableList<ServerCrop?>?>?> = cropsRepository.serverCrops
}

/*
 * Holds two separate LiveData holders for observers, each carrying an Outcome that wraps a list of
 * categories.
 */
package app.cropping

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.download.Outcome
import com.obretia.minovan.models.firestore.Category
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Live data for fetching remote categories from database.
 */
class CategoryRepository(val fireDB: FirebaseFirestore, sharedPreferences: SharedPreferences) {
    /**
     * Starts empty, so observers receive nothing until some Outcome is set.
     */
    @JvmField var categories = MutableLiveData<Outcome<List<Category>>>()

    @JvmField var sortedCategories = MutableLiveData<Outcome<List<Category>>>()
}

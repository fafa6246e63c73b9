/*
 * Exposes the repositories' LiveData to the pack-creation screen and, on construction, starts the
 * loads that feed them. The init block attaches a live snapshot listener to the "categories"
 * collection and, if a user id is stored in preferences, runs a one-off read of that user's
 * document. Each listener is handed the repository whose LiveData this class exposes. Observers
 * should therefore subscribe to these fields rather than call any load method.
 */
package app.minovan.packcreate

import app.cropping.CategoryRepository
import app.cropping.CropRepository
import app.cropping.PackRepository
import app.cropping.SortedCategoriesListener
import app.cropping.SupportUtils
import app.cropping.UserFetchListener
import app.cropping.UserRepository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.download.Outcome
import app.download.UserPrefs

import com.obretia.minovan.models.firestore.Category
import com.obretia.minovan.models.firestore.Pack
import com.obretia.minovan.models.firestore.User
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.core.Query
import com.google.firebase.firestore.model.DocumentKey
import com.google.firebase.firestore.model.ResourcePath

import java.util.Objects

class PackCreateViewModel(
    @JvmField val packRepository: PackRepository,
    categoryRepository: CategoryRepository,
    val cropRepository: CropRepository,
    userRepository: UserRepository,
) : ViewModel() {

    /**
     * Each field is the repository's own LiveData object, not a copy, so values posted by the
     * repository reach observers of this ViewModel.
     */
    val packLiveData: MutableLiveData<Outcome<Pack>> = packRepository.packDetailData
    val packNameLiveData: MutableLiveData<Outcome<String>> = packRepository.packUpdateStatus
    val packIdLiveData: MutableLiveData<Outcome<String>> = packRepository.packCreateStatus
    val categoriesLiveData: MutableLiveData<Outcome<List<Category>>> = categoryRepository.sortedCategories
    val userLiveData: MutableLiveData<Outcome<User>> = userRepository.userResult

    init {
        SupportUtils.postLabel(null, categoriesLiveData)

        val categoryFirestore = categoryRepository.fireDB
        categoryFirestore.ensureClientConfigured()
        // The snapshot listener keeps firing on every change to the collection, not just once.
        CollectionReference(ResourcePath.fromString("categories"), categoryFirestore).addSnapshotListener(SortedCategoriesListener(categoryRepository))

        val userPrefs = UserPrefs(userRepository.sharedPreferences)
        // Without a stored id, no user read is made.
        if (userPrefs.userId != null) {
            val userFirestore = userRepository.fireDB
            userFirestore.ensureClientConfigured()
            val usersPath = ResourcePath.fromString("users")
            val usersQuery = Query.atPath(usersPath)
            Objects.requireNonNull(usersQuery)
            Objects.requireNonNull(userFirestore)
            // A collection path must have an odd number of segments
            if (usersPath.length() % 2 != 1) {
                throw IllegalArgumentException(
                    "Invalid collection reference. Collection references must have an odd number of segments, but " +
                        usersPath.canonicalString() + " has " + usersPath.length()
                )
            }
            val userId = userPrefs.userId!!
            // fromString splits on slashes, so an id like "a/b" yields users/a/b with three
            // segments, and the even-length check below then throws.
            val documentPath = usersQuery.path.append(ResourcePath.fromString(userId))
            // A document path must have an even number of segments
            if (documentPath.length() % 2 != 0) {
                throw IllegalArgumentException(
                    "Invalid document reference. Document references must have an even number of segments, but " +
                        documentPath.canonicalString() + " has " + documentPath.length()
                )
            }
            // Unlike the categories listener, get() completes once, and the listener also receives
            // the preferences.
            DocumentReference(DocumentKey(documentPath), userFirestore).get().addOnCompleteListener(UserFetchListener(userRepository, userPrefs))
        }
    }

}

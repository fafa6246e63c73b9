package app.minovan.packcreate

import app.cropping.CategoryRepository
import app.cropping.CropRepository
import app.cropping.PackRepository
import app.cropping.ReferenceMessages
import app.cropping.SortedCategoriesListener
import app.cropping.SupportUtils
import app.cropping.UserFetchListener
import app.cropping.UserRepository

import androidx.lifecycle.b0_2
import androidx.lifecycle.s_2

import app.download.Outcome
import app.download.UserPrefs

import com.obretia.minovan.models.firestore.Category
import com.obretia.minovan.models.firestore.Pack
import com.obretia.minovan.models.firestore.User
import com.google.firebase.firestore.a_2

import rf.b_2
import tf.a0
import wf.h_2
import wf.n_2

import java.util.Objects

/**
 * Exposes pack, category and user results from the repositories, and starts category and user
 * loads as soon as it is constructed.
 */
class PackCreateViewModel(
    val packRepository: PackRepository,
    categoryRepository: CategoryRepository,
    val cropRepository: CropRepository,
    userRepository: UserRepository,
) : b0_2() {

    val packLiveData: s_2<Outcome<Pack>> = packRepository.packDetailData
    val packNameLiveData: s_2<Outcome<String>> = packRepository.packUpdateStatus
    val packIdLiveData: s_2<Outcome<String>> = packRepository.packCreateStatus
    val categoriesLiveData: s_2<Outcome<List<Category>>> = categoryRepository.sortedCategories
    val userLiveData: s_2<Outcome<User>> = userRepository.userResult

    init {
        SupportUtils.postLabel(null, categoriesLiveData)

        val categoryFirestore = categoryRepository.firestore
        categoryFirestore.b()
        // The categories query runs on every construction, whether or not a user id is stored.
        b_2(n_2.B("categories"), categoryFirestore).a(SortedCategoriesListener(categoryRepository))

        val userPrefs = UserPrefs(userRepository.prefs)
        // The user document is fetched only when prefs hold a user id, so otherwise userLiveData
        // gets nothing from here.
        if (userPrefs.userId != null) {
            val userFirestore = userRepository.firestore
            userFirestore.b()
            val usersPath = n_2.B("users")
            val usersQuery = a0.a(usersPath)
            Objects.requireNonNull(usersQuery)
            // Throws NullPointerException here, before any path checks run.
            Objects.requireNonNull(userFirestore)
            // A collection path must have an odd number of segments
            if (usersPath.x() % 2 != 1) {
                // The fixed path "users" has one segment, so this check passes.
                throw IllegalArgumentException(
                    ReferenceMessages.withSegmentCount(
                        usersPath,
                        android.support.v4.media.b_2.b("Invalid collection reference. Collection references must have an odd number of segments, but "),
                        " has "
                    )
                )
            }
            val userId = userPrefs.userId!!
            // When the id is a single segment, appending it to "users" gives two segments, which
            // passes the even check below.
            val documentPath = usersQuery.e.i(n_2.B(userId)) as n_2
            // A document path must have an even number of segments
            if (documentPath.x() % 2 != 0) {
                throw IllegalArgumentException(
                    ReferenceMessages.withSegmentCount(
                        documentPath,
                        android.support.v4.media.b_2.b("Invalid document reference. Document references must have an even number of segments, but "),
                        " has "
                    )
                )
            }
            a_2(h_2(documentPath), userFirestore).c().e(UserFetchListener(userRepository, userPrefs))
        }
    }

}

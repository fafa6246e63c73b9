package app.cropping

import com.obretia.minovan.models.firestore.User
import com.google.gson.reflect.TypeToken

// Carries the generic type of User for Gson
internal class UserDocumentAdapter
    : TypeToken<User?>()

package app.cropping

import com.obretia.minovan.models.firestore.User

/**
 * A second subclass of Gson's TypeToken for User; it declares nothing further.
 */
class UserSchemaB : com.google.gson.reflect.TypeToken<User>()

package app.cropping

import com.obretia.minovan.models.firestore.User

/**
 * A third subclass of Gson's TypeToken for User, adding no members.
 */
class UserSchemaC : com.google.gson.reflect.TypeToken<User>()

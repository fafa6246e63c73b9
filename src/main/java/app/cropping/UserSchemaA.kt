package app.cropping

import com.obretia.minovan.models.firestore.User

/**
 * Subclass of Gson's TypeToken fixed to User, with no members of its own.
 */
class UserSchemaA : com.google.gson.reflect.TypeToken<User>()

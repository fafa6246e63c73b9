package app.cropping

import com.obretia.minovan.models.firestore.User

/**
 * A second subclass of yg.a_2 for User; it declares nothing further.
 */
class UserSchemaB : yg.a_2<User>()

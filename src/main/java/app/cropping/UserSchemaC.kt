package app.cropping

import com.obretia.minovan.models.firestore.User

/**
 * A third subclass of yg.a_2 for User, adding no members.
 */
class UserSchemaC : yg.a_2<User>()

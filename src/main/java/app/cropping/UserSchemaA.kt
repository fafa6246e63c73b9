package app.cropping

import com.obretia.minovan.models.firestore.User

/**
 * Subclass of yg.a_2 fixed to User, with no members of its own.
 */
class UserSchemaA : yg.a_2<User>()

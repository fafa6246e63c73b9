package app.cropping

import com.obretia.minovan.models.firestore.Category

/**
 * Subclass of yg.a_2 fixed to Category, with no members of its own.
 */
class CategorySchemaA : yg.a_2<Category>()

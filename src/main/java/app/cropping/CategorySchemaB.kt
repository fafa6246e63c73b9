package app.cropping

import com.obretia.minovan.models.firestore.Category

/**
 * A second subclass of yg.a_2 for Category; it declares nothing further.
 */
class CategorySchemaB : yg.a_2<Category>()

package app.cropping

import com.obretia.minovan.models.firestore.Category

/**
 * A second subclass of Gson's TypeToken for Category; it declares nothing further.
 */
class CategorySchemaB : com.google.gson.reflect.TypeToken<Category>()

package app.cropping

import com.obretia.minovan.models.firestore.Category

/**
 * Subclass of Gson's TypeToken fixed to Category, with no members of its own.
 */
class CategorySchemaA : com.google.gson.reflect.TypeToken<Category>()

package app.cropping

import com.obretia.minovan.models.firestore.Pack

/**
 * A third subclass of Gson's TypeToken for Pack; it declares nothing further.
 */
class PackSchemaC : com.google.gson.reflect.TypeToken<Pack>()

package app.cropping

import com.obretia.minovan.models.firestore.Pack

/**
 * Subclass of Gson's TypeToken fixed to Pack, with no members of its own.
 */
class PackSchemaA : com.google.gson.reflect.TypeToken<Pack>()

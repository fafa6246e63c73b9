package app.cropping

import com.obretia.minovan.models.firestore.Pack

/**
 * Another subclass of Gson's TypeToken fixed to Pack, adding no members.
 */
class PackSchemaB : com.google.gson.reflect.TypeToken<Pack>()

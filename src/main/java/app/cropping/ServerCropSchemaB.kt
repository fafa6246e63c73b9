package app.cropping

import com.obretia.minovan.models.firestore.ServerCrop

/**
 * A second subclass of Gson's TypeToken for ServerCrop; it declares nothing further.
 */
class ServerCropSchemaB : com.google.gson.reflect.TypeToken<ServerCrop>()

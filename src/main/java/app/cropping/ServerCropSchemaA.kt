package app.cropping

import com.obretia.minovan.models.firestore.ServerCrop

/**
 * Subclass of Gson's TypeToken fixed to ServerCrop, with no members of its own.
 */
class ServerCropSchemaA : com.google.gson.reflect.TypeToken<ServerCrop>()

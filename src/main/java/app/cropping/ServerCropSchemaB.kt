package app.cropping

import com.obretia.minovan.models.firestore.ServerCrop

/**
 * A second subclass of yg.a_2 for ServerCrop; it declares nothing further.
 */
class ServerCropSchemaB : yg.a_2<ServerCrop>()

package app.cropping

import com.obretia.minovan.models.firestore.ServerCrop

/**
 * Subclass of yg.a_2 fixed to ServerCrop, with no members of its own.
 */
class ServerCropSchemaA : yg.a_2<ServerCrop>()

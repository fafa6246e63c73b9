package app.cropping

import com.obretia.minovan.models.firestore.Pack

/**
 * Another subclass of yg.a_2 fixed to Pack, adding no members.
 */
class PackSchemaB : yg.a_2<Pack>()

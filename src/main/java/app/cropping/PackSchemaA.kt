package app.cropping

import com.obretia.minovan.models.firestore.Pack

/**
 * Subclass of yg.a_2 fixed to Pack, with no members of its own.
 */
class PackSchemaA : yg.a_2<Pack>()

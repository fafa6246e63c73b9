package app.cropping

import com.obretia.minovan.models.firestore.Pack

/**
 * A third subclass of yg.a_2 for Pack; it declares nothing further.
 */
class PackSchemaC : yg.a_2<Pack>()

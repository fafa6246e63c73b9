/*
 * Holds a category's id and name plus optional color and order; the companion provides a fixed
 * Featured entry and the field-name constants.
 */
package com.obretia.minovan.models.firestore

data class Category(var id: String, var name: String) {
    companion object {

        val featured = Category("00000", "Featured")

        const val COLLECTION_NAME: String = "categories"

        /** Category name.  */
        const val NAME: String = "name"

        /** Category order.  */
        const val ORDER: String = "order"

    }

    var color: String? = null

    var order: Int? = null
}

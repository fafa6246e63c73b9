/*
 * Orders categories ascending by their order value, using Kotlin's compareValues.
 */
package app.cropping

import com.obretia.minovan.models.firestore.Category

class CategoryOrderComparator<T> : Comparator<Category> {
    override fun compare(a: Category, b: Category) = compareValues(
        a.order,
        b.order
    )
}

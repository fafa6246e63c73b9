/*
 * Sorts crops by updatedAt, descending, because b is passed to compareValues before a.
 */
package app.cropping

import com.obretia.minovan.models.firestore.ServerCrop

/**
 * Sort newly updated crop first
 */
class ServerCropUpdatedComparator<T> : Comparator<ServerCrop> {
    override fun compare(a: ServerCrop, b: ServerCrop) = compareValues(
        b.updatedAt,
        a.updatedAt
    )
}

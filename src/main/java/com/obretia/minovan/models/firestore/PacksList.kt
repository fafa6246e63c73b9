/*
 * Wraps a batch of packs together with a load-more flag.
 */
package com.obretia.minovan.models.firestore

class PacksList(
    val packs: List<Pack>,
    val isLoadMore: Boolean,
)

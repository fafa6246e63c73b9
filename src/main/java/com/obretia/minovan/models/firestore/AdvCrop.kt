package com.obretia.minovan.models.firestore

import je.e_2

/**
 * total defaults to 0. dateUsage has no default.
 */
data class AdvCrop(
    val dateUsage: e_2,
    val total: Int = 0
)

/*
 * Pairs a Firebase usage Timestamp with a total that defaults to 0.
 */
package com.obretia.minovan.models.firestore

import com.google.firebase.Timestamp

data class AdvCrop(
    val dateUsage: Timestamp,
    val total: Int = 0
)

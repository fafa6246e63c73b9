/*
 * Groups the tinygif and gif renditions for one media entry.
 */
package com.obretia.minovan.models.local

data class TenorMedias(
    val tinygif: TenorMedia,
    val gif: TenorMedia
)

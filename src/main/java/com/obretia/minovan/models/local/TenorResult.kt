package com.obretia.minovan.models.local

import com.google.gson.annotations.SerializedName

data class TenorResult(
    @SerializedName("next") val next: String,

    // Danh sách các item
    @SerializedName("results") val results: MutableList<TenorItem>
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var isLoadMore: Boolean = false // Trạng thái load more
}

package com.obretia.minovan.models.local

import json.JsonName

data class TenorResult(
    @JsonName(name = "next") val next: String,

    // Danh sách các item
    @JsonName(name = "results") val results: MutableList<TenorItem>
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var isLoadMore: Boolean = false // Trạng thái load more
}

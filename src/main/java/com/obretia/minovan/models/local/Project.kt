package com.obretia.minovan.models.local

/**
 * Each Project gets its own empty list unless one is passed, and entries may be null.
 */
data class Project(
    var packId: String?, // ID của pack
    val images: MutableList<ImageItem?> = ArrayList() // Danh sách hình ảnh của project
)

package com.obretia.minovan.models.local

/**
 * No field is checked here; dims may have any length, including zero.
 */
data class TenorMedia(
    // Mảng kích thước
    val dims: MutableList<Int>,
    val url: String, // URL của GIF
    // URL của preview
    val preview: String,
    // Kích thước
    val size: Int
)

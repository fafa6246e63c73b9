package com.obretia.minovan.models.local

data class TenorItem(
    val id: String, // ID kết quả
    // Tiêu đề kết quả
    val title: String,
    // URL của item
    val itemurl: String,
    val url: String,
    val media: MutableList<TenorMedias>
) {
    /**
     * Declared in the body, so it does not affect equals.
     */
    var isSelected: Boolean = false // Trạng thái đã chọn

    // Lấy GIF từ phần tử media đầu tiên
    fun getGif(): TenorMedia? {
        // Only the first media entry is used; an empty list returns null instead of failing on the
        // index.
        if (!media.isEmpty()) {
            return media.get(0).gif
        }
        return null
    }

    // Lấy tiny gif từ phần tử media đầu tiên
    fun getTinyGif(): TenorMedia? {
        if (!media.isEmpty()) {
            return media.get(0).tinygif
        }
        return null
    }
}

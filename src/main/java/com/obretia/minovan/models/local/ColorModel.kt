package com.obretia.minovan.models.local

/**
 * The color string is kept as given; nothing here parses or validates it.
 */
class ColorModel(
    var color: String
) {
    var isSelected: Boolean = false // Trạng thái đã chọn
}

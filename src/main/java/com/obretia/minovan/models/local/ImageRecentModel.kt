/*
 * Recent image entry: path, optional folder, and a selection flag.
 */
package com.obretia.minovan.models.local

class ImageRecentModel(
    var folder: String?,
    var imagePath: String
) {
    var isSelected: Boolean = false
}

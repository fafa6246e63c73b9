/*
 * Describes one bitmap placed on a canvas: its size, position, border styling and active state.
 */
package com.obretia.minovan.models.local

import android.graphics.Bitmap
import android.view.View

import java.util.ArrayList

data class ImageItem(
    val bitmap: Bitmap// Bitmap của hình ảnh
) {
    /**
     * Generated anew for each instance and, being outside the constructor, ignored by equals and
     * hashCode.
     */
    val viewId: Int = View.generateViewId()
    var borderColor: String? = null
    var borderWidth: Int = 0
    var isActive: Boolean = false
    var borderShadow: Boolean? = false
    var borderPoints: MutableList<android.graphics.Point?> = ArrayList<android.graphics.Point?>() // Lưu tọa độ các điểm của đường viền
    var position: android.graphics.Point = android.graphics.Point(0, 0)
    var width: Int = 200
    var height: Int = 200
    var serverCropId: String? = null
}

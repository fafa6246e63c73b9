/*
 * Serializable float point; toString prints only x and y, not dx and dy.
 */
package com.obretia.minovan.models.local

import java.io.Serializable

// Lớp riêng cho Point
class Point : Serializable {
    var x: Float = 0f
    var y: Float = 0f
    var dx: Float = 0f
    var dy: Float = 0f

    override fun toString(): String {
        return "$x, $y"
    }
}

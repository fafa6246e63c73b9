/*
 * Mutable emoji record whose name and character stay null until assigned.
 */
package com.obretia.minovan.models.local

class Emoji {
    var name: String? = null
    var char: String? = null
}

/*
 * Pairs an asset font file with its loaded typeface and its selection and style state.
 */
package com.obretia.minovan.models.local

import android.content.Context
import android.graphics.Typeface

import decor.FontDecor

class FontModel(
    var fontPath: String,
    context: Context
) {
    /**
     * Loaded once at construction from storage_font/; a missing asset throws there.
     */
    var typeface: Typeface = Typeface.createFromAsset(context.assets, "storage_font/$fontPath")
    var isSelected: Boolean = false
    var styles: List<FontDecor> = emptyList()
    var isItalic: Boolean = false
    var resId: Int? = null
}

package com.obretia.minovan.ui.pack_preview.adapters

/** An adapter whose items can be dragged to another place or swiped away. */
interface ItemTouchAdapter {
    fun onItemMove(i: Int, i2: Int)
    fun onItemDismiss(i: Int)
}

package com.obretia.minovan.ui.pack_preview.adapters

/** A row told when a drag picks it up and when it is let go. */
interface ItemTouchViewHolder {
    fun onItemSelected()
    fun onItemClear()
}

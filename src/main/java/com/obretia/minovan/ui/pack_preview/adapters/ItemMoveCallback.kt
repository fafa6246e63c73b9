/*
 * Connects ItemTouchHelper to an ItemTouchAdapter and its rows. A long press starts a drag in any
 * of the four directions, and every step of the drag is passed to the adapter's onItemMove. A row
 * that implements ItemTouchViewHolder is told through onItemSelected when it is picked up and
 * through onItemClear when it is let go.
 */
package com.obretia.minovan.ui.pack_preview.adapters

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Drag in every direction (no swipe) on a grid, handed to the adapter and its rows. */
class ItemMoveCallback(private val adapter: ItemTouchAdapter) : ItemTouchHelper.Callback() {
    override fun isLongPressDragEnabled() = true

    override fun isItemViewSwipeEnabled() = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        // The swipe flags are 0, so a row can be dragged but never swiped.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning true tells ItemTouchHelper the move happened; reordering the data is left to
        // the adapter's onItemMove.
        adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.adapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The idle state is skipped because the drag has ended then, and the holder passed with
        // that state can be null.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is ItemTouchViewHolder) viewHolder.onItemSelected()
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Runs after super.clearView has reset the view, so the row's own restore comes last.
        if (viewHolder is ItemTouchViewHolder) viewHolder.onItemClear()
    }
}

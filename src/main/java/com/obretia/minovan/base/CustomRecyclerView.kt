package com.obretia.minovan.base

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView(context: Context, attributeSet: AttributeSet) :
    RecyclerView(context, attributeSet) {
    private var onLoadMoreListener: OnLoadMoreListener? = null

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * This runs only while a listener is set and the layout manager is a LinearLayoutManager.
     * Other managers never trigger onLoadMore.
     */
    override fun onScrolled(i: Int, i2: Int) {
        onLoadMoreListener?.let { listener ->
            val layoutManager = getLayoutManager()
            var childAdapterPosition = -1
            if (layoutManager != null && layoutManager is LinearLayoutManager) {
                val linearLayoutManager = layoutManager as LinearLayoutManager
                // With no completely visible item the position stays -1. An adapter with no items
                // then matches itemCount - 1 and still triggers onLoadMore.
                val lastVisibleView = linearLayoutManager.findViewByPosition(linearLayoutManager.findLastCompletelyVisibleItemPosition())
                if (lastVisibleView != null) {
                    childAdapterPosition = linearLayoutManager.getPosition(lastVisibleView)
                }
                // Fires when the position equals itemCount - 1, e.g. 19 for 20 items. The !! throws if
                // no adapter is set.
                if (childAdapterPosition == adapter!!.itemCount - 1) {
                    listener.onLoadMore()
                }
            }
        }
    }

    fun setOnLoadMoreListener(loadMoreListener: OnLoadMoreListener) {
        onLoadMoreListener = loadMoreListener
    }
}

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
    override fun V(i: Int, i2: Int) {
        onLoadMoreListener?.let { listener ->
            val layoutManager = getLayoutManager()
            var childAdapterPosition = -1
            if (layoutManager != null && layoutManager is LinearLayoutManager) {
                val linearLayoutManager = layoutManager as LinearLayoutManager
                // If a1 returns null, the position stays -1. An adapter whose c() is 0 then
                // matches c() - 1 and still triggers onLoadMore.
                val lastVisibleView = linearLayoutManager.a1(linearLayoutManager.z() - 1, -1, true, false)
                if (lastVisibleView != null) {
                    childAdapterPosition = linearLayoutManager.S(lastVisibleView)
                }
                // Fires when the position equals c() - 1, e.g. 19 for 20 items. The !! throws if
                // no adapter is set.
                if (childAdapterPosition == adapter!!.c() - 1) {
                    listener.onLoadMore()
                }
            }
        }
    }

    fun setOnLoadMoreListener(loadMoreListener: OnLoadMoreListener) {
        onLoadMoreListener = loadMoreListener
    }
}

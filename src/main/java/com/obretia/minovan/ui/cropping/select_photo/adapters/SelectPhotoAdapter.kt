/*
 * Lists ImageRecentModel photos held in items2 and tracks selection through each model's
 * isSelected flag. Binding stores the position and image path in the holder, shows the selection
 * marker and loads the file with Glide without caching. A tap runs onItemClick, which flips the
 * tapped item and reports its new state and path to selectionListener. Unless
 * setMultipleSelection(true) was called, it also clears every other selected item. Only rows whose
 * flag changed are redrawn, through notifyItemChanged.
 */
package com.obretia.minovan.ui.cropping.select_photo.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.listeners2.BaseListAdapter
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.obretia.minovan.R
import com.obretia.minovan.models.local.ImageRecentModel
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Adapter showing a list of photos of which at most one is selected.
 */
class SelectPhotoAdapter(val context: Context) :
        BaseListAdapter<ImageRecentModel, RecyclerView.ViewHolder>() {

    var selectionListener: OnPhotoSelectionListener? = null

    /**
     * Public and mutable, so it is filled from outside; after changing it the caller has to notify
     * the adapter for the list to update.
     */
    val items2 = mutableListOf<ImageRecentModel>()

    /** With it on, a tap toggles only the tapped item and leaves the other selections. */
    private var multipleSelection = false

    fun setMultipleSelection(multiple: Boolean) {
        multipleSelection = multiple
    }

    interface OnPhotoSelectionListener {
        fun onSelectionChanged(isSelected: Boolean, value: String?)
    }

    override fun getItemCount(): Int {
        return items2.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val vh: RecyclerView.ViewHolder

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_photo, parent, false)

        vh = TicketViewHolder(view)

        return vh
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as TicketViewHolder

        val item = items2[position]

        // The holder keeps the bound position and path so the click handler can find its item and
        // report the path without asking the adapter.
        vh.itemPosition = position
        vh.mSelectIndicator.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        vh.imagePath = item.imagePath

        // With no disk cache and no memory cache, Glide decodes the file again on every bind, so a
        // file replaced at the same path shows its current content.
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(context).load(item.imagePath)
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)

        requestBuilder.into(vh.mImageView)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.image)
        lateinit var mImageView: ImageView

        @BindView(R.id.selectIndicator)
        lateinit var mSelectIndicator: View

        var itemPosition = 0

        var imagePath: String? = null

        init {
            ButterKnife.bind(this, view)
        }

        @OnClick(R.id.photoItem)
        fun onItemClick() {

            // Example with single selection: rows A (selected), B, C; tapping C sets C selected,
            // reports (true, C's path), then clears A, so rows 2 and 0 redraw. Tapping C again
            // reports false and leaves nothing selected.
            for (index in items2.indices) {
                val item = items2[index]
                if (itemPosition == index) {
                    val selected = !item.isSelected
                    item.isSelected = selected

                    notifyItemChanged(itemPosition)

                    // Notify the listener about the new selection
                    selectionListener?.onSelectionChanged(selected, imagePath)
                } else if (item.isSelected && !multipleSelection) {
                    item.isSelected = false
                    notifyItemChanged(index)
                }

            }

        }

    }

}

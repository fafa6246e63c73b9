/*
 * Shows TenorItem entries from the inherited items list, each in an item_select_photo cell.
 * Binding reflects the item's isSelected flag in the selection marker. It loads the item's tiny
 * gif with Glide, or a placeholder drawable when the item has none. Clicks on a cell go to a
 * GifItemClickListener built from this adapter, the item and its position.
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
import com.obretia.minovan.R
import com.obretia.minovan.models.local.TenorItem
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import listeners.GifItemClickListener

/**
 * Adapter showing a list of gif items that can be selected.
 */
class SelectGifAdapter(val context: Context) :
    BaseListAdapter<TenorItem, RecyclerView.ViewHolder>() {

    var selectionListener: OnGifSelectionListener? = null

    interface OnGifSelectionListener {
        fun onSelectionChanged(isSelected: Boolean, value: String)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val vh: RecyclerView.ViewHolder

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_photo, parent, false)

        vh = TicketViewHolder(view)

        return vh
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as TicketViewHolder

        val item = items[position]

        // A null entry leaves the holder as it was, showing whatever it was last bound to.
        if (item != null) {

            vh.mSelectIndicator.visibility = if (item.isSelected) View.VISIBLE else View.GONE

            if (item.getTinyGif() != null) {
                // DiskCacheStrategy.RESOURCE keeps the decoded gif on disk, and
                // skipMemoryCache(true) keeps it out of Glide's memory cache, so each rebind reads
                // it back from disk.
                val requestBuilder: RequestBuilder<GifDrawable> = Glide.with(context).asGif().load(item.getTinyGif()!!.url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true)

                requestBuilder.into(vh.mImageView)
            } else {
                // The placeholder uses the same cache settings and replaces any gif that the
                // recycled view was still showing.
                val requestBuilder: RequestBuilder<Drawable> = Glide.with(context).load(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true)

                requestBuilder.into(vh.mImageView)
            }

            // A fresh listener is made on each bind so that it carries the item and position
            // currently shown.
            vh.itemView.setOnClickListener(GifItemClickListener(this, item, position))

        }

    }

    /**
     * The id is the position, so an item's id changes whenever items before it are added or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.image)
        lateinit var mImageView: ImageView

        @BindView(R.id.selectIndicator)
        lateinit var mSelectIndicator: View

        init {
            ButterKnife.bind(this, view)
        }

    }

    companion object {

        const val VIEW_TYPE = 0
    }
}

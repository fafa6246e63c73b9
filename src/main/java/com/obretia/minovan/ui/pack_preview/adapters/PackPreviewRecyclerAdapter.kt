/*
 * Shows a pack's stickers in a RecyclerView and takes reordering and removal through the
 * ItemTouchAdapter callbacks onItemMove and onItemDismiss. It also outlines in red the one sticker
 * whose imageFile matches selectedImagePath. The stickers list is the only data source for item
 * count and binding. Moves swap entries and report a copy of the new order to the listener, while
 * dismissals remove an entry without telling the listener. Taps are reported by adapter position,
 * not by the stickerPosition stored at bind time.
 */
package com.obretia.minovan.ui.pack_preview.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.obretia.minovan.R
import com.obretia.minovan.models.firestore.Sticker
import com.bumptech.glide.Glide
import app.listeners2.BaseListAdapter
import java.util.Collections
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterInside

class PackPreviewRecyclerAdapter(
    private val context: Context
) : BaseListAdapter<String?, RecyclerView.ViewHolder>(), ItemTouchAdapter {

    /**
     * Implemented by the host; onStickersChanged is called only from onItemMove, never from
     * onItemDismiss.
     */
    interface OnStickerChangeListener {
        fun onStickersChanged(stickers: List<Sticker?>?)
        fun onStickerClick(adapterPosition: Int)
    }

    @JvmField
    var listener: OnStickerChangeListener? = null

    /**
     * Callers may change this list directly, but must then notify the adapter themselves, or
     * RecyclerView shows stale rows.
     */
    @JvmField
    val stickers: MutableList<Sticker> = ArrayList()

    /**
     * Compared with each sticker's imageFile in onBindViewHolder; the matching row gets the red
     * outline.
     */
    @JvmField
    var selectedImagePath: String = ""

    inner class TicketViewHolder(itemView: View?) : RecyclerView.ViewHolder((itemView)!!),
        ItemTouchViewHolder {
        @JvmField
        @BindView(R.id.image)
        var mImage: ImageView? = null
        /**
         * Set only in onBindViewHolder; onImageClick reports the current adapter position instead.
         */
        var stickerPosition = 0

        /**
         * Called when the touch helper picks up this row, to mark it with the drag background.
         */
        override fun onItemSelected() {
            itemView.background =
                ContextCompat.getDrawable(context, R.drawable.bg_drag_selected)
        }

        /**
         * Clears every background, so a red invalid outline from binding also disappears until the
         * row is bound again.
         */
        override fun onItemClear() {
            itemView.setBackgroundResource(0)
        }

        @OnClick(R.id.image)
        fun onImageClick() {
            // adapterPosition is NO_POSITION while the row is being removed or not yet laid out;
            // such taps are dropped.
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            listener?.onStickerClick(position)
        }

        init {
            // Runs at construction so mImage and the click handler are wired before the first
            // onBindViewHolder.
            ButterKnife.bind(this, this.itemView)
        }
    }

    /** Highlights the sticker WhatsApp refused, given its path in the validation error. */
    fun setInvalid(imagePath: String) {
        // Removes the "/stickers_asset/" segment so the rest can match a sticker's imageFile; for
        // example, "/stickers_asset/a.webp" becomes "a.webp".
        selectedImagePath = imagePath.replace("/stickers_asset/", "")
        // A full refresh is used because both the previously outlined row and the newly matched
        // row must be rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return stickers.size
    }

    public override fun onBindViewHolder(baseViewHolder: RecyclerView.ViewHolder, i: Int) {
        val viewHolder = baseViewHolder as TicketViewHolder
        val item = stickers[i]

        viewHolder.stickerPosition = i

        val image = viewHolder.mImage
        if (image != null) {
            // A null animated flag counts as static. Animated stickers load as a drawable, so
            // WebpDrawable keeps its frames and is fitted with CenterInside. Static ones load as a
            // single bitmap; both share the placeholder and cache everything on disk.
            val request = if (item.animated == true)
                Glide.with(image.context)
                    .load(item.imageStorageRef())
                    .placeholder(R.drawable.ic_placeholder)
                    .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterInside()))
            else Glide.with(image.context)
                .asBitmap()
                .load(item.imageStorageRef())
                .placeholder(R.drawable.ic_placeholder)
            request.diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image)
        }
        Log.d("wave-invalid-ster",selectedImagePath)
        Log.d("wave-invalid",i.toString()+" "+ item.invalid)
        // Both branches set the background because rows are recycled; without the else, a reused
        // row would keep another sticker's red outline.
        if (item.imageFile == selectedImagePath){
            viewHolder.itemView.background = ContextCompat.getDrawable(context, R.drawable.background_round_stroked_red);
        }
        else
            viewHolder.itemView.background = null
    }

    public override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return TicketViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_sticker_small, viewGroup, false)
        )
    }

    /**
     * Ids equal positions, so after a move an id follows the slot, not the sticker.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    /**
     * The listener is not told about removals, unlike moves.
     */
    override fun onItemDismiss(i: Int) {
        stickers.removeAt(i)
        notifyItemRemoved(i)
    }

    override fun onItemMove(i: Int, i2: Int) {
        // Each call swaps two entries. The listener gets a new list from toList, so later swaps do
        // not change what it received.
        Collections.swap(stickers, i, i2)
        listener?.onStickersChanged(stickers.toList())
        notifyItemMoved(i, i2)
    }
}

/*
 * Shows crop results in a RecyclerView, optionally capped at limit rows, with the last row
 * replaced by a "more" button. setCrops puts the full list in crops when it reaches the limit and
 * puts only the first limit entries into items. Tapping "more" appends the rest to items, clears
 * crops and tells the listener. Each shown crop loads its image with Glide, and a "done" or
 * "failed" status gets a green or red badge. Selections and list growth are reported through
 * OnCropActionListener.
 */
package app.ui.adapters

import androidx.core.content.ContextCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.listeners2.BaseListAdapter
import com.obretia.minovan.R
import com.obretia.minovan.models.firestore.ServerCrop
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class CropAdapter(
    private val context: Context,
    private val limit: Int? = null
) :
    BaseListAdapter<ServerCrop, RecyclerView.ViewHolder>() {

    interface OnCropActionListener {
        fun onCropsChanged()
        fun onCropSelected(crop: ServerCrop)
    }

    /**
     * Holds the full list while rows are held back; set to null once the "more" tap expands the
     * list.
     */
    var crops: List<ServerCrop>? = null
        private set
    private val myCrops: List<ServerCrop> = ArrayList()

    @JvmField
    var listener: OnCropActionListener? = null

    class CropViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            const val DEFAULT_FLAG = 0
        }
        val cropImage: ImageView = itemView.findViewById(R.id.ivCrop)
        val statusBadge: ImageView = itemView.findViewById(R.id.ivBadge)
        val moreButton: ImageView = itemView.findViewById(R.id.ivMore)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val crop = items[position] ?: return
        // The cast holds because onCreateViewHolder only ever creates CropViewHolder.
        val cropHolder = holder as CropViewHolder
        // Adds each held-back crop not shown yet. It then nulls crops so a second tap does nothing,
        // and tells the listener before redrawing.
        cropHolder.moreButton.setOnClickListener {
            // With no listener set, the tap neither expands the list nor clears crops.
            listener?.let { l ->
                crops?.let {
                    for (crop in it)
                        // The check skips crops already shown. Example: with limit 4 and 10 crops,
                        // items holds the first 4 and the loop appends the other 6.
                        if (crop !in items) items.add(crop)
                    crops = null
                    l.onCropsChanged()
                    notifyDataSetChanged()
                }
                return@setOnClickListener
            }
        }
        // With a limit set and crops held back, the last slot shows the "more" button instead of a crop
        if (limit == null || crops == null || items.indexOf(crop) != limit - 1) {
            // Example: with limit 4 and 10 held crops, rows 0–2 take this branch and row 3 shows
            // the button. indexOf returns the first equal crop, so position is compared by
            // equality, not by slot.
            cropHolder.cropImage.visibility = View.VISIBLE
            cropHolder.moreButton.visibility = View.GONE
            Glide.with(context)
                .load(crop.imageCropStorageRef())
                .placeholder(R.drawable.ic_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(cropHolder.cropImage)

            // Reports the exact crop bound to this row.
            cropHolder.cropImage.setOnClickListener {
                listener?.onCropSelected(crop)
            }
            cropHolder.cropImage.setBackgroundResource(R.drawable.background_button_create_pack2)

            // Any status other than the two listed hides the badge, so a recycled row does not
            // keep a stale one.
            cropHolder.statusBadge.visibility =
                when (crop.status) {
                    "done" -> {
                        cropHolder.statusBadge.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.badge_green)
                        )
                        View.VISIBLE
                    }

                    "failed" -> {
                        cropHolder.statusBadge.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.badge_red)
                        )
                        View.VISIBLE
                    }

                    else -> View.GONE
                }
        } else {
            // The crop in this slot is not drawn; it stays in items and shows up again after
            // expansion only as part of the same list.
            cropHolder.cropImage.visibility = View.GONE
            cropHolder.moreButton.visibility = View.VISIBLE
            cropHolder.statusBadge.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_crop_result, parent, false)
        return CropViewHolder(itemView)
    }

    /**
     * Row ids are just positions.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Only the shown rows count, not the held-back list.
     */
    fun hasCrops(): Boolean = items.isNotEmpty()

    /**
     * Example with limit 4: a list of 10 is stored in crops, and items gets its first 4. A list of
     * 3 goes straight into items and leaves crops as it was. A null list changes nothing.
     */
    fun setCrops(crops: List<ServerCrop>?) {
        var cc = crops
        limit?.let {
            if (cc != null) {
                if (cc.size >= it) {
                    this.crops = crops
                    // subList is a view on the list; toMutableList below copies it into a new list
                    // for items.
                    cc = cc.subList(0, it)
                }
            }
        }
        cc?.let {
            items = it.toMutableList()
            notifyDataSetChanged()
        }
    }
}

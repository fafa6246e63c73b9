/*
 * Layers are tracked by viewId rather than by position. Lookup and selection go through the id,
 * and visibility is remembered per id in hiddenViewIds, so it survives row recycling. A row tap
 * updates the active flags before the listener is told.
 */
package layers.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.obretia.minovan.R
import com.obretia.minovan.models.local.ImageItem

/**
 * The editor's layers (the project's images): a tap selects one, the check box shows or hides it
 * and the border button opens the border picker for it.
 */
class LayerAdapter(val context: Context) : RecyclerView.Adapter<LayerAdapter.LayerHolder>() {

    /**
     * Each callback gets the row's layer.
     */
    interface LayerListener {
        fun onItemSelected(item: ImageItem)
        fun onItemVisibilityChanged(item: ImageItem, isChecked: Boolean)
        fun onBorderMenuClicked(item: ImageItem)
    }

    /** A layer's selection as a single callback. */
    interface OnLayerSelectedListener {
        fun onLayerSelected(layer: ImageItem)
    }

    /**
     * Null entries count as rows but are not bound.
     */
    var items: MutableList<ImageItem?> = ArrayList()
    /**
     * -1 means no layer is active. It is kept in step by selectLayer.
     */
    var selectedIndex: Int = -1
    var listener: LayerListener? = null
    /**
     * Ids of layers the user has hidden. A layer missing from this set shows as checked.
     */
    private val hiddenViewIds = HashSet<Int>()

    class LayerHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.layerImage)!!
        val visible: CheckBox = view.findViewById(R.id.layerVisible)!!
        val border: ImageButton = view.findViewById(R.id.layerBorder)!!
    }

    fun addItem(item: ImageItem?) {
        items.add(item)
        // Layers are only appended, so only the last position is announced.
        notifyItemInserted(items.size - 1)
    }

    /**
     * Gives -1 when no layer has the id. With duplicate ids, the first match wins.
     */
    fun indexOfViewId(viewId: Int): Int = items.indexOfFirst { it?.viewId == viewId }

    /** Marks the layer with this view id (and no other) as the active one. */
    fun selectLayer(viewId: Int, selected: Boolean) {
        items.forEachIndexed { index, item ->
            val active = selected && item?.viewId == viewId
            // Only rows whose flag actually changes are refreshed. With selected false, every
            // layer ends up inactive.
            if (item != null && item.isActive != active) {
                item.isActive = active
                notifyItemChanged(index)
            }
        }
        // If viewId 7 is at index 2, selectedIndex becomes 2. If 7 is absent, or selected is
        // false, it becomes -1.
        selectedIndex = if (selected) indexOfViewId(viewId) else -1
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayerHolder =
        LayerHolder(LayoutInflater.from(context).inflate(R.layout.item_layer, parent, false))

    override fun onBindViewHolder(holder: LayerHolder, position: Int) {
        val item = items[position] ?: return
        holder.image.setImageBitmap(item.bitmap)
        holder.itemView.isActivated = item.isActive
        // The old listener is detached first. Otherwise, setting isChecked on a recycled row would
        // fire a visibility change for the layer that row showed before.
        holder.visible.setOnCheckedChangeListener(null)
        holder.visible.isChecked = item.viewId !in hiddenViewIds
        holder.visible.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) hiddenViewIds.remove(item.viewId) else hiddenViewIds.add(item.viewId)
            listener?.onItemVisibilityChanged(item, isChecked)
        }
        holder.itemView.setOnClickListener {
            // Selection is applied before the listener runs, so the listener already sees the new
            // active flags.
            selectLayer(item.viewId, true)
            listener?.onItemSelected(item)
        }
        holder.border.setOnClickListener { listener?.onBorderMenuClicked(item) }
    }
}

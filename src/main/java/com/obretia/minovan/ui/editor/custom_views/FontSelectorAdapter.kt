/*
 * Shows each font as a tile with the text "Aa" drawn in that font's typeface. The tile's
 * background is the active or inactive drawable depending on the model's isSelected flag. Taps
 * pass the font model to FontItemListener. FontPickerView owns the list and decides which font is
 * selected.
 */
package com.obretia.minovan.ui.editor.custom_views

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners2.BaseListAdapter
import butterknife.BindView
import butterknife.ButterKnife
import com.obretia.minovan.R
import com.obretia.minovan.models.local.FontModel

class FontSelectorAdapter (mFontItems: MutableList<FontModel>, mContext: Context) : BaseListAdapter<FontModel, RecyclerView.ViewHolder>() {

    /**
     * This is the same list instance that FontPickerView fills and updates.
     */
    val fonts: MutableList<FontModel>
    var listener: FontItemListener? = null
    init{
        this.fonts = mFontItems
    }
    override fun getItemCount() = fonts.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentHolder = holder as TicketViewHolder

        val currentItem = fonts.get(position)

        // The item's typeface is stored on the holder first and then applied to the sample text.
        currentHolder.itemPosition = position
        currentHolder.typeface = currentItem.typeface
        // The highlight comes only from isSelected, so the row changes only after the flags are
        // updated and the adapter is refreshed.
        currentHolder.mBackground!!.setBackgroundResource(if (currentItem.isSelected) R.drawable.background_button_editor_active else R.drawable.background_button_editor_inactive)
        currentHolder.mText!!.typeface = currentHolder.typeface
        currentHolder.mText!!.text = "Aa"

        // The whole tile is clickable. If no listener is set, a tap does nothing.
        currentHolder.itemView.setOnClickListener {
            listener?.onFontClick(currentItem)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_font_picker, parent, false)
        return TicketViewHolder(view)
    }

    /**
     * Ids equal positions, matching the stable ids turned on in FontPickerView.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The view fields are filled by ButterKnife.bind in init.
     */
    inner class TicketViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        @JvmField
        @BindView(R.id.background)
        var mBackground: FrameLayout? = null

        @JvmField
        @BindView(R.id.text)
        var mText: TextView? = null

        var itemPosition: Int = 0

        internal var typeface: Typeface? = null

        init {
            ButterKnife.bind(this, view!!)
        }
    }

    interface FontItemListener {
        fun onFontClick(font: FontModel)
    }
}

/*
 * Shows each emoji string as a tappable text cell and reports taps through EmojiItemListener. It
 * reads the caller's list directly, so the owner changes that list and then calls
 * notifyDataSetChanged itself. Item ids are simply positions.
 */
package com.obretia.minovan.ui.editor.custom_views

import android.content.Context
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

class EmojiSelectorAdapter (mEmojiItems: MutableList<String>, context: Context?) : BaseListAdapter<String, RecyclerView.ViewHolder>() {

    private val emojis: MutableList<String>
    var listener: EmojiItemListener? = null
    init{
        // This keeps a reference to the caller's list, not a copy. That is why EmojiPickerView can
        // refill the grid in place.
        this.emojis = mEmojiItems
    }
    override fun getItemCount() = emojis.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentHolder = holder as TicketViewHolder

        val currentItem = emojis[position]

        currentHolder.mText!!.text = currentItem

        // The listener is read when the cell is tapped, not when it is bound, so a listener set
        // after binding is still used.
        currentHolder.mText!!.setOnClickListener {
            listener!!.onEmojiClick(currentItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_emoji_picker, parent, false)
        return TicketViewHolder(view)
    }

    /**
     * The id equals the position. For example, index 3 always has id 3 even after the list is
     * refilled with different emojis.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * mBackground and mText are filled by ButterKnife.bind in init, before onBindViewHolder uses
     * them with !!.
     */
    inner class TicketViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {

        @JvmField
        @BindView(R.id.background)
        var mBackground: FrameLayout? = null

        @JvmField
        @BindView(R.id.emoji)
        var mText: TextView? = null

        init {
            ButterKnife.bind(this, view!!)
        }
    }

    interface EmojiItemListener {
        fun onEmojiClick(emoji: String)
    }
}

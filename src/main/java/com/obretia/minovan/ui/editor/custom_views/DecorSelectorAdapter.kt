/*
 * Adapts a list of decor image URIs to grid rows. Each row shows one image and reports taps
 * through a DecorClickListener created with that row's URI. It reads the caller's list directly,
 * so changes show up once the caller notifies the adapter.
 */
package com.obretia.minovan.ui.editor.custom_views

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.editor.listeners.DecorClickListener
import app.listeners2.BaseListAdapter
import butterknife.BindView
import butterknife.ButterKnife
import com.obretia.minovan.R
import android.view.View

class DecorSelectorAdapter(private val mDecorItems: List<Uri>, mContext: Context) : BaseListAdapter<String, RecyclerView.ViewHolder>() {
    var listener: DecorSelectorListener? = null
    inner class TicketViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        @JvmField
        @BindView(R.id.decor)
        var mDecor: ImageView? = null

        @JvmField
        @BindView(R.id.background)
        var mBackground: FrameLayout? = null

        init {
            ButterKnife.bind(this, view!!)
        }
    }

    interface DecorSelectorListener {
        fun onDecorClick(uri: Uri)
    }

    override fun getItemCount(): Int {
        return mDecorItems.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates a TicketViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val thumbItem = mDecorItems[position]
            (holder as TicketViewHolder).mDecor!!.setImageURI(thumbItem)
        holder.itemView.setOnClickListener(DecorClickListener(this, thumbItem))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TicketViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_decor_picker, parent, false))
    }

    /**
     * Ids are the positions themselves, so after the list is replaced, position 0 keeps id 0 even
     * if it now holds a different URI.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}

/*
 * Shows a list of Pack items as small rows. Each row has the pack name, a preview of the pack's
 * first sticker loaded with Glide (or a placeholder), an add button that passes the pack to
 * `listener`, and a badge for animated packs. The adapter's `animated` flag sets which packs can
 * be added: only packs whose own animated flag matches it. Callers fill `packs` and set `listener`
 * from outside, and ButterKnife fills the holder's view fields when the holder is created.
 */
package com.obretia.minovan.ui.pack_select.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.obretia.minovan.R
import com.obretia.minovan.models.firestore.Pack
import com.bumptech.glide.Glide
import app.listeners2.BaseListAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy

class PackSelectRecyclerAdapter(private val context: Context, private val animated: Boolean) : BaseListAdapter<String, RecyclerView.ViewHolder>() {

	/**
	 * The adapter's only data source, read by both getItemCount and onBindViewHolder. Whoever
	 * changes it must also notify the adapter, or rows and counts will be out of date.
	 */
	val packs: MutableList<Pack> = mutableListOf()
	/**
	 * While this is null, tapping add does nothing.
	 */
	var listener: OnPackSelectedListener? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return TicketViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pack_small, parent, false))
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		holder as TicketViewHolder
		val pack = packs[position]
		holder.mPackTitle!!.text = pack.name
		// A row with no stickers has no image to preview.
		if (packs[position].stickers.isNotEmpty()) {
			Glide.with(context).load(pack.stickers.first().imageStorageRef()).placeholder(R.drawable.ic_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mPackPreview!!)
		} else {
			// Clearing cancels any Glide load still pending on this recycled view, so an earlier
			// pack's image cannot land on this row after the placeholder is set.
			Glide.with(context).clear(holder.mPackPreview!!)
			holder.mPackPreview!!.setImageResource(R.drawable.ic_placeholder)
		}

		holder.mBtnAdd!!.setOnClickListener {
			listener?.onPackSelected(pack)
		}

		//enable or disable adding pack based on animated or not
		if(holder.mBtnAdd != null) holder.mBtnAdd!!.isEnabled = animated == pack.animatedStickerPack
		// The badge follows only the pack's own flag, not the adapter mode. So in a static adapter
		// (animated = false), an animated pack shows the badge next to a disabled add button.
		if(holder.icAnimate != null) holder.icAnimate!!.visibility = if(pack.animatedStickerPack) View.VISIBLE else View.GONE

	}

	override fun getItemCount(): Int {
		return packs.size
	}

	/**
	 * The item id is simply the row position, so it changes whenever `packs` is reordered.
	 */
	override fun getItemId(position: Int): Long {
		return position.toLong()
	}

	inner class TicketViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
		@JvmField
		@BindView(R.id.packTitle)
		var mPackTitle: TextView? = null

		@JvmField
		@BindView(R.id.packPreview)
		var mPackPreview: ImageView? = null

		@JvmField
		@BindView(R.id.btnAdd)
		var mBtnAdd: Button? = null

		@JvmField
		@BindView(R.id.icAnimate)
		var icAnimate: ImageView? = null

		init {
			ButterKnife.bind(this, view)
		}

	}

	fun interface OnPackSelectedListener {
		fun onPackSelected(pack: Pack)
	}
}

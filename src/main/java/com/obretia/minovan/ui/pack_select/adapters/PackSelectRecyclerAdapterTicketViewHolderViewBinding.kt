/*
 * Fills a TicketViewHolder's four view fields by finding each id in the row view and casting it to
 * the expected widget type. Utils.castView is given each field's name and id for its error report
 * if the view does not match. unbind does nothing, so the fields keep their views.
 */
package com.obretia.minovan.ui.pack_select.adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import com.obretia.minovan.R
import butterknife.internal.Utils

// ButterKnife looks this class up by name, so it keeps the generated name
class `PackSelectRecyclerAdapter$TicketViewHolder_ViewBinding`(holder: PackSelectRecyclerAdapter.TicketViewHolder, view: View) : Unbinder {
	init {
		holder.mPackTitle = Utils.castView(view.findViewById(R.id.packTitle), R.id.packTitle, "field 'mPackTitle'", TextView::class.java)

		holder.mPackPreview = Utils.castView(view.findViewById(R.id.packPreview), R.id.packPreview, "field 'mPackPreview'", ImageView::class.java)

		holder.mBtnAdd = Utils.castView(view.findViewById(R.id.btnAdd), R.id.btnAdd, "field 'mBtnAdd'", Button::class.java)

		holder.icAnimate = Utils.castView(view.findViewById(R.id.icAnimate), R.id.icAnimate, "field 'icAnimate'", ImageView::class.java)
	}

	override fun unbind() {}
}

/*
 * Fills the holder's two ImageView fields as soon as it is constructed, by looking up their ids in
 * the item view. ButterKnife's Utils.castView names the field in its error if a view has the wrong
 * type.
 */
package com.obretia.minovan.ui.editor.custom_views

import android.view.View
import android.widget.ImageView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.obretia.minovan.R

class `BorderColorAdapter$TicketViewHolder_ViewBinding`(
        viewHolder: BorderColorAdapter.TicketViewHolder,
        view: View
) : Unbinder {
    init {
        viewHolder.mBackground = Utils.castView(view.findViewById<View>(R.id.background), R.id.background, "field 'mBackground'", ImageView::class.java)
        viewHolder.mForeground = Utils.castView(view.findViewById<View>(R.id.foreground), R.id.foreground, "field 'mForeground'", ImageView::class.java)
    }

    override fun unbind() {
        // Bound views are left in place
    }
}

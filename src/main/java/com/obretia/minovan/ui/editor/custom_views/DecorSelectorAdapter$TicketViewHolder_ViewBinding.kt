/*
 * Binds a decor row holder by looking up the background and decor views in the row and casting
 * each into the holder's matching field. Unbinding does nothing, so the fields stay set.
 */
package com.obretia.minovan.ui.editor.custom_views

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import butterknife.Unbinder
import com.obretia.minovan.R
import butterknife.internal.Utils

class `DecorSelectorAdapter$TicketViewHolder_ViewBinding`(target: DecorSelectorAdapter.TicketViewHolder, source: View) : Unbinder {
    init {
        target.mBackground = Utils.castView(source.findViewById<View>(R.id.background), R.id.background, "field 'mBackground'", FrameLayout::class.java)
        target.mDecor = Utils.castView(source.findViewById<View>(R.id.decor), R.id.decor, "field 'mDecor'", ImageView::class.java)
    }

    override fun unbind() {}
}

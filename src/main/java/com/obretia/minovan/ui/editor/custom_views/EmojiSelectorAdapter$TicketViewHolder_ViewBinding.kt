/*
 * Finds the background frame and emoji text views of one emoji cell by id, checks their types
 * through ButterKnife's findRequiredViewAsType, and stores them on the given TicketViewHolder.
 */
package com.obretia.minovan.ui.editor.custom_views

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.os.Build
import butterknife.internal.Utils
import butterknife.Unbinder
import com.obretia.minovan.R

class `EmojiSelectorAdapter$TicketViewHolder_ViewBinding`(ticketViewHolder : EmojiSelectorAdapter.TicketViewHolder, view: View): Unbinder {
    init{
        val API_LEVEL = Build.VERSION.SDK_INT;
        ticketViewHolder.mBackground = Utils.findRequiredViewAsType(view.findViewById(R.id.background), R.id.background, "field 'mBackground'", FrameLayout::class.java)
        ticketViewHolder.mText = Utils.findRequiredViewAsType(view.findViewById(R.id.emoji), R.id.emoji, "field 'mText'", TextView::class.java)
    }

    /**
     * Leaves the holder's fields set. There is nothing to release.
     */
    override fun unbind() {
    }
}

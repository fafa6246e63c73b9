package com.obretia.minovan.ui.editor.custom_views

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import binding.ViewBindingUtils
import butterknife.Unbinder
import com.obretia.minovan.R

/**
 * Assigns the holder's mBackground and mText from the item view's background and emoji ids. unbind
 * leaves both fields as they are.
 */
class `EmojiSelectorAdapter$TicketViewHolder_ViewBinding`(ticketViewHolder : EmojiSelectorAdapter.TicketViewHolder, view: View): Unbinder {
    init{
        val API_LEVEL = ViewBindingUtils.API_LEVEL;
        ticketViewHolder.mBackground = ViewBindingUtils.findRequiredViewAsType(view.findViewById(R.id.background), R.id.background, "field 'mBackground'", FrameLayout::class.java)
        ticketViewHolder.mText = ViewBindingUtils.findRequiredViewAsType(view.findViewById(R.id.emoji), R.id.emoji, "field 'mText'", TextView::class.java)
    }

    override fun unbind() {
    }
}

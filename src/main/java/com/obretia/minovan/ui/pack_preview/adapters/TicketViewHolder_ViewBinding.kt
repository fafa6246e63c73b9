/*
 * Connects a TicketViewHolder to its inflated layout. Construction finds the required image view,
 * stores it in mImage and sends debounced taps to onImageClick. unbind undoes both, and it may run
 * only once: a second call throws because target is already null.
 */
package com.obretia.minovan.ui.pack_preview.adapters

import android.view.View
import android.widget.ImageView
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import com.obretia.minovan.R

class `PackPreviewRecyclerAdapter$TicketViewHolder_ViewBinding`(
    target: PackPreviewRecyclerAdapter.TicketViewHolder,
    source: View
) : Unbinder {
    private var target: PackPreviewRecyclerAdapter.TicketViewHolder? =
        target

    @JvmField
    var clickTarget: View? =
        null

    init {
        // Throws if R.id.image is missing from the layout; the description text is used in that
        // error message.
        val view: View = Utils.findRequiredView(source, R.id.image, "method 'onImageClick'")
        target.mImage = Utils.findRequiredViewAsType(
            view,
            R.id.image,
            "field 'mImage'",
            ImageView::class.java
        )
        clickTarget = view
        // DebouncingOnClickListener drops a tap that comes too soon after the previous one, so a
        // double tap reaches onImageClick once.
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(p0: View) {
                target.onImageClick()
            }
        })
    }

    override fun unbind() {
        val target: PackPreviewRecyclerAdapter.TicketViewHolder? =
            target
        // A cleared target means unbind already ran.
        if (target == null) throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.mImage = null
        clickTarget!!.setOnClickListener(null)
        clickTarget = null
    }
}

/*
 * Sets the image and selection-indicator fields of SelectGifAdapter.TicketViewHolder by id from
 * the item view. Utils.castView fails, naming mImageView, if R.id.image is not an ImageView.
 */
package com.obretia.minovan.ui.cropping.select_photo.adapters

import android.view.View
import android.widget.ImageView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.obretia.minovan.R

class `SelectGifAdapter$TicketViewHolder_ViewBinding`(holder: SelectGifAdapter.TicketViewHolder, view: View) : Unbinder {

    init {
        holder.mImageView = Utils.castView(view.findViewById<View>(R.id.image), R.id.image,
                "field 'mImageView'",
                ImageView::class.java)
        holder.mSelectIndicator = view.findViewById(R.id.selectIndicator)
    }

    override fun unbind() {
    }

}

/*
 * Sets the image and selection-indicator fields of SelectPhotoAdapter.TicketViewHolder by id from
 * the item view. It also makes a tap on R.id.photoItem call onItemClick. Utils.findRequiredView
 * throws if that view is missing from the layout. DebouncingOnClickListener ignores rapid repeat
 * taps.
 */
package com.obretia.minovan.ui.cropping.select_photo.adapters

import android.view.View
import android.widget.ImageView
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import com.obretia.minovan.R

class `SelectPhotoAdapter$TicketViewHolder_ViewBinding`(target: SelectPhotoAdapter.TicketViewHolder, view: View) : Unbinder {

    lateinit var photoItemView: View

    init {
        target.mImageView = Utils.castView(view.findViewById<View>(R.id.image), R.id.image,
                "field 'mImageView'",
                ImageView::class.java)
        target.mSelectIndicator = view.findViewById(R.id.selectIndicator)
        photoItemView = Utils.findRequiredView(view, R.id.photoItem, "method 'onItemClick'")
        photoItemView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.onItemClick()
            }
        })

    }

    override fun unbind() {
    }

}

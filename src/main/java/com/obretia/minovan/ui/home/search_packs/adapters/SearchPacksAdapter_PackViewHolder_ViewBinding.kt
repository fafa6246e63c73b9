/*
 * Fills every view field of a SearchPacksAdapter.PackViewHolder from its item view when
 * ButterKnife.bind runs in the holder's init. ButterKnife finds this class by the holder's JVM
 * name plus _ViewBinding, which is why the class name carries the $. Each lookup goes by id and is
 * cast to the field's declared type through Utils.castView.
 */
package com.obretia.minovan.ui.home.search_packs.adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import butterknife.internal.Utils
import butterknife.Unbinder
import com.obretia.minovan.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/**
 * Binds the views of a SearchPacksAdapter.PackViewHolder found via findViewById().
 */
class `SearchPacksAdapter$PackViewHolder_ViewBinding`(
    target: SearchPacksAdapter.PackViewHolder,
    source: View
) : Unbinder {
    /**
     * Unbinding is not supported: any call throws, so the holder keeps its views for its whole
     * life.
     */
    override fun unbind() {
        throw IllegalStateException("Binding cannot be unbound")
    }

    init
    {
        // find views and bind to fields
        // Each field is looked up by id and cast to its declared type, with a field name passed
        // for castView's messages.
        target.mViewPager = Utils.castView(
            source.findViewById<View>(R.id.viewPager), R.id.viewPager, "field 'mViewPager'",
            ViewPager::class.java
        )
        target.mDotsIndicator = Utils.castView(
            source.findViewById<View>(R.id.dotsIndicator), R.id.dotsIndicator, "field 'mDotsIndicator'",
            DotsIndicator::class.java
        )
        target.packTitle = Utils.castView(
            source.findViewById<View>(R.id.packTitle), R.id.packTitle, "field 'packTitle'",
            TextView::class.java
        )
        // ivFeatured comes from the packFeatured view and is shown only for featured packs.
        target.ivFeatured = Utils.castView(
            source.findViewById<View>(R.id.packFeatured), R.id.packFeatured, "field 'ivFeatured'",
            ImageView::class.java
        )
        target.icAnimate = Utils.castView(
            source.findViewById<View>(R.id.icAnimate), R.id.icAnimate, "field 'icAnimate'",
            ImageView::class.java
        )
        target.tvIsNew = Utils.castView(
            source.findViewById<View>(R.id.isNew), R.id.isNew, "field 'tvIsNew'",
            TextView::class.java
        )
        // packViews is read from the packDownloads view, and the adapter writes the formatted
        // download count into it.
        target.packViews = Utils.castView(
            source.findViewById<View>(R.id.packDownloads),
            R.id.packDownloads,
            "field 'packViews'",
            TextView::class.java
        )
        target.packAuthor = Utils.castView(
            source.findViewById<View>(R.id.packAuthor), R.id.packAuthor, "field 'packAuthor'",
            TextView::class.java
        )
        // This is the add button; the adapter sets its click handler only when a listener exists.
        target.btnAddWhatsapp = Utils.castView(
            source.findViewById<View>(R.id.btnAddWhatsapp), R.id.btnAddWhatsapp, "field 'btnAddWhatsapp'",
            Button::class.java
        )

    }
}

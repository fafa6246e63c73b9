/*
 * Supplies the pages of a ViewPager. Each page is a new ImageView that Glide fills from the
 * sticker's storage reference. That view is also the page's key, and it is removed again in
 * destroyItem.
 */
package com.obretia.minovan.ui.pack_preview.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.obretia.minovan.R
import com.obretia.minovan.models.firestore.Sticker

/** The pack preview's full-size slider: one page a sticker. */
class StickerSliderAdapter(private val context: Context) : PagerAdapter() {
    /**
     * Callers edit this list directly and then call notifyDataSetChanged; getCount reads its size.
     */
    @JvmField
    val stickers: MutableList<Sticker> = ArrayList()

    override fun getCount() = stickers.size

    /**
     * The key object is the ImageView that instantiateItem returned, so an identity check is
     * enough.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(context)
        // The placeholder shows until Glide finishes loading the image.
        Glide.with(context).load(stickers[position].imageStorageRef()).placeholder(R.drawable.ic_placeholder).into(image)
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    // Pages are rebuilt after the list changes (a sticker deleted or moved).
    override fun getItemPosition(obj: Any) = POSITION_NONE
}

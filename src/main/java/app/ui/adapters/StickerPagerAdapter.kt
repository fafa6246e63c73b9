/*
 * Pages a pack's stickers, three per page, in a ViewPager, cutting the list to six so there are at
 * most two pages. Each instantiateItem call inflates a three-slot page, fills the slots that have
 * stickers and hides the rest. On the last page of a cut list, the third slot is swapped for a
 * "more" image. Images load through Glide, animated stickers as WebP drawables and the rest as
 * bitmaps. Every page tap goes to pageListener.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.obretia.minovan.R
import com.obretia.minovan.models.firestore.Sticker
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterInside

class StickerPagerAdapter(
    private val context: Context,
    stickers: List<Sticker>?
) : PagerAdapter() {

    interface StickerPageListener {
        fun onPageClick()
    }

    private var truncated = false
    /**
     * A null list becomes empty, which gives zero pages.
     */
    private var stickers: List<Sticker> = stickers.orEmpty()
    private val stickersPerPage = 3

    @JvmField
    var pageListener: StickerPageListener? = null

    init {
        // Show at most six stickers and remember that the list was cut
        if (this.stickers.size > 6) {
            this.stickers = this.stickers.slice(0 until 6)
            truncated = true
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * This is ceiling division. Examples: 4 stickers give 1 + 1 = 2 pages, 6 give 2, and 0 give 0.
     */
    override fun getCount(): Int =
        if (stickers.size.rem(stickersPerPage) == 0) {
            stickers.size / stickersPerPage
        } else {
            stickers.size / stickersPerPage + 1
        }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout = LayoutInflater.from(context).inflate(
            R.layout.item_view_pager_3,
            container,
            false
        )

        val image1: ImageView = layout.findViewById(R.id.image_1)
        val image2: ImageView = layout.findViewById(R.id.image_2)
        val image3: ImageView = layout.findViewById(R.id.image_3)
        val moreView: ImageView = layout.findViewById(R.id.image_more)

        // Example: page 1 covers sticker indices 3, 4 and 5.
        val firstIndex = stickersPerPage * position
        val secondIndex = firstIndex + 1
        val thirdIndex = firstIndex + 2
        val lastIndex = stickers.size - 1

        // First sticker
        if (firstIndex <= lastIndex) {
            loadStickerImage(stickers[firstIndex], image1)
            image1.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the slot's space, so a partly filled page keeps its stickers in the
            // same places.
            image1.visibility = View.INVISIBLE
        }

        // Second sticker
        if (secondIndex <= lastIndex) {
            loadStickerImage(stickers[secondIndex], image2)
            image2.visibility = View.VISIBLE
        } else {
            image2.visibility = View.INVISIBLE
        }

        // Third sticker
        if (thirdIndex <= lastIndex) {
            loadStickerImage(stickers[thirdIndex], image3)
            image3.visibility = View.VISIBLE
        } else {
            image3.visibility = View.INVISIBLE
        }

        // "More" overlay on last page
        if (position == count - 1) {
            if (truncated) {
                moreView.visibility = View.VISIBLE
                image3.visibility = View.GONE
            } else {
                moreView.visibility = View.GONE
            }
        } else {
            moreView.visibility = View.GONE
        }

        layout.setOnClickListener { pageListener?.onPageClick() }

        // Per the PagerAdapter contract, the page view is added here and returned as its own key.
        // isViewFromObject matches it by identity, and destroyItem removes it.
        container.addView(layout)
        return layout
    }

    fun loadStickerImage(sticker: Sticker, view: ImageView) {
        val requestManager = Glide.with(view.context)
        // A null animated flag counts as not animated.
        val builder = if (sticker.animated == true) {
            requestManager
                .load(sticker.imageStorageRef())
                .placeholder(R.drawable.ic_placeholder)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterInside()))
        } else {
            requestManager
                .asBitmap()
                .load(sticker.imageStorageRef())
                .placeholder(R.drawable.ic_placeholder)
        }
        builder.diskCacheStrategy(DiskCacheStrategy.ALL).into(view)
    }

    /**
     * POSITION_UNCHANGED tells ViewPager to keep existing pages when it is notified of changes.
     */
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_UNCHANGED

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
}

/*
 * Shows stickers as pager pages of up to four images each, keeping at most eight stickers, so
 * there are never more than two pages. The constructor trims the list and records whether it did.
 * getCount derives the page number from the trimmed list. instantiateItem inflates each page,
 * fills its slots through loadImage and returns the page view as its key, which destroyItem later
 * removes. Tapping a page calls the optional callback.
 */
package app.ui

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
    stickers: List<Sticker>
) : PagerAdapter() {

    private val perPage = 4
    var callback: ClickCallback? = null
    /**
     * Set only in init when stickers were dropped; the last page then swaps its fourth slot for
     * the more image.
     */
    private var truncated = false

    private var stickers: List<Sticker> = stickers.toMutableList()

    init {
        // Only the first 8 stickers are shown; the rest is hinted by the "more" image
        if (this.stickers.size > 8) {
            // slice keeps indices 0 to 7, so 12 stickers become 8 and getCount returns 2.
            this.stickers = this.stickers.slice(0 until 8)
            truncated = true
        }
    }

    override fun getCount(): Int {
        // Ceiling division: 6 stickers give 6 / 4 = 1, plus 1, for 2 pages; 8 give exactly 2; an
        // empty list gives 0.
        return if (stickers.size % perPage == 0) {
            stickers.size / perPage
        } else {
            (stickers.size / perPage) + 1
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        // Pages are never moved or recreated when notifyDataSetChanged is called.
        return POSITION_UNCHANGED
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view itself as the key, so identity matches it.
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_view_pager_4, container, false)

        val iv1 = view.findViewById<ImageView>(R.id.image_1)
        val iv2 = view.findViewById<ImageView>(R.id.image_2)
        val iv3 = view.findViewById<ImageView>(R.id.image_3)
        val iv4 = view.findViewById<ImageView>(R.id.image_4)
        val ivMore = view.findViewById<ImageView>(R.id.image_more)

        // Page 1 covers indices 4 to 7; slots past the last index are made invisible but still
        // take up space.
        val realPosition = position * perPage
        val pos1 = realPosition
        val pos2 = realPosition + 1
        val pos3 = realPosition + 2
        val pos4 = realPosition + 3

        val positionLimit = stickers.size - 1

        if (pos1 <= positionLimit) {
            val s1 = stickers[pos1]
            loadImage(s1, iv1)
            iv1.visibility = View.VISIBLE
        } else {
            iv1.visibility = View.INVISIBLE
        }

        if (pos2 <= positionLimit) {
            val s2 = stickers[pos2]
            loadImage(s2, iv2)
            iv2.visibility = View.VISIBLE
        } else {
            iv2.visibility = View.INVISIBLE
        }

        if (pos3 <= positionLimit) {
            val s3 = stickers[pos3]
            loadImage(s3, iv3)
            iv3.visibility = View.VISIBLE
        } else {
            iv3.visibility = View.INVISIBLE
        }

        if (pos4 <= positionLimit) {
            val s4 = stickers[pos4]
            loadImage(s4, iv4)
            iv4.visibility = View.VISIBLE
        } else {
            iv4.visibility = View.INVISIBLE
        }

        // When truncated, the last page shows indices 4 to 6 plus the more image in slot four's
        // place, so seven stickers appear in all.
        if (position == count - 1) {
            // last item
            if (truncated) {
                ivMore.visibility = View.VISIBLE
                iv4.visibility = View.GONE
            } else {
                ivMore.visibility = View.GONE
            }
        } else {
            ivMore.visibility = View.GONE
        }

        // The whole page is one click target; which image was tapped is not reported.
        view.setOnClickListener {
            callback?.onClick()
        }

        container.addView(view)
        return view
    }

    private fun loadImage(sticker: Sticker, view: ImageView) {
        val requestManager = Glide.with(view.context)
        // A null animated flag counts as static.
        val requestBuilder = if (sticker.animated == true) {
            requestManager.load(sticker.imageStorageRef())
                .placeholder(R.drawable.ic_placeholder)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterInside()))
        } else {
            // Static stickers are decoded as plain bitmaps, so any animation is not played.
            requestManager.asBitmap()
                .load(sticker.imageStorageRef())
                .placeholder(R.drawable.ic_placeholder)
        }

        // ALL caches both the fetched data and the transformed result on disk.
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).into(view)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    interface ClickCallback {
        fun onClick()
    }
}

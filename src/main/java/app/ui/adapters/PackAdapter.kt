/*
 * Lists packs in a RecyclerView with native ad rows mixed in at positions 2, 8 and 14, at most
 * three of them. getItemCount, getItemViewType and onBindViewHolder each recompute this layout
 * from adInterval and adSpacing, so all three must change together. Pack rows show counts, badges,
 * the author (or the "you" string for the owner) and a StickerPagerAdapter of the pack's stickers.
 * Taps go to PackActionListener. Ads are appended through addAd and bound by index.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.download.AppUtils
import app.listeners2.BaseListAdapter
import com.obretia.minovan.R
import com.obretia.minovan.models.firestore.Pack
import com.obretia.minovan.models.firestore.Sticker
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.google.android.gms.ads.nativead.NativeAd

class PackAdapter(
    private val context: Context,
    private val userId: String
) : BaseListAdapter<Pack, RecyclerView.ViewHolder>() {

    interface PackActionListener {
        fun onPackClick(packId: String)
        fun onShareClick(pack: Pack)
        fun onSettingsClick(pack: Pack)
        fun onCreateStickerClick(pack: Pack)
    }

    val packs: MutableList<Pack> = ArrayList()
    @JvmField val ads: MutableList<NativeAd> = ArrayList()

    @JvmField
    var listener: PackActionListener? = null

    val adInterval = 2   // position of first ad
    val adSpacing = 6    // every 6 positions after the first ad, then repeat

    /**
     * No ads when there are fewer than 3 packs. Otherwise one ad for every ad slot (2, 8, 14) that
     * has a pack after it, capped at 3. Examples: 3 packs give 4 items, 8 give 10, 13 give 16,
     * 30 give 33.
     */
    override fun getItemCount(): Int {
        // Each gap between ads holds adSpacing − 1 = 5 packs, hence the divisor. Example for 8
        // packs: (8 − 2 − 1) / 5 + 1 = 2 ads.
        var adsCount = (packs.size - adInterval - 1) / (adSpacing - 1) + 1
        // This check is needed because the formula still gives 1 for 0–2 packs. For example, (0 −
        // 3) / 5 truncates to 0, then 1 is added.
        if (packs.size < adInterval + 1) {
            adsCount = 0
        } else if (adsCount >= 3) {
            adsCount = 3
        }
        return packs.size + adsCount
    }

    /**
     * View type 0 is an ad row and 1 is a pack row, matching onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // Ad positions: 2, 8, 14 (first ad at index 2, then repeat every 6)
        if (position == adInterval || (position - adInterval) % adSpacing == 0 &&
            (position - adInterval) / adSpacing >= 1 && (position - adInterval) / adSpacing < 3
        ) {
            // Traces: 2 matches the first clause; 8 gives 6 % 6 = 0 with quotient 1; 14 gives
            // quotient 2. 20 gives quotient 3, which fails the < 3 test and becomes a pack. Other
            // rows leave a nonzero remainder.
            return 0
        }
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AdPackViewHolder) {
            // Example: row 2 maps to ad 0, row 8 to ad 1 and row 14 to ad 2. getOrNull passes null
            // to bind when that ad has not been added yet.
            val adIndex = if (position == adInterval) {
                0
            } else {
                (position - adInterval) / adSpacing
            }
            holder.bind(ads.getOrNull(adIndex))

        } else if (holder is PackViewHolder && packs.size > 0) {
            // Counts the ad rows at or before this position. Rows 0 and 1 come before any ad.
            val adsCount =
                if (position < adInterval) 0
                else {
                    (position - adInterval) / adSpacing + 1
                }
            // Example: row 5 has 1 ad before it and maps to pack 4. Row 9 has 2 and maps to pack
            // 7. Row 20 would count 4, but the cap at 3 maps it to pack 17.
            val positionWithAdOffset =
                if (position < adInterval) position
                else if (adsCount < 3) position - adsCount else position - 3
            val pack = packs[positionWithAdOffset]
            holder.pack = pack

            holder.downloadsView.text = AppUtils.formatCount(pack.downloads)
            holder.titleView.text = with(AppUtils) { pack.name.truncate(40) }
            holder.newBadge.visibility = if (pack.isNew()) View.VISIBLE else View.GONE
            holder.featuredBadge.visibility = if (pack.featured) View.VISIBLE else View.GONE

            // The owner sees the localized "you" string instead of their own name.
            val authorName = if (userId == pack.createdById) {
                context.getString(R.string.you)
            } else {
                pack.createdByName
            }
            holder.authorView.text = with(AppUtils) { authorName.truncate(8) }

            // Build sticker list
            val stickers: MutableList<Sticker> = ArrayList()
            // A fresh list is filled so the pager always gets a non-null list, even for a pack
            // with no stickers.
            if (!pack.stickers.isNullOrEmpty()) stickers.addAll(pack.stickers)

            holder.animatedIcon!!.visibility =
                if (pack.animatedStickerPack) View.VISIBLE else View.GONE

            // Create sticker button for owner
            holder.createStickerButton.visibility =
                if (userId == pack.createdById) View.VISIBLE else View.GONE
            holder.createStickerButton.setOnClickListener {
                listener?.onCreateStickerClick(pack)
            }

            // Setup sticker pager
            val stickerPagerAdapter = StickerPagerAdapter(context, stickers)
            stickerPagerAdapter.pageListener = PackPageListener(this, holder)
            holder.stickerPager.setAdapter(stickerPagerAdapter)
            holder.stickerPager.setClipToPadding(false)
            holder.dotsIndicator.setViewPager(holder.stickerPager)

            // Status
            holder.statusView.visibility =
                if (pack.public) View.VISIBLE else View.GONE

            with(AppUtils) { holder.statusView.bindStatus(pack.status, false) }

            // Card taps and sticker-page taps both report onPackClick with this pack's id.
            holder.card.setOnClickListener {
                // This throws if the pack has no id.
                listener?.onPackClick(pack.id!!)
            }

            holder.settingsButton.setOnClickListener {
                listener?.onSettingsClick(pack)
            }

            holder.shareButton.setOnClickListener {
                listener?.onShareClick(pack)
            }
        }
    }

    /**
     * Type 1 inflates a pack row; any other type inflates the ad row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            val itemView = inflater.inflate(R.layout.item_my_pack, parent, false)
            PackViewHolder(itemView)
        } else {
            val view = inflater.inflate(R.layout.item_ad_pack, parent, false)
            AdPackViewHolder(view)
        }
    }

    /**
     * Row ids are positions, so they shift when ads or packs are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /** Adds a loaded native ad for the next free ad row. */
    fun addAd(ad: NativeAd) {
        // Only ads 0–2 are ever bound, since onBindViewHolder computes no higher index. Extra ads
        // stay in the list unshown.
        ads.add(ad)
        notifyDataSetChanged()
    }

    fun removePackById(packId: String) {
        if (packs.isEmpty()) return
        // The adapter is notified only when some pack actually matched and was removed.
        if (packs.removeIf { pack -> pack.id == packId }) {
            notifyDataSetChanged()
        }
    }

    inner class PackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set on every bind; PackPageListener reads it at tap time.
         */
        @JvmField
        var pack: Pack? = null

        /** The adapter this holder belongs to, for the Java click listeners (Kotlin's this@PackAdapter). */
        @JvmField
        val adapter: PackAdapter = this@PackAdapter

        val card: CardView = itemView.findViewById(R.id.body)
        val settingsButton: ImageButton = itemView.findViewById(R.id.btnSettings)
        val shareButton: ImageButton = itemView.findViewById(R.id.btnShare)
        val stickerPager: ViewPager = itemView.findViewById(R.id.viewPager)
        val titleView: TextView = itemView.findViewById(R.id.packTitle)
        val newBadge: TextView = itemView.findViewById(R.id.isNew)
        val featuredBadge: ImageView = itemView.findViewById(R.id.packFeatured)
        val authorView: TextView = itemView.findViewById(R.id.packAuthor)
        val downloadsView: TextView = itemView.findViewById(R.id.packDownloads)
        val dotsIndicator: DotsIndicator = itemView.findViewById(R.id.dotsIndicator)
        val statusView: TextView = itemView.findViewById(R.id.packStatus)
        val createStickerButton: View = itemView.findViewById(R.id.btnCreateSticker)
        val animatedIcon: ImageView? = itemView.findViewById(R.id.icAnimate)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

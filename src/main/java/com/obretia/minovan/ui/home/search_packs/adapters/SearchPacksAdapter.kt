/*
 * Lists packs with up to three native-ad slots mixed in, at positions 2, 8 and 14. getItemCount
 * and getItemViewType decide which positions are ads, and onBindViewHolder maps each position back
 * to an index in adItems or packs using the same two constants, so the three methods must change
 * together. updatePacks replaces or extends packs and redraws everything. If listener is set
 * before binding, it receives taps on the item, on the add button and on sticker pages.
 */
package com.obretia.minovan.ui.home.search_packs.adapters

import app.ui.adapters.AdPackViewHolder
import com.google.android.gms.ads.nativead.NativeAd
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.listeners2.BaseListAdapter
import butterknife.BindView
import butterknife.ButterKnife
import com.obretia.minovan.R
import com.obretia.minovan.models.firestore.Pack
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import app.ui.StickerPagerAdapter
import app.download.AppUtils

class SearchPacksAdapter(private val context: Context, private val userId: String) :
    BaseListAdapter<Pack, RecyclerView.ViewHolder>() {
    private val packs: MutableList<Pack> = ArrayList()
    private val adItems: MutableList<NativeAd> = ArrayList()
    private val FIRST_AD_POSITION = 2
    private val AD_DISTANCE = 6
    /**
     * Checked at bind time: click handlers are attached only if it is non-null then, so set it
     * before the list binds.
     */
    var listener: PackClickListener? = null

    // Packs plus at most three ads mixed in between them
    override fun getItemCount(): Int {
        // One ad for every ad slot (2, 8, 14) with a pack after it. Examples: 2 packs give 0 ads,
        // 7 packs give 1, 10 packs give 2, 13 packs give 3, the cap.
        val adsCount = (packs.size - FIRST_AD_POSITION - 1) / (AD_DISTANCE - 1) + 1
        val adsCountFinal: Int
        adsCountFinal = if (packs.size < FIRST_AD_POSITION + 1) {
            0
        } else if (adsCount >= 3) {
            3
        } else {
            adsCount
        }
        return packs.size + adsCountFinal
    }

    // 0 is an ad, 1 is a pack; ads sit at FIRST_AD_POSITION and every AD_DISTANCE after it, up to three
    override fun getItemViewType(position: Int): Int {
        val targetPosition: Int = position - FIRST_AD_POSITION
        if (position == FIRST_AD_POSITION
            || (targetPosition % AD_DISTANCE == 0
                    && targetPosition / AD_DISTANCE >= 1
                    && targetPosition / AD_DISTANCE < 3)
        ) {
            return 0
        }
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AdPackViewHolder) {
            var adPosition = 0
            // Slot 2 maps to ad 0, slot 8 to ad 1 and slot 14 to ad 2; when adItems has no entry
            // at that index the holder gets null.
            if (position != FIRST_AD_POSITION) {
                adPosition = (position - FIRST_AD_POSITION) / AD_DISTANCE
            }
            val adItem = if (adPosition < adItems.size) adItems[adPosition] else null
            holder.bind(adItem)
        } else if (holder is PackViewHolder) {
            if (packs.size <= 0) {
                return
            }
            // Number of ads shown before this position
            var offset = 0
            // For position 9: (9 - 2) / 6 + 1 = 2 ads before it, so it shows pack 7. Past the last
            // slot the count keeps growing (position 21 gives 4), which is why it is capped at 3
            // below, giving pack 18.
            if (position >= FIRST_AD_POSITION) {
                offset = (position - FIRST_AD_POSITION) / AD_DISTANCE + 1
            }
            var targetPosition = position
            if (position >= FIRST_AD_POSITION) {
                if (offset < 3) {
                    targetPosition = position - offset
                } else if (offset >= 3) {
                    targetPosition = position - 3
                }
            }
            val tempHolder = holder as PackViewHolder
            val fragment = packs[targetPosition]
            // A new StickerPagerAdapter is built on every bind, so the pager shows this pack's
            // stickers even in a recycled holder.
            val adapter = StickerPagerAdapter(context, fragment.stickers)
            tempHolder.mViewPager.adapter = adapter
            tempHolder.mViewPager.clipToPadding = false
            tempHolder.mDotsIndicator.setViewPager(tempHolder.mViewPager)
            // with(AppUtils) brings the AppUtils truncate extension into scope for the title and,
            // below, the author.
            tempHolder.packTitle.text = with(AppUtils) { fragment.name.truncate(40) }
            tempHolder.tvIsNew.visibility = if (fragment.isNew()) View.VISIBLE else View.GONE
            tempHolder.ivFeatured.visibility = if (fragment.featured) View.VISIBLE else View.GONE
            // A pack made by the current user shows the you string instead of the creator's name.
            val author =
                if (userId == fragment.createdById) context.getString(R.string.you) else fragment.createdByName
            tempHolder.packAuthor.text = with(AppUtils) { author.truncate(8) }
            tempHolder.packViews.text = AppUtils.formatCount(fragment.downloads)
            tempHolder.icAnimate.visibility = if (fragment.animatedStickerPack) View.VISIBLE else View.GONE
            // Sticker pages and the whole item report only the pack id, while the add button
            // reports the whole Pack.
            if (listener != null) {
                adapter.callback = PackClickHandler(this, fragment)
                tempHolder.btnAddWhatsapp.setOnClickListener { listener!!.onPackClick(fragment) }
                tempHolder.itemView.setOnClickListener { listener!!.onPackIdClick(fragment.id!!) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder
        // Type 1, as returned by getItemViewType, is a pack; any other type gets the ad layout.
        if (viewType == 1) {
            val adView: View = inflater.inflate(R.layout.item_search_pack, parent, false)
            holder = PackViewHolder(adView)
        } else {
            val adView: View = inflater.inflate(R.layout.item_ad_pack, parent, false)
            holder = AdPackViewHolder(adView)
        }
        return holder
    }

    /**
     * With append false the list is replaced. Either way notifyDataSetChanged rebinds all rows,
     * since ad slots shift when the pack count changes.
     */
    fun updatePacks(newPacks: List<Pack>, append: Boolean) {
        if (!append) {
            packs.clear()
        }
        packs.addAll(newPacks)
        notifyDataSetChanged()
    }

    /**
     * Ids follow position, so an id names a slot, not a pack.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    interface PackClickListener {
        fun onPackIdClick(packId: String)
        fun onPackClick(fragment: Pack)
    }

    /**
     * The fields are lateinit and filled by ButterKnife.bind in init, before any bind call reads
     * them.
     */
    class PackViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.viewPager)
        lateinit var mViewPager: ViewPager

        @BindView(R.id.dotsIndicator)
        lateinit var mDotsIndicator: DotsIndicator

        @BindView(R.id.packTitle)
        lateinit var packTitle: TextView

        @BindView(R.id.isNew)
        lateinit var tvIsNew: TextView

        @BindView(R.id.packFeatured)
        lateinit var ivFeatured: ImageView

        @BindView(R.id.packAuthor)
        lateinit var packAuthor: TextView

        @BindView(R.id.packDownloads)
        lateinit var packViews: TextView

        @BindView(R.id.icAnimate)
        lateinit var icAnimate: ImageView

        @BindView(R.id.btnAddWhatsapp)
        lateinit var btnAddWhatsapp: Button

        companion object {
            const val VIEW_TYPE = 0
        }

        init {
            ButterKnife.bind(this, view)
        }
    }
}

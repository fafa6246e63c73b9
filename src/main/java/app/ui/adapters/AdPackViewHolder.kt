package app.ui.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.obretia.minovan.R

/** An ad row among the packs: shows its native ad, or nothing while no ad has been loaded for it. */
class AdPackViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(ad: NativeAd?) {
        val adView = itemView.findViewById<NativeAdView>(R.id.adContent)
        if (ad == null) {
            adView.visibility = View.GONE
            return
        }
        adView.headlineView = adView.findViewById<TextView>(R.id.adTitle).also { it.text = ad.headline }
        adView.bodyView = adView.findViewById<TextView>(R.id.adDesc).also { it.text = ad.body }
        adView.setNativeAd(ad)
        adView.visibility = View.VISIBLE
    }
}

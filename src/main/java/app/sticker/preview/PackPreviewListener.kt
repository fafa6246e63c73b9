/*
 * Reacts to clicks and reorders in the pack preview grid. A click on a sticker hides the list
 * container, shows the slider and opens the pager at that position. It also hides share and shows
 * delete only to the pack's creator. A reorder builds the pack's document reference from the packs
 * collection and the pack id, then checks segment parity. It then writes the new sticker order to
 * the stickers field.
 */
package app.sticker.preview

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import app.cropping.ReorderStickerFailureListener
import app.cropping.ReorderStickerSuccessListener

import com.obretia.minovan.R
import com.obretia.minovan.models.firestore.Sticker
import com.obretia.minovan.ui.pack_preview.PackPreviewActivity
import com.obretia.minovan.ui.pack_preview.adapters.PackPreviewRecyclerAdapter

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.core.Query
import com.google.firebase.firestore.model.DocumentKey
import com.google.firebase.firestore.model.ResourcePath

class PackPreviewListener(
    @JvmField val activity: PackPreviewActivity
) : PackPreviewRecyclerAdapter.OnStickerChangeListener {
    /**
     * The same position i drives both the pager and the page indicator, so they stay in step for
     * the opened sticker.
     */
    override fun onStickerClick(i: Int) {
        activity.apply {
            findViewById<ImageButton>(R.id.btnBack).setImageResource(R.drawable.ic_cross_back)
            findViewById<ViewPager>(R.id.viewPager).setCurrentItem(i)
            findViewById<LinearLayout>(R.id.containerList).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.containerSlider).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.btnShare).visibility = View.GONE
            // Delete is offered only when the pack's createdById equals the stored userId; pack
            // must be non-null here or !! throws.
            findViewById<LinearLayout>(R.id.btnDeleteSticker).visibility =
                if (pack!!.createdById == getPrefs().userId) View.VISIBLE else View.GONE
            updatePageIndicator(i, pagerAdapter!!.getCount())
        }
    }

    override fun onStickersChanged(list: List<Sticker?>?) {
        // With a null pack id nothing is written; a null pack throws from !!.
        activity.pack!!.id?.let { packId: String ->
            val firestore = activity.getViewModel().packRepos.firestore
            firestore.ensureClientConfigured()
            val collectionPath = ResourcePath.fromString("packs")
            val query = Query.atPath(collectionPath)
            // packs is a single segment, so this parity check passes as written.
            if (collectionPath.length() % 2 != 1) {
                throw IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but "
                        + collectionPath.canonicalString() + " has " + collectionPath.length())
            }
            // fromString splits the id on slashes: id abc gives packs/abc, two segments, accepted;
            // an id a/b gives packs/a/b, three segments, and the check below throws.
            val documentPath = query.path.append(ResourcePath.fromString(packId))
            if (documentPath.length() % 2 != 0) {
                throw IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but "
                        + documentPath.canonicalString() + " has " + documentPath.length())
            }
            // Writes the reordered list to the pack document's "stickers" field; outcome goes to
            // the attached listeners.
            // The grid shows the pack reversed, so the list is turned back into the pack's order.
            DocumentReference(DocumentKey(documentPath), firestore).update("stickers", list?.reversed())
                .addOnSuccessListener(ReorderStickerSuccessListener())
                .addOnFailureListener(ReorderStickerFailureListener())
        }
    }
}

/*
 * Pager listener whose c callback refreshes the activity's page indicator with the given index and
 * the pager count; a and b do nothing.
 */
package app.sticker.preview

import androidx.viewpager.widget.ViewPager

import com.obretia.minovan.ui.pack_preview.PackPreviewActivity

class PageSelectionListener(
    @JvmField val activity: PackPreviewActivity
) : ViewPager.h_2 {
    override fun a(i: Int, v: Float, i2: Int) {}
    override fun c(i: Int) {
        activity.updatePageIndicator(i, activity.pagerAdapter!!.getCount())
    }
    override fun b(i: Int) {}
}

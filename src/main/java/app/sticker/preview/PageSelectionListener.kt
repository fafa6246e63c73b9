package app.sticker.preview

import androidx.viewpager.widget.ViewPager

import com.obretia.minovan.ui.pack_preview.PackPreviewActivity

class PageSelectionListener(
    @JvmField val activity: PackPreviewActivity
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(i: Int, v: Float, i2: Int) {}
    override fun onPageSelected(i: Int) {
        // Throws if pagerAdapter is not yet set when a page is selected.
        activity.updatePageIndicator(i, activity.pagerAdapter!!.getCount())
    }
    override fun onPageScrollStateChanged(i: Int) {}
}

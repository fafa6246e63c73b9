/*
 * Forwards a sticker-page tap to the adapter's listener as onPackClick, using the pack its holder
 * currently shows.
 */
package app.ui.adapters

class PackPageListener(
    private val adapter: PackAdapter,
    private val holder: PackAdapter.PackViewHolder
) : StickerPagerAdapter.StickerPageListener {

    override fun onPageClick() {
        adapter.listener?.onPackClick(holder.pack!!.id!!)
    }
}

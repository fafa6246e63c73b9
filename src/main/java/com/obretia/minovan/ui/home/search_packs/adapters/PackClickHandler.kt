/*
 * Passes a sticker-pager click to the adapter's listener as the pack id; a null listener or id
 * makes !! throw.
 */
package com.obretia.minovan.ui.home.search_packs.adapters

import com.obretia.minovan.models.firestore.Pack
import app.ui.StickerPagerAdapter

internal class PackClickHandler(
    private val adapter: SearchPacksAdapter,
    private val pack: Pack
) : StickerPagerAdapter.ClickCallback {
    override fun onClick() {
        adapter.listener!!.onPackIdClick(pack.id!!)
    }
}

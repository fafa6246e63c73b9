/*
 * Holds two store links and a mutable list of sticker packs, keeping pack identifiers unique on
 * add. Every method dereferences sticker_packs with !!, so it must be non-null first.
 */
package com.obretia.minovan.utils.whatsapp

import android.util.Log

class StickerPacksContainer(
    var android_play_store_link: String?,
    var ios_app_store_link: String?,
    var sticker_packs: MutableList<WStickerPack?>?) {

    fun addStickerPack(pack: WStickerPack?) {
        // Removing any pack with the same identifier first means re-adding moves it to the end
        // instead of duplicating it.
        Log.d("removed_pack",sticker_packs!!.removeIf { i -> i!!.identifier == pack!!.identifier }.toString())
        Log.d("removed_pack_list",sticker_packs.toString())
        sticker_packs!!.add(pack)
    }

    fun getStickerPack(index: Int): WStickerPack? {
        return sticker_packs!![index];
    }

    /**
     * Returns the held list itself, so edits through it change this container.
     */
    fun getStickerPacks(): MutableList<WStickerPack?>? {
        return sticker_packs;
    }

    fun removeStickerPack(index: Int): WStickerPack? {
        return sticker_packs!!.removeAt(index)
    }

    fun setStickerPacks(stickerPacks: MutableList<WStickerPack?>?) {
        sticker_packs = stickerPacks
    }
}

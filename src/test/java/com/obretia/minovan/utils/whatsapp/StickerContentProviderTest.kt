/*
 * Registers the sticker provider under its authority, writes a sticker file to disk and inserts a
 * pack as Gson JSON under the "stickerPack" key. The same resolver is then queried through URIs
 * shaped the way WhatsApp reads a pack. These are the metadata, the pack's sticker list and an
 * asset descriptor for the file.
 */
package com.obretia.minovan.utils.whatsapp

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** WhatsApp reads a pack the app inserted: its metadata, its stickers and their files. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StickerContentProviderTest {
    @Test
    fun answersWhatsAppForAnInsertedPack() {
        val context = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(StickerContentProvider::class.java, StickerContentProvider.AUTHORITY)
        // The file is written before the queries because the asset URI must open a real file under
        // the pack's folder.
        File(Constants.getStickersDir(context) + "p1").mkdirs()
        File(Constants.getStickersDir(context) + "p1/s1.webp").writeBytes(byteArrayOf(1, 2, 3))
        val pack = WStickerPack("p1", "Cats", "me", "tray_icon.png", "", "", "", "", "1", false, false)
        pack.stickers = mutableListOf(WSticker("s1.webp", listOf("😸")))
        val resolver = context.contentResolver
        // insert returns the pack's own URI, and !! asserts that it is not null.
        val inserted = resolver.insert(StickerContentProvider.AUTHORITY_URI, ContentValues().apply { put("stickerPack", Gson().toJson(pack)) })!!
        // The URI the insert answers is the pack's own.
        resolver.query(inserted, null, null, null, null)!!.use { assertEquals(1, it.count) }

        val base = Uri.parse("content://${StickerContentProvider.AUTHORITY}")
        // Only one pack was inserted, so the metadata is expected to hold exactly one row, named
        // Cats.
        resolver.query(Uri.withAppendedPath(base, "metadata"), null, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("Cats", it.getString(it.getColumnIndexOrThrow("sticker_pack_name")))
        }
        // stickers/<pack id> lists the pack's stickers, and its first row is s1.webp.
        resolver.query(Uri.withAppendedPath(base, "stickers/p1"), null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("s1.webp", it.getString(it.getColumnIndexOrThrow("sticker_file_name")))
        }
        // stickers_asset/p1/s1.webp is expected to open the 3-byte file written above.
        assertNotNull(resolver.openAssetFileDescriptor(Uri.withAppendedPath(base, "stickers_asset/p1/s1.webp"), "r"))
    }
}

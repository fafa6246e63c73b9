/*
 * Drives the pack screens against data seeded through HomeFixtures. It covers creating a pack with
 * its guest and public rules, the preview's slider, delete and drag order, choosing a pack for a
 * new sticker, and sending a pack to WhatsApp through the sticker content provider. Each test
 * first creates the manifest's providers, then signs in and seeds packs before building a screen.
 * create and preview build an activity and idle, and preview turns on activity contexts only while
 * building. whatsAppInstalled runs before the WhatsApp button is pressed, and dialogText reads the
 * message of the latest alert dialog.
 */
package com.obretia.minovan.home

import android.app.AlertDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import com.obretia.minovan.home.HomeFixtures.idle
import com.obretia.minovan.home.HomeFixtures.pack
import com.obretia.minovan.home.HomeFixtures.signIn
import com.obretia.minovan.home.HomeFixtures.storedPack
import com.obretia.minovan.ui.pack_create.PackCreateActivity
import com.obretia.minovan.ui.pack_preview.PackPreviewActivity
import com.obretia.minovan.ui.pack_select.PackSelectActivity
import com.obretia.minovan.utils.whatsapp.StickerContentProvider
import com.suke.widget.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.obretia.minovan.Start
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Create a pack (guest and public rules), preview, choose a pack and add a sticker, add to WhatsApp. */
@RunWith(RobolectricTestRunner::class)
class PackScreensTest {
    @Before
    fun providers() = Start.Run.providers()

    /**
     * An empty intent opens the screen for a new pack; with pack_id, as
     * aPublicPackNeedsThreeStickers passes, it opens on a stored pack.
     */
    private fun create(intent: Intent = Intent()): PackCreateActivity =
        Robolectric.buildActivity(PackCreateActivity::class.java, intent).setup().get().also { idle() }

    /** As on a device, the activity gets its own (visual) context: it reads its display for the banner's size. */
    private fun preview(packId: String): PackPreviewActivity {
        System.setProperty("robolectric.createActivityContexts", "true")
        try {
            return Robolectric.buildActivity(PackPreviewActivity::class.java, Intent().putExtra("pack_id", packId)).setup().get()
                .also { idle() }
        } finally {
            // The finally clears the property even when setup throws, so activities in other tests
            // keep the default contexts.
            System.clearProperty("robolectric.createActivityContexts")
        }
    }

    /** WhatsApp is installed, the sticker provider is up, and the user grants the storage permission the app asks for. */
    private fun whatsAppInstalled() {
        // A PackageInfo for com.whatsapp makes the package manager report it as installed.
        shadowOf(StickerApp.instance!!.packageManager).installPackage(
            android.content.pm.PackageInfo().apply { packageName = "com.whatsapp" })
        Robolectric.setupContentProvider(StickerContentProvider::class.java, StickerContentProvider.AUTHORITY)
        shadowOf(StickerApp.instance!!).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun dialogText(): String =
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message?.toString() ?: ""

    @Test
    fun createAPackOpensItsPreview() {
        signIn()
        HomeFixtures.category("c1", "Cats", 1)
        val screen = create()
        screen.findViewById<AppCompatEditText>(R.id.editPackName).setText("My cats")
        // With one category seeded, index 0 picks c1.
        screen.findViewById<Spinner>(R.id.selectCategory).setSelection(0)
        idle()
        screen.findViewById<Button>(R.id.btnCreate).performClick()
        idle()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PackPreviewActivity::class.java.name, next.component!!.className)
        // The pack_id extra names the new Firestore document.
        val stored = storedPack(next.getStringExtra("pack_id")!!)!!
        assertEquals("My cats", stored["name"])
        // The switch was left off, so the pack is stored private.
        assertEquals(false, stored["public"])
    }

    @Test
    fun aGuestMayHaveThreePacksAndNonePublic() {
        // The guest already has 3 packs, stored as guest_packs_count.
        signIn(guest = true, guestPacks = 3)
        HomeFixtures.category("c1", "Cats", 1)
        val screen = create()
        // The public switch goes back off with the reason.
        val public = screen.findViewById<SwitchButton>(R.id.switchPublic)
        public.toggle(false) // as a tap does; setChecked tells no listener
        idle()
        assertFalse(public.isChecked)
        // A guest's pack cannot go public, and the reason shows in a dialog.
        assertEquals(screen.getString(R.string.guest_public_error), dialogText())

        screen.findViewById<AppCompatEditText>(R.id.editPackName).setText("Fourth")
        screen.findViewById<Spinner>(R.id.selectCategory).setSelection(0)
        screen.findViewById<Button>(R.id.btnCreate).performClick()
        idle()
        // The fourth pack is refused with the limit 3 in the message.
        assertEquals(screen.getString(R.string.guest_max_packs_error, 3), dialogText())
    }

    @Test
    fun aPublicPackNeedsThreeStickers() {
        signIn()
        // The pack has two stickers, one short of the three a public pack needs.
        pack("p1", "Two", 2)
        val screen = create(Intent().putExtra("pack_id", "p1"))
        val public = screen.findViewById<SwitchButton>(R.id.switchPublic)
        public.toggle(false) // as a tap does; setChecked tells no listener
        idle()
        assertFalse(public.isChecked)
        // Refused for the count, not as a guest: the fetched user keeps the signed-in account.
        assertEquals(screen.getString(R.string.min_stickers_public_error, 3), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun previewShowsThePackAndDeletesTheStickerShown() {
        signIn()
        pack("p1", "Cats", 5)
        val screen = preview("p1")
        // Both the grid and the slider hold all 5 stickers.
        assertEquals(5, screen.recyclerAdapter!!.stickers.size)
        assertEquals(5, screen.pagerAdapter!!.count)
        // The grid and the slider show the newest sticker first; a tap on the second opens the slider on it.
        screen.recyclerAdapter!!.listener!!.onStickerClick(1)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.containerSlider).visibility)
        val shown = screen.pagerAdapter!!.stickers[screen.findViewById<ViewPager>(R.id.viewPager).currentItem]
        // The stored order is s1 to s5; shown newest first it is s5, s4, s3, s2, s1, so position 1
        // is s4.
        assertEquals("p1/s4.webp", shown.imageFile)
        screen.onDeleteStickerClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // btnDelete is in the dialog's own layout, so it is looked up on the dialog.
        dialog.findViewById<View>(R.id.btnDelete).performClick()
        idle()
        @Suppress("UNCHECKED_CAST")
        val left = storedPack("p1")!!["stickers"] as List<Map<String, Any?>>
        // s4 is gone and the others keep their stored order.
        assertEquals(listOf("p1/s1.webp", "p1/s2.webp", "p1/s3.webp", "p1/s5.webp"), left.map { it["imageFile"] })
        // Back on the grid, which no longer holds it.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.containerSlider).visibility)
        assertEquals(listOf("p1/s5.webp", "p1/s3.webp", "p1/s2.webp", "p1/s1.webp"),
            screen.recyclerAdapter!!.stickers.map { it.imageFile })
        assertEquals(4, screen.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // The count label uses the stickers_unit plural for 4.
        assertEquals(screen.resources.getQuantityString(R.plurals.stickers_unit, 4, 4),
            screen.findViewById<TextView>(R.id.packCount).text.toString())
    }

    @Test
    fun aDragIsTheOrderTheReopenedPreviewShows() {
        signIn()
        pack("p1", "Cats", 5)
        val screen = preview("p1")
        // The first sticker of the grid (the newest, s5) is dragged to second place.
        screen.recyclerAdapter!!.onItemMove(0, 1)
        idle()
        val dragged = listOf("p1/s4.webp", "p1/s5.webp", "p1/s3.webp", "p1/s2.webp", "p1/s1.webp")
        assertEquals(dragged, screen.recyclerAdapter!!.stickers.map { it.imageFile })
        screen.onBackPressed()
        // The second preview is a new activity, and it still shows the dragged order.
        assertEquals(dragged, preview("p1").recyclerAdapter!!.stickers.map { it.imageFile })
    }

    @Test
    fun chooseAPackAndAddTheStickerWithinTheLimits() {
        signIn(guest = true)
        pack("p1", "Full for a guest", 5)
        pack("p2", "Room", 1)
        // A 1024-byte file filled with the value 2 gives the screen a sticker path to add.
        val sticker = File(StickerApp.instance!!.filesDir, "new.webp").apply { writeBytes(ByteArray(1024) { 2 }) }
        val screen = Robolectric.buildActivity(PackSelectActivity::class.java,
            Intent().putExtra("sticker_path", sticker.absolutePath)).setup().get().also { idle() }
        val packs = screen.adapter!!.packs
        // Both packs belong to the signed-in user.
        assertEquals(2, packs.size)
        screen.adapter!!.listener!!.onPackSelected(packs.first { it.id == "p1" })
        idle()
        // p1 already holds 5 stickers, so the guest is refused with the limit 5 in the message.
        assertEquals(screen.getString(R.string.guest_max_stickers_error, 5), dialogText())
    }

    @Test
    fun addToWhatsAppSendsTheIntentAndTheProviderAnswers() {
        signIn()
        val cats = pack("p1", "Cats", 3)
        HomeFixtures.stickerFiles(cats)
        whatsAppInstalled()
        val screen = preview("p1")
        screen.onWhatsappClick()
        idle()
        // The intent is sent for a result, so the reply can come back through receiveResult.
        val sent = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent.action)
        assertEquals("com.obretia.minovan.stickercontentprovider", sent.getStringExtra("sticker_pack_authority"))
        assertEquals("com.whatsapp", sent.`package`)
        // The pack id from the intent is the key the provider's URIs take.
        val id = sent.getStringExtra("sticker_pack_id")!!
        val cursor = StickerApp.instance!!.contentResolver.query(
            Uri.parse("content://com.obretia.minovan.stickercontentprovider/metadata/$id"), null, null, null, null)
        assertNotNull(cursor)
        // metadata/<id> returns at least one row for the pack.
        assertTrue(cursor!!.moveToFirst())
        cursor.close()
        // WhatsApp's OK reply shows the added-pack tutorial dialog.
        shadowOf(screen).receiveResult(sent, android.app.Activity.RESULT_OK, Intent())
        idle()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aOneStickerPackGoesToWhatsAppWithTwoFillersTheProviderServes() {
        signIn()
        HomeFixtures.stickerFiles(pack("p1", "One", 1))
        whatsAppInstalled()
        val screen = preview("p1")
        screen.onWhatsappClick()
        idle()
        val id = shadowOf(screen).nextStartedActivityForResult.intent.getStringExtra("sticker_pack_id")!!
        val resolver = StickerApp.instance!!.contentResolver
        val provider = "content://com.obretia.minovan.stickercontentprovider"
        // Column 0 of each row is read until the cursor runs out.
        val files = resolver.query(Uri.parse("$provider/stickers/$id"), null, null, null, null)!!.use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }
        // One real sticker plus two fillers makes three files for the pack.
        assertEquals(listOf("s1.webp", "default_sticker_img.webp", "default_sticker_img.webp"), files)
        // drop(1) skips s1, so both fillers are opened.
        for (name in files.drop(1)) {
            val bytes = resolver.openAssetFileDescriptor(Uri.parse("$provider/stickers_asset/$id/$name"), "r")!!
                .createInputStream().use { it.readBytes() }
            val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // Each filler decodes to a 512x512 image.
            assertEquals(512, image.width)
            assertEquals(512, image.height)
        }
    }
}

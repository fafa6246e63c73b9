/*
 * Tests the home screen. Each test creates the providers and sets ping.command in setUp, signs in,
 * seeds Firestore through HomeFixtures and builds HomeActivity. It then checks the destination,
 * the packs each list holds and what the pack menu stores. home builds the activity and idles so
 * loaded data reaches the lists; current takes the nav host's first child fragment as the shown
 * screen.
 */
package com.obretia.minovan.home

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.obretia.minovan.R
import com.obretia.minovan.home.HomeFixtures.await
import com.obretia.minovan.home.HomeFixtures.idle
import com.obretia.minovan.home.HomeFixtures.pack
import com.obretia.minovan.home.HomeFixtures.signIn
import com.obretia.minovan.home.HomeFixtures.storedPack
import com.obretia.minovan.ui.home.HomeActivity
import com.obretia.minovan.ui.home.my_pack.MyPackFragment
import com.obretia.minovan.ui.home.search_packs.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.obretia.minovan.Start
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * The home shell and navigation, my packs, search, the pack menu's delete and report.
 * On a phone-sized screen: on Robolectric's default 320x470dp a pack card is taller than the list's
 * padded box, and the lists' ease-back-to-top scroll then bounces for ever.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeScreenTest {
    @Before
    fun setUp() {
        Start.Run.providers()
        System.setProperty("ping.command", "true")
    }

    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }

    private fun HomeActivity.current() = navHostFragment.childFragmentManager.fragments.first()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun homeShowsMyPacksThenSearchAndBack() {
        signIn()
        val home = home()
        // Tutorials are dismissed first so the saved PNG shows the home screen itself.
        Start.Run.gotIt(home)
        // The path is relative to the working directory.
        Start.Run.save(home.window.decorView, File("target/screens/home.png"))
        assertEquals(R.id.myPackFragment, home.navController.currentDestination!!.id)
        val myPacks = home.current() as MyPackFragment
        // No packs yet: the empty state shows.
        assertEquals(View.VISIBLE, myPacks.requireView().findViewById<View>(R.id.noItemsView).visibility)

        home.findViewById<ImageButton>(R.id.btnSearch).performClick()
        idle()
        assertEquals(R.id.searchFragment, home.navController.currentDestination!!.id)
        home.findViewById<ImageButton>(R.id.btnMyPack).performClick()
        idle()
        assertEquals(R.id.myPackFragment, home.navController.currentDestination!!.id)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun myPacksShowsTheStickersStoredInStorage() {
        signIn()
        val red = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val png = ByteArrayOutputStream().also { red.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Every sticker's storage object gets the same red 32x32 PNG, so the cover tile is red
        // once loaded.
        pack("p1", "Cats", 2).stickers.forEach { await(it.imageStorageRef().putBytes(png)) }
        // The activity is made visible so the views get laid out and images load into them.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()

        // Glide loads the cover's first tile from its StorageReference through the app's Glide module.
        fun tile() = (home.findViewById<ImageView>(R.id.image_1)?.drawable as? BitmapDrawable)?.bitmap
            ?.let { it.getPixel(it.width / 2, it.height / 2) }
        // Up to 200 idles before the final check.
        repeat(200) { if (tile() != Color.RED) idle() }
        assertEquals(Color.RED, tile())
    }

    @Test
    fun myPacksListsTheUsersPacksAndTheMenuDeletesAndReports() {
        signIn()
        pack("p1", "Cats", 2)
        pack("p2", "Dogs", 1)
        // This is a public pack of another owner, u2, which my packs leaves out, so two of the
        // three are listed.
        val other = pack("p3", "Not mine", 3, owner = "u2", public = true, status = "approved")
        val home = home()
        val myPacks = home.current() as MyPackFragment
        assertEquals(2, myPacks.packAdapter!!.packs.size)
        assertEquals(View.GONE, myPacks.requireView().findViewById<View>(R.id.noItemsView).visibility)

        val cats = myPacks.packAdapter!!.packs.first { it.id == "p1" }
        // The menu's listener is built directly rather than opened from a card.
        MyPackFragment.PackMenuListener(home, cats, myPacks).onDelete()
        idle()
        // Null data means the document is gone from Firestore.
        assertEquals(null, storedPack("p1"))
        assertEquals(listOf("p2"), myPacks.packAdapter!!.packs.map { it.id })

        MyPackFragment.PackMenuListener(home, other, myPacks).onReport()
        idle()
        // The report dialog's Yes reports the pack; it deletes nothing.
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // A report on the other user's pack raises its reports count to 1.
        assertEquals(1L, (storedPack("p3")!!["reports"] as Number).toLong())
    }

    @Test
    fun searchFindsPublicPacksByWordAndOpensACategory() {
        signIn()
        pack("a", "Funny cats", 3, owner = "u2", public = true, status = "approved", featured = true, categoryId = "c1")
        pack("b", "Sleepy dogs", 3, owner = "u2", public = true, status = "approved", featured = true, categoryId = "c2",
            categoryName = "Dogs")
        // This pack is private and not approved, so search shows only a and b.
        pack("c", "Private cats", 3, owner = "u2")
        HomeFixtures.category("c1", "Cats", 1)
        HomeFixtures.category("c2", "Dogs", 2)
        val home = home()
        home.findViewById<ImageButton>(R.id.btnSearch).performClick()
        idle()
        val search = home.current() as SearchFragment
        val list = search.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, list.adapter!!.itemCount)

        // A category tap selects it and lists its packs.
        search.categoriesAdapter!!.selectedCategoryId = null
        search.categoriesAdapter!!.categories.first { it.id == "c2" }.let {
            // The handler is called directly with position 0 and a null view.
            app.ui.ClickHandler(search.categoriesAdapter, it, 0).onClick(null)
        }
        idle()
        assertEquals("c2", search.categoriesAdapter!!.selectedCategoryId)
        // Only pack b is in c2.
        assertEquals(1, list.adapter!!.itemCount)

        // Search mode is turned on before the input is filled.
        search.setSearchMode(true)
        search.requireView().findViewById<AppCompatEditText>(R.id.searchInput).setText("cats")
        search.requireView().findViewById<ImageButton>(R.id.btnSearchGo).performClick()
        idle()
        // Only Funny cats counts: Private cats is not public and Sleepy dogs lacks the word, so a
        // word search is not held to the c2 chosen before.
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(search.searchVisible)
    }
}

/*
 * Seeds a signed-in user and their data for the home and pack tests. signIn signs in through
 * FirebaseAuth, writes the session keys to the app's SharedPreferences and adds a users document.
 * pack and category write Firestore documents, and stickerFiles puts sticker images on disk. Every
 * Firebase call goes through await, which idles the main looper until its Task completes, so the
 * data is stored before a test builds a screen.
 */
package com.obretia.minovan.home

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import app.di.AppComponentImpl
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.obretia.minovan.StickerApp
import com.obretia.minovan.models.firestore.Pack
import com.obretia.minovan.models.firestore.Sticker
import org.robolectric.Shadows.shadowOf

/** A signed-in user, packs in the Firestore stand-in, sticker files on disk. */
object HomeFixtures {
    /**
     * USER is the id signIn stores and the default owner in pack, so packs made with the default
     * owner belong to the signed-in user.
     */
    const val USER = "u1"

    fun prefs(): SharedPreferences = (StickerApp.appComponent as AppComponentImpl).sharedPreferencesProvider.get()

    /** Signs the user in through the Auth stand-in (anonymously for a guest) and keeps their prefs. */
    fun signIn(guest: Boolean = false, guestPacks: Int = 0) {
        val auth = FirebaseAuth.getInstance()
        await(if (guest) auth.signInAnonymously() else auth.createUserWithEmailAndPassword("ann@example.com", "secret1"))
        prefs().edit().putString("user_id", USER).putBoolean("authorized", true).putString("auth_username", "ann")
            .putBoolean("is_guest", guest).putInt("guest_packs_count", guestPacks).commit()
        await(FirebaseFirestore.getInstance().collection("users").document(USER)
            .set(mapOf("username" to "ann", "id" to USER)))
    }

    fun pack(id: String, name: String, stickers: Int, owner: String = USER, public: Boolean = false,
             status: String = "in_review", featured: Boolean = false, categoryId: String = "c1",
             categoryName: String = "Cats"): Pack {
        val pack = Pack(name, "about $name", categoryId, categoryName, public)
        pack.id = id
        pack.directory = id
        pack.createdById = owner
        pack.createdByName = if (owner == USER) "ann" else "bob"
        pack.status = status
        pack.featured = featured
        // Sticker paths follow the pattern id/sN.webp: pack("p1", "Cats", 2) gives p1/s1.webp and
        // p1/s2.webp, and 0 stickers gives none.
        pack.stickers = (1..stickers).map { Sticker("$id/s$it.webp", false) }
        await(FirebaseFirestore.getInstance().collection("packs").document(id).set(pack))
        return pack
    }

    fun category(id: String, name: String, order: Int) {
        await(FirebaseFirestore.getInstance().collection("categories").document(id)
            .set(mapOf("id" to id, "name" to name, "order" to order)))
    }

    /** Writes the pack's sticker files (512x512 WebP pictures) where the app keeps downloaded stickers. */
    fun stickerFiles(pack: Pack) {
        val picture = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        for (sticker in pack.stickers) {
            val file = sticker.imageLocalFile(StickerApp.instance!!)
            file.parentFile!!.mkdirs()
            file.outputStream().use { picture.compress(Bitmap.CompressFormat.WEBP_LOSSY, 80, it) }
        }
    }

    fun storedPack(id: String): Map<String, Any?>? =
        await(FirebaseFirestore.getInstance().collection("packs").document(id).get()).data

    fun idle() {
        // Five rounds of idling and 50 ms sleeps let background work post back; the last idle runs
        // what arrived during the final sleep.
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T> await(task: Task<T>): T {
        // There is no timeout, so a task that never completes keeps this loop going.
        while (!task.isComplete) shadowOf(Looper.getMainLooper()).idle()
        // A failed task rethrows its exception into the test.
        if (!task.isSuccessful) throw task.exception!!
        return task.result
    }
}

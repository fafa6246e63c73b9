/*
 * Robolectric tests of PackRepository and the user repository, taken from the app's
 * AppComponentImpl with Firestore run locally. setUp signs in a guest by writing the user id,
 * guest flag and username straight into the shared preferences the repositories read. The tests
 * cover guest and public-pack limits on creating and updating packs, and sticker count limits.
 * They also cover counting a pack download once per device, a username claim, and the search
 * fallback that filters already loaded packs when the index request fails. Results arrive through
 * LiveData, so last() runs the main looper before reading.
 */
package app.cropping

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.di.AppComponentImpl
import app.download.Outcome
import com.google.firebase.firestore.FirebaseFirestore
import com.obretia.minovan.StickerApp
import com.obretia.minovan.home.HomeFixtures
import com.obretia.minovan.models.firestore.Pack
import com.obretia.minovan.models.firestore.User
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngineBase
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.callContext
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.client.request.get
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.InternalAPI
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Rules of the pack and user repositories, through the app's graph and the Firestore stand-in. */
@RunWith(RobolectricTestRunner::class)
class PackRepositoryTest {
    private lateinit var component: AppComponentImpl
    private lateinit var packs: PackRepository

    @Before
    fun setUp() {
        component = StickerApp.appComponent as AppComponentImpl
        packs = component.packRepositoryProvider.get()
        signIn("u1", guest = true)
    }

    private fun signIn(uid: String, guest: Boolean) {
        component.sharedPreferencesProvider.get().edit()
            .putString("user_id", uid).putBoolean("is_guest", guest).putString("auth_username", "ann").commit()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs pending main-thread work first, so the value read is the one posted by the call just
     * made; a null value throws.
     */
    private fun <T> last(data: MutableLiveData<T>): T { idle(); return data.value!! }

    @Test
    fun guestMayOwnThreePacksAndNoPublicOne() {
        packs.createPack(Pack("Cats", null, null, null, false), null)
        val created = last(packs.packCreateStatus) as Outcome.Success
        assertEquals("Success create pack", created.name)
        val doc = FirebaseFirestore.getInstance().collection("packs").document(created.value!!)
        // The new pack document starts with the in_review status.
        doc.get().addOnSuccessListener { assertEquals("in_review", it.get("status")) }
        // A successful guest create raises the local guest pack count to 1.
        assertEquals(1, component.sharedPreferencesProvider.get().getInt("guest_packs_count", 0))

        packs.createPack(Pack("Public", null, null, null, true), null)
        // A create with the public flag and no stickers gives the minimum-stickers error instead
        // of success.
        assertEquals("MIN_STICKERS_FOR_PUBLIC_PACK_ERROR", last(packs.packCreateStatus).name)

        // Setting the guest count to three makes the next create hit the guest limit.
        component.sharedPreferencesProvider.get().edit().putInt("guest_packs_count", 3).commit()
        packs.createPack(Pack("Fourth", null, null, null, false), null)
        assertEquals("GUEST_MAX_PACKS_ERROR", last(packs.packCreateStatus).name)
    }

    @Test
    fun stickerCountsAndPublicRules() {
        packs.addSticker("p", "p", "/none.png", 5)
        // Read without running the looper, so this error is set during the call itself; a guest
        // with 5 stickers is refused.
        assertEquals("GUEST_MAX_STICKERS_ERROR", packs.stickerAddStatus.value!!.name)
        signIn("u1", guest = false)
        packs.addSticker("p", "p", "/none.png", 30)
        // Signed in as a full user, 30 stickers gives the general maximum error instead.
        assertEquals("MAX_STICKERS_ERROR", packs.stickerAddStatus.value!!.name)

        val pack = Pack("Dogs", null, null, null, true)
        packs.updatePack("p", pack, 2)
        // A full user making a pack public with 2 stickers is refused for too few. With 3
        // stickers, a guest is refused for making it public.
        assertEquals("MIN_STICKERS_FOR_PUBLIC_PACK_ERROR", last(packs.packUpdateStatus).name)
        signIn("u1", guest = true)
        packs.updatePack("p", pack, 3)
        assertEquals("GUEST_CANT_PUBLIC_ERROR", last(packs.packUpdateStatus).name)
    }

    @Test
    fun aPackOfAnotherUserCountsOneDownloadPerDevice() {
        val pack = FirebaseFirestore.getInstance().collection("packs").document("theirs")
        HomeFixtures.await(pack.set(mapOf("downloads" to 0)))
        // as the pack's preview does on opening
        packs.refreshPrefs()
        packs.recordDownload("theirs")
        idle()
        packs.recordDownload("theirs")
        idle()
        // Two recordDownload calls for the same pack raise its counter only once.
        assertEquals(1L, (HomeFixtures.await(pack.get()).get("downloads") as Number).toLong())
    }

    @Test
    fun aUsernameBelongsToOneUser() {
        val users = component.userRepositoryProvider.get()
        val db = FirebaseFirestore.getInstance()
        // Signs in as uid, writes the user document, and lets UsernameClaimListener try to take
        // the name when the write completes.
        fun claim(uid: String, name: String): Outcome<String> {
            signIn(uid, guest = false)
            val user = User(name, uid)
            db.collection("users").document(uid).set(mapOf("username" to name))
                .addOnCompleteListener(UsernameClaimListener(users, user, name))
            return last(users.usernameResult)
        }
        assertEquals("Success set username!", claim("u1", "bob").name)
        // A successful claim also stores the name locally.
        assertEquals("bob", component.sharedPreferencesProvider.get().getString("auth_username", null))
        // A second user asking for the same name is refused.
        assertEquals("Username already taken!", claim("u2", "bob").name)
    }

    @Test
    fun searchFallsBackToLoadedPacksIgnoringCase() = runBlocking {
        packs.searchResults.add(Pack("Funny Cats", null, null, null, true))
        packs.searchResults.add(Pack("Dogs", null, null, null, true))
        // The index answers 404, so the client throws ClientRequestException.
        packs.searcher.source = { HttpClient(NotFoundEngine()).get<String>("http://search.local/1/indexes/prod_packs"); emptyList() }
        // The query is upper case yet matches only Funny Cats, where "cat" is not at the start of
        // the name, so the fallback ignores case and matches inside the name.
        searchPublicPacks("CAT", 40, packs, false)
        idle()
        val found = (packs.featuredPacksData.value as Outcome.Success).value!!.packs
        assertEquals(listOf("Funny Cats"), found.map { it.name })
    }

    /**
     * Ktor engine that answers every request with 404 and an empty body, run on the calling
     * thread.
     */
    private class NotFoundEngine : HttpClientEngineBase("not-found") {
        override val config = HttpClientEngineConfig()
        override val dispatcher = Dispatchers.Unconfined
        @OptIn(InternalAPI::class)
        override suspend fun execute(data: HttpRequestData) = HttpResponseData(
            HttpStatusCode.NotFound, GMTDate(), Headers.Empty, HttpProtocolVersion.HTTP_1_1, ByteReadChannel(""), callContext())
    }
}

/*
 * Robolectric tests of the advanced-crop usage write to Firestore. An AdvCrop is stored under the
 * user document's ADV_CROP field, and UpdateAdvCropListener then records the count in the local
 * preferences. The first test checks the stored user map and the local crop_total. The second
 * updates a document that was never created and checks that the local count stays at zero.
 */
package app.cropping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import app.download.UserPrefs;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.obretia.minovan.models.firestore.AdvCrop;
import com.obretia.minovan.models.firestore.User;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The advanced-crop usage write (as CropSaveCallback makes it) and its local record. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvCropUsageTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same preference file name the listener writes to, so the count it stores can be read
     * back here.
     */
    private final UserPrefs usage = new UserPrefs(context.getSharedPreferences("sticker_preferences", Context.MODE_PRIVATE));
    private final DocumentReference userDoc = FirebaseFirestore.getInstance().collection(User.COLLECTION_NAME).document("u1");

    @Test
    public void usageIsStoredOnTheUserAndThenLocally() {
        userDoc.set(new User("bob", "u1"));
        Timestamp today = Timestamp.now();
        // The listener is given the same date and total as the stored AdvCrop, matching what it
        // should record locally.
        userDoc.update(User.ADV_CROP, new AdvCrop(today, 2)).addOnCompleteListener(new UpdateAdvCropListener(usage, today, 2));
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, Object> user = userDoc.get().getResult().getData();
        // The User's id does not appear as a stored field.
        assertFalse(user.containsKey("id"));
        assertEquals("bob", user.get("username"));
        Map<?, ?> advCrop = (Map<?, ?>) user.get(User.ADV_CROP);
        // Firestore returns whole numbers as Long, hence 2L.
        assertEquals(2L, advCrop.get("total"));
        assertEquals(today, advCrop.get("dateUsage"));
        // The total was copied locally only after the write succeeded.
        assertEquals(2, usage.prefs.getInt("crop_total", 0));
    }

    @Test
    public void aFailedWriteLeavesTheLocalCountAlone() {
        Timestamp today = Timestamp.now();
        // No user document exists in this test, so the update fails.
        userDoc.update(User.ADV_CROP, new AdvCrop(today, 1)).addOnCompleteListener(new UpdateAdvCropListener(usage, today, 1));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(userDoc.get().getResult().exists());
        assertEquals(0, usage.prefs.getInt("crop_total", 0));
    }
}

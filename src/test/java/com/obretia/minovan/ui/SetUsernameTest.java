/*
 * Drives the username screen through Robolectric for the user id "u7". Each submit types a name
 * into the field, clicks the button, drains the main looper and returns the newest toast as the
 * screen's answer. Each test checks one of two outcomes. Either the screen stored the name in the
 * users document and started HomeActivity, or it showed a message and started nothing. A name
 * already present in the usernames collection must be refused.
 */
package com.obretia.minovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.obretia.minovan.R;
import com.obretia.minovan.ui.home.HomeActivity;
import com.obretia.minovan.ui.set_username.SetUsernameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Setting a username: the rules, a taken name, and a saved one. */
@RunWith(RobolectricTestRunner.class)
public class SetUsernameTest {

    private SetUsernameActivity open() {
        // The "userId" extra names the user document the save is expected to land in, and the
        // first test reads users/u7 back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetUsernameActivity.class).putExtra("userId", "u7");
        return Robolectric.buildActivity(SetUsernameActivity.class, intent).setup().get();
    }

    private String submit(SetUsernameActivity screen, String name) {
        ((EditText) screen.findViewById(R.id.editUsername)).setText(name);
        screen.findViewById(R.id.btnSetUsername).performClick();
        // Drains the main looper so that work posted there during the click, including callbacks
        // delivered to it, has run before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowToast keeps only the newest toast, so in a chain of submits each call returns the
        // message of its own click, provided every click shows one.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aValidNameIsSavedAndOpensHome() {
        SetUsernameActivity screen = open();
        submit(screen, "Sticker_Fan");
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().collection("users").document("u7").get();
        shadowOf(Looper.getMainLooper()).idle();
        // The name typed as "Sticker_Fan" is expected to be stored in lower case, as
        // "sticker_fan".
        assertEquals("sticker_fan", read.getResult().get("username"));
    }

    @Test
    public void malformedNamesAreRefusedWithTheirMessage() {
        SetUsernameActivity screen = open();
        // "ab" has 2 characters and is too short, the next name has 31 characters and is too long,
        // and "no spaces" contains a space.
        assertEquals(screen.getString(R.string.username_length_err), submit(screen, "ab"));
        assertEquals(screen.getString(R.string.username_length_max_err), submit(screen, "abcdefghijklmnopqrstuvwxyz12345"));
        assertEquals(screen.getString(R.string.username_format_err), submit(screen, "no spaces"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aTakenNameIsRefused() {
        // Seeds usernames/taken before the screen opens, so that the availability check finds the
        // name already used.
        FirebaseFirestore.getInstance().collection("usernames").document("taken").set(Collections.singletonMap("by", "u1"));
        shadowOf(Looper.getMainLooper()).idle();
        SetUsernameActivity screen = open();
        assertEquals("Username already taken!", submit(screen, "taken"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}

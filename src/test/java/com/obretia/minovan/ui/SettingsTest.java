/*
 * Checks the settings screen against a signed-in session that is seeded into the
 * "sticker_preferences" file before each test. Each button is clicked, and the intent it started
 * is popped from the shadow activity and checked. WebActivity pages and the feedback dialog must
 * load an HTML file from the app's assets. Share must send a chooser whose text ends with the
 * package name. Logout must clear "authorized" while keeping "device_token". The language test
 * follows a pick through to a restart, then checks that a freshly opened screen resolves its
 * strings in the chosen language.
 */
package com.obretia.minovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.obretia.minovan.R;
import com.obretia.minovan.ui.home.HomeActivity;
import com.obretia.minovan.ui.login.LoginActivity;
import com.obretia.minovan.ui.settings.LanguageActivity;
import com.obretia.minovan.ui.settings.SettingsActivity;
import com.obretia.minovan.ui.settings.WebActivity;

import com.obretia.minovan.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;

/** Settings: its buttons, the language switch, its pages and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SharedPreferences prefs() {
        // Every test seeds and reads the session flags through this one preference file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("sticker_preferences", Context.MODE_PRIVATE);
    }

    @Before
    public void signedIn() throws Exception {
        Start.Run.providers();
        // Seeds a signed-in user u1 whose device token is "tok-1", the value the logout test
        // expects to survive logging out.
        prefs().edit().putBoolean("authorized", true).putString("user_id", "u1")
                .putString("auth_username", "bob").putString("device_token", "tok-1").apply();
    }

    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void logoutKeepsTheDeviceTokenAndReturnsToLogin() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.btnLogout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().getBoolean("authorized", false));
        assertEquals("tok-1", prefs().getString("device_token", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** Terms, privacy and attributions open WebActivity, and it, like the feedback dialog, loads a page the app ships. */
    @Test
    public void pagesLoadWhatTheAppShips() throws Exception {
        SettingsActivity settings = open();
        // buttons and titles are parallel arrays: index i pairs a button with the string expected
        // in the "web_title" extra.
        int[] buttons = {R.id.btnTerms, R.id.btnPrivacy, R.id.btnAttributions};
        int[] titles = {R.string.terms_of_use, R.string.privacy_policy, R.string.attributions};
        for (int i = 0; i < buttons.length; i++) {
            settings.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the start caused by its own click.
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(settings.getString(titles[i]), next.getStringExtra("web_title"));
            // Builds WebActivity from the very intent Settings started, so the page reads the same
            // extras.
            WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
            assertShipped(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        }
        settings.findViewById(R.id.btnFeedback).performClick();
        // Feedback opens a dialog rather than an activity, so its WebView is found through the
        // latest AlertDialog.
        assertShipped(shadowOf((WebView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.feedbackWeb)).getLastLoadedUrl());
    }

    private static void assertShipped(String url) throws Exception {
        // The url is passed as the failure message, so a failed check shows what was loaded.
        assertTrue(url, url.startsWith("file:///android_asset/"));
        try (InputStream html = RuntimeEnvironment.getApplication().getAssets().open(url.substring(22))) {
            // A first read of -1 would mean the asset is empty.
            assertTrue(html.read() != -1);
        }
    }

    @Test
    public void shareOffersTheStoreLink() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        // The started intent is a chooser, and the share intent itself sits under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(settings.getPackageName()));
    }

    @Test
    public void choosingALanguageRestartsTheAppInIt() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.btnLanguage).performClick();
        assertEquals(LanguageActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = language.findViewById(R.id.langRecycler);
        // RecyclerView creates view holders only during layout; without measure and layout,
        // findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // "Bahasa Indonesia"
        Intent restart = shadowOf(language).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("Bahasa Indonesia", prefs().getString("language", null));

        // A new SettingsActivity is opened so that its resources are resolved after the language
        // change, and the title is expected in Indonesian.
        SettingsActivity again = open();
        assertEquals("Pengaturan", again.getString(R.string.settings_title));
    }
}

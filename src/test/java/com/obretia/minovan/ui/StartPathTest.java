/*
 * Follows the start path through Robolectric. SplashActivity is built with a launch intent and
 * whatever preference flags the test seeded, and the activity it starts shows where it routed.
 * Sign-in tests click a LoginActivity button and drain the main looper so asynchronous results
 * run. They then check the stored "authorized" and "is_guest" flags and the started screen. Google
 * and Facebook sign-in first show a terms dialog, which acceptTerms checks and accepts. The Google
 * test then hands back an account as an activity result and follows a new user through
 * SetUsernameActivity, counting HomeActivity starts across both screens.
 */
package com.obretia.minovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.obretia.minovan.R;
import com.obretia.minovan.Start;
import com.obretia.minovan.ui.home.HomeActivity;
import com.obretia.minovan.ui.login.LoginActivity;
import com.obretia.minovan.ui.login.LoginEmailActivity;
import com.obretia.minovan.ui.pack_preview.PackPreviewActivity;
import com.obretia.minovan.ui.set_username.SetUsernameActivity;
import com.obretia.minovan.ui.splash.SplashActivity;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start path: splash routing, then sign-in as a guest, with e-mail, Google or Facebook. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Before
    public void providers() throws Exception {
        Start.Run.providers();
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sticker_preferences", Context.MODE_PRIVATE);
    }

    private Intent routeFromSplash(Intent launch) {
        // setup() takes the activity through create, start and resume, so any routing done in
        // those steps has already issued its startActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void newUserIsSentToLogin() {
        // With no flags stored, the splash treats the user as new.
        Intent next = routeFromSplash(new Intent());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInUserWithoutUsernameIsAskedForOne() {
        // The user is authorized, not a guest, and has no username stored in preferences, so the
        // splash asks for one.
        prefs().edit().putBoolean("authorized", true).putBoolean("is_guest", false).apply();
        Intent next = routeFromSplash(new Intent());
        assertEquals(SetUsernameActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void packLinkOpensThePackOverHome() {
        prefs().edit().putBoolean("authorized", true).putBoolean("is_guest", true).apply();
        // The pack id travels as the pack_id query parameter of a view link and must come out as
        // the "pack_id" extra, p42 here.
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("https://stickers.example/pack?pack_id=p42"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // getNextStartedActivity pops the latest start first: the preview, started over Home.
        Intent preview = shadowOf(splash).getNextStartedActivity();
        assertEquals(PackPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("p42", preview.getStringExtra("pack_id"));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestSignInGoesHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The guest button is expected to mark the session both authorized and guest before
        // opening Home.
        login.findViewById(R.id.btnGuest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean("authorized", false));
        assertTrue(prefs().getBoolean("is_guest", false));
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emailCreatorSignsInAndGoesHome() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Creates the account and reads its uid, then signs out, so the login form must sign in
        // again with the same e-mail and password.
        auth.createUserWithEmailAndPassword("maker@example.com", "secret1");
        shadowOf(Looper.getMainLooper()).idle();
        String uid = auth.getCurrentUser().getUid();
        auth.signOut();
        Map<String, Object> user = new HashMap<>();
        user.put("username", "maker");
        user.put("role", "creator");
        user.put("active", true);
        // The user document is keyed by the auth uid and already carries a username, so the
        // sign-in is expected to go to Home rather than to SetUsernameActivity.
        FirebaseFirestore.getInstance().collection("users").document(uid).set(user);
        // Drains the looper so that tasks posted by the write run before the login screen opens.
        shadowOf(Looper.getMainLooper()).idle();

        LoginEmailActivity email = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        ((EditText) email.findViewById(R.id.loginEmail)).setText("maker@example.com");
        ((EditText) email.findViewById(R.id.loginPassword)).setText("secret1");
        email.findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(email).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs().getBoolean("authorized", false));
    }

    @Test
    public void emailFormNeedsBothFields() {
        LoginEmailActivity email = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        ((EditText) email.findViewById(R.id.loginEmail)).setText("someone@example.com");
        // The password field is left empty, so clicking must start nothing.
        email.findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(email).getNextStartedActivity());
    }

    /** The terms dialog's page is one the app ships; once it has loaded, Accept goes on with the sign-in. */
    private void acceptTerms() throws Exception {
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        WebView page = terms.findViewById(R.id.termsWeb);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/"));
        try (InputStream html = RuntimeEnvironment.getApplication().getAssets().open(url.substring(22))) {
            assertTrue(html.read() != -1);
        }
        // Robolectric's WebView neither loads pages nor calls its client on its own, so
        // onPageFinished is called here by hand, and Accept is expected to be enabled after it.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertTrue(terms.findViewById(R.id.btnAccept).isEnabled());
        terms.findViewById(R.id.btnAccept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void facebookAfterTheTermsStartsItsLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnFacebook).performClick();
        acceptTerms();
        assertEquals(FacebookActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newGoogleUserSetsAUsernameAndGetsHomeOnce() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnGoogle).performClick();
        acceptTerms();
        // peek returns the intent that was sent for a result without removing it, and
        // receiveResult needs that intent to match the reply to its request.
        Intent signIn = shadowOf(login).peekNextStartedActivityForResult().intent;
        // The account as Google's sign-in screen returns it, with an id token (the library's public
        // factories make none; zab reads its stored JSON form).
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g-1\",\"tokenId\":\"id-token-1\",\"email\":\"new@example.com\","
                + "\"expirationTime\":\"0\",\"obfuscatedIdentifier\":\"g-1\",\"grantedScopes\":[]}");
        // Delivers RESULT_OK with the account under the "googleSignInAccount" extra, as if the
        // sign-in screen had returned it.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        shadowOf(Looper.getMainLooper()).idle();
        // A Google user with no username on record is sent to SetUsernameActivity.
        Intent ask = shadowOf(login).getNextStartedActivity();
        assertEquals(SetUsernameActivity.class.getName(), ask.getComponent().getClassName());

        // Built from the intent that login started, so the screen receives the extras login gave
        // it.
        SetUsernameActivity screen = Robolectric.buildActivity(SetUsernameActivity.class, ask).setup().get();
        ((EditText) screen.findViewById(R.id.editUsername)).setText("new_maker");
        screen.findViewById(R.id.btnSetUsername).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains the started intents of both activities and counts the HomeActivity starts. If
        // login and the username screen each opened Home, homes would be 2 and the test would
        // fail.
        int homes = 0;
        for (Activity activity : new Activity[] {login, screen}) {
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (HomeActivity.class.getName().equals(next.getComponent().getClassName())) homes++;
            }
        }
        assertEquals(1, homes);
    }
}

package com.obretia.minovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.obretia.minovan.R;
import com.obretia.minovan.Start;
import com.obretia.minovan.ui.home.HomeActivity;
import com.obretia.minovan.ui.login.LoginActivity;
import com.obretia.minovan.ui.login.LoginEmailActivity;
import com.obretia.minovan.ui.pack_preview.PackPreviewActivity;
import com.obretia.minovan.ui.set_username.SetUsernameActivity;
import com.obretia.minovan.ui.splash.SplashActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start path: splash routing, then sign-in as a guest or with e-mail. */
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
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void newUserIsSentToLogin() {
        Intent next = routeFromSplash(new Intent());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInUserWithoutUsernameIsAskedForOne() {
        prefs().edit().putBoolean("authorized", true).putBoolean("is_guest", false).apply();
        Intent next = routeFromSplash(new Intent());
        assertEquals(SetUsernameActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void packLinkOpensThePackOverHome() {
        prefs().edit().putBoolean("authorized", true).putBoolean("is_guest", true).apply();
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
        login.findViewById(R.id.btnGuest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean("authorized", false));
        assertTrue(prefs().getBoolean("is_guest", false));
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emailCreatorSignsInAndGoesHome() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword("maker@example.com", "secret1");
        shadowOf(Looper.getMainLooper()).idle();
        String uid = auth.getCurrentUser().getUid();
        auth.signOut();
        Map<String, Object> user = new HashMap<>();
        user.put("username", "maker");
        user.put("role", "creator");
        user.put("active", true);
        FirebaseFirestore.getInstance().collection("users").document(uid).set(user);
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
        email.findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(email).getNextStartedActivity());
    }
}

/*
 * Launches the app inside Robolectric and walks the chain of screens it starts, and also holds
 * helpers the other tests reuse. main runs the Run class through JUnitCore, prints each failure's
 * trace and exits with 0 on success and 1 otherwise. Run.start creates the content providers, then
 * builds each activity from the intent the previous one started, idles it, prints its name and
 * saves its PNG. providers, gotIt and save are public and static, so tests call them without
 * running start.
 */
package com.obretia.minovan;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android does (the manifest's StickerApp, then the launcher SplashActivity) inside
 * Robolectric, follows each screen started, prints its name and saves a PNG of it under target/screens.
 * Run: mvn -q test-compile exec:java -Dexec.mainClass=com.obretia.minovan.Start -Dexec.classpathScope=test
 */
public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            Intent next = new Intent(Intent.ACTION_MAIN).setClassName("com.obretia.minovan",
                    "com.obretia.minovan.ui.splash.SplashActivity");
            providers();
            File dir = new File("target/screens");
            dir.mkdirs();
            // The loop stops after at most 8 screens, and ends early when a screen starts nothing;
            // the first pass writes 1-SplashActivity.png.
            for (int i = 0; next != null && i < 8; i++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type =
                        (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                // Advancing the main looper by 3 seconds lets posts delayed up to that long run
                // before the screenshot and before the next start is read.
                ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
                String name = type.getSimpleName();
                System.out.println("screen " + (i + 1) + ": " + name);
                save(activity.getWindow().getDecorView(), new File(dir, (i + 1) + "-" + name + ".png"));
                next = Shadows.shadowOf(activity).getNextStartedActivity();
            }
        }

        /** Creates the manifest's content providers (Facebook's and Firebase's init among them), as Android does. */
        @SuppressWarnings("unchecked")
        public static void providers() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            for (ProviderInfo provider : context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                // Each provider gets its ProviderInfo, so it is created with the manifest's
                // settings.
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        }

        /** Presses each first-run tutorial's "Got it" on the screen, as a user does, so the screen under it shows. */
        public static void gotIt(Activity activity) {
            String gotIt = activity.getString(R.string.onboard_dismiss);
            // Up to 10 presses, one per tutorial; the loop returns once no shown view carries the
            // dismiss text.
            for (int i = 0; i < 10; i++) {
                // Idling first lets the next tutorial appear after the previous press.
                ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
                View button = shown(activity.getWindow().getDecorView(), gotIt);
                if (button == null) {
                    return;
                }
                button.performClick();
            }
        }

        private static View shown(View view, String text) {
            // The search is depth-first, and the first visible TextView whose text equals the
            // string wins; contentEquals compares any CharSequence, spanned text included.
            if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
            // Views that are not groups skip the loop and yield null.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }

        /** Ends the views' entry animations (fades, springs), so the PNG shows the screen as it settles. */
        private static void settle(View view) {
            view.clearAnimation();
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    settle(((ViewGroup) view).getChildAt(i));
                }
            }
        }

        /** Draws the window into a 720x1280 PNG, as a phone would show it. */
        public static void save(View view, File file) throws Exception {
            file.getParentFile().mkdirs();
            // Exact 720 by 1280 pixel specs fix the size, whatever the configured screen is.
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 720, 1280);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            // Animations are cleared after layout and before drawing.
            settle(view);
            view.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}

// Part of the Firebase stand-ins (not a library class): keeps each stand-in's state (documents, accounts, files,
// config) per running Application, so that a new Application (a new process, or a new Robolectric test) starts with
// its own state even though FirebaseApp instances are static.
package com.google.firebase.internal;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

public final class StandInState {
    private static final WeakHashMap<Context, Map<String, Object>> STATES = new WeakHashMap<>();
    private static Handler mainHandler;

    private StandInState() {}

    /** The running Application, or the default FirebaseApp's context when none can be found. */
    public static Context context() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Application) return (Application) app;
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // fall through
        }
        return FirebaseApp.getInstance().getApplicationContext();
    }

    /**
     * The default FirebaseApp. FirebaseInitProvider (in the manifest) makes it before the Application starts;
     * where no content providers are installed (Robolectric) it is made here on first use from the same
     * resources (values/firebase_strings.xml).
     */
    public static FirebaseApp app() {
        FirebaseApp app = FirebaseApp.initializeApp(context());
        if (app == null) throw new IllegalStateException("Default FirebaseApp failed to initialize: no google_app_id resource");
        return app;
    }

    /** The state object under this key for the running Application, made by the factory on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(String key, Supplier<T> factory) {
        Map<String, Object> state = STATES.get(context());
        if (state == null) {
            state = new HashMap<>();
            STATES.put(context(), state);
        }
        Object value = state.get(key);
        if (value == null) {
            value = factory.get();
            state.put(key, value);
        }
        return (T) value;
    }

    /** Runs the command on the main looper, after the current message, as the real SDKs deliver results. */
    public static synchronized void postToMain(Runnable command) {
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(command);
    }
}

/*
 * Lets one click through at a time across all subclasses, then blocks every later click until the
 * reset posted to the main looper runs.
 */
package app.debounce;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Ignores further clicks until the main looper has run the posted reset.
 */
@SuppressWarnings("WeakerAccess")
public abstract class DebouncedClickListener implements View.OnClickListener {

    public abstract void onDebouncedClick(View v);

    public final static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static, so one accepted click blocks every instance, not just the one tapped.
     */
    public static boolean enabled = true;

    @Override public final void onClick(final View v) {
        if (enabled) {
            enabled = false;
            handler.post(ResetClickRunnable.instance);
            onDebouncedClick(v);
        }
    }
}

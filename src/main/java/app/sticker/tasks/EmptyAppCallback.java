package app.sticker.tasks;

import xa.AppEvent;
import xa.AppEventCallback;

/**
 * Holds no state, so the single shared instance serves every caller.
 */
public final class EmptyAppCallback implements AppEventCallback {
    public static final EmptyAppCallback instance = new EmptyAppCallback();

    // Nothing needs to happen when the event arrives.
    @Override
    public final void onEvent(AppEvent app) {
    }
}

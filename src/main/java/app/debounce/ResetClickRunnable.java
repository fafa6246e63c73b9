/*
 * Shared runnable that DebouncedClickListener posts to the main looper to let clicks through
 * again.
 */
package app.debounce;

public final class ResetClickRunnable implements Runnable {

    public static final ResetClickRunnable instance = new ResetClickRunnable();

    @Override
    public final void run() {
        DebouncedClickListener.enabled = true;
    }
}

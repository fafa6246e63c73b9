package app.tasks;

import java.util.concurrent.atomic.AtomicBoolean;

import app.crashguard.CrashGuard;

/**
 * init runs only while the flag is unset. The flag is set before init, so an init that throws is
 * not retried. Throwables go to CrashGuard.
 */
public final class InitTask implements Runnable {
    public static final InitTask INSTANCE = new InitTask();

    @Override
    public final void run() {
        Initializer initializer = Initializer.instance;
        if (CrashGuard.isDisabled(Initializer.class)) {
            return;
        }
        try {
            AtomicBoolean initialized = Initializer.initialized;
            if (!initialized.get()) {
                initialized.set(true);
                Initializer.instance.init();
            }
        } catch (Throwable throwable) {
            CrashGuard.handleThrowable(throwable, Initializer.class);
        }
    }
}

package app.tasks;

import java.util.concurrent.atomic.AtomicBoolean;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

/**
 * init runs only while the flag is unset. The flag is set before init, so an init that throws is
 * not retried. Throwables go to CrashShieldHandler.
 */
public final class InitTask implements Runnable {
    public static final InitTask INSTANCE = new InitTask();

    @Override
    public final void run() {
        Initializer initializer = Initializer.instance;
        if (CrashShieldHandler.isObjectCrashing(Initializer.class)) {
            return;
        }
        try {
            AtomicBoolean initialized = Initializer.initialized;
            if (initialized.compareAndSet(false, true)) {
                Initializer.instance.init();
            }
        } catch (Throwable throwable) {
            CrashShieldHandler.handleThrowable(throwable, Initializer.class);
        }
    }
}

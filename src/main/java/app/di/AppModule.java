/*
 * Holds the Application given at construction and hands it out as the graph's Context.
 */
package app.di;

import android.app.Application;
import android.content.Context;

/**
 * Provides the application context.
 */
public final class AppModule {
    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Context provideContext() {
        return application;
    }
}

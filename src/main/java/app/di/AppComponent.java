package app.di;

import android.content.SharedPreferences;

import app.download.AppViewModelFactory;

import javax.inject.Provider;

/**
 * The app's object graph as screens see it (StickerApp.appComponent).
 */
public interface AppComponent {

    /**
     * Members injection: sets every {@code @Inject} field of the target (and of its superclasses)
     * from this graph, by the field's type.
     */
    void inject(Object target);

    Provider<SharedPreferences> getSharedPreferencesProvider();

    Provider<AppViewModelFactory> getViewModelFactoryProvider();
}

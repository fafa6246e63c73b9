/*
 * Builds the app's object graph by hand. The constructor turns module methods and repository and
 * ViewModel constructors into Provider objects, and most lambdas build their object only when get
 * is called. Shared bindings are wrapped in DoubleCheck. The ViewModel providers go into a
 * class-keyed map, and that map feeds AppViewModelFactory. The two getters hand out the
 * SharedPreferences and factory providers, and inject fills @Inject fields by reflection from
 * three of those same providers.
 */
package app.di;

import app.minovan.packcreate.PackCreateViewModel;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.google.firebase.firestore.FirebaseFirestore;

import app.tenor.TenorApi;

import app.search.ui.PacksViewModel;

import app.download.AppViewModelFactory;
import app.download.UserPrefs;

import editor.listeners.PackEditorViewModel;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Converter;

import javax.inject.Inject;
import javax.inject.Provider;

import app.home.ui.PackListViewModel;
import app.home.callbacks.ProviderFactory;

import app.sticker.preview.PackPreviewViewModel;
import app.sticker.preview.ServiceProviderFactory;

import app.cropping.CategoryRepository;
import app.cropping.CropRepository;
import app.cropping.PackRepository;
import app.cropping.RepositoryProvider;
import app.cropping.ServiceProvider;
import app.cropping.TenorRepository;
import app.ui.selectgif.GifSearchViewModel;
import app.ui.selectgif.SelectGifPresenterProvider;
import app.cropping.UserRepository;

import app.crop.CropViewModel;
import app.editor.PackViewModel;
import app.editor.PackViewModelProvider;

import app.settings.login.SettingsViewModel;
import app.observers.CropsListViewModel;
import app.login.LoginEmailViewModel;
import app.login.LoginViewModel;
import app.login.UserManagerFactory;
import com.obretia.minovan.ui.set_username.SetUsernameViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Objects;

public final class AppComponentImpl implements AppComponent {

    public Provider<Context> contextProvider;
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<FirebaseFirestore> firestoreProvider;
    public Provider<PackRepository> packRepositoryProvider;
    public Provider<PackListViewModel> packListViewModelProvider;
    public Provider<CategoryRepository> categoryRepositoryProvider;
    public Provider<PacksViewModel> categoryViewModelProvider;
    public Provider<UserRepository> userRepositoryProvider;
    public Provider<CropRepository> stickerRepositoryProvider;
    public Provider<PackPreviewViewModel> previewViewModelProvider;
    public Provider<PackEditorViewModel> packEditorViewModelProvider;
    public Provider<SettingsViewModel> settingsViewModelProvider;
    public Provider<app.listeners.CropViewModel> trimmerViewModelProvider;
    public Provider<CropViewModel> cropViewModelProvider;
    public Provider<Interceptor> authInterceptorProvider;
    public Provider<OkHttpClient> httpClientProvider;
    public Provider<Converter.Factory> converterProvider;
    public Provider<TenorApi> tenorApiProvider;
    public Provider<TenorRepository> tenorRepositoryProvider;
    public Provider<GifSearchViewModel> gifSearchViewModelProvider;
    public Provider<PackViewModel> packDetailViewModelProvider;
    /**
     * Maps each ViewModel class to a provider rather than an instance, so a ViewModel is built
     * only when the factory asks for that class.
     */
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
    public Provider<AppViewModelFactory> viewModelFactoryProvider;
    public Provider<UserPrefs> userPrefsProvider;

    /**
     * The unchecked warnings come from casting lambdas and helper providers to raw Provider.
     * Providers handed to a constructor such as ProviderFactory or ServiceProvider are read at
     * that moment, so each must be assigned above the line that passes it. Lambdas read the fields
     * later, on get.
     */
    @SuppressWarnings("unchecked")
    public AppComponentImpl(
            AppModule appModule,
            NetworkModule networkModule,
            StorageModule preferencesModule,
            StorageModule firestoreModule,
            Object builderMarker
    ) {
        // Scoped bindings are wrapped once so every consumer shares a single instance.
        Provider contextFactory = (Provider<Context>) appModule::provideContext;
        contextFactory = DoubleCheck.provider(contextFactory);
        contextProvider = contextFactory;
        // contextFactory is reassigned above, so it is not effectively final and a lambda cannot
        // capture it; this final copy of the wrapped provider is what the lambdas use.
        final Provider<Context> scopedContext = contextFactory;
        // SharedPreferences is built from the single shared context, on the first get only.
        Provider preferencesFactory = (Provider<SharedPreferences>) () -> preferencesModule.provideSharedPreferences(scopedContext.get());
        sharedPreferencesProvider = DoubleCheck.provider(preferencesFactory);
        Provider firestoreFactory = (Provider<FirebaseFirestore>) firestoreModule::provideFirestore;
        firestoreFactory = DoubleCheck.provider(firestoreFactory);
        firestoreProvider = firestoreFactory;

        // Unscoped: every get builds a new PackRepository, but each one receives the same
        // Firestore, preferences and context instances.
        packRepositoryProvider = () -> new PackRepository(firestoreProvider.get(), sharedPreferencesProvider.get(), contextProvider.get());
        packListViewModelProvider = (Provider) new ProviderFactory(packRepositoryProvider, 1);
        categoryRepositoryProvider = new ServiceProvider(firestoreFactory, sharedPreferencesProvider, 0);
        categoryViewModelProvider = () -> new PacksViewModel(packRepositoryProvider.get(), categoryRepositoryProvider.get());
        // The repositories chain: one stickerRepositoryProvider.get() builds a new CropRepository,
        // a new UserRepository for it, and a new PackRepository for that.
        userRepositoryProvider = () -> new UserRepository(firestoreProvider.get(), sharedPreferencesProvider.get(), contextProvider.get(), packRepositoryProvider.get());
        stickerRepositoryProvider = () -> new CropRepository(firestoreProvider.get(), sharedPreferencesProvider.get(), contextProvider.get(), userRepositoryProvider.get());
        previewViewModelProvider = new ServiceProviderFactory(packRepositoryProvider);
        packEditorViewModelProvider = () -> new PackEditorViewModel(packRepositoryProvider.get(), stickerRepositoryProvider.get());
        settingsViewModelProvider = () -> new SettingsViewModel(userRepositoryProvider.get());
        trimmerViewModelProvider = () -> new app.listeners.CropViewModel(stickerRepositoryProvider.get());
        // The same ServiceProvider class is used at 110 with trailing 0. Here it takes the sticker
        // and pack repository providers with trailing 1 and is stored as the CropViewModel
        // provider.
        cropViewModelProvider = new ServiceProvider(stickerRepositoryProvider, packRepositoryProvider, 1);

        // The network chain is context to interceptor to OkHttpClient, each cached, so all callers
        // share one client with one interceptor.
        Provider authInterceptorFactory = (Provider<Interceptor>) () -> networkModule.provideInterceptor(scopedContext.get());
        authInterceptorFactory = DoubleCheck.provider(authInterceptorFactory);
        authInterceptorProvider = authInterceptorFactory;
        Provider httpClientFactory = (Provider<OkHttpClient>) () -> networkModule.provideHttpClient(authInterceptorProvider.get());
        httpClientProvider = DoubleCheck.provider(httpClientFactory);
        Provider converterFactory = (Provider<Converter.Factory>) networkModule::provideConverterFactory;
        converterFactory = DoubleCheck.provider(converterFactory);
        converterProvider = converterFactory;
        // The Tenor API is built once from the shared context, client and converter, and the first
        // get builds all three if needed.
        Provider tenorApiFactory = (Provider<TenorApi>) () -> networkModule.provideTenorApi(contextProvider.get(), httpClientProvider.get(), converterProvider.get());
        tenorApiFactory = DoubleCheck.provider(tenorApiFactory);
        tenorApiProvider = tenorApiFactory;
        tenorRepositoryProvider = new RepositoryProvider(tenorApiFactory, contextProvider);
        gifSearchViewModelProvider = new SelectGifPresenterProvider(tenorRepositoryProvider);
        packDetailViewModelProvider = new PackViewModelProvider(packRepositoryProvider, stickerRepositoryProvider);

        // ViewModel providers keyed by their class, handed to the ViewModel factory.
        MapProviderFactory.Builder builder = MapProviderFactory.builder(16);
        Objects.requireNonNull(packListViewModelProvider, "provider");
        builder.put(PackListViewModel.class, packListViewModelProvider);
        Objects.requireNonNull(categoryViewModelProvider, "provider");
        builder.put(PacksViewModel.class, categoryViewModelProvider);
        Objects.requireNonNull(previewViewModelProvider, "provider");
        builder.put(PackPreviewViewModel.class, previewViewModelProvider);
        Objects.requireNonNull(packEditorViewModelProvider, "provider");
        builder.put(PackEditorViewModel.class, packEditorViewModelProvider);
        Objects.requireNonNull(settingsViewModelProvider, "provider");
        builder.put(SettingsViewModel.class, settingsViewModelProvider);
        Objects.requireNonNull(trimmerViewModelProvider, "provider");
        // app.listeners.CropViewModel and app.crop.CropViewModel are different classes, so they
        // are separate keys with separate providers.
        builder.put(app.listeners.CropViewModel.class, trimmerViewModelProvider);
        Objects.requireNonNull(cropViewModelProvider, "provider");
        builder.put(CropViewModel.class, cropViewModelProvider);
        Objects.requireNonNull(packDetailViewModelProvider, "provider");
        builder.put(PackViewModel.class, packDetailViewModelProvider);
        Objects.requireNonNull(gifSearchViewModelProvider, "provider");
        builder.put(GifSearchViewModel.class, gifSearchViewModelProvider);
        // These inline providers are created right here and cannot be null, so they get no
        // requireNonNull check.
        builder.put(CropsListViewModel.class, (Provider) () -> new CropsListViewModel(stickerRepositoryProvider.get()));
        builder.put(LoginViewModel.class, (Provider) () -> new LoginViewModel(userRepositoryProvider.get()));
        builder.put(LoginEmailViewModel.class, new UserManagerFactory(userRepositoryProvider));
        builder.put(SetUsernameViewModel.class, (Provider) () -> new SetUsernameViewModel(userRepositoryProvider.get()));
        builder.put(app.home.ui.HomeViewModel.class, (Provider) () -> new app.home.ui.HomeViewModel(stickerRepositoryProvider.get()));
        builder.put(PackCreateViewModel.class, (Provider) () -> new PackCreateViewModel(packRepositoryProvider.get(), categoryRepositoryProvider.get(), stickerRepositoryProvider.get(), userRepositoryProvider.get()));
        builder.put(packselect.PackSelectViewModel.class, (Provider) () -> new packselect.PackSelectViewModel(packRepositoryProvider.get(), stickerRepositoryProvider.get()));
        viewModelMapProvider = builder.build();

        // The factory reads the map once, on its first get, and keeps that map for its lifetime.
        Provider viewModelFactory = (Provider<AppViewModelFactory>) () -> new AppViewModelFactory(viewModelMapProvider.get());
        viewModelFactoryProvider = DoubleCheck.provider(viewModelFactory);
        // UserPrefs comes from networkModule, although it depends only on the shared preferences.
        Provider userPrefsFactory = (Provider<UserPrefs>) () -> networkModule.provideUserPrefs(sharedPreferencesProvider.get());
        userPrefsProvider = DoubleCheck.provider(userPrefsFactory);
    }

    @Override
    public Provider<SharedPreferences> getSharedPreferencesProvider() {
        return sharedPreferencesProvider;
    }

    @Override
    public Provider<AppViewModelFactory> getViewModelFactoryProvider() {
        return viewModelFactoryProvider;
    }

    /**
     * Sets each @Inject field of the target's class and superclasses from the provider of the
     * field's type.
     */
    @Override
    public void inject(Object target) {
        // Walks from the concrete class up through each superclass, stopping before Object, so
        // inherited @Inject fields are filled too. A null target throws at getClass.
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Inject.class)) continue;
                Provider<?> provider;
                // Matches the declared type exactly, so a field declared as a supertype or subtype
                // of these three types does not match.
                if (field.getType() == AppViewModelFactory.class) provider = viewModelFactoryProvider;
                else if (field.getType() == UserPrefs.class) provider = userPrefsProvider;
                else if (field.getType() == SharedPreferences.class) provider = sharedPreferencesProvider;
                else throw new IllegalArgumentException("no binding for " + field);
                try {
                    // Needed because the @Inject fields may be private or in another package.
                    field.setAccessible(true);
                    field.set(target, provider.get());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}

package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.google.firebase.firestore.FirebaseFirestore;

import api.TenorApi;

import category.CategoryViewModel;
import category.CategoryViewModelFactory;

import app.download.UserPrefs;
import common.ViewModelFactory;

import converter.ResponseConverter;

import crop.CropViewModel;

import editor.listeners.PackEditorViewModel;
import editor.PackEditorViewModelFactory;

import home.HomeViewModel;
import home.HomeViewModelFactory;

import http.AuthInterceptor;
import http.HttpClient;

import inject.Provider;

import login.AccountViewModel;
import login.LoginViewModel;
import login.LoginViewModelFactory;

import modules.AppModule;
import modules.AuthInterceptorFactory;
import modules.ContextProviderFactory;
import modules.PackRepositoryFactory;
import modules.ResponseConverterFactory;
import modules.SharedPreferencesProviderFactory;
import modules.UserPrefsFactory;

import network.NetworkModule;

import app.minovan.packcreate.PackCreateViewModel;
import packcreate.PackCreateViewModelFactory;

import packdetail.PackDetailViewModel;
import packdetail.PackDetailViewModelFactory;

import app.home.ui.PackListViewModel;

import preview.PreviewViewModel;
import preview.PreviewViewModelFactory;

import app.cropping.CategoryRepository;
import repository.CategoryRepositoryFactory;
import app.cropping.PackRepository;
import repository.StickerRepository;
import repository.StickerRepositoryFactory;
import app.cropping.TenorRepository;
import repository.TenorRepositoryFactory;
import app.cropping.UserRepository;
import repository.UserRepositoryFactory;

import scope.BaseMapFactory;
import scope.ProviderMapFactory;
import scope.ScopedProvider;

import search.SearchViewModel;

import app.ui.selectgif.GifSearchViewModel;
import app.ui.selectgif.SelectGifPresenterProvider;

import app.settings.login.SettingsViewModel;
import settings.SettingsViewModelFactory;

import sticker.StickerViewModel;
import sticker.StickerViewModelFactory;

import stickerlist.StickerListViewModel;

import storage.StorageModule;

import trimmer.TrimmerViewModel;
import trimmer.TrimmerViewModelFactory;

import java.util.Map;
import java.util.Objects;

/**
 * Object graph for the app. Each field is a provider wired in the constructor. The ViewModel
 * providers are also collected into one class-keyed map.
 */
public final class AppComponentImpl implements AppComponent {

    public Provider<Context> contextProvider;
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<FirebaseFirestore> firestoreProvider;
    public Provider<PackRepository> packRepositoryProvider;
    public Provider<PackListViewModel> packListViewModelProvider;
    public Provider<CategoryRepository> categoryRepositoryProvider;
    public Provider<CategoryViewModel> categoryViewModelProvider;
    public Provider<UserRepository> userRepositoryProvider;
    public Provider<StickerRepository> stickerRepositoryProvider;
    public Provider<SearchViewModel> searchViewModelProvider;
    public Provider<HomeViewModel> homeViewModelProvider;
    public Provider<PackCreateViewModel> packCreateViewModelProvider;
    public Provider<PreviewViewModel> previewViewModelProvider;
    public Provider<PackEditorViewModel> packEditorViewModelProvider;
    public Provider<AccountViewModel> accountViewModelProvider;
    public Provider<LoginViewModel> loginViewModelProvider;
    public Provider<SettingsViewModel> settingsViewModelProvider;
    public Provider<TrimmerViewModel> trimmerViewModelProvider;
    public Provider<CropViewModel> cropViewModelProvider;
    public Provider<StickerViewModel> stickerViewModelProvider;
    public Provider<StickerListViewModel> stickerListViewModelProvider;
    public Provider<AuthInterceptor> authInterceptorProvider;
    public Provider<HttpClient> httpClientProvider;
    public Provider<ResponseConverter> converterProvider;
    public Provider<TenorApi> tenorApiProvider;
    public Provider<TenorRepository> tenorRepositoryProvider;
    public Provider<GifSearchViewModel> gifSearchViewModelProvider;
    public Provider<PackDetailViewModel> packDetailViewModelProvider;
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
    public Provider<ViewModelFactory> viewModelFactoryProvider;
    public Provider<UserPrefs> userPrefsProvider;

    /**
     * Fields are assigned in dependency order. Each factory keeps the provider it is given at
     * construction, so a field read before it is assigned would be passed in as null.
     */
    @SuppressWarnings("unchecked")
    public AppComponentImpl(
            AppModule appModule,
            NetworkModule networkModule,
            StorageModule preferencesModule,
            StorageModule firestoreModule,
            BuilderMarker builderMarker
    ) {
        // Scoped bindings are wrapped once so every consumer shares a single instance.
        Provider contextFactory = new ContextProviderFactory(appModule, 0);
        // Wrap only if not already scoped, so a scoped provider is never wrapped twice.
        if (!(contextFactory instanceof ScopedProvider)) {
            contextFactory = new ScopedProvider<>(contextFactory);
        }
        contextProvider = contextFactory;
        // Preferences get the scoped context provider, so they share one Context instance.
        Provider preferencesFactory = new SharedPreferencesProviderFactory(preferencesModule, contextFactory);
        sharedPreferencesProvider = !(preferencesFactory instanceof ScopedProvider) ? new ScopedProvider<>(preferencesFactory) : preferencesFactory;
        // Several factory classes serve more than one binding. The trailing int tells those
        // bindings apart, so keep it paired with the right argument.
        Provider firestoreFactory = new TrimmerViewModelFactory(firestoreModule, 2);
        if (!(firestoreFactory instanceof ScopedProvider)) {
            firestoreFactory = new ScopedProvider<>(firestoreFactory);
        }
        firestoreProvider = firestoreFactory;

        // The repositories and ViewModel providers from here on are not wrapped in ScopedProvider,
        // unlike the bindings above.
        packRepositoryProvider = new PackRepositoryFactory(firestoreFactory, sharedPreferencesProvider, contextProvider);
        packListViewModelProvider = new StickerViewModelFactory(packRepositoryProvider, 1);
        categoryRepositoryProvider = new CategoryRepositoryFactory(firestoreFactory, sharedPreferencesProvider, 0);
        categoryViewModelProvider = new CategoryViewModelFactory(packRepositoryProvider, categoryRepositoryProvider, 0);
        // The pack repository must already be assigned, because the user repository takes it as a
        // dependency.
        userRepositoryProvider = new UserRepositoryFactory(firestoreFactory, sharedPreferencesProvider, contextProvider, packRepositoryProvider);
        // This needs the user repository, so it must come after it.
        stickerRepositoryProvider = new StickerRepositoryFactory(firestoreFactory, sharedPreferencesProvider, contextProvider, userRepositoryProvider);
        searchViewModelProvider = new CategoryViewModelFactory(packRepositoryProvider, stickerRepositoryProvider, 1);
        homeViewModelProvider = new HomeViewModelFactory(packRepositoryProvider);
        packCreateViewModelProvider = new PackCreateViewModelFactory(packRepositoryProvider, categoryRepositoryProvider, stickerRepositoryProvider, userRepositoryProvider);
        previewViewModelProvider = new PreviewViewModelFactory(userRepositoryProvider, 0);
        packEditorViewModelProvider = new PackEditorViewModelFactory(packRepositoryProvider, stickerRepositoryProvider);
        accountViewModelProvider = new TrimmerViewModelFactory(userRepositoryProvider, 1);
        loginViewModelProvider = new LoginViewModelFactory(userRepositoryProvider);
        settingsViewModelProvider = new SettingsViewModelFactory(userRepositoryProvider);
        trimmerViewModelProvider = new TrimmerViewModelFactory(stickerRepositoryProvider, 0);
        cropViewModelProvider = new CategoryRepositoryFactory(stickerRepositoryProvider, packRepositoryProvider, 1);
        stickerViewModelProvider = new StickerViewModelFactory(stickerRepositoryProvider, 0);
        stickerListViewModelProvider = new ContextProviderFactory(stickerRepositoryProvider, 1);

        Provider authInterceptorFactory = new AuthInterceptorFactory(networkModule, contextProvider);
        if (!(authInterceptorFactory instanceof ScopedProvider)) {
            authInterceptorFactory = new ScopedProvider<>(authInterceptorFactory);
        }
        authInterceptorProvider = authInterceptorFactory;
        // The HTTP client is built from the scoped interceptor, so all clients share one
        // interceptor instance.
        Provider httpClientFactory = new CategoryViewModelFactory(networkModule, authInterceptorFactory);
        httpClientProvider = !(httpClientFactory instanceof ScopedProvider) ? new ScopedProvider<>(httpClientFactory) : httpClientFactory;
        Provider converterFactory = new ResponseConverterFactory(networkModule);
        if (!(converterFactory instanceof ScopedProvider)) {
            converterFactory = new ScopedProvider<>(converterFactory);
        }
        converterProvider = converterFactory;
        // The Tenor API needs both the scoped HTTP client and the scoped converter, so it must
        // come after both.
        Provider tenorApiFactory = new PackRepositoryFactory(networkModule, httpClientProvider, converterFactory);
        if (!(tenorApiFactory instanceof ScopedProvider)) {
            tenorApiFactory = new ScopedProvider<>(tenorApiFactory);
        }
        tenorApiProvider = tenorApiFactory;
        // The Tenor repository and the GIF search provider are unscoped and depend on the scoped
        // Tenor API.
        tenorRepositoryProvider = new TenorRepositoryFactory(tenorApiFactory, contextProvider);
        gifSearchViewModelProvider = new SelectGifPresenterProvider(tenorRepositoryProvider);
        packDetailViewModelProvider = new PackDetailViewModelFactory(packRepositoryProvider, stickerRepositoryProvider);

        // ViewModel providers keyed by their class, handed to the ViewModel factory.
        BaseMapFactory.Builder builder = new ProviderMapFactory.Builder<>(16, null);
        // These checks fail construction at once if any provider field above was left unassigned.
        // That is why the map is filled only after every provider exists.
        Objects.requireNonNull(packListViewModelProvider, "provider");
        builder.map.put(PackListViewModel.class, packListViewModelProvider);
        Objects.requireNonNull(categoryViewModelProvider, "provider");
        builder.map.put(CategoryViewModel.class, categoryViewModelProvider);
        Objects.requireNonNull(searchViewModelProvider, "provider");
        builder.map.put(SearchViewModel.class, searchViewModelProvider);
        Objects.requireNonNull(homeViewModelProvider, "provider");
        builder.map.put(HomeViewModel.class, homeViewModelProvider);
        Objects.requireNonNull(packCreateViewModelProvider, "provider");
        builder.map.put(PackCreateViewModel.class, packCreateViewModelProvider);
        Objects.requireNonNull(previewViewModelProvider, "provider");
        builder.map.put(PreviewViewModel.class, previewViewModelProvider);
        Objects.requireNonNull(packEditorViewModelProvider, "provider");
        builder.map.put(PackEditorViewModel.class, packEditorViewModelProvider);
        Objects.requireNonNull(accountViewModelProvider, "provider");
        builder.map.put(AccountViewModel.class, accountViewModelProvider);
        Objects.requireNonNull(loginViewModelProvider, "provider");
        builder.map.put(LoginViewModel.class, loginViewModelProvider);
        Objects.requireNonNull(settingsViewModelProvider, "provider");
        builder.map.put(SettingsViewModel.class, settingsViewModelProvider);
        Objects.requireNonNull(trimmerViewModelProvider, "provider");
        builder.map.put(TrimmerViewModel.class, trimmerViewModelProvider);
        Objects.requireNonNull(cropViewModelProvider, "provider");
        builder.map.put(CropViewModel.class, cropViewModelProvider);
        Objects.requireNonNull(stickerViewModelProvider, "provider");
        builder.map.put(StickerViewModel.class, stickerViewModelProvider);
        Objects.requireNonNull(stickerListViewModelProvider, "provider");
        builder.map.put(StickerListViewModel.class, stickerListViewModelProvider);
        Objects.requireNonNull(gifSearchViewModelProvider, "provider");
        builder.map.put(GifSearchViewModel.class, gifSearchViewModelProvider);
        Objects.requireNonNull(packDetailViewModelProvider, "provider");
        builder.map.put(PackDetailViewModel.class, packDetailViewModelProvider);
        // A ViewModel class needs both a provider above and an entry here to appear in the map
        // given to the factory.
        viewModelMapProvider = new ProviderMapFactory<>(builder.map, null);

        // The ViewModel factory is scoped, so every screen shares one factory over the same map.
        Provider viewModelFactory = new PreviewViewModelFactory(viewModelMapProvider, 1);
        viewModelFactoryProvider = !(viewModelFactory instanceof ScopedProvider) ? new ScopedProvider<>(viewModelFactory) : viewModelFactory;
        // User prefs read from the scoped SharedPreferences, so this must come after that field.
        Provider userPrefsFactory = new UserPrefsFactory(networkModule, sharedPreferencesProvider);
        userPrefsProvider = !(userPrefsFactory instanceof ScopedProvider) ? new ScopedProvider<>(userPrefsFactory) : userPrefsFactory;
    }
}

/*
 * Injection provider for PackViewModel. Each get() call pulls a PackRepository and a
 * CropRepository from the two wrapped providers and constructs a new view model from them, so
 * every call yields a distinct view model instance.
 */
package app.editor;

import app.cropping.PackRepository;
import app.cropping.CropRepository;
import javax.inject.Provider;

public final class PackViewModelProvider implements Provider {

    public final Provider<PackRepository> primaryProvider;
    public final Provider<CropRepository> secondaryProvider;

    public PackViewModelProvider(Provider<PackRepository> primaryProvider, Provider<CropRepository> secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    @Override
    public Object get() {
        PackRepository packRepository = this.primaryProvider.get();
        CropRepository cropRepository = this.secondaryProvider.get();
        return new PackViewModel(packRepository, cropRepository);
    }

}

/*
 * Supplies a new PackPreviewViewModel on each get call, built from a repository taken from the
 * wrapped provider at that moment. Whether that repository is shared depends on the provider.
 */
package app.sticker.preview;

import app.cropping.PackRepository;

import javax.inject.Provider;

public final class ServiceProviderFactory implements Provider {

    public final Provider<PackRepository> provider;

    public ServiceProviderFactory(Provider<PackRepository> packReposProvider) {
        provider = packReposProvider;
    }

    @Override
    public Object get() {
        PackRepository packRepositoryItem = provider.get();
        return new PackPreviewViewModel(packRepositoryItem);
    }
}

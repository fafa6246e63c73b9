/*
 * Supplies a new GifSearchViewModel on every get, built from the Tenor repository that the wrapped
 * provider returns at that moment.
 */
package app.ui.selectgif;

import javax.inject.Provider;

import app.cropping.TenorRepository;

public final class SelectGifPresenterProvider implements Provider {

    public final Provider<TenorRepository> presenterProvider;

    public SelectGifPresenterProvider(Provider<TenorRepository> provider) {
        this.presenterProvider = provider;
    }

    @Override
    public Object get() {
        return new GifSearchViewModel(this.presenterProvider.get());
    }
}

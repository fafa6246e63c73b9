/*
 * Builds a view model from a repository taken fresh from the delegate on each get: mode 0 yields
 * HomeViewModel from a CropRepository, and any other mode a PackListViewModel from a
 * PackRepository.
 */
package app.home.callbacks;

import app.cropping.CropRepository;
import app.cropping.PackRepository;
import app.home.ui.HomeViewModel;
import app.home.ui.PackListViewModel;

import javax.inject.Provider;

public final class ProviderFactory implements Provider {
    public final int mode;
    public final Provider delegate;

    public ProviderFactory(Provider delegate, int id) {
        this.mode = id;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0: {
                    // The delegate's type must match the mode or the cast throws.
                    CropRepository repository = (CropRepository)this.delegate.get();
                    return new HomeViewModel(repository);
                }
            default: {
                    PackRepository repository = (PackRepository)this.delegate.get();
                    return new PackListViewModel(repository);
                }
        }
    }
}

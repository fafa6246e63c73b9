/*
 * Creates a new TenorRepository on every get call, taking a TenorApi and a Context from the two
 * injected providers.
 */
package app.cropping;

import android.content.Context;

import app.tenor.TenorApi;

import javax.inject.Provider;

public final class RepositoryProvider implements Provider {
    public final Provider<TenorApi> configProvider;
    public final Provider<Context> contextProvider;

    public RepositoryProvider(Provider<TenorApi> provider, Provider<Context> provider2) {
        this.configProvider = provider;
        this.contextProvider = provider2;
    }

    @Override
    public Object get() {
        // Both providers are queried on each call, and the instances are not cached here.
        TenorApi config = this.configProvider.get();
        Context context = this.contextProvider.get();
        return new TenorRepository(config, context);
    }
}

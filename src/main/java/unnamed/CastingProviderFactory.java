/*
 * Supplies a ProvidedValue from the wrapped provider, rejects null, and returns the value cast to
 * BaseProvidedValue.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CastingProviderFactory implements Provider {
    public final Provider<ProvidedValue> provider;

    public CastingProviderFactory(ModuleHolder moduleHolder, Provider<ProvidedValue> providerSource) {
        this.provider = providerSource;
    }

    @Override
    public final Object get() {
        ProvidedValue value = this.provider.get();
        Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        // The cast throws ClassCastException if the supplied value is not a BaseProvidedValue.
        return (BaseProvidedValue) value;
    }
}

/*
 * Builds a ContextConfigBundle from a ContextHolder and a ConfigHolder, each taken from its own
 * provider when get is called; create is a static alternative to the constructor.
 */
package unnamed;

import javax.inject.Provider;

public final class ContextConfigBundleFactory implements Provider {
    public final Provider<ContextHolder> contextHolderProvider;
    public final Provider<ConfigHolder> configHolderProvider;

    public ContextConfigBundleFactory(Provider<ContextHolder> contextHolderProvider, Provider<ConfigHolder> configHolderProvider) {
        this.contextHolderProvider = contextHolderProvider;
        this.configHolderProvider = configHolderProvider;
    }

    public static ContextConfigBundleFactory create(Provider<ContextHolder> contextHolderProvider, Provider<ConfigHolder> configHolderProvider) {
        return new ContextConfigBundleFactory(contextHolderProvider, configHolderProvider);
    }

    @Override
    public final Object get() {
        // Nothing is cached: every call asks both providers again and returns a new bundle.
        return new ContextConfigBundle(this.contextHolderProvider.get(), this.configHolderProvider.get());
    }


}

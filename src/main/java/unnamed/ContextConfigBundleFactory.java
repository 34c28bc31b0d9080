package unnamed;

/**
 * Builds a new ContextConfigBundle on every get, pulling fresh values from both sources.
 */
public final class ContextConfigBundleFactory implements Provider {
    public final ProviderSource<ContextHolder> contextHolderProvider;
    public final ProviderSource<ConfigHolder> configHolderProvider;

    public ContextConfigBundleFactory(ProviderSource<ContextHolder> contextHolderProvider, ProviderSource<ConfigHolder> configHolderProvider) {
        this.contextHolderProvider = contextHolderProvider;
        this.configHolderProvider = configHolderProvider;
    }

    public static ContextConfigBundleFactory create(ProviderSource<ContextHolder> contextHolderProvider, ProviderSource<ConfigHolder> configHolderProvider) {
        return new ContextConfigBundleFactory(contextHolderProvider, configHolderProvider);
    }

    @Override
    public final Object get() {
        // No null check, so null values from either source pass straight into the bundle.
        return new ContextConfigBundle(this.contextHolderProvider.get(), this.configHolderProvider.get());
    }


}

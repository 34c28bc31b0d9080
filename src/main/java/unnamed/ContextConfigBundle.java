package unnamed;

/**
 * Keeps one context holder and one config holder together.
 */
public final class ContextConfigBundle {
    public final ContextHolder contextHolder;
    public final ConfigHolder configHolder;

    public ContextConfigBundle(ContextHolder contextHolder, ConfigHolder configHolder) {
        this.contextHolder = contextHolder;
        this.configHolder = configHolder;
    }
}

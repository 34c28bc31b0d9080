package unnamed;

/**
 * Module instance handed to provider factories.
 */
public final class ModuleHolder {
}

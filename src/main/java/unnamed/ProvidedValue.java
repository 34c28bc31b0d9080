package unnamed;

/**
 * A value that a provider hands out.
 */
public interface ProvidedValue {
}

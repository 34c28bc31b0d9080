/*
 * Wraps a value with get and release; factories create typed wrappers.
 */
package unnamed;

public interface Resource<T> {
    T get();

    void release();

    public interface ResourceFactory<T> {
        Class<T> getType();

        Resource<T> create(T context);
    }
}

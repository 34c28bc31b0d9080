/*
 * Empty final class; ContextConfigBundle pairs one with a ConfigHolder.
 */
package unnamed;

public final class ContextHolder {
}

/*
 * Concrete ProvidedValue with no state; the tests hand one out.
 */
package unnamed;

public class BaseProvidedValue implements ProvidedValue {
}

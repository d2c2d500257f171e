/*
 * Declares a static no-argument method whose body does nothing.
 */
package app.lantalor;

public abstract class EmptyInitializer {
    public static void reset() {
    }
}

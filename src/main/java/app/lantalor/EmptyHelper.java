/*
 * Declares a static no-argument method whose body does nothing.
 */
package app.lantalor;

public abstract class EmptyHelper {
    public static void prepare() {
    }
}

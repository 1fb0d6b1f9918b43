/*
 * Declares a checked exception type that adds no fields, constructors or methods of its own.
 */
package app.state;

public final class ApiException2 extends Exception {
}

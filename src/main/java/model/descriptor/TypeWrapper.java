/*
 * Type that wraps another TypeBase and returns it from getDelegate.
 */
package model.descriptor;

public interface TypeWrapper extends TypeBase {
    TypeBase getDelegate();
}

/*
 * Single-method interface whose check method returns a boolean answer.
 */
package app.backgrounds;

public interface Checkable {
    boolean check();
}

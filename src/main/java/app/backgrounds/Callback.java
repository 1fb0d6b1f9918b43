/*
 * Single-method interface declaring a no-argument, no-result onComplete method.
 */
package app.backgrounds;

public interface Callback {
    void onComplete();
}

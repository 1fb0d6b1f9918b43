/*
 * Declares two no-argument callbacks for implementers: onDismiss and onRetry.
 */
package app.dialog;

public interface ScreenCallbacks {
    void onDismiss();

    void onRetry();
}

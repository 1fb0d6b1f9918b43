/*
 * Callback whose onComplete does nothing, with a shared static INSTANCE.
 */
package app.backgrounds;

public final class NoOpCallback implements Callback {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void onComplete() {
        // NO-OP
    }
}

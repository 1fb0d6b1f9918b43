/*
 * Bridges capture callbacks to a metadata future. Completion resolves it with the metadata, a
 * failure fails it with CaptureException, and cancellation fails it with a ClosedCameraException
 * saying the camera is closed.
 */
package app.camera;

import app.backgrounds.BindingInflater;
import app.backgrounds.CaptureCallback;
import app.backgrounds.CaptureControl;
import app.backgrounds.CaptureMetadata;
import app.callbacks2.ClosedCameraException;
import futures.CallbackFuture;

public final class CaptureCallbackAdapter extends CaptureCallback {

    /**
     * May be null; each callback checks it first and does nothing when there is no completer.
     */
    public final CallbackFuture.Resolver<CaptureMetadata> completer;

    public CaptureCallbackAdapter() {
        this.completer = null;
    }

    @Override
    public final void onCaptureFailed(BindingInflater failure) {
        var completer = this.completer;
        if (completer != null) {
            completer.fail(new CaptureControl.CaptureException());
        }
    }

    @Override
    public final void onCaptureCompleted(CaptureMetadata metadata) {
        var completer = this.completer;
        if (completer != null) {
            completer.resolve(metadata);
        }
    }

    @Override
    public final void onCaptureCancelled() {
        var completer = this.completer;
        if (completer != null) {
            completer.fail(new ClosedCameraException("Camera is closed"));
        }
    }
}

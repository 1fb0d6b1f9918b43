/*
 * Turns the outcome of one capture request into its Void future. Completion resolves it with null,
 * while failure and cancellation fail it with ImageCaptureError codes 2 and 3 and messages that
 * describe the case.
 */
package app.camera;

import app.backgrounds.BindingInflater;
import app.backgrounds.CaptureCallback;
import app.backgrounds.CaptureMetadata;
import app.callbacks2.ImageCaptureError;
import futures.CallbackFuture;
import unnamed.TicketUtils;

import java.util.Objects;

public final class CaptureRequestCallback extends CaptureCallback {

    public final CallbackFuture.Resolver<Void> completer;

    public CaptureRequestCallback(CallbackFuture.Resolver<Void> completer) {
        this.completer = completer;
    }

    @Override
    public final void onCaptureFailed(BindingInflater failure) {
        // A null failure throws here, before the completer is touched, so the future is not failed
        // by this call.
        Objects.requireNonNull(failure);
        var completer = this.completer;
        var message = "Capture request failed with reason " + TicketUtils.errorName(1);
        completer.fail(new ImageCaptureError(2, message, null));
    }

    @Override
    public final void onCaptureCancelled() {
        completer.fail(new ImageCaptureError(3, "Capture request is cancelled because camera is closed", null));
    }

    @Override
    public final void onCaptureCompleted(CaptureMetadata metadata) {
        completer.resolve(null);
    }
}

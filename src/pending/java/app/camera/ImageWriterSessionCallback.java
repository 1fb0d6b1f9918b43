/*
 * A session state callback that, once the session is configured, opens an ImageWriter on the
 * session's input surface and stores it in the shared capture state.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.media.ImageWriter;

public final class ImageWriterSessionCallback extends CameraCaptureSession.StateCallback {
    public final CameraCaptureState owner;

    public ImageWriterSessionCallback(CameraCaptureState owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession session) {
    }

    @Override
    public final void onConfigured(CameraCaptureSession session) {
        var inputSurface = session.getInputSurface();
        // A session without reprocessing input has no input surface, so imageWriter stays unset;
        // the writer holds at most one image.
        if (inputSurface != null) {
            owner.imageWriter = ImageWriter.newInstance(inputSurface, 1);
        }
    }
}

/*
 * A capture callback that records each completed result in its owner's captureResults queue.
 */
package app.camera;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import app.backgrounds.CaptureCallback;
import app.backgrounds.CaptureMetadata;

public final class CaptureResultCollector extends CaptureCallback {
    public final CameraCaptureState owner;

    public CaptureResultCollector(CameraCaptureState owner) {
        this.owner = owner;
    }

    @Override public final void onCaptureCompleted(CaptureMetadata metadata) {
        CaptureResult r = metadata.getCaptureResult();
        // Null and partial results are dropped; only TotalCaptureResult instances are queued.
        if (r == null || !(r instanceof TotalCaptureResult)) return;
        owner.captureResults.add((TotalCaptureResult) r);
    }
}

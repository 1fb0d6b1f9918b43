/*
 * Mutable state shared by one capture pipeline. ImageWriterSessionCallback stores the writer once
 * the session is configured, CaptureResultCollector appends total results, and DispatchingListener
 * kind 0 queues acquired images.
 */
package app.camera;

import android.hardware.camera2.TotalCaptureResult;
import android.media.ImageWriter;

import androidx.camera.core.ImageProxy;

import app.backgrounds.SurfaceHandle;
import compat.CharacteristicsCompat;

import java.util.LinkedList;

public final class CameraCaptureState {
    public ImageWriter imageWriter;
    public final LinkedList<ImageProxy> pendingImages;
    public final LinkedList<TotalCaptureResult> captureResults;
    public androidx.camera.core.p_2 reader;
    public SurfaceHandle session;
    public boolean closed;

    // Whether capability 7 (YUV reprocessing) and capability 4 (private reprocessing) are supported.
    public boolean flagAt7;
    public boolean flagAt4;

    public CameraCaptureState(CharacteristicsCompat characteristics) {
        pendingImages = new LinkedList<>();
        captureResults = new LinkedList<>();
        closed = false;
        // Both capability flags are read from the characteristics only here, at construction.
        flagAt7 = CapabilityChecker.isSupported(characteristics, 7);
        flagAt4 = CapabilityChecker.isSupported(characteristics, 4);
    }
}

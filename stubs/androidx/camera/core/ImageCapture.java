// Stand-in for CameraX's androidx.camera.core.ImageCapture (camera-core is not served here): takes
// a picture. The stand-in's picture is the latest frame from input (CameraFrames); with none, or
// while unbound, the capture fails with an ImageCaptureException.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_CAPTURE_FAILED = 2;
    public static final int ERROR_CAMERA_CLOSED = 3;

    private final int captureMode;

    private ImageCapture(int targetRotation, int captureMode) {
        super(targetRotation);
        this.captureMode = captureMode;
    }

    public int getCaptureMode() {
        return captureMode;
    }

    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        if (!CameraFrames.isBound(this)) {
            executor.execute(() -> callback.onError(
                    new ImageCaptureException(ERROR_CAMERA_CLOSED, "Not bound to a camera.", null)));
            return;
        }
        CameraFrames.Frame frame = CameraFrames.latest();
        if (frame == null) {
            executor.execute(() -> callback.onError(
                    new ImageCaptureException(ERROR_CAPTURE_FAILED, "No camera frame has been given.", null)));
            return;
        }
        // The picture is the latest input frame itself, whatever the capture mode or target
        // rotation. Its rotation comes from the frame, while CameraX works it out from the target
        // rotation.
        executor.execute(() -> callback.onCaptureSuccess(new FrameImageProxy(frame)));
    }

    @Override
    void onFrame(CameraFrames.Frame frame) {
        // Captures read the latest frame when asked.
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
            image.close();
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    public static final class Builder {
        private int targetRotation;
        private int captureMode = CAPTURE_MODE_MINIMIZE_LATENCY;

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            // This stub ignores the aspect ratio, whereas CameraX's builder uses it to choose the
            // output size.
            return this;
        }

        public Builder setCaptureMode(int captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(targetRotation, captureMode);
        }
    }
}

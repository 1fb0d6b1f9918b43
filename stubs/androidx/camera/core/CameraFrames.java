// Not part of CameraX: the input of the camera stand-in (stubs/androidx/camera). The device has no
// camera; frames come from here, as encoded images (JPEG or PNG bytes). Each offered frame goes to
// every bound use case (preview, analysis) and is kept as the latest one for ImageCapture.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;

public final class CameraFrames {
    private static final List<UseCase> bound = new ArrayList<>();
    private static Frame latest;

    private CameraFrames() {
    }

    /** Feeds one frame, turned rotationDegrees from upright, to the bound use cases. */
    public static void offer(byte[] encodedImage, int rotationDegrees) {
        Frame frame = new Frame(encodedImage.clone(), rotationDegrees, System.nanoTime());
        List<UseCase> targets;
        synchronized (CameraFrames.class) {
            latest = frame;
            targets = new ArrayList<>(bound);
        }
        for (UseCase useCase : targets) {
            useCase.onFrame(frame);
        }
    }

    /** Not in CameraX: the last frame offered, or null. */
    static synchronized Frame latest() {
        return latest;
    }

    /** Called by ProcessCameraProvider as use cases are bound and unbound. */
    public static synchronized void bind(UseCase useCase) {
        if (!bound.contains(useCase)) {
            bound.add(useCase);
        }
    }

    public static synchronized void unbind(UseCase useCase) {
        bound.remove(useCase);
    }

    public static synchronized boolean isBound(UseCase useCase) {
        return bound.contains(useCase);
    }

    /** One frame from input. */
    static final class Frame {
        final byte[] bytes;
        final int rotationDegrees;
        final long timestamp;

        Frame(byte[] bytes, int rotationDegrees, long timestamp) {
            this.bytes = bytes;
            this.rotationDegrees = rotationDegrees;
            this.timestamp = timestamp;
        }
    }
}

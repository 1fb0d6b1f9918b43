// Stand-in for CameraX's androidx.camera.core.UseCase (camera-core is not served here): what can
// be bound to the camera. The stand-in camera is a frame source fed from input (CameraFrames);
// each bound use case receives the frames.
package androidx.camera.core;

public abstract class UseCase {
    private int targetRotation;

    UseCase(int targetRotation) {
        this.targetRotation = targetRotation;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        this.targetRotation = rotation;
    }

    /** Called by the stand-in camera with each frame while this use case is bound. */
    abstract void onFrame(CameraFrames.Frame frame);
}

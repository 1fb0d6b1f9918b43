// Stand-in for CameraX's androidx.camera.core.ImageInfo (camera-core is not served here): facts
// about a frame, here how far it must be turned to stand upright.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}

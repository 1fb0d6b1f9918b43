// Stand-in for CameraX's androidx.camera.core.Camera (camera-core is not served here): the camera
// that use cases were bound to. The stand-in camera has no controls.
package androidx.camera.core;

public interface Camera {
}

// Stand-in for CameraX's androidx.camera.core.ImageProxy (camera-core is not served here): one
// camera frame handed to an analyzer or a capture callback. The stand-in's frames are encoded
// images from input (CameraFrames), so getImage gives a JPEG-format Image with one plane.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getWidth();

    int getHeight();

    ImageInfo getImageInfo();

    Image getImage();
}

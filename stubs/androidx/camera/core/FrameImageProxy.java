// Not part of CameraX: the ImageProxy of the camera stand-in. It wraps one input frame (encoded
// image bytes) as a JPEG-format android.media.Image with a single plane, the form a JPEG capture
// takes on a device.
package androidx.camera.core;

import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;
import java.nio.ByteBuffer;

final class FrameImageProxy implements ImageProxy {
    private final CameraFrames.Frame frame;
    private final int width;
    private final int height;
    private final FrameImage image;
    private Runnable onClose;
    private boolean closed;

    FrameImageProxy(CameraFrames.Frame frame) {
        this.frame = frame;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(frame.bytes, 0, frame.bytes.length, bounds);
        // A frame the decoder can't read gets width and height 0 here, not the -1 that
        // BitmapFactory reports.
        this.width = Math.max(bounds.outWidth, 0);
        this.height = Math.max(bounds.outHeight, 0);
        this.image = new FrameImage();
    }

    void setOnClose(Runnable onClose) {
        this.onClose = onClose;
    }

    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (onClose != null) {
            onClose.run();
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public ImageInfo getImageInfo() {
        return () -> frame.rotationDegrees;
    }

    @Override
    public Image getImage() {
        return image;
    }

    private final class FrameImage extends Image {
        private final Plane[] planes = {new Plane() {
            @Override
            public int getRowStride() {
                return 0;
            }

            @Override
            public int getPixelStride() {
                return 0;
            }

            @Override
            public ByteBuffer getBuffer() {
                // The plane stays readable after close in this stub, whereas an
                // android.media.Image throws IllegalStateException once closed.
                return ByteBuffer.wrap(frame.bytes).asReadOnlyBuffer();
            }
        }};

        @Override
        public int getFormat() {
            return ImageFormat.JPEG;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return frame.timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        @Override
        public void close() {
            FrameImageProxy.this.close();
        }
    }
}

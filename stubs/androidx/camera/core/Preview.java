// Stand-in for CameraX's androidx.camera.core.Preview (camera-core is not served here): shows the
// camera's frames. The stand-in hands each input frame, decoded, to the surface provider (a
// PreviewView draws it).
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

public final class Preview extends UseCase {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SurfaceProvider surfaceProvider;

    private Preview(int targetRotation) {
        super(targetRotation);
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        synchronized (this) {
            this.surfaceProvider = surfaceProvider;
        }
    }

    @Override
    void onFrame(CameraFrames.Frame frame) {
        SurfaceProvider provider;
        synchronized (this) {
            provider = surfaceProvider;
        }
        if (provider == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(frame.bytes, 0, frame.bytes.length);
        if (bitmap != null) {
            mainHandler.post(() -> provider.onFrameAvailable(bitmap));
        }
    }

    /**
     * Where the preview goes. The real interface hands over a surface to draw into; the
     * stand-in's hands over each frame as a bitmap, on the main thread.
     */
    public interface SurfaceProvider {
        void onFrameAvailable(Bitmap frame);
    }

    public static final class Builder {
        private int targetRotation;

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Preview build() {
            return new Preview(targetRotation);
        }
    }
}

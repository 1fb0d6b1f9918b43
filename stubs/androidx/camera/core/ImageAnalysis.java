// Stand-in for CameraX's androidx.camera.core.ImageAnalysis (camera-core is not served here):
// hands camera frames to an analyzer on its executor. The stand-in keeps only the latest frame:
// a frame that arrives while the analyzer still holds an open one is dropped.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    private Executor executor;
    private Analyzer analyzer;
    private boolean busy;

    private ImageAnalysis(int targetRotation) {
        super(targetRotation);
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public synchronized void clearAnalyzer() {
        this.executor = null;
        this.analyzer = null;
    }

    @Override
    void onFrame(CameraFrames.Frame frame) {
        Executor executor;
        Analyzer analyzer;
        synchronized (this) {
            if (this.analyzer == null || busy) {
                return;
            }
            busy = true;
            executor = this.executor;
            analyzer = this.analyzer;
        }
        FrameImageProxy proxy = new FrameImageProxy(frame);
        proxy.setOnClose(() -> {
            synchronized (ImageAnalysis.this) {
                busy = false;
            }
        });
        executor.execute(() -> analyzer.analyze(proxy));
    }

    public interface Analyzer {
        /** Receives one frame; the analyzer must close it before the next one comes. */
        void analyze(ImageProxy image);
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

        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(targetRotation);
        }
    }
}

// Stand-in for ML Kit's com.google.mlkit.vision.common.internal.MobileVisionBase (ML Kit is not
// served here): the base of the detectors. It runs each detection off the calling thread and
// refuses work once closed.
package com.google.mlkit.vision.common.internal;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;
import java.io.Closeable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MobileVisionBase<DetectionResultT> implements Closeable {
    public static final GmsLogger LOGGER = new GmsLogger("MobileVisionBase", "");
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "mlkit-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private final AtomicBoolean closed = new AtomicBoolean(false);

    protected MobileVisionBase() {
    }

    public synchronized Task<DetectionResultT> process(InputImage image) {
        if (closed.get()) {
            return Tasks.forException(new MlKitException("This detector is already closed!", MlKitException.UNAVAILABLE));
        }
        if (image.getWidth() < 32 || image.getHeight() < 32) {
            return Tasks.forException(new MlKitException("InputImage width and height should be at least 32!", MlKitException.INVALID_ARGUMENT));
        }
        return Tasks.call(WORKER, () -> detect(image));
    }

    /** Runs the detection on the worker thread. */
    protected abstract DetectionResultT detect(InputImage image) throws MlKitException;

    @Override
    public void close() {
        closed.set(true);
    }
}

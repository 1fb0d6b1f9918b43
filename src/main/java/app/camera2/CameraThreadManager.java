/*
 * Runs work on one lazily started background HandlerThread: post takes the shared lock,
 * ensureThreadStarted builds the thread and a Handler on its looper when none exists yet, and the
 * runnable is queued on that Handler.
 */
package app.camera2;

import android.os.Handler;
import android.os.HandlerThread;

public final class CameraThreadManager {
    public static CameraThreadManager instance;

    public HandlerThread thread;
    public final Object lock = new Object();
    public int openCount = 0;

    public final void ensureThreadStarted() {
        synchronized (this.lock) {
            if (this.handler == null) {
                // Starting is refused while openCount is zero or below, so the count has to be
                // raised before the first post.
                if (this.openCount <= 0) {
                    throw new IllegalStateException("CameraThread is not open");
                }
                this.thread = new HandlerThread("CameraThread");
                this.thread.start();
                this.handler = new Handler(this.thread.getLooper());
            }
        }
    }

    public final void post(Runnable r) {
        synchronized (this.lock) {
            ensureThreadStarted();
            this.handler.post(r);
        }
    }

    public Handler handler;
}

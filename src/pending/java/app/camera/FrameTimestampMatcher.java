/*
 * A capture-result listener that resolves its completer with null once a result passes
 * GraphFactory.matchesTimestamp for the stored timestamp, returning true for that result.
 */
package app.camera;

import android.hardware.camera2.TotalCaptureResult;

import futures.CallbackFuture;

public final class FrameTimestampMatcher implements GraphFactory.CaptureResultListener {
    public final long timestamp;
    public final CallbackFuture.Resolver<Void> completer;

    public FrameTimestampMatcher(long timestamp, CallbackFuture.Resolver<Void> completer) {
        this.timestamp = timestamp;
        this.completer = completer;
    }

    @Override
    public final boolean matches(TotalCaptureResult result) {
        long timestamp = this.timestamp;
        CallbackFuture.Resolver<Void> completer = this.completer;
        if (GraphFactory.matchesTimestamp(result, timestamp)) {
            completer.resolve(null);
            return true;
        }
        // Non-matching results leave the completer untouched.
        return false;
    }
}

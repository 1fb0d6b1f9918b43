/*
 * A capture-result listener that waits for a result reporting the requested autofocus mode at a
 * matching timestamp, then completes the focus control's pending AF-mode future. Returning true
 * signals the match, and false leaves the listener waiting for later results.
 */
package app.camera;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import futures.CallbackFuture;

import java.util.Objects;

public final class AfModeMatcher implements GraphFactory.CaptureResultListener {
    public final AutoFocusControl state;
    public final int afMode;
    public final long timestamp;

    public AfModeMatcher(AutoFocusControl state, int afMode, long timestamp) {
        this.state = state;
        this.afMode = afMode;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean matches(TotalCaptureResult result) {
        AutoFocusControl $this = this.state;
        int afMode = this.afMode;
        long timestamp = this.timestamp;
        Objects.requireNonNull($this);
        if (result.get(CaptureResult.CONTROL_AF_MODE).intValue() == afMode && GraphFactory.matchesTimestamp(result, timestamp)) {
            CallbackFuture.Resolver<Void> completer = $this.afModeCompleter;
            if (completer != null) {
                completer.resolve(null);
                // Because the completer is cleared, a second matching result still returns true
                // but resolves nothing again.
                $this.afModeCompleter = null;
            }
            return true;
        }
        return false;
    }
}

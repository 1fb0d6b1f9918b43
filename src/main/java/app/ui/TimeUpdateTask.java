/*
 * A TimerTask whose every run posts a UiTask for the TimeView to the main looper. The view is
 * therefore updated on the main thread, not on the timer's thread.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import app.party.ui.UiTask;

import com.solbevia.fespli.view.TimeView;

import java.util.TimerTask;

public final class TimeUpdateTask extends TimerTask {
    public static final int DELAY_MS = 0;
    public final TimeView timeView;

    public TimeUpdateTask(TimeView timeView) {
        this.timeView = timeView;
    }

    @Override
    public final void run() {
        new Handler(Looper.getMainLooper()).post(new UiTask(timeView, 3));
    }
}

/*
 * Timer task that, when fired, posts a non-forced update to its service's handler, so forceUpdate
 * runs on that handler's thread rather than on the timer's.
 */
package app.effects;

import com.solbevia.fespli.service.UpdaterService;

import java.util.TimerTask;

public final class UpdaterTask extends TimerTask {
    public final UpdaterService service;

    public UpdaterTask(UpdaterService updaterService) {
        this.service = updaterService;
    }

    @Override
    public final void run() {
        UpdaterService updaterService = this.service;
        updaterService.handler.post(() -> updaterService.forceUpdate(false));
    }
}

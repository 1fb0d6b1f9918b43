/*
 * Timer task that posts the user update task to the updater's main handler, off the timer thread.
 */
package app.effects;

import com.solbevia.fespli.service.UserUpdater;

import java.util.TimerTask;

import app.camera.UserUpdateTask;

public final class UserUpdaterTask extends TimerTask {
    @Override
    public final void run() {
        UserUpdater.mainHandler.post(UserUpdateTask.USER_UPDATE);
    }
}

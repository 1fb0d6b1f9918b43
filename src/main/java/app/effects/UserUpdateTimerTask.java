/*
 * A Timer task that posts UserUpdateTask to UserUpdater's main handler, so the sync runs off the
 * Timer thread.
 */
package app.effects;

import com.solbevia.fespli.service.UserUpdater;

import java.util.TimerTask;

public final class UserUpdateTimerTask extends TimerTask {
   public static final int DEFAULT_ID = 0;

   @Override
   public final void run() {
      UserUpdater.mainHandler.post(UserUpdateTask.INSTANCE);
   }
}

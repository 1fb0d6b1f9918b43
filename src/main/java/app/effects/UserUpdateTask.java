/*
 * A Runnable that UserUpdateTimerTask posts to the main thread, and that asks UserUpdater to sync
 * the user if needed.
 */
package app.effects;

import com.solbevia.fespli.service.UserUpdater;

public final class UserUpdateTask implements Runnable {
   public static final UserUpdateTask INSTANCE = new UserUpdateTask();

   @Override
   public final void run() {
      int id = UserUpdateTimerTask.DEFAULT_ID;
      UserUpdater.INSTANCE.syncUserIfNeeded();
   }
}

/*
 * Runs on the Timer thread and passes the guest timetable retry to the main-thread handler.
 */
package app.effects;

import java.util.TimerTask;



public final class ScheduledPostTask extends TimerTask {
   public static final int DEFAULT_ID = 0;

   @Override
   public final void run() {
      AppEffects.handler.post(AppEffects.INSTANCE::dispatchIfWaiting);
   }
}

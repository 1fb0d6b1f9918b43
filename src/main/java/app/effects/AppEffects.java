/*
 * Holds the store, debounce timer, delay and main-thread handler that the effect handlers share,
 * and retries a waiting timetable sync for guest users.
 */
package app.effects;

import android.os.Handler;
import android.os.Looper;

import app.dialog.FespliStore;
import app.action.AppAction;
import app.action.AppState;
import store.StateStore;
import app.state.SyncState;

import java.util.Timer;

public final class AppEffects {
   public static FespliStore store;
   public static StateStore.StoreSubscription listener;
   public static Timer timer;
   /**
    * Left at 0 until assigned, so a retry scheduled before then runs with no delay.
    */
   public static long delayMillis;
   public static final AppEffects INSTANCE = new AppEffects();
   public static final Handler handler = new Handler(Looper.getMainLooper());

   /**
    * Does nothing when no store is set or the user is not a guest, and dispatches Retry only while
    * the timetable update state is WAIT.
    */
   public final void dispatchIfWaiting() {
      StateStore currentStore = store;
      if (currentStore == null) {
         return;
      }
      if (!((AppState) currentStore.state).user.isGuest()) {
         return;
      }
      if (((AppState) currentStore.state).myTimetableUpdateState == SyncState.WAIT) {
         currentStore.dispatch(AppAction.Retry.INSTANCE);
      }
   }
}

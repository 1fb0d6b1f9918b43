/*
 * Consumes every touch by returning true, so the view it is set on never runs its own touch
 * handling. A single stateless shared instance serves every view.
 */
package app.analytics.events;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements View.OnTouchListener {
   public static final TouchBlocker instance = new TouchBlocker();

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      return true;
   }
}

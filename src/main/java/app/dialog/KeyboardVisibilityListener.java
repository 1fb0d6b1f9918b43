/*
 * Watches global layout passes to learn when the soft keyboard opens or closes. It compares the
 * current visibility with the last value kept in a shared BooleanRef. Only on a change does it
 * call onRetry for open and onDismiss for closed.
 */
package app.dialog;

import android.app.Activity;
import android.view.ViewTreeObserver;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import kotlin.jvm.internal.Ref;

public final class KeyboardVisibilityListener
implements ViewTreeObserver.OnGlobalLayoutListener
{
  public final Activity activity;
  /**
   * A shared box holding the last seen state. The first layout pass reports only if the visibility
   * differs from the box's starting value.
   */
  public final Ref.BooleanRef keyboardState;
  public final ScreenCallbacks listener;

  @Override
  public final void onGlobalLayout()
  {
    // Runs on every layout pass, so it must stay cheap.
    boolean keyboardOpen =
      KeyboardVisibilityEvent.INSTANCE.isKeyboardVisible(this.activity);
    Ref.BooleanRef cx = this.keyboardState;

    // notify only when the keyboard state actually changes
    if (cx.element != keyboardOpen) {
      cx.element = keyboardOpen;

      if (keyboardOpen) {
        this.listener.onRetry();
      }
      else {
        this.listener.onDismiss();
      }
    }
  }

  public KeyboardVisibilityListener(
    final Activity activity,
    final Ref.BooleanRef keyboardState,
    final ScreenCallbacks listener)
  {
    this.activity = activity;
    this.keyboardState = keyboardState;
    this.listener = listener;
  }
}

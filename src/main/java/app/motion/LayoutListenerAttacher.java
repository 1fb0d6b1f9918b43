/*
 * Ties a global-layout listener to a view's window attachment. The listener is added to the view's
 * tree observer on attach and removed on detach, so it is not left registered on an observer once
 * the view has left the window.
 */
package app.motion;

import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutListenerAttacher implements View.OnAttachStateChangeListener {
    public final ViewTreeObserver.OnGlobalLayoutListener target;

    public LayoutListenerAttacher(ViewTreeObserver.OnGlobalLayoutListener zoomLayout) {
        this.target = zoomLayout;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(this.target);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this.target);
    }
}

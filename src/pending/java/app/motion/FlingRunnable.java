/*
 * Runs one frame of a fling. When the owner's scroller has finished, it sets the owner's state to
 * 0. Otherwise it advances the scroller, scrolls the content toward the scroller's current
 * position, and reposts itself for the next animation frame.
 */
package app.motion;

import android.graphics.RectF;
import android.view.View;

/** Runnable which continues the fling animation if necessary. */
public final class FlingRunnable implements Runnable {
    public final ClickListener owner;

    public FlingRunnable(ClickListener zoomLayout) {
        this.owner = zoomLayout;
    }

    @Override
    public final void run() {
        if (this.owner.mFlingScroller.isFinished()) {
            this.owner.setState(0);
        } else if (this.owner.mFlingScroller.computeScrollOffset()) {
            int currX = this.owner.mFlingScroller.getCurrX();
            int currY = this.owner.mFlingScroller.getCurrY();
            ClickListener clickListener = this.owner;
            RectF rectF = clickListener.mContentRect;
            // The offsets passed are the scroller position minus the content rect's left and top.
            // For example, currX 120 with left 100 gives 20.
            clickListener.applyScroll(((float) currX) - rectF.left, ((float) currY) - rectF.top, true);
            View view = this.owner.mContainer;
            // Reposting on the container's next animation frame repeats run until the scroller
            // finishes.
            view.postOnAnimation(this);
        }
    }
}

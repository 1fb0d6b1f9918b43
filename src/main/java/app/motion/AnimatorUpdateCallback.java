package app.motion;

import al.l_2;

import android.animation.ValueAnimator;

/**
 * Passes the animator of every update frame, unchanged, to the wrapped callback.
 */
public final class AnimatorUpdateCallback implements ValueAnimator.AnimatorUpdateListener {
    public final l_2 callback;

    public AnimatorUpdateCallback(l_2 lambda) {
        this.callback = lambda;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.callback.invoke(valueAnimator);
    }
}

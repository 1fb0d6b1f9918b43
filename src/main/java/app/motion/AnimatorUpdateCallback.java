/*
 * Adapts a Kotlin one-argument function into a ValueAnimator update listener, handing it the
 * animator on each update and ignoring its return value.
 */
package app.motion;

import kotlin.jvm.functions.Function1;

import android.animation.ValueAnimator;

public final class AnimatorUpdateCallback implements ValueAnimator.AnimatorUpdateListener {
    public final Function1 callback;

    public AnimatorUpdateCallback(Function1 lambda) {
        this.callback = lambda;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.callback.invoke(valueAnimator);
    }
}

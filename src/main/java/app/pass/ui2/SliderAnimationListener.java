/*
 * Copies each value of a ValueAnimator into the seek bar of a SliderViewHolder; resetProgress
 * registers it so that the slider visibly slides back.
 */
package app.pass.ui2;

import android.animation.ValueAnimator;

import app.pass.ui2.PassViewHolder.SliderViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class SliderAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SliderViewHolder holder;

    public SliderAnimationListener(SliderViewHolder sliderViewHolder) {
        this.holder = sliderViewHolder;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SliderViewHolder sliderViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(sliderViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(valueAnimator, "it");
        Integer num = null;
        Object animatedValue = valueAnimator.getAnimatedValue();
        // Only Integer values are applied, which matches the ValueAnimator.ofInt in resetProgress;
        // animated values of any other type are skipped.
        if (animatedValue instanceof Integer) {
            num = (Integer) animatedValue;
        }
        if (num != null) {
            sliderViewHolder.seekBar.setProgress(num.intValue());
        }
    }
}

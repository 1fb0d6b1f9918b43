/*
 * Runs the slider reset animation started by PassSliderViewHolder.animateReset. On each frame it
 * copies the animator's current integer value into the holder's seekBar progress, so the thumb
 * glides from where it was released back to 0.
 */
package app.reward.list;

import android.animation.ValueAnimator;

import kotlin.jvm.internal.Intrinsics;

public final class SliderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final RewardAdapter.RewardViewHolder.PassSliderViewHolder viewHolder;

    public SliderAnimatorListener(RewardAdapter.RewardViewHolder.PassSliderViewHolder passSliderViewHolder) {
        this.viewHolder = passSliderViewHolder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        RewardAdapter.RewardViewHolder.PassSliderViewHolder passSliderViewHolder = this.viewHolder;
        Intrinsics.checkNotNullParameter(passSliderViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(valueAnimator, "it");
        // Frame values that are not Integers are skipped. animateReset builds the animator with
        // ofInt, so its frames arrive as Integers.
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (!(animatedValue instanceof Integer)) {
            animatedValue = null;
        }
        Integer num = (Integer) animatedValue;
        if (num != null) {
            passSliderViewHolder.seekBar.setProgress(num.intValue());
        }
    }
}

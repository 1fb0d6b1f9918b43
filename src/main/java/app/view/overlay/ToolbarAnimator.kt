package app.view.overlay

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar

/**
 * Draws the eye to the home toolbar's notifications icon while there are unread notifications:
 * when pinned, the icon fades out and back in, once per unread notification (setScrollOffset
 * gives the count; 0 or less keeps pulsing until unpinned). cancel() stops it and restores the
 * icon fully opaque.
 */
class ToolbarAnimator(private val toolbar: Toolbar, private val icon: Drawable?) {
    private var pulses: Int = 0
    private val animator: ValueAnimator = ValueAnimator.ofInt(255, 64, 255).apply {
        duration = PULSE_MILLIS
        addUpdateListener {
            icon?.alpha = it.animatedValue as Int
            toolbar.invalidate()
        }
    }

    fun setPinned(pinned: Boolean) {
        if (pinned) {
            animator.repeatCount = if (pulses > 0) pulses - 1 else ValueAnimator.INFINITE
            if (!animator.isStarted) animator.start()
        } else {
            cancel()
        }
    }

    fun setScrollOffset(offset: Int) {
        pulses = offset
        if (animator.isStarted) {
            animator.repeatCount = if (pulses > 0) pulses - 1 else ValueAnimator.INFINITE
        }
    }

    fun cancel() {
        animator.cancel()
        icon?.alpha = 255
        toolbar.invalidate()
    }

    companion object {
        const val PULSE_MILLIS = 800L
    }
}

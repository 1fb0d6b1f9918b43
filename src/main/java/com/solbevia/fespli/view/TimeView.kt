/*
 * Shows a pass face that displays either a live timestamp over an animated gradient or a static
 * logo. setPassed(true) schedules TimeUpdateTask every 10 ms and starts a chain of gradient
 * animations. setPassed(false) and detaching from the window both stop the task and the chain
 * through stopAnimation. Each animation blends the two gradient colors one step along the shared
 * colors list. When a step ends, it advances index and starts the next step while animating is
 * true. The companion holds the palette and the step duration for every instance.
 */
package com.solbevia.fespli.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator
import com.quarizo.fes.R
import app.analytics.events.setImage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import app.ui.TimeUpdateTask
import util.hide
import util.imageAsset
import util.makeInvisible
import util.show

class TimeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val backgroundView: ImageView
    private val patternView: ImageView
    private val logoView: ImageView
    private val textView: TextView

    private var timer: Timer? = null

    /**
     * Position in colors where the next animation step starts, wrapped by modulo colors.size.
     */
    var index: Int = 0

    companion object {
        var colors = listOf(
            Color.argb(255, 175, 82, 222),
            Color.argb(255, 238, 229, 15),
            Color.argb(255, 0, 122, 255),
            Color.argb(255, 255, 59, 48)
        )

        var durationMillis: Long = 3000
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.time_view, this, true)
        findViewById<FrameLayout>(R.id.time_view)
        backgroundView = findViewById(R.id.time_view_bg)
        patternView = findViewById(R.id.time_view_pattern)
        logoView = findViewById(R.id.time_view_logo)
        textView = findViewById(R.id.time_view_text)

        // 可変にする
        backgroundView.run {
            val background = drawable as? GradientDrawable
            if (background != null) {
                // Gives the view its own GradientDrawable with the same orientation and colors,
                // and startAnimation then changes that drawable's colors. If the inflated drawable
                // is not a GradientDrawable, startAnimation returns without animating.
                val grad = GradientDrawable(background.orientation, background.colors)
                setImageDrawable(grad)
            }
        }
    }

    var animating = false

    fun setPassed(passed: Boolean) {
        updateTime()
        patternView.setImage(context.imageAsset("pass_pattern"))
        when (passed) {
            true -> {
                textView.show()
                logoView.hide()
                animating = true
                // The null check keeps repeated setPassed(true) calls from starting a second timer
                // and a second animation chain.
                if (timer == null) {
                    timer = Timer().also {
                        it.schedule(TimeUpdateTask(this), 10, 10)
                        startAnimation()
                    }
                }
            }
            else -> {
                textView.makeInvisible()
                logoView.show()
                logoView.setImage(context.imageAsset("pass_logo"))
                stopAnimation()
            }
        }
    }

    fun updateTime() {
        textView.run {
            val date = Date()
            // Month and day are unpadded, followed by 24-hour time. SS prints milliseconds padded
            // to at least two digits, so 5 ms shows as 05 and 123 ms as 123.
            val time = SimpleDateFormat("M.d HH:mm:ss.SS", Locale.ENGLISH).format(date)
            textView.text = time
        }
    }

    @SuppressLint("RestrictedApi")
    fun startAnimation() {
        // With four colors and index 3, the gradient moves from (colors[3], colors[0]) to
        // (colors[0], colors[1]).
        val startColor = colors[index]
        val midColor = colors[(index + 1) % colors.size]
        val endColor = colors[(index + 2) % colors.size]

        val gradientDrawable = backgroundView.drawable as? GradientDrawable ?: return
        val evaluator = ArgbEvaluator()
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis
            repeatCount = 0
            repeatMode = ValueAnimator.RESTART
            // Blends the gradient towards the next colors as the animation advances
            addUpdateListener { animation ->
                val fraction = animation.animatedFraction
                val first = evaluator.evaluate(fraction, startColor, midColor) as Int
                val second = evaluator.evaluate(fraction, midColor, endColor) as Int
                gradientDrawable.colors = intArrayOf(first, second)
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

                // This also runs after a cancel. stopAnimation clears animating before cancelling,
                // so the chain does not restart, although index still advances.
                override fun onAnimationEnd(animation: Animator) {
                    index = (index + 1) % colors.size
                    if (animating) {
                        startAnimation()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
            })

            start()
        }

        // Kept so that stopAnimation can cancel whichever step is currently running.
        this.animator = animator
    }

    private var animator: ValueAnimator? = null

    fun stopAnimation() {
        animating = false
        timer?.cancel()
        // purge drops the cancelled task from the queue. Clearing timer lets a later
        // setPassed(true) create a new one.
        timer?.purge()
        timer = null
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }
}

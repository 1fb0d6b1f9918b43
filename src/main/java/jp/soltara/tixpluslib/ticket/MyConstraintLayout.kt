/*
 * Detects a quick rightward swipe that starts near the left edge and reports it through
 * onSwipeBack. Each event bound for a child first passes through the gesture detector in
 * onInterceptTouchEvent. The detector's onDown decides whether this layout takes over the gesture.
 * Once it does, the layout's own touch listener, onTouch, receives the down and up events and
 * measures how far and how fast the finger moved. While onSwipeBack is null, onDown never claims a
 * touch.
 */
package jp.soltara.tixpluslib.ticket

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import jp.soltara.tixpluslib.R

class MyConstraintLayout : ConstraintLayout, GestureDetector.OnGestureListener, View.OnTouchListener {
    var onSwipeBack: (() -> Unit)? = null

    private val swipeBackAreaWidth: Float = resources.getDimension(R.dimen.swipe_back_area_width)
    private val swipeBackMoveWidth: Float = resources.getDimension(R.dimen.swipe_back_move_width)
    private lateinit var mDetector: GestureDetectorCompat
    private val swipeBackTime = 250
    /**
     * X of the last down that onTouch saw; an up with no recorded down measures its distance from
     * 0.
     */
    private var downMotionX: Float? = null

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(context)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // For a down event the detector returns what onDown returned. True here intercepts the
        // gesture, so its later events go to onTouch instead of to the children.
        return mDetector.onTouchEvent(event)
    }

    override fun onDown(e: MotionEvent?): Boolean {
        // Only claim touches that start inside the left-edge swipe-back area
        return if(onSwipeBack != null) {
            (e?.x?:0f) < swipeBackAreaWidth
        }else {
            false
        }
    }

    override fun onShowPress(e: MotionEvent?) {
    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent?) {
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event?.apply {
            if(action == MotionEvent.ACTION_DOWN) {
                downMotionX = x
            }else
            if(action == MotionEvent.ACTION_UP) {
                val time = eventTime - downTime
                val move = x - (downMotionX?:0f)
                // Time is in milliseconds since the down. For example, with a move width of 100
                // px, a down at x 20 and an up at x 150 after 180 ms give a move of 130, so the
                // callback fires.
                if(time < swipeBackTime && move >= swipeBackMoveWidth) {
                    onSwipeBack?.invoke()
                }
            }
        }
        return true
    }

    private fun initialize(context: Context) {
        mDetector = GestureDetectorCompat(context, this)
        mDetector.setIsLongpressEnabled(false)
        setOnTouchListener(this)
    }

}

package jp.soltara.tixpluslib.ticket.stamp

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import jp.soltara.tixpluslib.database.table.StampCoordinate
import androidx.lifecycle.ViewModel
import kotlin.math.abs
import kotlin.math.hypot

/**
 * The area a staff member presses the ticket's stamp on. A stamp touches the screen with several
 * pins at once; the touch counts as this stamp when the pins' pairwise distances have the same
 * proportions as the stamp's coordinates (stamp_coordinate), wherever and however turned it is
 * pressed. Then the stamp image shows and the listener hears which ticket was stamped.
 */
class StampCheckStampView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Told when the stamp was pressed on the ticket tkid shown at position. */
    fun interface StampedListener {
        fun onStamped(tkid: Int, position: Int)
    }

    /** The stamp's pin coordinates; null or fewer than two: this ticket can't be stamped here. */
    @set:JvmName("assignStamp")
    var stamp: List<StampCoordinate>? = null

    /** As assigning stamp (TicketPageAdapter calls it in this form). */
    fun setStamp(stamp: List<StampCoordinate>?) {
        this.stamp = stamp
    }

    private var stampImage: ImageView? = null
    private var stampedListener: StampedListener? = null
    private var viewModel: ViewModel? = null
    private var tkid = 0
    private var position = 0
    private var pressReported = false

    fun setStampImageSetting(imageView: ImageView) {
        stampImage = imageView
    }

    fun setStampedListener(listener: StampedListener?) {
        stampedListener = listener
    }

    fun setViewModel(viewModel: ViewModel) {
        this.viewModel = viewModel
    }

    fun setTkid(tkid: Int) {
        this.tkid = tkid
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val pins = stamp?.filter { it.coordinate_x != null && it.coordinate_y != null } ?: return false
        if (pins.size < 2) return false
        if (event.actionMasked == MotionEvent.ACTION_DOWN) pressReported = false
        if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE) {
            if (event.pointerCount >= pins.size) {
                val touches = (0 until event.pointerCount).map { event.getX(it) to event.getY(it) }
                val expected = pins.map { it.coordinate_x!!.toFloat() to it.coordinate_y!!.toFloat() }
                if (!pressReported && matches(touches, expected)) {
                    pressReported = true
                    stampImage?.visibility = VISIBLE
                    stampedListener?.onStamped(tkid, position)
                }
            }
        }
        return true
    }

    /** Whether the touches' sorted pairwise distances are those of the pins, up to scale (15%). */
    private fun matches(touches: List<Pair<Float, Float>>, pins: List<Pair<Float, Float>>): Boolean {
        if (touches.size != pins.size) return false
        val touchDistances = distances(touches)
        val pinDistances = distances(pins)
        val touchScale = touchDistances.last()
        val pinScale = pinDistances.last()
        if (touchScale <= 0f || pinScale <= 0f) return false
        return touchDistances.indices.all { abs(touchDistances[it] / touchScale - pinDistances[it] / pinScale) <= 0.15f }
    }

    private fun distances(points: List<Pair<Float, Float>>): List<Float> =
        points.indices.flatMap { i ->
            (i + 1 until points.size).map { j -> hypot(points[i].first - points[j].first, points[i].second - points[j].second) }
        }.sorted()
}

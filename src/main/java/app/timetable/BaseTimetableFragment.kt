/*
 * Keeps a timetable view current. While the fragment is started, a timer wakes every ten seconds
 * and posts refreshIfChanged to the main thread. Render requests are coalesced through
 * renderPending before zoom and drawing run on the main looper. Subclasses supply the day, the
 * view and the zoom, render and change-check steps. onStart and onStop are final, so subclasses
 * cannot bypass the timer's lifecycle.
 */
package app.timetable

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.state.TimetableSheet
import com.solbevia.fespli.view.timetable.TimetableView
import java.util.Timer
import java.util.TimerTask

abstract class BaseTimetableFragment : Fragment() {

    companion object {
        private const val NO_VALUE = 0
    }

    private var refreshTimer: Timer? = null
    protected var renderPending = false
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    abstract fun getSelectedDay(): TimetableSheet?

    abstract fun renderTimetable()

    abstract fun refreshIfChanged()

    abstract fun applyZoom()

    abstract fun countItems(): Int

    abstract fun getTimetableView(): TimetableView

    open fun onDataReset() {}

    open fun onBeforeRender() {}

    final override fun onStart() {
        super.onStart()
        reset()
        refreshTimer = Timer()
        // Runs once at once, then every 10000 ms; reset() runs first so a repeated onStart never
        // leaves two timers running.
        refreshTimer?.schedule(RefreshTask(), 0, 10000) // ms
    }

    final override fun onStop() {
        super.onStop()
        reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState != null) {
            requestRender()
        }
    }

    /**
     * 10秒ごとに更新を試みる
     */
    internal inner class RefreshTask : TimerTask() {
        override fun run() {
            // TimerTask runs on the timer's own thread, so the check is handed to the main looper,
            // where views may be touched.
            mainHandler.post(Runnable {
                refreshIfChanged()
            })
        }
    }

    private fun reset() {
        refreshTimer?.cancel()
        refreshTimer?.purge()
        refreshTimer = null
    }

    /** Renders at once, without waiting for a posted render. */
    fun renderNow() {
        applyZoom()
        renderTimetable()
    }

    fun requestRender() {
        // While a render is pending, further requests are dropped; only a subclass clearing
        // renderPending lets a later request post again.
        if (!renderPending) {
            renderPending = true
            onBeforeRender()
            mainHandler.post(Runnable {
                applyZoom()
                renderTimetable()
            })
        }
    }

}

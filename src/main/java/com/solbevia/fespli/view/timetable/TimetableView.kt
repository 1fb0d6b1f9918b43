/*
 * Shows a festival day's timetable as a zoomable, pannable grid of stages against time, with the
 * stage and hour headers kept outside the zoomed area. setTimetable must run first. It stores the
 * sheet and the congestion list, builds the TimetableStageLayout adapter, recreates the hour
 * labels and stage cells, then calls updateLayout. After that, each update the ZoomEngine reports
 * reaches onUpdate, which scrolls the side and top scroll views to match the pan and rescales the
 * headers by the real zoom. The now line is drawn inside the content at unscaled offsets and on
 * both hour headers at scaled offsets.
 */
package com.solbevia.fespli.view.timetable

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.callbacks2.toTimeString
import app.databinding.ScrollableTimetableBinding
import app.spreadsheet.SpreadSheetViewCell
import app.spreadsheet.TimetableItemListener
import app.spreadsheet.TimetableStageCell
import app.spreadsheet.TimetableStageLayout
import app.spreadsheet.TimetableZoomRunnable
import app.state.Badge
import app.state.TimetableSheet
import app.timetable.ItemCell
import app.ui.Corner
import com.otaliastudios.zoom.ZoomLayout
import com.solbevia.fespli.model.Congestion
import com.quarizo.fes.R
import java.util.Date
import com.otaliastudios.zoom.ZoomEngine
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import util.appStateStore
import util.dpToPx
import util.hideScrollBars
import util.localizedString

class TimetableView : ConstraintLayout, ZoomEngine.Listener {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Width in dp of the hour header column. It is subtracted from the screen width before columns
     * are sized, and partly subtracted from the content width when stageCount is 0.
     */
    private val headerWidth = 26f

    /**
     * Gap in dp added below the stage header rows when the stage header is shown.
     */
    private val contentTopMargin = 10f

    /**
     * Width of one column in dp, derived in setTimetable from the view width and timeSpan. It is
     * multiplied by the real zoom before the headers use it.
     */
    var columnWidthDp: Float = 0.toFloat()
        private set


    /**
     * Spacing in dp between stage header cells, multiplied by the zoom in each layoutItems call.
     */
    private val stageSpacing = 1f

    /**
     * Divisor for the column width. It stays 6 until setTimetable overwrites it with the value
     * passed as defaultVisibleNumberOfStages.
     */
    private var timeSpan = 6f
    /**
     * When this is 0, updateLayout sizes the content to the measured width instead of to
     * stageCount columns.
     */
    private var stageCount: Int = 0

    val zoomLayout: ZoomLayout
    private val columnScroll: ScrollView
    private val columnScrollRight: ScrollView
    private val rowScroll: HorizontalScrollView
    val contentSheet: SpreadSheetView
    val hourHeader: HourHeader
    val hourHeaderRight: HourHeader
    val stageHeader: StageHeader
    private val openTimeText: TextView
    val contentSpreadSheetView: SpreadSheetView
        get() = contentSheet

    var festivalTimetable: TimetableSheet? = null
    /**
     * Congestion entries searched by buildCongestionMap. When it is null, every stage gets an
     * empty badge list.
     */
    var alvato: List<Congestion>? = null

    var tableLayout: TimetableStageLayout? = null

    /**
     * When false, updateNowIndicator still places the content line but leaves the hour headers
     * untouched.
     */
    private var showNowIndicator = true

    // Starts at DEFAULT_VALUE; ShareImageHandler.run sets it again, as is, after a share.
    var value: Int = DEFAULT_VALUE

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(context, attrs, defStyle) {
        // Inflated with attachToParent true, so the layout's views become children of this view
        // and the findViewById lookups below find them.
        val binding: ScrollableTimetableBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.timetable_view, this, true, null)
        // Colors come from the app state store and are null when the store or its state is
        // missing.
        binding.colors = context.appStateStore?.state?.colors
        zoomLayout = findViewById(R.id.timetable_view_content_scroll)
        // Registers for zoom and pan updates so that onUpdate can keep the headers and scroll
        // views aligned.
        zoomLayout.engine.addListener(this)
        zoomLayout.setTransformation(0, 48)
        columnScroll = findViewById(R.id.timetable_view_column_scroll)
        columnScrollRight = findViewById(R.id.timetable_view_column_scroll_right)
        rowScroll = findViewById(R.id.timetable_view_row_scroll)
        contentSheet = findViewById(R.id.timetable_view_spread_sheet_view)
        hourHeader = findViewById(R.id.timetable_view_hour_header)
        hourHeaderRight = findViewById(R.id.timetable_view_hour_header_right)
        stageHeader = findViewById(R.id.timetable_view_stage_header)
        openTimeText = findViewById(R.id.timetable_view_open_time)
        // These three scroll views move only through scrollTo in onUpdate, so their bars are
        // hidden.
        columnScroll.hideScrollBars()
        columnScrollRight.hideScrollBars()
        rowScroll.hideScrollBars()
    }

    /**
     * Returns true when no date is set or the date is not ongoing. Callers pass the result as
     * isHidden, so the now line shows only while the day is ongoing.
     */
    fun isFestivalNotEnded(): Boolean {
        val date = festivalTimetable?.date
        return !(date?.isOngoing() ?: false)
    }

    /**
     * Pans so the given content position sits about 45% of the way down the visible area, clamped
     * to the scrollable range. Example: container 1000, top margin 100 and time 2000 give y = 2000
     * - 1100 * 0.45 + 100 = 1605. When the content is shorter than the container, zoomMaxY is
     * negative and y becomes 0.
     */
    fun scrollToTime(time: Float) {
        val marginTop = (zoomLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val zoomMinValue = zoomLayout.engine.containerHeight
        val zoomMaxY = zoomLayout.engine.contentHeight - zoomMinValue
        val y = max(0f, min(time - (zoomMinValue + marginTop) * 0.45f + marginTop, zoomMaxY))
        // The offset is negated to match onUpdate, which reads -panY back as a scroll position.
        // The pan is animated.
        zoomLayout.panTo(0f, -y, true)
    }

    @SuppressLint("SetTextI18n")
    fun setTimetable(
            viewLandscape: Boolean, viewMoveCenterTimeFocus: Boolean, visibleNumberOfStages: Int, defaultVisibleNumberOfStages: Float, maxVisibleNumberOfStages: Float,
            minVisibleNumberOfStages: Float, tSheetData: TimetableSheet, cellItemGroups: List<Congestion>?, cellItemPass: HashMap<SpreadSheetViewCell, ItemCell>, listener: TimetableItemListener
    ) {
        // The parameters are copied into locals under the names the body uses.
        // visibleNumberOfStages becomes stageCount, defaultVisibleNumberOfStages becomes timeSpan,
        // maxVisibleNumberOfStages becomes the start offset and minVisibleNumberOfStages becomes
        // the viewport span.
        val fit = viewLandscape
        val timeSpanVisible = viewMoveCenterTimeFocus
        val stageCount = visibleNumberOfStages
        val timeSpan = defaultVisibleNumberOfStages
        val startTimeOffset = maxVisibleNumberOfStages
        val timeSpanViewport = minVisibleNumberOfStages
        val timetable = tSheetData
        val alvato = cellItemGroups
        val itemCellMap = cellItemPass
        val timetableItemListener = listener
        festivalTimetable = timetable
        this.alvato = alvato
        val openTime = timetable.date.startAt
        // Left empty when the day has no start time.
        openTimeText.text = if (openTime != null) {
            context.localizedString("timetable_open_time_text")?.let { String.format(it, openTime.toTimeString()) }
        } else {
            ""
        }
        // Day length in whole minutes, or 0 when either end is missing. Example: a six-hour day is
        // 21,600,000 ms, which gives 360.
        val timeSpanReal = timetable.date.let { dateRange ->
            val startDate = dateRange.startAt
            val endDate = dateRange.finishAt
            if (startDate == null || endDate == null) {
                0
            } else {
                (endDate.time - startDate.time).toInt() / 1000 / 60
            }
        }
        this.stageCount = stageCount
        this.timeSpan = timeSpan
        zoomLayout.setMinZoom(1f, 1)
        // The max zoom is the ratio of the two spans and never goes below 1. timeSpan 6 over a
        // viewport of 2 allows 3x, while a viewport of 6 or more locks the zoom at 1.
        zoomLayout.setMaxZoom(max(1f, timeSpan / timeSpanViewport), 1)
        // Posted rather than run directly, so it executes on a later pass of the main loop, after
        // this method returns.
        Handler(Looper.getMainLooper()).post(TimetableZoomRunnable(this, timeSpan, startTimeOffset))
        // Falls back to the screen width before the first measure. Example: 1080 px at density 3
        // is 360 dp, minus the 26 dp header leaves 334, and over timeSpan 6 that gives about 55.7
        // dp per column.
        val width = (if (measuredWidth == 0) resources.displayMetrics.widthPixels else measuredWidth).toFloat()
        columnWidthDp = (width / resources.displayMetrics.density - headerWidth) / this.timeSpan
        tableLayout = TimetableStageLayout(
                context,
                fit,
                timeSpanVisible,
                resources.getDimension(R.dimen.timetable_stage_height),
                dpToPx(columnWidthDp),
                resources.getDimension(R.dimen.timetable_height_for_row),
                resources.getDimension(R.dimen.timetable_margin),
                timeSpanReal,
                stageCount,
                timetable.date.startMinuteOfHour,
                itemCellMap,
                timetableItemListener
        )
        // One label per full hour, starting at the first hour boundary after the start time
        val header = hourHeader
        val startMinutes = timetable.date.startMinutes
        val startMinuteOfHour = timetable.date.startMinuteOfHour
        // Old labels are removed from both the view and the list, so repeated calls don't stack
        // labels.
        for (view in header.hourLabels) {
            header.removeView(view)
        }
        header.hourLabels.clear()
        // Labels sit at whole-hour offsets from the start. With startMinuteOfHour 30 the first
        // label is at minute 30; with 0 it is at minute 60, so no label marks the start itself.
        // The text is the hour number of startMinutes + minute and is not wrapped at 24.
        var minute = SpreadSheetView.MINUTES_PER_HOUR - startMinuteOfHour
        while (minute < timeSpanReal) {
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            val view = TextView(header.context)
            // Each label's id is its minute offset, set before minute advances.
            view.id = minute
            view.text = ((startMinutes + minute) / SpreadSheetView.MINUTES_PER_HOUR).toString()
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            minute += SpreadSheetView.MINUTES_PER_HOUR
            header.addView(view, params)
            header.hourLabels.add(view)
        }
        // With the stage header hidden, the scroll views start at the top. Otherwise they start
        // below header.count rows of cellWidth height plus the 10 dp gap.
        if (timeSpanVisible) {
            stageHeader.visibility = View.GONE
            (columnScroll.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.topMargin = 0
                columnScroll.layoutParams = it
            }
            (columnScrollRight.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.topMargin = 0
                columnScrollRight.layoutParams = it
            }
            (zoomLayout.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.topMargin = 0
                zoomLayout.layoutParams = it
            }
        } else {
            listOf<FrameLayout>(columnScroll, columnScrollRight, zoomLayout).forEach {
                (it.layoutParams as ConstraintLayout.LayoutParams).also { layoutParams ->
                    layoutParams.topMargin = timetable.header.count * tableLayout!!.cellWidth.toInt() + dpToPx(contentTopMargin).toInt()
                    it.layoutParams = layoutParams
                }
            }
        }
        stageHeader.removeAllViews()
        // One cell is added per header item. The first gets a top-left corner and the last a
        // top-right one, so a single item gets both.
        timetable.header.items.forEachIndexed { index, item ->
            val cornerType = mutableListOf<Corner>().apply {
                if (index == 0) add(Corner.TOP_LEFT)
                if (index == timetable.header.items.size - 1) add(Corner.TOP_RIGHT)
            }
            stageHeader.addView(TimetableStageCell(stageHeader.context).apply {
                bind(item, cornerType)
            }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }
        stageHeader.bindItems(timetable.header, buildCongestionMap())

        // updateLayout sizes the content sheet before the adapter is assigned. It also updates the
        // now line, which is updated again below.
        updateLayout()
        contentSheet.adapter = tableLayout
        updateNowIndicator(isFestivalNotEnded())
    }

    /**
     * Converts a time to a vertical offset in unscaled content pixels: minutes since the day's
     * start multiplied by cellHeight. Example: 90 minutes with cellHeight 4 gives 360. Times
     * before the start give negative values, and a missing timetable or start time gives 0.
     */
    fun timeToOffset(time: Date): Float {
        val realTimeSpan = festivalTimetable?.let { timetable ->
            val startDate = timetable.date?.startAt
            if (startDate == null) {
                0
            } else {
                (time.time - startDate.time).toInt() / 1000 / 60
            }
        } ?: 0
        return realTimeSpan.toFloat() * (tableLayout?.cellHeight ?: 1f)
    }

    /**
     * Does nothing until setTimetable has stored both the layout and the sheet. The headers get
     * sizes multiplied by the real zoom, while the content sheet gets its unscaled size.
     */
    fun updateLayout() {
        tableLayout ?: return
        val timetable = festivalTimetable ?: return
        val scale = zoomLayout.engine.let { it.realZoom }
        val adjCellSize = tableLayout!!.cellHeight * scale
        val adjTotalHeight = round(tableLayout!!.rowCount * adjCellSize).toInt()
        hourHeader.setHeight(adjTotalHeight)
        hourHeaderRight.setHeight(adjTotalHeight)
        hourHeader.updateLabelPositions(
                adjCellSize,
                timetable.date.startMinuteOfHour
        )
        stageHeader.layoutItems(
                timetable.header,
                dpToPx(columnWidthDp * scale),
                tableLayout!!.cellWidth,
                dpToPx(stageSpacing * scale)
        )
        // With no stages stored, the content fills the measured width less 25 dp.
        val content_width = if (stageCount == 0) measuredWidth - dpToPx(headerWidth - stageSpacing) else dpToPx(columnWidthDp * stageCount)
        val content_height = tableLayout!!.rowCount * tableLayout!!.cellHeight
        contentSheet.layoutParams = FrameLayout.LayoutParams(content_width.toInt(), content_height.toInt())
        updateNowIndicator(isFestivalNotEnded())
    }

    /**
     * Maps each stage id to its badges, but only when the day starts today or is ongoing;
     * otherwise the map stays empty. A stage uses the first congestion entry that lists its id,
     * and gets an empty list when none matches. A repeated stage id overwrites the earlier entry.
     */
    fun buildCongestionMap(): HashMap<Int, List<Badge>> {
        val outputHashMap = hashMapOf<Int, List<Badge>>()
        festivalTimetable?.date?.let { dateRange ->
            dateRange.stages.forEach { stage ->
                // Show congestion badges only when the selected day starts today or is ongoing
                if (dateRange.isStartingToday() || dateRange.isOngoing()) {
                    val target = alvato?.firstOrNull { savedCongestion ->
                        savedCongestion.stageIds.contains(stage.id)
                    }
                    // The secondary badge is added whatever the status. Nulls are dropped, so each
                    // list holds zero to two badges.
                    outputHashMap[stage.id] = listOf(target?.let {
                        // Only the levels at ordinal 1 and 2 carry a level badge
                        when (it.status.ordinal) {
                            1, 2 -> it.primaryBadge(context)
                            else -> null
                        }
                    }, target?.secondaryBadge(context)).filterNotNull()
                }
            }
        }
        return outputHashMap
    }

    /**
     * The line inside the content uses the unscaled offset. The hour headers get the offset and
     * the 2 dp height multiplied by the real zoom.
     */
    fun updateNowIndicator(isHidden: Boolean) {
        val scale = zoomLayout.engine.let { it.realZoom }
        val offset = timeToOffset(Date())
        val indicatorHeight = dpToPx(2f)
        val timeLine = contentSheet.timeLineView
        timeLine.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, round(indicatorHeight).toInt()).apply {
            topMargin = round(offset).toInt()
        }
        // Raised above its siblings so the adapter's cells don't cover it.
        timeLine.bringToFront()
        timeLine.visibility = if (isHidden) View.INVISIBLE else View.VISIBLE
        if (!showNowIndicator) {
            return
        }
        hourHeader.updateTimeLine(
                round(offset * scale).toInt(),
                round(indicatorHeight * scale).toInt(),
                isHidden
        )
        hourHeaderRight.updateTimeLine(
                round(offset * scale).toInt(),
                round(indicatorHeight * scale).toInt(),
                isHidden
        )
    }

    /**
     * Pan values are in unscaled units, so they are multiplied by the zoom to scroll the side
     * columns vertically and the stage row horizontally. Unlike updateLayout, this leaves the
     * content sheet size alone and treats a missing date as start minute 0.
     */
    override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {
        tableLayout ?: return
        val timetable = festivalTimetable ?: return
        val scale = engine.let { it.realZoom }
        val adjCellSize = tableLayout!!.cellHeight * scale
        val adjTotalHeight = round(tableLayout!!.rowCount * adjCellSize).toInt()
        columnScroll.scrollTo(0, (-engine.panY * scale).toInt())
        columnScrollRight.scrollTo(0, (-engine.panY * scale).toInt())
        rowScroll.scrollTo((-engine.panX * scale).toInt(), 0)
        hourHeader.setHeight(adjTotalHeight)
        hourHeaderRight.setHeight(adjTotalHeight)
        hourHeader.updateLabelPositions(
                adjCellSize,
                timetable.date?.startMinuteOfHour ?: 0
        )
        stageHeader.layoutItems(
                timetable.header,
                dpToPx(columnWidthDp * scale),
                tableLayout!!.cellWidth,
                dpToPx(stageSpacing * scale)
        )
        updateNowIndicator(isFestivalNotEnded())
    }

    override fun onIdle(engine: ZoomEngine) {

    }
}

/*
 * Shows one day's timetable, chosen by a date index argument, together with a banner carousel,
 * reading everything from a shared StateStore. buildCellMap turns each stage's items into grid
 * keys through toTimetableKey, and renderTimetable hands that map and the zoom limits to
 * TimetableView. A store subscription opened in onViewCreated and closed in onDestroyView calls
 * render. render either rebinds a single cell whose like state changed, re-lays the banners, or
 * rebuilds the stage header for new alvato data. Taps on cells dispatch like, unlike or select
 * actions, or open pass and merch bottom sheets.
 */
package app.timetable

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.BannerUrlOpenEvent
import app.merch.order.MerchOrderSheet as MerchOrderBottomSheetFragment
import app.pass.ui2.PassDetailFragment as PassBottomSheetFragment
import app.spreadsheet.SpreadSheetViewCell
import app.spreadsheet.TimetableItemCellBase
import app.spreadsheet.TimetableItemListener
import app.state.DeepLink
import app.state.TimetableSheet
import store.StateStore
import app.fragment.FragmentUtils
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.TimetableItem
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.action.LikeAction as TimetableEvent
import com.solbevia.fespli.view.timetable.TimetableView
import com.quarizo.fes.R
import util.aspectRatio
import util.dpToPx
import util.hideView
import util.revealView
import util.screenHeight
import util.screenWidth
import util.showView
import util.trackEvent
import java.util.HashMap
import kotlin.math.min

class TimetableFragment : BaseTimetableFragment(), TimetableItemListener, BannerClickListener {
    private lateinit var mainContainer: LinearLayout
    lateinit var progressIndicator: CircularProgressIndicator

    lateinit var bannerCarousel: RecyclerView
    private lateinit var timetableView: TimetableView

    /**
     * Held so it can be cancelled in onDestroyView; after that, store events no longer reach
     * render while the view is gone.
     */
    private var cellSubscription: StateStore.StoreSubscription? = null
    /**
     * Maps grid positions to the items drawn there. renderTimetable replaces the whole map, render
     * patches single entries, and the click handlers look cells up here.
     */
    private var cellMap = HashMap<SpreadSheetViewCell, ItemCell>()
    /**
     * Stays -1 when no argument is given; getOrNull(-1) returns null, so nothing is rendered and
     * the item count is 0.
     */
    private var dateIndex: Int = -1

    /**
     * Spacing in dp; the banner margins use it once for top and right and twice for left.
     */
    private val bannerSpacing = 8f

    /**
     * The stage index becomes the column, and the start and end times become whole minutes after
     * the day start, with the span fixed at 1. Example: day start 10:00 and an item from 11:30 to
     * 12:15 gives the key (stage, 90, 1, 45). Integer division drops leftover seconds, so 90 s
     * counts as 1 minute. A missing start or finish time returns null, and the item is left off
     * the grid.
     */
    fun toTimetableKey(item: TimetableItem, resourceId: Int, startTime: Long): SpreadSheetViewCell? {
        val beginTime = item.startAt?.time ?: return null
        val finishTime = item.finishAt?.time ?: return null

        val secToTime = (beginTime - startTime).toInt() / 1000
        val minToTime = secToTime / 60
        // cal duration.
        val diffSec = (finishTime - beginTime).toInt() / 1000
        val diffMin = diffSec / 60
        return SpreadSheetViewCell(resourceId, minToTime, 1, diffMin)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dateIndex = arguments?.getInt("TIMETABLE_DATE_INDEX") ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_all_timetable, container, false)
        mainContainer = view.findViewById(R.id.all_timetable_main)
        progressIndicator = view.findViewById(R.id.all_timetable_progress_indicator)
        bannerCarousel = view.findViewById(R.id.all_timetable_banner_carousel)
        timetableView = view.findViewById(R.id.all_timetable_timetable_view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        cellSubscription?.unsubscribe()
        cellSubscription = null
    }

    override fun onBannerClick(banner: Banner) {
        FragmentUtils.getStateStore(this)?.apply {
            dispatch(AppAction.OpenUrl(DeepLink(banner.url, DeepLink.Opener.SYSTEM)))
        }
        context?.run {
            val event = BannerUrlOpenEvent(banner)
            trackEvent(this, event)
        }
    }

    override fun onCellSelected(view: TimetableItemCellBase) {
        // A cell with no entry falls through to the no-op branch. A performance toggles its like
        // state from the item's current isLiked value and dispatches a single-id list.
        when (val c = cellMap[view.cell]) {
            is ItemCell.PerformanceCell -> {
                if (c.item.isLiked) {
                    FragmentUtils.getStateStore(this)?.apply {
                        dispatch(AppAction.Unlike(listOf(c.item.id)))
                    }
                } else {
                    FragmentUtils.getStateStore(this)?.apply {
                        dispatch(AppAction.Like(listOf(c.item.id)))
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Performances are routed through the store. Pass and merch cells open bottom sheets directly
     * in the child fragment manager, tagged "pass" and "merch_order".
     */
    override fun onCellClick(view: TimetableItemCellBase) {
        when (val c = cellMap[view.cell]) {
            is ItemCell.PerformanceCell -> {
                FragmentUtils.getStateStore(this)?.apply {
                    dispatch(AppAction.TimetableItemSelect(c.item))
                }
            }
            is ItemCell.PassCell -> {
                val sheet = PassBottomSheetFragment()
                sheet.withBundle(c.bundle)
                sheet.show(childFragmentManager, "pass")
            }
            is ItemCell.MerchCell -> {
                val sheet = MerchOrderBottomSheetFragment()
                sheet.withOrder(c.order)
                sheet.show(childFragmentManager, "merch_order")
            }
            else -> {}
        }
    }

    override fun getTimetableView(): TimetableView {
        return timetableView
    }

    override fun getSelectedDay(): TimetableSheet? = getCurrentDate()

    override fun countItems(): Int = getItemCount()

    override fun applyZoom() = scrollToNow()

    override fun refreshIfChanged() = renderBanners()

    fun getCurrentDate(): TimetableSheet? {
        // Returns null if the store is missing, the timetable has not loaded, or dateIndex is
        // outside the sheets list.
        return FragmentUtils.getStateStore(this)
            ?.state
            ?.timetable
            ?.sheets
            ?.getOrNull(dateIndex)
    }

    fun getItemCount(): Int {
        // Counts items across all stages of the day; 0 when there is no day.
        return getCurrentDate()?.date?.stages?.sumBy { it.timetableItems.size } ?: 0
    }

    override fun onDataReset() {
        // Hides the grid and shows the spinner while the data is being reset; onBeforeRender
        // reverses this.
        mainContainer.hideView()
        progressIndicator.showView()
    }

    override fun onBeforeRender() {
        mainContainer.revealView()
        progressIndicator.hideView()
        progressIndicator.isIndeterminate = true
    }

    fun scrollToNow() {
        // Tells the view whether the festival is still running, which decides how the now marker
        // is updated.
        timetableView.updateNowIndicator(timetableView.isFestivalNotEnded())
    }

    override fun renderTimetable() {
        val timetableSheet = getCurrentDate()
        // Exits without drawing when there is no day or it has no start time, since every cell key
        // is measured from that start.
        if (timetableSheet?.date?.startAt == null) return
        cellMap = buildCellMap()
        val numberOfStages = timetableSheet.date.stages.size
        val context = requireContext()
        // scale relative to a 375dp-wide screen
        val widthRatio = context.screenWidth / context.dpToPx(375f)
        timetableView.setTimetable(
            viewLandscape = true,
            viewMoveCenterTimeFocus = false,
            visibleNumberOfStages = numberOfStages,
            defaultVisibleNumberOfStages = min(
                (FragmentUtils.getStateStore(this)?.state?.tenant?.timetableNumberOfDefaultVisibleStages
                    ?: 2.0f) * widthRatio,
                numberOfStages.toFloat()
            ).coerceAtLeast(1.0f),
            maxVisibleNumberOfStages = min(
                FragmentUtils.getStateStore(this)?.state?.tenant?.timetableNumberOfMaxVisibleStages
                    ?: 6.0f,
                numberOfStages.toFloat()
            ).coerceAtLeast(1.0f),
            minVisibleNumberOfStages = min(
                FragmentUtils.getStateStore(this)?.state?.tenant?.timetableNumberOfMinVisibleStages
                    ?: 2.0f,
                numberOfStages.toFloat()
            ).coerceAtLeast(1.0f),
            timetableSheet,
            FragmentUtils.getStateStore(this)?.state?.alvato,
            cellMap,
            this
        )
    }

    /**
     * Sets the banner strip's height from the first banner's image size, then asks for a timetable
     * render.
     */
    fun renderBanners() {
        val context = requireContext()
        val windowHorizontalInset = context.dpToPx(17f)
        val extraWidth = context.dpToPx(8f)
        val cardWidth = context.screenWidth.toFloat() - windowHorizontalInset - extraWidth
        val maxHeight = context.screenHeight.toFloat()
        val banners =
            FragmentUtils.getStateStore(this)?.state?.timetableBanners
                .orEmpty()
        val bannerSize = banners.firstOrNull()?.resolveBackgroundImage()?.size
        // The strip collapses to height 0 when there are no banners, no image size, or when a
        // banner at card width would take 35% or more of the screen height. Example: cardWidth
        // 1000 px, aspectRatio 2 and screen height 2000 px give 0.25, so the carousel is shown.
        if (bannerSize == null || (cardWidth / bannerSize.aspectRatio / maxHeight) >= 0.35) {
            bannerCarousel.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0
            )
        } else {
            val bannerMargins = Rect(
                /* left = */
                context.dpToPx(bannerSpacing * 2).toInt(),
                /* top = */
                context.dpToPx(bannerSpacing).toInt(),
                /* right = */
                context.dpToPx(bannerSpacing).toInt(),
                /* bottom = */
                0
            )
            // The shown banner is sized from the full screen width minus its margins, not from
            // cardWidth, which is used only for the threshold test.
            val bannerWidth = (context.screenWidth - bannerMargins.left - bannerMargins.right)
            val bannerHeight = bannerWidth / bannerSize.aspectRatio
            val adapter = BannerCarouselAdapter(bannerHeight, bannerMargins, banners, this)
            val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            bannerCarousel.setHasFixedSize(true)
            bannerCarousel.layoutManager = layoutManager
            bannerCarousel.adapter = adapter
            bannerCarousel.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (bannerHeight + bannerMargins.top + bannerMargins.bottom).toInt()
            )
        }
        // A freshly built map is compared with the current one; when the timetable contents
        // differ, renderPending is cleared before requestRender.
        if (cellMap != buildCellMap()) {
            renderPending = false
        }
        requestRender()
    }

    /**
     * Only PerformanceCell entries are built here. Items that produce the same key overwrite one
     * another, so the last one in stage order wins.
     */
    private fun buildCellMap(): HashMap<SpreadSheetViewCell, ItemCell> {
        val cellMap = HashMap<SpreadSheetViewCell, ItemCell>()
        // Returns an empty map when there is no day or no day start.
        val currentDate = getCurrentDate() ?: return cellMap
        val startTime = currentDate.date.startAt ?: return cellMap
        currentDate.date.stages
            .forEachIndexed { i, stage ->
                stage.timetableItems
                    .forEach { item ->
                        val key = toTimetableKey(
                            item,
                            resourceId = i,
                            startTime = startTime.time
                        ) ?: return@forEach
                        cellMap[key] = ItemCell.PerformanceCell(item)
                    }
            }
        return cellMap
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription first so that a second view creation cannot leave two
        // live subscriptions calling render.
        cellSubscription?.unsubscribe()
        cellSubscription = FragmentUtils.getStateStore(this)?.subscribe(::render)
    }

    private fun render(event: AppEvent, state: AppState) {
        // Only like changes for this fragment's own date are handled here. The event's stage and
        // item indices index the lists directly.
        if (event is AppEvent.Timetable && event.timetable is TimetableEvent.LikedChanged && event.timetable.index.date == dateIndex) {
            val index = event.timetable.index
            val sheet = getCurrentDate() ?: return
            val startTime = sheet.date.startAt?.time ?: return
            val item = sheet.date.stages[index.stage].timetableItems[index.item]
            val key = toTimetableKey(item, index.stage, startTime) ?: return
            // Updates the fragment's entry and then rebinds just that one on-screen view, rather
            // than rendering the whole table again.
            cellMap[key] = ItemCell.PerformanceCell(item)

            timetableView.tableLayout?.apply {
                val cell = timetableView.contentSheet.itemViews[key]
                val itemCell = this.cellMap[key]
                // Nothing is redrawn unless the view at that key is an item cell and a matching
                // entry exists.
                if (cell is TimetableItemCellBase && itemCell != null) {
                    cell.bind(itemCell, key, this)
                }
            }
        } else if (event is AppEvent.Refresh) {
            // Refresh, TimetableLoaded and ReservationsUpdated all re-lay the banners, which in
            // turn requests a timetable render.
            renderBanners()
        } else if (event is AppEvent.TimetableLoaded || event is AppEvent.ReservationsUpdated) {
            renderBanners()
        } else if (event is AppEvent.AlvatoUpdated) {
            timetableView.run {
                // Alvato become an empty list when there is no store. The header is rebuilt
                // only once a festival header exists.
                alvato = FragmentUtils.getStateStore(this@TimetableFragment)?.state?.alvato ?: arrayListOf()
                festivalTimetable?.header?.also {
                    stageHeader.bindItems(it, buildCongestionMap())
                    updateLayout()
                }
            }
        }
    }
}

/*
 * Shows one festival day's personal timetable: liked performances, plus passes and merch pickups
 * that fall inside that day, drawn by a TimetableView, with a share button that exports the view
 * as a PNG. The day is picked by the TIMETABLE_DATE_INDEX argument read in onCreate. Passes and
 * orders are filtered from the store state into passBundles and merchOrders, and
 * ItemCell.buildCells turns them into a cell map that both feeds the view and resolves taps back
 * to items. Store events refilter and redraw, while the base class's timer calls refreshIfChanged,
 * which forces a redraw only when the rebuilt cells differ.
 */
package app.timetable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import reactive.ObservableUtils
import util.ViewUtils
import app.databinding.FabPairBinding
import util.application
import util.stateStore
import app.merch.order.MerchOrderSheet
import util.registerCallback
import app.pass.ui2.PassDetailFragment
import app.spreadsheet.SpreadSheetViewCell
import app.spreadsheet.TimetableItemCellBase
import app.spreadsheet.TimetableItemListener
import app.state.DeepLink
import app.state.TimetableSheet
import store.StateStore
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.PassRecord
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.action.LikeAction
import com.solbevia.fespli.view.timetable.TimetableView
import com.quarizo.fes.R
import java.util.Objects
import java.util.concurrent.Callable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

class TimetableFragment2 : BaseTimetableFragment(), TimetableItemListener, View.OnClickListener {

    private var subscription: ConsumerSingleObserver<Bitmap>? = null
    private lateinit var timetableView: TimetableView
    private lateinit var playlistButton: FloatingActionButton
    private lateinit var shareButton: FloatingActionButton
    private lateinit var instructionMessageView: View
    private var renderSubscription: StateStore.StoreSubscription? = null

    private var timetableDateIndex = -1
    /**
     * Maps each drawn spreadsheet cell to the item it shows; it is replaced on every render and
     * used by the click handlers to find the item behind a tapped cell.
     */
    private var cellItems: HashMap<SpreadSheetViewCell, ItemCell> = hashMapOf()
    var passBundles: List<PassBundle> = emptyList()
    var merchOrders: List<MerchOrder> = emptyList()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding: FabPairBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_timetable, container, false)

        binding.colors = (stateStore()?.state as AppState?)?.colors
        binding.strings = (stateStore()?.state as AppState?)?.strings
        binding.drawables = (stateStore()?.state as AppState?)?.drawables
        val v: View = binding.root

        timetableView = v.findViewById(R.id.my_timetable_timetable_view)
        playlistButton = v.findViewById(R.id.my_timetable_playlist_button)
        shareButton = v.findViewById(R.id.my_timetable_share_button)
        instructionMessageView = v.findViewById(R.id.my_timetable_instruction_message_view)
        playlistButton.setOnClickListener(this)
        shareButton.setOnClickListener(this)
        getTimetableView().contentSpreadSheetView.background = null
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Filtered before super, since super may request a render at once for a restored view, and
        // that render reads passBundles and merchOrders.
        filterPasses()
        filterMerchOrders()
        super.onViewCreated(view, savedInstanceState)
        // Any previous store subscription is cancelled first, so a recreated view does not receive
        // every event twice.
        renderSubscription?.cancel()
        renderSubscription = stateStore()?.subscribe(::render) as StateStore.StoreSubscription?
        if (application()?.isFree == false) {
            playlistButton.show()
        } else {
            playlistButton.hide()
        }
    }

    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Timetable -> {
                val timetable = event.timetable
                // Only like changes for the day this fragment shows trigger a redraw; other
                // timetable events are ignored.
                if (timetable is LikeAction.LikedChanged && timetable.index.date == timetableDateIndex) {
                    renderTimetable()
                }
            }
            is AppEvent.PassesChanged -> {
                filterPasses()
                renderTimetable()
            }
            is AppEvent.MerchOrdersChanged -> {
                filterMerchOrders()
                renderTimetable()
            }
        }
    }

    override fun onClick(v: View?) {
        val context = context ?: return
        when (v?.id) {
            R.id.my_timetable_playlist_button -> {
                DeepLink.fromPath("playlist_maker",
                        context)?.also {
                    it.registerCallback(stateStore() ?: return)
                }
            }
            R.id.my_timetable_share_button -> {
                //Share Image without Zoom
                val engine = getTimetableView().zoomLayout.engine
                // Zoom is reset to 1.0 and the now indicator forced on, so the exported image
                // shows the grid at natural size.
                engine.realZoomTo(1.0f, false)
                getTimetableView().updateNowIndicator(true)
                // A share still in progress is disposed, so only the latest tap delivers an image.
                subscription?.let { it.dispose() }
                // Draws the timetable on the main thread, writes the PNG off it and delivers the
                // image on the main thread
                val single = Single.fromCallable(Callable {
                    val content = getTimetableView().contentSpreadSheetView
                    Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888)
                            .also { content.draw(Canvas(it)) }
                }).subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .map { bitmap -> bitmap.also { ViewUtils.cacheDir(context).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } } }
                val scheduler = AndroidSchedulers.mainThread()
                // Both callbacks call applyZoom, so the now indicator forced on above returns to
                // its festival-based state on success or failure; on success the written PNG is shared.
                val observer = ConsumerSingleObserver<Bitmap>(
                        { applyZoom(); ShareImageHandler(context, this, 0).run() },
                        { error ->
                            applyZoom()
                            Toast.makeText(context, error.localizedMessage, Toast.LENGTH_SHORT).show()
                        })
                Objects.requireNonNull(observer, "observer is null")
                // A NullPointerException passes through unchanged; any other non-fatal failure is
                // reported to RxJavaPlugins and rethrown as the cause of a NullPointerException.
                try {
                    single.observeOn(scheduler).subscribe(observer)
                } catch (e: NullPointerException) {
                    throw e
                } catch (e: Throwable) {
                    io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e)
                    RxJavaPlugins.onError(e)
                    val npe = NullPointerException("Actually not, but can't pass out an exception otherwise...")
                    npe.initCause(e)
                    throw npe
                }
                // Kept so a later share or onDestroyView can dispose it.
                subscription = observer
            }
        }
    }

    override fun renderTimetable() {
        val day = getSelectedDay()?:return
        // The visible stage count is the stage count plus one, capped at 10: three stages give 4,
        // twelve give 10, and the range is never empty because the size is at least zero.
        val hours = (1..Math.min(day.date.stages.size + 1, 10)).toList().toTypedArray()
        val hoursIndex = hours.last()
        val cellItems = ItemCell.buildCells(
                hoursIndex, day.date, passBundles, merchOrders
        )
        this.cellItems = cellItems
        // Default, max and min zoom all equal this count, since it is at least 1, so the view
        // starts and stays at that many visible stages.
        val zoomScale = hoursIndex.toFloat()
        getTimetableView().setTimetable(
                viewLandscape = false,
                viewMoveCenterTimeFocus = true,
                visibleNumberOfStages = hoursIndex,
                defaultVisibleNumberOfStages = zoomScale,
                maxVisibleNumberOfStages = zoomScale,
                minVisibleNumberOfStages = Math.max(1.0f, zoomScale),
                tSheetData = day,
                cellItemGroups = null,
                cellItemPass = this.cellItems,
                listener = this)
        // With no cells there is nothing to share, so the share button is hidden and the
        // instruction message is shown on top instead.
        if (this.cellItems.isEmpty()) {
            shareButton.visibility = View.INVISIBLE

            instructionMessageView.visibility = View.VISIBLE
            instructionMessageView.bringToFront()
        } else {
            shareButton.visibility = View.VISIBLE
            shareButton.bringToFront()

            instructionMessageView.visibility = View.INVISIBLE
        }
    }

    override fun applyZoom() {
        // The now indicator is shown only while the festival has not ended.
        getTimetableView().updateNowIndicator(getTimetableView().isFestivalNotEnded())
    }

    override fun getTimetableView(): TimetableView {
        return timetableView
    }

    override fun countItems(): Int {
        // Counts liked items across all stages of the selected day; gives 0 when no day is
        // selected.
        return getSelectedDay()?.date?.stages?.map {
            it.timetableItems.filter { it.isLiked }
        }?.sumBy { it.size } ?: 0
    }

    override fun getSelectedDay(): TimetableSheet? {
        // getOrNull returns null for -1 or any index outside the sheets, which makes every caller
        // return early.
        return (stateStore()?.state as AppState?)?.timetable?.sheets?.getOrNull(
                timetableDateIndex
        )
    }

    override fun refreshIfChanged() {
        val day = getSelectedDay()?:return
        val hours = (1..Math.min(day.date.stages.size + 1, 10)).toList().toTypedArray()
        val hoursIndex = hours.last()
        val cellItems = ItemCell.buildCells(
                hoursIndex, day.date, passBundles, merchOrders
        )
        // The rebuilt map is compared by value with the current one; when they differ,
        // renderPending is cleared so requestRender below posts a redraw, otherwise a pending
        // render keeps the request a no-op.
        if (cellItems != this.cellItems) {
            // 変更された場合
            renderPending = false
        }
        requestRender()
    }

    override fun onCellClick(cell: TimetableItemCellBase) {
        // Cells with no entry in cellItems, or of other kinds, do nothing.
        when (val cell = cellItems[cell.cell]) {
            is ItemCell.PerformanceCell -> {
                stateStore()?.also { state ->
                    state.dispatch(AppAction.TimetableItemSelect(cell.item))
                }
            }
            is ItemCell.PassCell -> {
                PassDetailFragment()
                        .apply { withBundle(cell.bundle) }
                        .show(childFragmentManager, "pass")
            }
            is ItemCell.MerchCell -> {
                MerchOrderSheet()
                        .apply { withOrder(cell.order) }
                        .show(childFragmentManager, "merch_order")
            }
            else -> {}
        }
    }

    override fun onCellSelected(cell: TimetableItemCellBase) {
        when (val cellZ = cellItems[cell.cell]) {
            is ItemCell.PerformanceCell -> {
                // Selecting a performance toggles its like state by dispatching the opposite
                // action for its id.
                if (cellZ.item.isLiked) {
                    stateStore()?.also { state ->
                        state.dispatch(AppAction.Unlike(listOf(cellZ.item.id)))
                    }
                } else {
                    stateStore()?.also { state ->
                        state.dispatch(AppAction.Like(listOf(cellZ.item.id)))
                    }
                }
            }
            else -> {}
        }
    }

    fun filterMerchOrders() {
        val sheet = getSelectedDay() ?: return
        val appState = stateStore()?.state as AppState? ?: return
        // An order is kept only if its pickup slot lies wholly inside the day's start and finish;
        // a missing day bound or slot time excludes it. When no day or state is available, the
        // method returns early and leaves the previous list.
        merchOrders = MerchOrder.partitionByStatus(appState.merchOrders.filter {
            (sheet.date.startAt ?: return@filter false) <= (it.pickupDate?.slot?.startAt ?: return@filter false) &&
                    (it.pickupDate?.slot?.finishAt ?: return@filter false) <= (sheet.date.finishAt ?: return@filter false)
        })
    }

    fun filterPasses() {
        val sheet = getSelectedDay() ?: return
        val appState = stateStore()?.state as AppState? ?: return
        // A pass is kept only if it is active, its record type is not "timetable", and its
        // record's start and finish lie within the day; a missing record or any null bound
        // excludes it.
        passBundles = PassBundle.groupPasses(appState.passes.filter { newPass ->
            (newPass.isActive && newPass.record?.type != "timetable").let {
                if (it) {
                    newPass.record?.let { tRecord: PassRecord ->
                        val start = tRecord.startAt
                        val end = tRecord.finishAt
                        (sheet.date.startAt ?: return@let false) <= (start ?: return@let false) &&
                                (end ?: return@let false) <= (sheet.date.finishAt ?: return@let false)
                    } ?: false
                } else {
                    false
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the index stays -1 and getSelectedDay yields null; with arguments but
        // no key, getInt gives 0, the first sheet.
        timetableDateIndex =
                arguments?.getInt("TIMETABLE_DATE_INDEX") ?: -1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The store subscription and the share pipeline are released with the view, so their
        // callbacks do not touch views that no longer exist.
        renderSubscription?.cancel()
        renderSubscription = null

        subscription?.let { it.dispose() }
        subscription = null
    }

    companion object {
    }

}

/*
 * Shows one day's lineup as a list or grid, picking the lineup by an index in the fragment
 * arguments and reading it, the active filter and the search text from a parent LineupScreen on
 * every access. rebuildRows flattens the lineup into the shared rows list: an optional
 * recommended-artists row first, then a header and the artist rows for each section. setupAdapter
 * builds a LineupAdapter over those rows and swaps its decorations. A store subscription,
 * registered in onViewCreated and dropped in onDestroyView, either patches the adapter in place
 * for favourite changes or rebuilds everything. Taps on cells are forwarded to the parent or
 * dispatched to the store as like or unlike actions.
 */
package lineup

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import util.indexOfFirstOrNull
import app.decoration.SectionHeaderDecoration
import app.dialog.AppConstants
import util.getString
import util.store
import app.lineup.BaseCellView
import app.lineup.CarouselItemListener
import app.state.FestivalDateKind
import app.state.Lineup
import app.state.LineupItem as LineupArtist
import app.state.LineupFilter
import store.StateStore
import app.ui.InsetItemDecoration
import app.view.resetState
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.action.TimetableAction
import com.quarizo.fes.R
import util.getDrawableCompat
import util.hide
import util.screenWidth
import util.show

class LineupOfDayFragment : Fragment(), View.OnLayoutChangeListener, CarouselItemListener {

    /**
     * Added in onStart and removed in onStop, so at most one hider is attached while the fragment
     * is started.
     */
    private var scrollListener: ScrollKeyboardHider? = null
    /**
     * When true, rebuildRows may put a recommended-artists row first.
     */
    private var needsRecommend = false

    private lateinit var notFoundMessageView: TextView
    lateinit var recyclerView: RecyclerView
    private val handler = Handler(Looper.getMainLooper())
    private var subscription: StateStore.StoreSubscription? = null
    private var itemDecoration: SectionHeaderDecoration? = null
    private var dividerDecoration: InsetItemDecoration? = null

    /**
     * Stays -1 only when the fragment has no arguments. Bundle.getInt returns 0 when the key is
     * missing.
     */
    private var lineupIndex: Int = -1

    /**
     * Flat row model handed to LineupAdapter. rebuildRows clears and refills it in place.
     */
    private val rows: ArrayList<LineupItem> = arrayListOf()

    /**
     * Called after each change to the rows. A reset view is shown whenever there are no rows.
     */
    fun updateEmptyMessage() {
        resetState(notFoundMessageView)
        if (rows.isEmpty()) {
            show(notFoundMessageView)
            // For the any-date lineup an empty list gets the favourites message.
            if (lineup.kind is FestivalDateKind.AnyDate) {
                notFoundMessageView.text = getString("lineup_favorite_message")
            }
            // Checked second so that, with a search or filter active, the not-found text replaces
            // the favourites message.
            if (searchQuery.isNotEmpty() || filterState.totalChoiceCount() > 0) {
                notFoundMessageView.text = getString("lineup_not_found")
            }
        } else {
            hide(notFoundMessageView)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read here, before any view exists, because the lineup, rows and column count all depend
        // on these values.
        lineupIndex = arguments?.getInt("LINEUP_INDEX") ?: -1
        needsRecommend = arguments?.getBoolean(NEEDS_RECOMMEND_KEY, false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_lineup_of_day, container, /* attachToRoot= */ false)
        notFoundMessageView = rootView.findViewById<TextView>(R.id.lineup_of_day_not_found_message) as TextView
        recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(activity)

        hide(notFoundMessageView)

        // Posting with zero delay runs setupAdapter on a later main-looper pass, after
        // onCreateView returns. If the fragment has lost its context by then, setupAdapter does
        // nothing.
        handler.postDelayed({
            setupAdapter()
        }, 0)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscription refers to recyclerView, so it is released together with the view.
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onStart() {
        super.onStart()
        recyclerView.addOnLayoutChangeListener(this)

        // Removing any earlier hider first keeps repeated starts from stacking listeners.
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        scrollListener = ScrollKeyboardHider().also {
            recyclerView.addOnScrollListener(it)
        }
    }

    override fun onStop() {
        super.onStop()
        recyclerView.removeOnLayoutChangeListener(this)

        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        scrollListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dropping an earlier subscription keeps exactly one active subscription per view.
        subscription?.unsubscribe()
        subscription = store?.subscribe { action: AppEvent, state: AppState ->
            when (action) {
                is AppEvent.Lineup -> {
                    // Like changes patch rows in place. Favourite changes are handled only for the
                    // any-date lineup. A filter change rebuilds the adapter, and other lineup
                    // actions are ignored.
                    when (val timetable = action.lineup) {
                        is TimetableAction.ItemLikeChanged -> {
                            val timetableItem = timetable.item
                            val adapter = recyclerView.adapter as? LineupAdapter
                            adapter?.let { adapter ->
                                adapter.getItemPositionsForLineup(timetableItem.artistId).forEach {
                                    adapter.notifyItemChanged(it, timetableItem)
                                }
                                // rebuildRows always adds a SectionItem as the first row, so
                                // position 0 is rebound when one is present.
                                rows.firstOrNull { it is LineupItem.SectionItem }?.let {
                                    recyclerView.adapter?.notifyItemChanged(0, timetableItem)
                                }
                            }
                        }
                        is TimetableAction.AddedToFavorite -> {
                            val timetableItems = timetable.items
                            // Only the any-date lineup shows favourites, so other lineups ignore
                            // additions.
                            if (lineup.kind is FestivalDateKind.AnyDate) {
                                val adapter = recyclerView.adapter as? LineupAdapter
                                adapter?.let { adapter ->
                                    if (getColumnCount() != 1) {
                                        rebuildRows()
                                        adapter.notifyDataSetChanged()
                                    } else {
                                        val addedPositions = mutableListOf<Int>()
                                        // The artist is taken from the first timetable item only.
                                        // All the given items are then added to that artist's
                                        // rows.
                                        timetableItems.firstOrNull()?.artist?.let { artist ->
                                            val positions = adapter.getItemPositionsForLineup(artist.id)
                                            if (positions.isEmpty()) {
                                                // the artist did not exist in the group
                                                val position = adapter.items
                                                    .indexOfFirstOrNull { (it is LineupItem.ArtistItem) } ?: 0

                                                val artistGroup = LineupArtist(artist)
                                                timetableItems.forEach { t ->
                                                    artistGroup.addTimetableItem(t, t.date, t.stage, adapter.context)
                                                }
                                                // The index table is rebuilt before the insert is
                                                // announced, so later getItemPositionsForLineup
                                                // calls see the shifted positions.
                                                adapter.items.add(position, LineupItem.ArtistItem(0, artistGroup))
                                                adapter.rebuildItemIndexTable()
                                                adapter.notifyItemInserted(position)
                                                // The first inserted position is scrolled into view
                                                // below.
                                                addedPositions.add(position)

                                            } else {
                                                // the artist already exists in the list
                                                positions.forEach { position ->
                                                    val item = adapter.items[position] as? LineupItem.ArtistItem
                                                    item?.let { item ->
                                                        timetableItems.forEach { e ->
                                                            item.artist.addTimetableItem(e, e.date, e.stage, adapter.context)
                                                        }
                                                        // Newly added items are appended, so the list is
                                                        // re-sorted by RankComparator when it holds more
                                                        // than one item.
                                                        item.artist.timetableItems.let {
                                                            if (it.size > 1) {
                                                                it.sortWith(RankComparator())
                                                            }
                                                        }
                                                        adapter.notifyItemChanged(position, item)
                                                    }
                                                }
                                            }
                                        }
                                        addedPositions.firstOrNull()?.let {
                                            recyclerView.scrollToPosition(it)
                                        }
                                        updateEmptyMessage()
                                    }
                                }
                            }
                        }
                        is TimetableAction.RemovedFromFavorite -> {
                            val timetableItems = timetable.items
                            // As with additions, removals are handled only for the any-date
                            // lineup.
                            if (lineup.kind is FestivalDateKind.AnyDate) {
                                val adapter = recyclerView.adapter as? LineupAdapter
                                adapter?.let { adapter ->
                                    if (getColumnCount() != 1) {
                                        rebuildRows()
                                        adapter.notifyDataSetChanged()
                                    } else {
                                        val removedPositions = mutableListOf<Int>()
                                        timetableItems.firstOrNull()?.artist?.let { artist ->
                                            val positions = adapter.getItemPositionsForLineup(artist.id)
                                            // Positions are visited from the highest down, so
                                            // removing a row never shifts a position still waiting
                                            // to be handled. For positions [2, 5], row 5 goes
                                            // first and row 2 keeps its index.
                                            positions.sortedDescending().forEach { position ->
                                                val item = adapter.items[position] as? LineupItem.ArtistItem
                                                item?.let { item ->
                                                    timetableItems.forEach { timetableItem ->
                                                        item.artist.timetableItems.indices.reversed().forEach { index ->
                                                            if (item.artist.timetableItems[index].timetableItem.id == timetableItem.id) {
                                                                item.artist.timetableItems.removeAt(index)
                                                            }
                                                        }
                                                    }

                                                    // A row is removed only once all of the artist's
                                                    // timetable items are gone. Otherwise it is rebound
                                                    // with its shorter list.
                                                    if (item.artist.timetableItems.isEmpty()) {
                                                        adapter.items.removeAt(position)
                                                        adapter.rebuildItemIndexTable()
                                                        adapter.notifyItemRemoved(position)
                                                        removedPositions.add(position)
                                                    } else {
                                                        adapter.notifyItemChanged(position, item)
                                                    }
                                                }
                                            }
                                        }
                                        updateEmptyMessage()
                                    }
                                }
                            }
                        }
                        is TimetableAction.LineupFilterUpdated -> {
                            // A filter change is handled with a fresh adapter and decorations, not
                            // a rebind.
                            setupAdapter()
                        }
                        else -> { /* no-op */ }
                    }
                }
                is AppEvent.DataRefreshed -> {
                    // Refreshed data replaces every row, so the whole list is rebound.
                    rebuildRows()
                    recyclerView.adapter?.notifyDataSetChanged()
                }
                is AppEvent.RecommendedArtistsUpdated -> {
                    if (needsRecommend) {
                        // The last SectionItem is rebound with a null payload. indexOfLast returns
                        // -1 when there is none, which equals RecyclerView.NO_POSITION.
                        val sectionIndex = rows.indexOfLast { it is LineupItem.SectionItem }
                        if (sectionIndex != RecyclerView.NO_POSITION) {
                            recyclerView.adapter?.notifyItemChanged(sectionIndex, null)
                        } else {
                            // Without an existing section row, a rebuild is needed so the
                            // recommended row can be added when recommendations are now present.
                            rebuildRows()
                            val adapter = recyclerView.adapter as? LineupAdapter
                            adapter?.let {
                                it.rebuildItemIndexTable()
                                it.notifyDataSetChanged()
                            }
                        }
                    }
                }
                else -> {
                    /* no operations */
                }
            }
        }
    }

    fun setupAdapter() {
        // Returns early once the fragment is detached, which matters for the delayed call posted
        // from onCreateView.
        val context = this.context ?: return
        val columnCount = getColumnCount()

        if (columnCount == 1) {
            // The old divider is removed before a new one is added, so repeated setups do not draw
            // stacked dividers.
            dividerDecoration?.let { recyclerView.removeItemDecoration(it) }
            recyclerView.addItemDecoration(
                InsetItemDecoration(context).apply {
                    getDrawableCompat(context, R.drawable.divider)?.let {
                        setDrawable(it)
                    }
                }.also { dividerDecoration = it }
            )
        }
        // Rows must be rebuilt before the adapter is created, because the adapter is built over
        // the rows list.
        rebuildRows()
        val adapter = LineupAdapter(context, columnCount, rows, this)
        // The old header decoration is removed before the adapter changes. The new one is attached
        // to the new adapter afterwards.
        if (lineup.sections.size > 1) {
            itemDecoration?.let {
                recyclerView.removeItemDecoration(it)
            }
        }
        recyclerView.adapter = adapter
        if (lineup.sections.size > 1) {
            itemDecoration = SectionHeaderDecoration(adapter).apply { attachTo(recyclerView) }
        }
        // The empty message is updated last, after the rows for the new adapter exist.
        updateEmptyMessage()
    }

    /**
     * Each row carries the row index of its section's header, used here as the item offset. For
     * sections of 3 and 2 artists and no recommendations, this gives header(0), three artists(0),
     * header(4) and two artists(4).
     */
    private fun rebuildRows() {
        rows.clear()
        var itemOffset = 0
        val listLineup = lineup
        if (listLineup.sections.size > 1) {
            itemOffset = 0
        } else {
            // With a single section, an offset of -1 means no header row is added below.
            itemOffset = -1
        }

        // Recommended ids that the lineup cannot resolve are dropped by mapNotNull.
        var recommends: List<LineupArtist> = store?.state?.recommendedArtists?.mapNotNull {
            store?.state?.lineup?.getDay(it.id)
        } ?: emptyList()
        // The recommended row appears only when it is requested, there is no search or filter, and
        // at least one artist resolves. It takes the first row and pushes the headers down by one.
        if (needsRecommend && searchQuery.isEmpty() && filterState.totalChoiceCount() == 0 && recommends.isNotEmpty()) {
            rows.add(LineupItem.SectionItem(itemOffset, ArrayList(recommends)))
            itemOffset += 1
        }

        listLineup.sections.forEach { section ->
            if (itemOffset != -1) {
                rows.add(LineupItem.HeaderItem(itemOffset, section.key))
            }
            section.items.forEach { item ->
                rows.add(LineupItem.ArtistItem(itemOffset, item))
            }
            // The offset moves past the header row and all the artist rows of this section.
            itemOffset += 1 /* header */ + section.items.size
        }
    }

    private val lineup: Lineup
        get() {
            // Falls back to an empty, sectionless lineup of kind NoDate when there is no
            // LineupScreen parent or the index gives nothing. It is re-read on each access.
            return (parentFragment as? LineupScreen)?.getLineupAt(lineupIndex)
                ?: Lineup(
                    FestivalDateKind.NoDate.INSTANCE,
                    "",
                    "",
                    arrayListOf()
                )
        }

    private val filterState: LineupFilter
        get() {
            // Falls back to a default LineupFilter when there is no LineupScreen parent.
            return (parentFragment as? LineupScreen)?.getActiveFilter() ?: LineupFilter()
        }

    private fun getColumnCount(): Int {
        // The any-date lineup is always a single-column list. Other lineups fit one column per 177
        // pixels of screen width.
        return if (lineup.kind is FestivalDateKind.AnyDate) {
            1
        } else {
            val width = context?.screenWidth() ?: 0
            // For example, a width of 720 gives 4 columns, while a width of 100 or a missing
            // context gives 1.
            Math.max(width / 177, 1)
        }
    }

    override fun getPresenter(context: Context): BaseCellView {
        // The parent's recommended view is used when available, otherwise the image loader's
        // footer icon.
        return (parentFragment as? LineupScreen)?.createRecommendedView(context) ?: AppConstants.imageLoader.provideFooterIcon(context)
    }

    override fun getDefaultPresenter(context: Context): BaseCellView {
        // The parent's header view is used when available, otherwise the image loader's header
        // cell view.
        return (parentFragment as? LineupScreen)?.createHeaderView(context) ?: AppConstants.imageLoader.provideHeaderCellView(context)
    }

    /**
     * Registered from onStart to onStop. Whenever the list is laid out again, a fresh header
     * decoration is attached to the current adapter.
     */
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        (recyclerView.adapter as? LineupAdapter)?.let { adapter ->
            if (lineup.sections.size > 1) {
                itemDecoration?.let {
                    recyclerView.removeItemDecoration(it)
                }
                itemDecoration = SectionHeaderDecoration(adapter).apply { attachTo(recyclerView) }
            }
        }
    }

    /**
     * Opening an artist passes no lineup, while a favourite tap passes the current lineup to the
     * parent.
     */
    override fun onItemClick(item: LineupArtist) {
        (parentFragment as? LineupScreen)?.onLineupSelected(item, null)
    }

    override fun onFavoriteClick(item: LineupArtist) {
        (parentFragment as? LineupScreen)?.onLineupSelected(item, lineup)
    }

    /**
     * Toggles the like state of every timetable item of the artist: Unlike when hasTicket is true,
     * otherwise Like.
     */
    override fun onItemsChanged(item: LineupArtist) {
        if (item.hasTicket()) {
            store?.dispatch(AppAction.Unlike(item.timetableItems.map { it.timetableItem.id }))
        } else {
            store?.dispatch(AppAction.Like(item.timetableItems.map { it.timetableItem.id }))
        }
    }

    private val searchQuery: String
        get() {
            // Search text comes from the parent's getScreenTitle, and is empty when there is no
            // LineupScreen parent.
            return (parentFragment as? LineupScreen)?.getScreenTitle() ?: ""
        }

    /**
     * Hides the soft keyboard when the user starts dragging the list.
     */
    private class ScrollKeyboardHider : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only the start of a drag counts, not settling or idle states.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                val inputMethodManager = recyclerView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.hideSoftInputFromWindow(recyclerView.windowToken, 0)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        }
    }

    companion object {
        /**
         * Argument key read in onAttach. A missing key means no recommended row.
         */
        private const val NEEDS_RECOMMEND_KEY = "NEEDS_RECOMMEND_KEY"
    }
}

/*
 * Shows the groups and spots that match the SpotFilter read from the "spot_list" argument, and
 * rebuilds the list from the store's map state. onViewCreated subscribes to the store and renders
 * the current state at once. renderState sets the title and builds a SpotListDetail stream for the
 * filter kind; its subscriber flattens that detail into the shared items list that SpotListAdapter
 * reads. Congestion badges live in congestionIcons, which is also shared with the adapter and
 * refreshed on alvato changes. Taps on groups and items dispatch map actions, and onDestroyView
 * ends both the store subscription and the detail stream.
 */
package app.spots

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.SpotCategoryViewEvent
import app.databinding.SpotsBinding
import app.fragment.FragmentUtils
import app.state.Badge
import app.state.MapGroup
import app.state.MapState
import app.state.SpotFilter
import app.state.SpotListDetail
import app.state.SpotListItem
import store.StateStore
import app.ui.InsetItemDecoration
import util.getBorderDrawable
import util.getLocalizedString
import util.track
import util.applySchedulers
import com.solbevia.fespli.model.Congestion
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.action.MapAction
import com.quarizo.fes.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap

class SpotListFragment : Fragment(), ContentListener, View.OnClickListener {

    lateinit var viewManager: LinearLayoutManager
    var spotList: SpotFilter? = null

    lateinit var titleTextView: TextView
    lateinit var closeButton: ImageButton
    lateinit var recyclerView: RecyclerView
    lateinit var viewAdapter: SpotListAdapter
    /**
     * Handed to SpotListAdapter by reference, so it is cleared and refilled in place, followed by
     * notifyDataSetChanged, and never replaced.
     */
    val items = ArrayList<SheetListItem>()
    /**
     * Keyed by each id in a Congestion's spotIds and shared with the adapter by reference.
     */
    val congestionIcons = HashMap<Int, List<Badge?>>()

    var subscription: StateStore.StoreSubscription? = null
    /**
     * Holds the current detail stream so each renderState call can dispose of the previous one
     * before subscribing again; for AllFilter it keeps emitting as user spots change.
     */
    private var detailDisposable: Disposable? = null

    @SuppressLint("NotifyDataSetChanged")
    fun renderState(mapState: MapState) {
        // Local copy of the mutable property, so the smart casts in the when and in the
        // CategoryFilter check below hold.
        val spotList = spotList
        // For combined filters, a null localized name is dropped and only the other name shows,
        // with no separator; a null filter sets the title to null.
        titleTextView.text = spotList?.let { filter ->
            val context = requireContext()
            when (filter) {
                is SpotFilter.AreaFilter -> filter.area.localizedName(context)
                is SpotFilter.AreaCategoryFilter -> listOfNotNull(
                    filter.area.localizedName(context),
                    filter.category.localizedName(context)
                ).joinToString(" | ")
                is SpotFilter.CategoryFilter -> filter.category.localizedName(context)
                is SpotFilter.CategoryAreaFilter -> listOfNotNull(
                    filter.category.localizedName(context),
                    filter.area.localizedName(context)
                ).joinToString(" | ")
                is SpotFilter.AllFilter -> context.getLocalizedString("saved")
            }
        }

        // Badges are rebuilt on every render, from an empty list when the store or its state is
        // missing.
        val alvato = FragmentUtils.getStore(this)?.state?.alvato ?: listOf()
        updateCongestionIcons(alvato)
        detailDisposable?.dispose()
        // A null filter gives a null disposable, no emission, and items left as they were.
        detailDisposable = spotList?.run {
            when (this) {
                is SpotFilter.AllFilter -> {
                    // Maps every emission of user spots to a detail with no groups, only spot
                    // rows.
                    ObservableMap(mapState.observeUserSpots().applySchedulers()) { spots ->
                        SpotListDetail(listOf(), listOf(), spots.map { SpotListItem.SpotItem(it) })
                    }
                }
                is SpotFilter.AreaFilter -> {
                    // Both group lists keep a category only if some spot in this area has it, and
                    // the spots are every spot in the area. For example, area spots tagged food
                    // and shop give groups for food and shop only.
                    Observable.just(
                        SpotListDetail(
                            mapState.sortedCategories
                                .filter { category ->
                                    mapState.spots.any { it.area?.id == area.id && it.category == category }
                                }
                                .map { category -> MapGroup.CategoryGroup(category) },
                            mapState.nonEmptyCategories
                                .filter { category ->
                                    mapState.spots.any { it.area?.id == area.id && it.category == category }
                                }
                                .map { category -> MapGroup.CategoryGroup(category) },
                            mapState.spots
                                .filter { it.area?.id == area.id }
                                .map { SpotListItem.SpotItem(it) }
                        )
                    )
                }
                is SpotFilter.AreaCategoryFilter -> {
                    // Leaf filter with no groups: only spots that match both the area and the
                    // category.
                    Observable.just(
                        SpotListDetail(
                            listOf(),
                            listOf(),
                            mapState.spots
                                .filter { it.area?.id == area.id && it.category == category }
                                .map { SpotListItem.SpotItem(it) }
                        )
                    )
                }
                is SpotFilter.CategoryFilter -> {
                    // Mirrors the area case: an area is kept only if it holds a spot of this
                    // category, and the spots are all of this category in any area.
                    Observable.just(
                        SpotListDetail(
                            mapState.sortedAreas
                                .filter { area ->
                                    mapState.spots.any { it.area?.id == area.id && it.category == category }
                                }
                                .map { area -> MapGroup.AreaGroup(area) },
                            mapState.nonEmptyAreas
                                .filter { area ->
                                    mapState.spots.any { it.area?.id == area.id && it.category == category }
                                }
                                .map { area -> MapGroup.AreaGroup(area) },
                            mapState.spots
                                .filter { it.category == category }
                                .map { SpotListItem.SpotItem(it) }
                        )
                    )
                }
                is SpotFilter.CategoryAreaFilter -> {
                    // Gives the same result as AreaCategoryFilter; only the title order differs.
                    Observable.just(
                        SpotListDetail(
                            listOf(),
                            listOf(),
                            mapState.spots
                                .filter { it.area?.id == area.id && it.category == category }
                                .map { SpotListItem.SpotItem(it) }
                        )
                    )
                }
            }
        }
            ?.subscribe { detail ->
                // Featured groups first, then the groups, then (after a header) the spots.
                items.clear()
                // Example: one featured list, two groups and three spots give seven rows:
                // featured, group, group, header, spot, spot, spot.
                if (detail.featuredGroups.isNotEmpty()) items.add(SheetListItem.FeaturedGroupsItem(detail.featuredGroups))
                detail.groups.mapTo(items) { SheetListItem.GroupItem(it) }
                // The header is added only when at least one row comes before the spots and there
                // is at least one spot.
                if (items.isNotEmpty() && detail.spots.isNotEmpty()) items.add(SheetListItem.SectionHeaderItem())
                detail.spots.mapTo(items) { SheetListItem.ItemRow(it) }
                viewAdapter.notifyDataSetChanged()
            }
        // Redraws with the refreshed congestionIcons even when the filter is null and no detail
        // arrives.
        viewAdapter.notifyDataSetChanged()
        if (spotList is SpotFilter.CategoryFilter) {
            // Tracked on every renderState call for a CategoryFilter, so each MapChanged event
            // sends another event.
            context?.also { context -> context.track(SpotCategoryViewEvent(spotList.category)) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val inflate = DataBindingUtil.inflate<SpotsBinding>(
            inflater,
            R.layout.fragment_spot_list,
            container,
            false
        ).apply {
            // Each binding variable is null when the store or its state is absent.
            colors = FragmentUtils.getStore(this@SpotListFragment)?.state?.colors
            drawables = FragmentUtils.getStore(this@SpotListFragment)?.state?.drawables
            strings = FragmentUtils.getStore(this@SpotListFragment)?.state?.strings
        }.root

        titleTextView = inflate.findViewById(R.id.spots_title)
        closeButton = inflate.findViewById(R.id.spots_close_button)
        recyclerView = inflate.findViewById(R.id.spots_recycler_view)

        viewManager = LinearLayoutManager(inflate.context)
        // Gets items and congestionIcons by reference, so later in-place edits reach the adapter.
        viewAdapter = SpotListAdapter(items, congestionIcons, this)

        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(InsetItemDecoration(recyclerView.context).apply {
            recyclerView.context.getBorderDrawable()?.also { drawable -> setDrawable(drawable) }
        })
        recyclerView.layoutManager = viewManager
        recyclerView.adapter = viewAdapter
        closeButton.setOnClickListener(this)

        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription so a recreated view does not leave a second listener
        // running.
        subscription?.unsubscribe()
        subscription = FragmentUtils.getStore(this)?.subscribe(::render)
        // Renders once at once instead of waiting for the next MapChanged event.
        FragmentUtils.getStore(this)?.state?.map?.also { state -> renderState(state) }
    }

    fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.MapChanged -> {
                renderState(state.map)
            }
            is AppEvent.AlvatoChanged -> {
                // Rebuilds the icon map, then redraws the rows.
                updateCongestionIcons(FragmentUtils.getStore(this)?.state?.alvato ?: listOf())
                viewAdapter.notifyDataSetChanged()
            }
            is AppEvent.CurrentLocationChanged -> {
                // Only hands the new location to the adapter; this branch makes no notify call
                // itself.
                viewAdapter.location = event.location
            }
            else -> {
            }
        }
    }

    /**
     * Cleared first so that areas no longer congested lose their badges. If an area id appears in
     * several alvato, the last one wins. Each entry holds the primary and secondary badges that
     * are present.
     */
    fun updateCongestionIcons(alvato: List<Congestion>) {
        congestionIcons.clear()
        alvato.forEach { badge ->
            badge.spotIds.forEach { areaId ->
                congestionIcons[areaId] = listOfNotNull(badge.primaryBadge(requireContext()), badge.secondaryBadge(requireContext()))
            }
        }
    }

    override fun onGroupSelected(content: MapGroup) {
        // Does nothing when no filter came with the arguments.
        val spotList = spotList ?: return
        // Narrows the current filter by the tapped group through applyChange and dispatches that
        // filter as the selected list.
        FragmentUtils.getStore(this)?.dispatch(AppAction.Map2(MapAction.SelectList(spotList.applyChange(content))))
    }

    override fun onItemSelected(content: SpotListItem) {
        FragmentUtils.getStore(this)?.dispatch(AppAction.Map2(MapAction.SelectItem(content)))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read in onAttach, so the filter is set before onCreateView and onViewCreated render it.
        spotList = arguments?.getParcelable("spot_list")
    }

    /**
     * Registered only on the close button; it clears the selection only when the parent fragment
     * is a MapFragment, and otherwise does nothing.
     */
    override fun onClick(view: View) {
        (parentFragment as? MapFragment)?.clearSelection()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The store listener and the detail stream both touch the adapter and views, so they end
        // with the view, while spotList and items stay for a later view.
        subscription?.unsubscribe()
        subscription = null
        detailDisposable?.dispose()
        detailDisposable = null
    }

    companion object
}

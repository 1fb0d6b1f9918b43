/*
 * Shows the map's spot categories in a RecyclerView and turns list callbacks into store actions.
 * onCreateView wires the adapter to the shared categories list, and loadSpotCategories then fills
 * that list from the map's user spots and notifies the adapter. The store subscription opened in
 * onViewCreated and closed in onDestroyView sends refresh, map and resource events through render,
 * which calls loadSpotCategories again. As the SpotsListener, the fragment also shares the current
 * location as text, opens an editor for a new spot at that location, and dispatches list filter
 * and item selection actions.
 */
package app.spots

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.store.UserStore
import util.findStateStore
import app.list.ItemTouchHelperCallback
import app.spots.ListItem as MapMenuItem
import app.rx.asMaybe
import app.state.MapGroup
import app.state.SpotFilter
import app.state.SpotListItem as SpotSelection
import app.state.UserSpot
import store.StateStore
import app.action.Action
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.action.MapAction
import app.action.MapEvent
import com.solbevia.fespli.service.MyResourceType
import com.quarizo.fes.R
import app.databinding.SpotCategoriesBinding
import java.util.Date
import util.ViewUtils

class SpotCategoriesFragment: Fragment(), SpotsListener {
    lateinit var recyclerView: RecyclerView

    lateinit var viewManager: LinearLayoutManager
    lateinit var viewAdapter: MapMenuAdapter
    /**
     * The adapter holds this same list, so loadSpotCategories clears and refills it in place
     * rather than replacing it.
     */
    private val categories: ArrayList<MapMenuItem> = ArrayList()
    /**
     * Passed to the adapter as it is; nothing in this class reads or writes it.
     */
    private val categoryPositions: HashMap<Int, Int> = HashMap()

    /**
     * Kept so that onViewCreated can drop an earlier subscription before making a new one, and so
     * that onDestroyView can end it.
     */
    private var subscription: StateStore.StoreSubscription? = null

    /**
     * Builds a plain text share intent from the localized message, a blank line and a location
     * link carrying lat and lng query values, then shows a chooser. With no current location, the
     * return inside apply leaves the whole method before any chooser is shown.
     */
    override fun onRefresh() {
        val context = requireContext()

        val player: Intent = Intent(Intent.ACTION_SEND).apply {
            val message = ViewUtils.getLocalizedString(context, "location_share_message") ?: ""
            val location =
                findStateStore()?.state?.map?.currentLocation?.let {
                    // For lat 1.5 and lng 2.5 this yields the localized base followed by
                    // ?lat=1.5&lng=2.5.
                    ViewUtils.getLocalizedString(context, "location_share_url") + "?lat=" + it.lat + "&lng=" + it.lng
                } ?: return

            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message + "\n\n" + location)
        }

        startActivity(Intent.createChooser(player, null))
    }

    /**
     * Needs both a state and a current location, and does nothing if either is missing. Otherwise
     * it opens UserSpotEditFragment as a child dialog for a fresh UserSpot placed at that
     * location.
     */
    override fun onEmpty() {
        val state = this.findStateStore()?.state ?: return

        val point = state.map.currentLocation ?: return
        val context = requireContext()
        val userId = UserStore.Companion.getOrCreateToken(context)

        // The third value joins the device token and the current time in milliseconds, so token t1
        // at time 1234 gives t1_1234.
        val spot = UserSpot(
            0,
            state.user.id,
            userId + "_" + Date().time,
            "",
            null,
            point,
            Date(),
            Date(),
            false
        )
        val editorFragment = UserSpotEditFragment().apply {
            arguments = Bundle().apply {
                // UserSpotEditFragment reads this key back in onAttach.
                putParcelable("user_spot", spot)
            }
        }
        editorFragment.show(childFragmentManager, "user_spot_edit")
    }

    /**
     * Each call subscribes again through asMaybe. On success the list is rebuilt from the map and
     * its user spots, with this fragment as listener. On error the current list is left untouched.
     * It must run only after viewAdapter is set, since the success path notifies it.
     */
    private fun loadSpotCategories() {
        val map = this.findStateStore()?.state?.map ?: return

        map.observeUserSpots()
            .asMaybe()
            .subscribe(
                { userSpots ->
                    categories.clear()
                    categories.addAll(MapMenuItem.build(map, userSpots, this))
                    viewAdapter.notifyDataSetChanged()
                },
                { })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View?

        val binding: SpotCategoriesBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_spot_categories, container, false)
        val store = this.findStateStore()
        val colors = store?.state?.colors

        binding.setColors(colors)

        view = binding.root
        // Inside apply, this is the RecyclerView, so the adapter's listener has to be named as
        // this@SpotCategoriesFragment.
        recyclerView =
            view.findViewById<RecyclerView>(R.id.spot_categories_recycler_view).apply {
                // use a linear layout manager
                viewManager = LinearLayoutManager(view.context)

                // specify an viewAdapter
                viewAdapter = MapMenuAdapter(categories, categoryPositions, this@SpotCategoriesFragment)

                // use this setting to improve performance if you know that changes
                // in content do not change the layout size of the RecyclerView
                setHasFixedSize(true)

                layoutManager = viewManager
                adapter = viewAdapter

                ItemTouchHelperCallback(viewAdapter).attachToRecyclerView(this)
            }

        // Runs after the adapter is assigned above, because the success path touches the lateinit
        // viewAdapter as soon as data arrives.
        loadSpotCategories()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ends any earlier subscription first, so this fragment registers render at most once.
        subscription?.unsubscribe()
        subscription = this.findStateStore()?.subscribe(::render)
    }

    /**
     * Every handled event just reloads the categories. ModeChanged and all other events leave the
     * list as it is.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Refresh -> {
                loadSpotCategories()
            }
            is AppEvent.Map -> {
                when (event.map) {
                    is MapEvent.ModeChanged -> {
                        // ignore
                    }
                    is MapEvent.UserSpotChanged -> {
                        loadSpotCategories()
                    }
                    is MapEvent.UserSpotRemoved -> {
                        loadSpotCategories()
                    }
                    is MapEvent.SpotLikeChanged -> {
                        loadSpotCategories()
                    }
                    else -> Unit
                }
            }
            is AppEvent.UpdatedMyResource -> {
                when (event.resourceType) {
                    // Only spot and user spot resources affect this list.
                    MyResourceType.SPOT, MyResourceType.USER_SPOT -> {
                        loadSpotCategories()
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
    }

    /**
     * Turns the tapped group into a list filter and dispatches it as a SelectList map action; for
     * example, an AreaGroup becomes an AreaFilter of its area.
     */
    override fun onItemsLoaded(group: MapGroup) {
        val store = this.findStateStore()
        val filter = when (group) {
            is MapGroup.CategoryGroup -> SpotFilter.CategoryFilter(group.category)
            is MapGroup.AreaGroup -> SpotFilter.AreaFilter(group.area)
        }
        store?.dispatch(AppAction.Map2(MapAction.SelectList(filter)))
    }

    /**
     * Falls back to selecting the list with SpotFilter.AllFilter.INSTANCE.
     */
    override fun onLoadFailed() {
        val state = this.findStateStore()
        state?.dispatch(AppAction.Map2(MapAction.SelectList(SpotFilter.AllFilter.INSTANCE)))
    }

    /**
     * Converts the list entry from this package into the same-named state type, imported as
     * SpotSelection, before dispatching SelectItem.
     */
    override fun onItemSelected(item: SpotListItem) {
        when (item) {
            is SpotListItem.SpotItem -> {
                val action = AppAction.Map2(MapAction.SelectItem(SpotSelection.SpotItem(item.spot)))
                this.findStateStore()?.dispatch(action)
            }
            is SpotListItem.UserSpotItem -> {
                val action = AppAction.Map2(MapAction.SelectItem(SpotSelection.UserSpotItem(item.userSpot)))
                this.findStateStore()?.dispatch(action)
            }
        }
    }
}

/*
 * Shows a pull-to-refresh, paged list of users for one timetable key, driven by a shared state
 * store. On view creation it subscribes `render` to the store, wires the adapter to the shared
 * `items` list, reads the key from the arguments and dispatches a first fetch. Pull-to-refresh
 * repeats that fetch, and a scroll listener that exists only between `onStart` and `onStop`
 * dispatches next-page fetches. `render` handles only user-list events: it toggles the spinner
 * and, once data is fetched, rebuilds `items` from the store's state. Item clicks either open a
 * detail dialog through the parent `ScreenHost` or dispatch URL-opening actions.
 */
package app.userlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarizo.fes.R
import app.databinding.UserListBinding
import app.dialog.DisplayInfoProvider
import app.dialog.ScreenHost
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.action.PublicUserFetch
import app.action.RetrieveState
import app.state.DeepLink
import app.state.TimetableKey
import store.StateStore
import util.dividerDrawable
import app.ui.EndReachedScrollListener
import app.ui.InsetItemDecoration
import app.userdetail.UserDetailFragment
import util.findStore
import util.findStringByKey
import util.getIntegerResource

class UserListFragment :
    Fragment(),
    SwipeRefreshLayout.OnRefreshListener,
    DisplayInfoProvider,
    UserListListener {
    companion object {}

    lateinit var recyclerView: RecyclerView
    /**
     * Kept so it can be cancelled in `onDestroyView` and before resubscribing; otherwise `render`
     * could still run against a destroyed view.
     */
    private var subscription: StateStore.StoreSubscription? = null
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private var scrollListener: EndReachedScrollListener? = null
    /**
     * Used when the arguments carry no "user_list_id". It is the key for every first-page and
     * next-page fetch.
     */
    var listId: TimetableKey = TimetableKey.AllTimetable.instance
    /**
     * The adapter gets this same list object. `render` edits it in place and then notifies the
     * adapter, so swapping in a new list would leave the adapter showing old data.
     */
    val items = ArrayList<UserListItem>()

    override fun getTitle(): String? =
            findStringByKey("user_list_title")

    override fun getTitleResId(): Int? {
        return R.id.menu_user_edit
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: UserListBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_user_list,
            container,
            false
        )
        val state = findStore()?.state
        binding.colors = state?.colors
        val view = binding.root
        // With no activity, the view is returned without looking up the list and refresh widgets.
        activity ?: return view
        recyclerView = view.findViewById(R.id.user_list_recycler_view)
        swipeRefreshLayout = view.findViewById(R.id.user_list_swipe_refresh_layout)
        // If the "colorPrimary" resource is missing, 0 is used for all three spinner colours.
        val refreshColor =
            view.context.getIntegerResource("colorPrimary") ?: 0
        swipeRefreshLayout.setColorSchemeColors(refreshColor, refreshColor, refreshColor)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription first, so a recreated view never leaves two `render`
        // callbacks registered.
        subscription?.unsubscribe()
        subscription = findStore()?.subscribe(this::render)
        val viewLayoutManager = LinearLayoutManager(view.context)
        recyclerView.run {
            val viewAdapter = UserListAdapter(items, this@UserListFragment)
            setHasFixedSize(false)
            context.dividerDrawable()?.let {
                addItemDecoration(InsetItemDecoration(context).apply {
                    setDrawable(it)
                })
            }
            layoutManager = viewLayoutManager
            adapter = viewAdapter
        }
        swipeRefreshLayout.setOnRefreshListener(this)
        // Read before `loadUsers` so the first fetch uses the key from the arguments, not the
        // default.
        listId = arguments?.getParcelable<TimetableKey>("user_list_id") ?: listId
        loadUsers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onStart() {
        super.onStart()
        // Removes the old listener first, so repeated starts keep at most one attached. If the
        // layout manager is not a `LinearLayoutManager`, `onStart` returns without adding one.
        scrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
        (recyclerView.layoutManager as? LinearLayoutManager ?: return).let {
            // Requests the next page once the list is scrolled to its end
            EndReachedScrollListener(it) {
                // `listId` is read each time the end is reached, so a key set in `onViewCreated`
                // applies to every next-page request.
                findStore()?.dispatch(
                    AppAction.UserList(PublicUserFetch.FetchNext(listId))
                )
            }
        }.let {
            recyclerView.addOnScrollListener(it)
            scrollListener = it
        }
    }

    override fun onStop() {
        super.onStop()
        scrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
        scrollListener = null
    }

    override fun onRefresh() {
        loadUsers()
    }

    fun loadUsers() {
        findStore()?.dispatch(
            AppAction.UserList(PublicUserFetch.Fetch(listId))
        )
    }

    /**
     * Ignores every event except user-list ones. The list is looked up by the event's id, not by
     * `listId`. Followees come before users; for example, 2 followees and 3 users give 5 rows,
     * with the followees at positions 0–1.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.UserList -> {
                when (event.userList) {
                    is RetrieveState.Fetching -> {
                        swipeRefreshLayout.isRefreshing = true
                    }
                    is RetrieveState.Fetched -> {
                        state.userList.userListOf[event.userList.id]?.let { list ->
                            items.clear()
                            items.addAll(list.followees.map { UserListItem.Followee(it) })
                            items.addAll(list.users.map { UserListItem.User2(it) })
                            recyclerView.adapter?.notifyDataSetChanged()
                            swipeRefreshLayout.isRefreshing = false
                        }
                        // Stops the spinner even when the state has no list for that id, in which
                        // case `items` stays unchanged.
                        swipeRefreshLayout.isRefreshing = false
                    }
                    is RetrieveState.FailedToFetch -> {
                        swipeRefreshLayout.isRefreshing = false
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Passes the clicked item's user under "user_profile_id". If the parent fragment is not a
     * `ScreenHost`, nothing is shown.
     */
    override fun onUserClick(item: UserListItem) {
        UserDetailFragment().apply {
            arguments = bundleOf("user_profile_id" to item.user)
        }.let {
            (parentFragment as? ScreenHost)?.showDialog(it, "user_detail")
        }
    }

    override fun onUserIdClick(item: UserListItem) {
        // Dispatches nothing when the user has no such URL; otherwise the link opens with the
        // system opener.
        item.user.getInstagramUrl()?.let {
            findStore()?.dispatch(
                AppAction.OpenUrl(
                    DeepLink(
                        it,
                        DeepLink.Opener.SYSTEM
                    )
                )
            )
        }
    }

    override fun onFirstIdentityClick(item: UserListItem) {
        // Nothing is dispatched if the identity is absent or has no URL.
        item.user.findSpotifyIdentity()?.url?.let {
            findStore()?.dispatch(
                AppAction.OpenUrl(
                    DeepLink(
                        it,
                        DeepLink.Opener.SYSTEM
                    )
                )
            )
        }
    }

    override fun onSecondIdentityClick(item: UserListItem) {
        // Like the first identity click, but uses the identity that `findFacebookIdentity`
        // returns.
        item.user.findFacebookIdentity()?.url?.let {
            findStore()?.dispatch(
                AppAction.OpenUrl(
                    DeepLink(
                        it,
                        DeepLink.Opener.SYSTEM
                    )
                )
            )
        }
    }

    override fun onThirdIdentityClick(item: UserListItem) {
        // Like the first identity click, but uses the identity that `findTwitterIdentity` returns.
        item.user.findTwitterIdentity()?.url?.let {
            findStore()?.dispatch(
                AppAction.OpenUrl(
                    DeepLink(
                        it,
                        DeepLink.Opener.SYSTEM
                    )
                )
            )
        }
    }
}

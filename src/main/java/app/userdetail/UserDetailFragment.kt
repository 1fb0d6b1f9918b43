/*
 * Shows a public user's profile as a list of a header, an edit button for the signed-in user's own
 * profile, and that user's artists. onViewCreated subscribes to the state store, reads the user
 * from the arguments, connects the RecyclerView to the shared `items` list and then calls
 * onRefresh. onRefresh fetches the user's artists from the API, and addArtists rebuilds the rows
 * through populateItems. Store events then keep the rows current: like changes redraw only artist
 * rows, and user events rebuild the whole list. The store subscription and the request disposables
 * live from onViewCreated until onDestroyView.
 */
package app.userdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil.inflate
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.artistdetail.ArtistDetailFragment
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.PublicUser
import com.quarizo.fes.R
import app.databinding.UserDetailBinding
import util.stateStore
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import app.dialog.DisplayInfoProvider
import app.dialog.MainActivity
import app.dialog.ScreenHost
import reactive.ObservableUtils.toMaybe
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.TimetableAction
import app.state.DeepLink
import app.state.LineupItem
import store.StateStore
import app.ui.InsetItemDecoration
import app.userdetail.UserDetailItem.ArtistHeaderItem
import app.userdetail.UserDetailItem.ArtistItem
import app.userdetail.UserDetailItem.EditButtonItem
import app.userdetail.UserDetailItem.HeaderItem
import util.ViewUtils
import util.ViewUtils.disposeAll
import util.ViewUtils.stringId

open class UserDetailFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,
    DisplayInfoProvider, UserDetailListener {
    private lateinit var recyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private var subscription: StateStore.StoreSubscription? = null
    private var disposable: CompositeDisposable? = null
    /**
     * The adapter gets this same list instance, so populateItems must clear and refill it in
     * place; reassigning it would leave the adapter showing stale rows.
     */
    private val items = ArrayList<UserDetailItem>()
    private var user: PublicUser? = null
    /**
     * Entries may be null; populateItems drops them, along with artists that have no id.
     */
    private var artists = ArrayList<Artist?>()
    /**
     * It starts at 2 and nothing here reassigns it, so the user-update branch depends only on the
     * id match.
     */
    private var columnCount = 2

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        val binding: UserDetailBinding = inflate(
            inflater,
            R.layout.fragment_user_detail,
            container,
            false)
        binding.colors = stateStore?.state?.colors
        val root = binding.root
        swipeRefreshLayout = root.findViewById(R.id.user_detail_swipe_refresh_layout)
        recyclerView = root.findViewById(R.id.user_detail_recycler_view)
        return root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription first, so a re-created view does not stack duplicate
        // listeners.
        subscription?.unsubscribe()
        subscription = stateStore?.subscribe { action, state ->
            when (action) {
                is AppEvent.Lineup -> {
                    when (action.lineup) {
                        is TimetableAction.ItemLikeChanged -> {
                            // The loop index is also the adapter position, because the adapter
                            // shares `items`; header and edit-button rows are skipped.
                            for ((i, item) in items.withIndex()) {
                                if (item is ArtistItem) {
                                    recyclerView.adapter?.notifyItemChanged(i)
                                }
                            }
                        }
                        else -> {}
                    }
                }
                is AppEvent.UserChanged,
                AppEvent.ResetEvent.INSTANCE,
                AppEvent.LoadEvent.INSTANCE,
                AppEvent.UserRefreshed.INSTANCE -> {
                    val newUser = state.user
                    // Rebuilds only when the store's user is the one shown here, e.g. when viewing
                    // your own profile; another user's profile keeps the data it already has.
                    if (user?.id == newUser.id || columnCount == 1) {
                        user = PublicUser(newUser.id, newUser.displayName, newUser.statusText, newUser.image, newUser.identities, newUser.profiles)
                        populateItems(user!!)
                        recyclerView.adapter?.notifyDataSetChanged()
                    }
                }
                else -> {}
            }
        }
        // Must run before onRefresh, which needs `user`; with no argument, `user` stays null and
        // no request is made.
        readArguments()
        val layoutManager = LinearLayoutManager(view.context)
        val adapter = UserDetailAdapter(items, this)
        recyclerView.setHasFixedSize(true)
        val decoration = InsetItemDecoration(recyclerView.context)
        ViewUtils.getDividerDrawable(recyclerView.context)?.let { decoration.setDrawable(it) }
        recyclerView.addItemDecoration(decoration)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener(this)
        onRefresh()
    }

    override fun onRefresh() {
        // Cancels any pending request before starting a new one, so an older response cannot
        // overwrite newer rows.
        disposable?.let { disposeAll(it) }
        disposable = CompositeDisposable()
        // On success addArtists replaces the rows; on error only the spinner stops and the current
        // rows stay. If the API or user is missing, a no-op disposable is added instead.
        disposable!!.add(stateStore?.state?.api?.let { api ->
            user?.let { user ->
                toMaybe(api.artistAPI.getArtists(user.id))
                    .subscribe({ artists -> addArtists(user, artists.data.map { Artist(it) }) },
                        { swipeRefreshLayout.isRefreshing = false })
            }
        } ?: EmptyDisposable.NEVER)
    }

    /**
     * The key "user_profile_id" holds a whole Parcelable PublicUser, not just an id.
     */
    open fun readArguments() {
        user = arguments?.getParcelable<PublicUser>("user_profile_id")
    }

    /**
     * Replaces the artist list as a whole, so a refresh never appends duplicates.
     */
    private fun addArtists(user: PublicUser, artists: List<Artist>) {
        this.artists.clear()
        this.artists.addAll(artists)

        populateItems(user)
        recyclerView.adapter?.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.let { disposeAll(it) }
        disposable = null
    }

    /**
     * Builds the rows in this order: header, the edit button only for the signed-in user, the
     * artist header whenever any artists exist, then one ArtistItem per artist whose id maps to a
     * lineup entry through getDay. For example, three artists where one has no id give at most two
     * artist rows.
     */
    private fun populateItems(user: PublicUser) {
        items.clear()
        items.add(HeaderItem(user))
        if (user.id == stateStore?.state?.user?.id) {
            items.add(EditButtonItem.INSTANCE)
        }

        if (artists.isNotEmpty()) {
            items.add(ArtistHeaderItem.INSTANCE)
        }

        items.addAll(artists
            .mapNotNull { artist -> artist?.id?.let { id -> stateStore?.state?.lineup?.getDay(id) } }
            .map(::ArtistItem))
    }

    override fun getTitleResId(): Int? = null

    override fun getTitle(): String?
        {
            // Returns null while the fragment is not attached to a context.
            return context?.let { stringId(it, "user_detail_title") }
        }

    override fun editProfile() {
        (activity as? MainActivity)?.showUserEdit()
    }

    override fun toggleLike(item: LineupItem) {
    }

    /**
     * Shows the detail in the first ScreenHost it finds, this fragment and then its parent; if
     * neither is one, nothing opens.
     */
    override fun openArtist(artist: LineupItem) {
        ArtistDetailFragment().apply {
            withArguments(artist, null)
        }.let { fragment ->
            (this as? ScreenHost)?.showDialog(fragment, "artist_detail") ?: (parentFragment as? ScreenHost)?.showDialog(fragment, "artist_detail")
        }
    }

    /**
     * Each social link is dispatched as an OpenUrl with the system opener; nothing happens if the
     * user or the URL is missing.
     */
    override fun openInstagram() {
        user?.getInstagramUrl()?.let { url ->
            stateStore?.dispatch(AppAction.OpenUrl(DeepLink(url, DeepLink.Opener.SYSTEM)))
        }
    }

    override fun openTwitter() {
        user?.findTwitterIdentity()?.url?.let { url ->
            stateStore?.dispatch(AppAction.OpenUrl(DeepLink(url, DeepLink.Opener.SYSTEM)))
        }
    }

    override fun openFacebook() {
        user?.findFacebookIdentity()?.url?.let { url ->
            stateStore?.dispatch(AppAction.OpenUrl(DeepLink(url, DeepLink.Opener.SYSTEM)))
        }
    }

    override fun openSpotify() {
        user?.findSpotifyIdentity()?.url?.let { url ->
            stateStore?.dispatch(AppAction.OpenUrl(DeepLink(url, DeepLink.Opener.SYSTEM)))
        }
    }

    companion object
}

/*
 * Shows a grid of media items for the group named by the "group" argument. onViewCreated
 * subscribes to the state store, seeds mediaItems from the store's media filtered by group and
 * starts a network load; loadMedia refills mediaItems with the filtered result and rebuilds the
 * grid, and swipe-to-refresh reruns it. Column count and spacing depend on the view's width, so
 * the first grid is built from a one-shot global layout listener and later ones after each load. A
 * tap opens the item's url through the store, or else its primary video URI. onDestroyView
 * releases the store subscription and the request.
 */
package app.medialist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solbevia.fespli.model.Media
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.quarizo.fes.R
import app.databinding.MediaListBinding
import app.state.DeepLink
import app.dialog.DisplayInfoProvider
import io.reactivex.rxjava3.disposables.Disposable
import util.openUri
import util.applySchedulers
import store.StateStore.StoreSubscription
import app.fragment.FragmentUtils
import app.ui.GridRowBuilder
import app.ui.GridSpacingDecoration
import util.dpToPx
import util.parseUri
import util.themeColor

class MediaListFragment : Fragment(), DisplayInfoProvider, MediaClickListener,
    ViewTreeObserver.OnGlobalLayoutListener, SwipeRefreshLayout.OnRefreshListener {

    override fun getTitleResId(): Int? {
        return null
    }

    override fun getTitle(): String? {
        return FragmentUtils.localizedString(this, "media_list_title")
    }

    private var groupName: String? = null
    /**
     * Kept so it can be dropped before resubscribing and again in onDestroyView.
     */
    private var dataObserver: StoreSubscription? = null
    /**
     * The current media request; disposing it stops its callbacks from touching the views after a
     * newer request or view destruction.
     */
    private var subscription: Disposable? = null

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView

    private val itemWidthDp = 160f
    /**
     * Backing list handed to each adapter built in updateGrid; it is cleared and refilled in place
     * rather than replaced.
     */
    private val mediaItems = ArrayList<Media>()
    /**
     * Kept so the previous decoration is removed before a new one is added; otherwise offsets
     * would pile up on every rebuild.
     */
    private var gridDecoration: GridSpacingDecoration? = null

    override fun onMediaClicked(item: Media) {
        val itemUrlStr = item.url
        // A non-empty url wins and goes out with the BROWSER opener; only when it is null or empty
        // is the primary video's value parsed and opened by the activity.
        if (!itemUrlStr.isNullOrEmpty()) {
            FragmentUtils.stateStore(this)?.dispatch(
                AppAction.OpenUrl(DeepLink(itemUrlStr, DeepLink.Opener.BROWSER))
            )
        } else {
            activity?.let { activity ->
                val itemUri = item.primaryVideo?.value?.parseUri()
                activity.openUri(itemUri)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: MediaListBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_media_list, container, false)
        val state = FragmentUtils.stateStore(this)?.state
        binding.colors = state?.colors
        val v = binding.root
        val context = v.context
        val primaryColor = context.themeColor("colorPrimary") ?: 0

        swipeRefreshLayout = v.findViewById(R.id.media_list_swipe_refresh_layout)
        recyclerView = v.findViewById(R.id.media_list_recycler_view)

        // Passing the same color three times gives the refresh spinner a single color.
        swipeRefreshLayout.setColorSchemeColors(primaryColor, primaryColor, primaryColor)

        return v
    }

    override fun onRefresh() {
        loadMedia()
    }

    private fun loadMedia() {
        val api = FragmentUtils.stateStore(this)?.state?.api ?: return
        // Disposing first means only the newest request can update the list, so quick repeated
        // refreshes can't apply stale results.
        subscription?.dispose()

        subscription = api.mediaAPI.listMedia().map { Media.toMediaList(it) }
            .applySchedulers()
            .subscribe({ data ->
                swipeRefreshLayout.isRefreshing = false
                mediaItems.clear()
                // If groupName is null, only items whose group equals null are kept.
                mediaItems.addAll(data.filter { it.group == groupName })
                updateGrid()
            }, {
                // On error only the spinner stops; the items already shown stay.
                swipeRefreshLayout.isRefreshing = false
            })
    }

    // State changes need no view update here.
    private fun render(event: AppEvent, state: AppState) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dropping any earlier subscription keeps a single render callback when the view is
        // recreated.
        dataObserver?.unsubscribe()
        dataObserver = FragmentUtils.stateStore(this)?.subscribe(::render)

        swipeRefreshLayout.setOnRefreshListener(this)
        // The view's width is unknown until layout, so the first grid build waits for
        // onGlobalLayout.
        view.viewTreeObserver.addOnGlobalLayoutListener(this)

        // Seeding from the store's current media gives the grid content before loadMedia returns.
        val media =
            FragmentUtils.stateStore(this)?.state?.media?.filter { it.group == groupName }
                ?: emptyList()
        mediaItems.clear()
        mediaItems.addAll(media)

        loadMedia()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        groupName = arguments?.getString("group")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dataObserver?.unsubscribe()
        dataObserver = null

        subscription?.dispose()
        subscription = null
    }

    override fun onGlobalLayout() {
        val v = view ?: return
        // Removing itself makes this a one-time build; later builds come from loadMedia.
        v.viewTreeObserver?.removeOnGlobalLayoutListener(this)

        updateGrid()
    }

    private fun updateGrid() {
        val v = view ?: return
        val context = v.context
        val itemWidthPx = dpToPx(context, itemWidthDp).toInt()

        // Columns are how many whole items fit, at least one, and the leftover width is split into
        // numColumns + 1 gaps: a 1080px view with itemWidthPx 320 gives 3 columns, 1080 % 320 =
        // 120, and 120 / 4 = 30px margins; a 200px view gives 1 column and 200 / 2 = 100px.
        val numColumns = maxOf(v.width / itemWidthPx, 1)
        val itemMarginPx = v.width % itemWidthPx / (numColumns + 1)
        val layoutManager = GridLayoutManager(v.context, numColumns)
        // Each call builds a fresh adapter and layout manager, so every rebuild rebinds the whole
        // list.
        val itemAdapter = MediaListAdapter(mediaItems, this)

        // The row builder gets the item count once and goes to the decoration with the same margin
        // on all four sides.
        val rowBuilder = GridRowBuilder(numColumns).apply {
            addRow(mediaItems.size)
        }
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = itemAdapter
        gridDecoration?.let {
            recyclerView.removeItemDecoration(it)
        }
        gridDecoration = GridSpacingDecoration(
            itemMarginPx, itemMarginPx, itemMarginPx, itemMarginPx, rowBuilder
        ).apply {
            recyclerView.addItemDecoration(this)
        }
    }

    companion object {

    }

}

/*
 * Shows a detail panel for one selected map target, which is a catalog spot, a user-saved spot or
 * a bare location read from the fragment arguments in onAttach. onViewCreated subscribes to the
 * store and calls renderTarget, which fills the title, subtitle, tag strip and a RecyclerView of
 * action, image and description items. For a catalog spot it first binds a placeholder detail
 * built from the spot itself, then starts a cached and a normal fetch whose parsed results rebind
 * the panel through bindSpot. Share, save, link and image callbacks read the current target field,
 * and store actions handled in render rebind or re-render it. onDestroyView releases the store
 * subscription, pending fetches and link renderer.
 */
package app.spots

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.SpotViewEvent
import app.api.RequestMode
import app.databinding.TwoLineHeaderBinding
import app.dialog.MainActivity
import app.fragment.FragmentUtils.getStore as findStore
import app.imageviewer.ImageViewerDialogFragment
import store.StateStore.StoreSubscription
import app.state.Badge
import app.state.DeepLink
import app.state.Picture
import app.state.SpotDetail
import app.state.UserSpot
import app.store.UserStore
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import com.solbevia.fespli.model.Spot
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.action.MapAction
import app.action.MapEvent
import com.solbevia.fespli.view.TagView
import com.quarizo.fes.R
import reactive.ObservableUtils
import util.ViewUtils
import java.util.Date
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Implements the close-click, detail and HTML host callbacks itself, which is why it is passed
 * twice to every SpotDetailAdapter it builds.
 */
class SpotDetailFragment : Fragment(), View.OnClickListener, SpotDetailListener, HtmlTextHost {

    private lateinit var recyclerView: RecyclerView
    /**
     * Null until onAttach reads the arguments; bindSpot replaces it with a SpotTargetInfo, and
     * renderTarget rewrites user-spot and location targets with new instances of the same kind.
     */
    private var target: SpotTarget? = null
    /**
     * Detail last bound for a catalog spot; renderTarget sets it to null for user spots and
     * locations, so onImageLoaded and SpotsUpdated have nothing to rebind for them.
     */
    private var spotDetail: SpotDetail? = null
    private lateinit var titleTextView: TextView
    private lateinit var subtitleTextView: TextView
    private lateinit var tagsView: LinearLayout

    /**
     * Created in onViewCreated and released in onDestroyView, so render callbacks arrive only
     * while a view exists.
     */
    private var renderSubscription: StoreSubscription? = null

    /**
     * Created only when onViewCreated has a context; handed to rendered HTML through
     * getHtmlRenderer and cancelled on view destruction.
     */
    private var linkHandler: HtmlRenderer? = null

    /**
     * Holds the two fetch observers from renderTarget so both can be cancelled together.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Rebinds the whole panel with the stored spot and detail after an image loads; does nothing
     * for user spots, locations or before the first bind.
     */
    override fun onImageLoaded() {
        val target = this.target
        if (target is SpotTarget.SpotTargetInfo) {
            val spotDetail = this.spotDetail ?: return
            bindSpot(target.spot, spotDetail)
        }
    }

    /**
     * Only MainActivity hosts the viewer; an image picture is passed under "image", a bitmap
     * picture under "bitmap", and any other picture type opens the viewer with no arguments.
     */
    override fun onImageClick(picture: Picture) {
        (activity as? MainActivity)?.also { activity ->
            val fragment = ImageViewerDialogFragment().apply {
                if (picture is Picture.ImagePicture) {
                    val image = picture.image
                    arguments = Bundle().apply {
                        putParcelable("image", image)
                    }
                } else if (picture is Picture.BitmapPicture) {
                    val bitmap = picture.bitmap
                    arguments = Bundle().apply {
                        putParcelable("bitmap", bitmap)
                    }
                }
            }
            fragment.show(activity.supportFragmentManager, "image_viewer")
        }
    }

    /**
     * Returns EmptyDisposable.NEVER when the store, state or api is missing, so the caller can
     * always add the result to its composite. Each emission is parsed and, if the parser returns
     * non-null, rebinds the panel; errors go to the shared spot-detail handler. Returning the
     * observer lets disposing the composite cancel this request.
     */
    private fun observeSpotMap(spot: Spot, mode: RequestMode): Disposable {
        val store = findStore(this) ?: return EmptyDisposable.NEVER
        val appState = store.state ?: return EmptyDisposable.NEVER
        val api = appState.api ?: return EmptyDisposable.NEVER

        val observer = LambdaObserver(
            { resource: SpotDetailResponse -> SpotDetailParser.parse(resource)?.let { bindSpot(spot, it) } },
            SpotErrorHandlers.spotDetailErrorHandler,
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        ObservableUtils.applySchedulers(api.mapAPI.fetchSpotMap(spot.id, mode.value)).subscribe(observer)
        return observer
    }

    /**
     * Closes the panel by clearing the parent map selection; does nothing if the parent is not a
     * MapFragment.
     */
    override fun onClick(v: View) {
        (parentFragment as? MapFragment)?.clearSelection()
    }

    /**
     * Colors and drawables come from store state and are null without a store. The views assigned
     * here must exist before renderTarget or bindSpot runs, since both write to them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: TwoLineHeaderBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_spot_detail, container, false)

        val state = findStore(this)?.state
        binding.colors = state?.colors

        val state2 = findStore(this)?.state
        binding.drawables = state2?.drawables

        val view = binding.root

        this.tagsView = view.findViewById(R.id.spot_detail_tags)
        this.titleTextView = view.findViewById(R.id.spot_detail_title)
        this.subtitleTextView = view.findViewById(R.id.spot_detail_subtitle)

        view.findViewById<ImageButton>(R.id.spot_detail_close_button).setOnClickListener(this)

        this.recyclerView = view.findViewById(R.id.spot_detail_recycler_view)

        return view
    }

    /**
     * Each reference is nulled after release so a recreated view does not release it a second
     * time.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        renderSubscription?.unsubscribe()
        renderSubscription = null

        disposables?.let { ViewUtils.disposeAll(it) }
        disposables = null

        linkHandler?.cancelAll()
        linkHandler = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription first so a recreated view never receives render callbacks
        // twice.
        renderSubscription?.unsubscribe()
        renderSubscription = findStore(this)?.subscribe(::render)

        // Without a context the layout manager, link renderer and first render are all skipped.
        val context = this.context ?: return

        this.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        this.linkHandler = HtmlRenderer(context, this)

        renderTarget()
    }

    /**
     * Dispatches on the target kind; only the catalog-spot branch fetches, logs and draws tags,
     * while the other two branches clear the tag strip and build the list directly.
     */
    private fun renderTarget() {
        val target = this.target
        if (target is SpotTarget.SpotTargetInfo) {
            val spot = target.spot
            // Placeholder with no description and no images so the header, tags and action row
            // appear before any fetch returns.
            val spotDetail = SpotDetail(
                id = spot.id,
                name = spot.name,
                colorName = spot.colorName,
                icon = spot.icon,
                location = spot.location,
                areaName = spot.areaName,
                thumbnail = spot.thumbnail,
                description = null,
                images = emptyList(),
                category = spot.category,
                groundOverlay = spot.groundOverlay,
                area = spot.area,
                tags = spot.tags
            )
            bindSpot(spot, spotDetail)

            // Cancels fetches from an earlier call, such as a Refresh, before starting new ones.
            // The cached and normal requests each rebind on success, so whichever finishes last is
            // what stays on screen.
            disposables?.dispose()
            disposables = CompositeDisposable().also {
                it.add(observeSpotMap(spot, RequestMode.CACHE))
                it.add(observeSpotMap(spot, RequestMode.NORMAL))
            }

            context?.also { context ->
                ViewUtils.logEvent(context, SpotViewEvent(spot))
            }
        } else if (target is SpotTarget.UserSpotTarget) {
            // Clearing spotDetail keeps stale catalog data from being rebound by onImageLoaded or
            // SpotsUpdated.
            this.target = SpotTarget.UserSpotTarget(target.userSpot)
            spotDetail = null

            val context = this.context ?: return

            val state = findStore(this)?.state
            val map = state?.map
            val currentLocation = map?.currentLocation
            val walkingSpeedMinute = map?.map?.walkingSpeed

            titleTextView.text = target.userSpot.title
            // Subtitle is a walking-time label from the current location and map walking speed,
            // both null when the store or map state is absent.
            subtitleTextView.text = target.userSpot.location.formatWalkingTimeLabel(currentLocation, walkingSpeedMinute, context)

            val items = mutableListOf<SpotDetailItem>()

            // Item order is action row, then the saved bitmap if it loads, then the description if
            // present.
            items.add(SpotDetailItem.Action(SpotTarget.UserSpotTarget(target.userSpot)))

            target.userSpot.loadBitmap(context)?.also { bitmap ->
                val pictures = listOf(Picture.BitmapPicture(bitmap))
                items.add(SpotDetailItem.Images(pictures))
            }

            target.userSpot.description?.also { description ->
                items.add(SpotDetailItem.Description(description))
            }
            tagsView.removeAllViews()

            val adapter = SpotDetailAdapter(items, this, this)
            recyclerView.adapter = adapter
        } else if (target is SpotTarget.LocationTarget) {
            val locationTarget = SpotTarget.LocationTarget(target.location, target.title)
            this.target = locationTarget
            spotDetail = null

            val context = this.context ?: return

            val state = findStore(this)?.state
            val map = state?.map
            val currentLocation = map?.currentLocation
            val walkingSpeedMinute = map?.map?.walkingSpeed

            // Falls back to the localized "location_title" string when the location has no title.
            titleTextView.text = target.title ?: ViewUtils.getString(context, "location_title")
            subtitleTextView.text = target.location.formatWalkingTimeLabel(currentLocation, walkingSpeedMinute, context)

            val items = mutableListOf<SpotDetailItem>()

            items.add(SpotDetailItem.Action(locationTarget))

            tagsView.removeAllViews()

            val adapter = SpotDetailAdapter(items, this, this)
            recyclerView.adapter = adapter
        }
    }

    /**
     * Builds a plain-text share from the target's coordinates. For lat 35.0, lng 139.0 and name "A
     * B" the URL part becomes "?lat=35.0&lng=139.0&title=A%20B". A null target hits the else
     * branch and returns without sharing.
     */
    override fun onShareClick() {
        val context = requireContext()

        val intent = Intent(Intent.ACTION_SEND)

        val target = this.target
        val location = when (target) {
            is SpotTarget.SpotTargetInfo -> target.spot.location
            is SpotTarget.UserSpotTarget -> target.userSpot.location
            is SpotTarget.LocationTarget -> target.location
            else -> null
        } ?: return

        // A missing message string leaves the text starting with the two newlines before the URL.
        var message = ViewUtils.getString(context, "location_share_message") ?: ""

        var urlString = ViewUtils.getString(context, "location_share_url") + "?lat=${location.lat}&lng=${location.lng}"
        // The title parameter is added only when the name or title is non-null, and is
        // percent-encoded by Uri.encode.
        when (target) {
            is SpotTarget.SpotTargetInfo -> {
                val name = target.spot.name
                if (name != null) {
                    urlString += "&title=${Uri.encode(name)}"
                }
            }
            is SpotTarget.UserSpotTarget -> {
                val title = target.userSpot.title
                if (title != null) {
                    urlString += "&title=${Uri.encode(title)}"
                }
            }
            is SpotTarget.LocationTarget -> {
                if (target.title != null) {
                    val title = target.title
                    urlString += "&title=${Uri.encode(title)}"
                }
            }
        }
        message += "\n\n" + urlString

        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, message)
        startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Requires a context and store state before acting; each target kind saves differently.
     */
    override fun onSaveClick() {
        val context = this.context ?: return

        val store = findStore(this)

        val appState = store?.state ?: return

        when (val target = this.target) {
            is SpotTarget.SpotTargetInfo -> {
                // Toggles the like state through the store; the view updates later when
                // SpotLikeChanged comes back through render.
                if (target.spot.isLiked) {
                    findStore(this)?.dispatch(AppAction.Map2(MapAction.DislikeSpot(target.spot)))
                } else {
                    findStore(this)?.dispatch(AppAction.Map2(MapAction.LikeSpot(target.spot)))
                }
            }
            is SpotTarget.UserSpotTarget -> {
                run {
                    MaterialAlertDialogBuilder(context, 0).apply {
                        // mark the dialog cancelable
                        setCancelable(true)
                        val items = arrayOf(
                            ViewUtils.getString(context, "edit") ?: "Edit",
                            ViewUtils.getString(context, "remove") ?: "Remove",
                            ViewUtils.getString(context, "cancel_button") ?: "Cancel"
                        )
                        // Offers edit, remove and cancel, each label falling back to English when
                        // the string lookup returns null; DialogClickListener gets this fragment
                        // and the target to act on the chosen index.
                        setItems(items, DialogClickListener(this@SpotDetailFragment, target, 0))
                    }.show()
                }
            }
            is SpotTarget.LocationTarget -> {
                // Builds an unsaved user spot for the current user; the third field is the device
                // token, an underscore and the current epoch milliseconds, e.g. token "t" at 1000
                // gives "t_1000".
                val userSpot = UserSpot(
                    0,
                    appState.user.id,
                    UserStore.Companion.getOrCreateToken(context) + "_" + Date().time,
                    target.title ?: "",
                    null,
                    target.location,
                    Date(),
                    Date(),
                    false
                )
                showUserSpotEdit(userSpot)
            }
            else -> Unit
        }
    }

    /**
     * Uses the child fragment manager so the edit dialog belongs to this fragment.
     */
    fun showUserSpotEdit(userSpot: UserSpot) {
        val dialog = UserSpotEditFragment().apply {
            arguments = Bundle().apply { putParcelable("user_spot", userSpot) }
        }
        dialog.show(childFragmentManager, "user_spot_edit")
    }

    fun bindSpot(spot: Spot, spotDetail: SpotDetail) {
        val context = this.context ?: return

        val state = findStore(this)?.state
        val map = state?.map

        // Every bind resets the target to a catalog spot and remembers the detail, which later
        // rebinds reuse.
        target = SpotTarget.SpotTargetInfo(spot)
        this.spotDetail = spotDetail

        titleTextView.text = spot.name
        val currentLocation = map?.currentLocation
        val walkingSpeedMinute = map?.map?.walkingSpeed
        subtitleTextView.text = spot.buildAreaLabel(currentLocation, walkingSpeedMinute, context)

        val items = mutableListOf<SpotDetailItem>()

        items.add(SpotDetailItem.Action(SpotTarget.SpotTargetInfo(spot)))

        // The images row is added only when the detail has at least one image.
        if (spotDetail.images.isNotEmpty()) {
            val pictures = spotDetail.images.map { Picture.ImagePicture(it) }
            items.add(SpotDetailItem.Images(pictures))
        }

        spotDetail.description?.also { description ->
            items.add(SpotDetailItem.Description(description))
        }
        // Tags are rebuilt from scratch on every bind, spot tags first, then congestion badges.
        tagsView.removeAllViews()
        spot.tags?.forEach { tag ->
            val tagView = TagView(context, null).apply {
                bindTag(tag, context)
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    marginEnd = ViewUtils.dpToPx(context, 2f).toInt()
                }
            }
            tagsView.addView(tagView)
        }

        val alvato = findStore(this)?.state
        // Takes the first congestion entry whose spot ids include this spot; when none matches,
        // both badges are null and none are added.
        val congestion = alvato?.alvato?.find { congestion ->
            congestion.spotIds.contains(spot.id)
        }
        // Null badges are dropped, so a congestion entry with only a primary badge adds one
        // TagView.
        val badges = arrayOf<Badge?>(congestion?.primaryBadge(requireContext()), congestion?.secondaryBadge(requireContext()))

        badges.filterNotNull().forEach { badge ->
            val tagView = TagView(context, null).apply {
                bindBadge(badge, context)
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    marginEnd = ViewUtils.dpToPx(context, 2f).toInt()
                }
            }
            tagsView.addView(tagView)
        }

        // Hides the strip when the spot has no tags and no badges.
        if (tagsView.childCount == 0) {
            ViewUtils.hide(tagsView)
        } else {
            ViewUtils.show(tagsView)
        }

        // The adapter is replaced on each bind rather than updated in place.
        val adapter = SpotDetailAdapter(items, this, this)
        recyclerView.adapter = adapter
    }

    override fun getHtmlRenderer(): HtmlRenderer? {
        return linkHandler
    }

    /**
     * Links in rendered HTML are opened through the store with the system opener.
     */
    override fun onLinkClick(widget: TextView, url: Uri) {
        findStore(this)?.dispatch(AppAction.OpenUrl(DeepLink(url.toString(), DeepLink.Opener.SYSTEM)))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Read here, before onViewCreated, so renderTarget finds the target on the first render.
        target = arguments?.getParcelable("spot_target")
    }

    /**
     * Location changes are ignored, so the walking-time subtitle only refreshes on the next rebind
     * or Refresh.
     */
    private fun render(action: AppEvent, state: AppState) {
        when (action) {
            is AppEvent.CurrentLocationChanged -> Unit
            is AppEvent.SpotsUpdated -> {
                val target = this.target
                // Rebinds only a catalog spot that already has a detail, reusing the stored spot
                // object.
                if (target is SpotTarget.SpotTargetInfo) {
                    val spot = target.spot
                    spotDetail?.also { spotDetail ->
                        bindSpot(spot, spotDetail)
                    }
                }
            }
            is AppEvent.Refresh -> {
                // Refresh re-runs renderTarget, which also cancels and restarts the spot fetches.
                renderTarget()
            }
            is AppEvent.Map -> {
                when (val mapAction = action.map) {
                    is MapEvent.SpotLikeChanged -> {
                        val target = this.target
                        if (target is SpotTarget.SpotTargetInfo) {
                            val spot = target.spot

                            // Only an event for the same spot id applies; isLiked is copied onto
                            // the stored spot before rebinding so the action row shows the new
                            // state.
                            if (spot.id == mapAction.spot.id) {
                                spot.isLiked = mapAction.spot.isLiked

                                spotDetail?.also { spotDetail ->
                                    bindSpot(spot, spotDetail)
                                }
                            }
                        }
                    }
                    is MapEvent.UserSpotRemoved -> {
                        (parentFragment as? MapFragment)?.clearSelection()
                    }
                }
            }
        }
    }

    companion object
}

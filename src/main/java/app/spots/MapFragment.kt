/*
 * Hosts the map screen: it mirrors the map part of a shared state store onto a Google map
 * (markers, ground overlays, camera) and onto two alternating bottom sheets, and turns user input
 * (marker taps, long presses, overlay buttons, links and control buttons) into actions dispatched
 * back to the store. onCreateView builds the views and sheets. onViewCreated requests the map
 * asynchronously, subscribes render to the store and shows the categories sheet. onMapReady then
 * configures the map and applies the current state. Store events reach render, which calls
 * handleNavigation for sheet content and camera moves and refreshOverlays for overlay buttons,
 * overlays and markers; refreshOverlays ends in renderSpots. Marker and overlay bitmaps load
 * through RxJava chains whose observers are kept in fields, so the next refresh can dispose them
 * before it rebuilds.
 */
package app.spots

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Size
import android.util.SizeF
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.analytics.events.OptionalValue as Some
import app.dialog.ScreenHost
import util.findStateStore
import util.replaceFragment
import androidx.core.graphics.drawable.toBitmap
import app.state.Page as AppLink
import app.spots.BottomSheetContentState as BottomSheetState
import app.state.Selection2 as LayerState
import app.state.LinkDestination
import app.state.MainTab
import app.state.MapState
import app.state.SpotFilter
import app.state.SpotListItem as SpotItem
import app.state.DeepLink as UrlLink
import app.state.UserSpot
import app.state.ViewMode
import app.state.markerBitmap
import app.state.markerOptions
import store.StateStore as Store
import app.ui.ButtonGroupItem
import app.ui.ButtonGroupListener
import app.ui.ClickableLinkMovementMethod
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import util.conceal
import util.dpToPx
import util.findString
import util.getColorAttr
import util.getColorRes
import util.getDrawableCompat
import util.hide
import util.loadImage
import util.safeDispose
import util.setTitleText
import util.show
import util.zoomLevelFor
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.Map
import com.solbevia.fespli.model.Spot
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.action.MapAction
import app.action.MapEvent
import com.solbevia.fespli.view.ButtonGroup
import com.quarizo.fes.R
import app.databinding.MapBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import androidx.appcompat.app.ActionBar
import com.google.android.gms.maps.model.TileOverlayOptions

/**
 * The fragment is its own listener for map callbacks, location updates, control-button clicks,
 * overlay button groups and HTML link clicks, so every input funnels into the dispatch calls
 * below.
 */
class MapFragment : Fragment(), ScreenHost, OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLongClickListener,
    LocationListener, View.OnClickListener, ButtonGroupListener, HtmlTextHost,
    ClickableLinkMovementMethod.OnLinkClickListener {

    /**
     * Observer of the pending location-marker load; each renderSpots call disposes it and then
     * replaces it, or sets it to null when no location is shown.
     */
    private var locationMarkerDisposable: LambdaObserver<*>? = null
    /**
     * Observer of the pending ground-overlay batch; refreshOverlays disposes and replaces it, and
     * an Activated event disposes it and clears it.
     */
    private var groundOverlayDisposable: LambdaObserver<*>? = null
    private var hasLocation: Boolean = false
    /**
     * Link that arrived while the fragment had no context; onResume replays it and clears it.
     */
    private var pendingUrlLink: UrlLink? = null
    private var htmlRenderer: HtmlRenderer? = null
    override fun getHtmlRenderer(): HtmlRenderer? = htmlRenderer
    /**
     * Store subscription that drives render; onViewCreated replaces it and onDestroyView cancels
     * it.
     */
    private var stateSubscription: Store.StoreSubscription? = null
    private var googleMap: GoogleMap? = null
    private lateinit var groundOverlayButtonGroups: LinearLayout
    private lateinit var tbaView: FrameLayout
    private lateinit var tbaMessageTextView: TextView
    private lateinit var menuButton: FloatingActionButton
    private lateinit var defaultButton: ImageButton
    private lateinit var myLocationButton: ImageButton
    private lateinit var controlButtonDivider: View
    /**
     * Holder whose sheet currently shows content, or null before the first
     * showBottomSheetFragment; inactiveSheet picks the other holder from it.
     */
    private var activeSheet: BottomSheetHolder? = null
    private lateinit var firstBottomSheet: BottomSheetHolder
    private lateinit var secondBottomSheet: BottomSheetHolder
    /**
     * Created anew by each applyMapState call that has a map and needs GPS; null until then, so
     * the lifecycle calls in onStart and onStop do nothing before the first apply.
     */
    private var locationTracker: LocationTracker? = null
    private var spotMarkerDisposable: LambdaObserver<*>? = null
    private var userSpotMarkerDisposable: LambdaObserver<*>? = null
    /**
     * Every marker added by renderSpots, covering spots, user spots and the location marker; all
     * are removed at the start of the next render.
     */
    private val markers = ArrayList<Marker>()
    /**
     * Lookups used by onMarkerClick. The location marker is in neither map, so a tap on it falls
     * through to the default handling.
     */
    private val spotsByMarker = HashMap<Marker, Spot>()
    private val userSpotsByMarker = HashMap<Marker, UserSpot>()
    /**
     * Ground overlays currently on the map; they are removed before each overlay reload and on an
     * Activated event.
     */
    private val groundOverlays = ArrayList<com.google.android.gms.maps.model.GroundOverlay>()
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * True until applyMapState has moved the camera to the map's configured position once; an
     * Activated event sets it again so the camera re-centres on reactivation.
     */
    private var shouldMoveCamera = true
    /**
     * Sheet fragment and sheet state saved per selection layer when a push leaves a no-selection
     * or list layer. The next navigation to that layer removes the entry, so each saved state is
     * used at most once.
     */
    private val savedSheetStates = HashMap<LayerState, BottomSheetState>()

    /**
     * A long press selects a bare location with no title; the sheet and camera follow later, from
     * the ModeChanged event this action leads to.
     */
    override fun onMapLongClick(latLng: LatLng) {
        findStateStore()?.dispatch(AppAction.Map2(MapAction.SelectLocation(
            Location(latLng.latitude, latLng.longitude), null
        )))
    }

    /**
     * Maps the tapped index back to an overlay through the same grouping refreshOverlays used to
     * build the buttons. The index matches only while the groups have not changed since the
     * buttons were built.
     */
    override fun onButtonSelected(butonGroup: ButtonGroup, index: Int) {
        val mapState = findStateStore()?.state?.map ?: return
        val selectedGroundOverlay = mapState.groupGroundOverlaysByGroup()[butonGroup.name]?.get(index)
        if (selectedGroundOverlay != null) {
            val event = MapAction.SelectGroundOverlay(selectedGroundOverlay)
            val action = AppAction.Map2(event)
            findStateStore()?.dispatch(action)
        }
    }

    /**
     * Returns early, without storing the map, when the fragment has no context. Each map setting
     * rethrows a RemoteException as the runtime variant. Both listeners are registered before any
     * state is applied.
     */
    override fun onMapReady(map: GoogleMap) {
        val context = context ?: return
        googleMap = map
        // Styling comes from the raw resource map_style, parsed by the Maps library.
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style))
        googleMap?.let {
            try {
                it.isBuildingsEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        googleMap?.let {
            try {
                it.isIndoorEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        googleMap?.let {
            try {
                it.isTrafficEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        // Turns off the toolbar the map would otherwise show after a marker tap.
        val uiSettings = googleMap?.uiSettings
        if (uiSettings != null) {
            try {
                uiSettings.isMapToolbarEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        googleMap?.let {
            try {
                it.setOnMarkerClickListener(this)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        googleMap?.let {
            try {
                it.setOnMapLongClickListener(this)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        // State is applied only once the map exists, because applyMapState needs googleMap for
        // camera, zoom limits and the location layer. Without a store the map stays configured but
        // empty until the next render event.
        val mapState = findStateStore()?.state?.map ?: return
        applyMapState(mapState)
    }

    /**
     * Without a context the link is parked in pendingUrlLink for onResume. Only internal app
     * destinations are handled; any other result ends the call. For example, a map link carrying a
     * location and an overlay id first animates the camera there, then selects the overlay with
     * that id. With no id, or an unknown id, only the camera moves.
     */
    override fun showLinkTarget(urlLink: UrlLink) {
        val context = context
        if (context == null) {
            pendingUrlLink = urlLink
            return
        }
        val destination = urlLink.resolve(context) as? LinkDestination.InternalAppDestination ?: return
        when (val link = destination.link) {
            is AppLink.Map -> {
                val location = link.location
                if (location != null) {
                    moveCameraTo(location)
                }
                // A null overlay id never matches, so the firstOrNull yields null and the branch
                // returns after the camera move.
                val groundOverlay = currentMapState()?.groundOverlays?.firstOrNull {
                    val groundOverlayId = link.groundOverlayId
                    groundOverlayId != null && it.id == groundOverlayId
                } ?: return
                val event = MapAction.SelectGroundOverlay(groundOverlay)
                findStateStore()?.dispatch(AppAction.Map2(event))
            }
            is AppLink.SpotCategories -> {
                // Returns to no selection, for which handleNavigation shows the categories list.
                findStateStore()?.dispatch(AppAction.Map2(MapAction.ClearSelection.INSTANCE))
            }
            is AppLink.SpotCategory -> {
                // Unknown category or spot ids end the branch without dispatching anything.
                val category = currentMapState()?.categories?.firstOrNull { it.id == link.id } ?: return
                val event = MapAction.SelectList(SpotFilter.CategoryFilter(category))
                findStateStore()?.dispatch(AppAction.Map2(event))
            }
            is AppLink.Spot -> {
                val spot = currentMapState()?.spots?.firstOrNull { it.id == link.id } ?: return
                val event = MapAction.SelectItem(SpotItem.SpotItem(spot))
                findStateStore()?.dispatch(AppAction.Map2(event))
            }
            is AppLink.LocationLink -> {
                val event = MapAction.SelectLocation(link.location, link.title)
                findStateStore()?.dispatch(AppAction.Map2(event))
            }
            else -> {
            }
        }
    }

    /**
     * The default button animates back to the map's configured camera position. The location
     * button uses the tracker's last fix and does nothing until one exists. The menu button brings
     * back the categories list.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.map_default_button -> {
                val context = context ?: return
                val mapState = currentMapState() ?: return
                val position = mapState.map?.toCameraPosition(context) ?: return
                googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(position))
            }
            R.id.map_my_location_button -> {
                val location = locationTracker?.lastLocation ?: return
                googleMap?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
            }
            R.id.map_menu_button -> {
                // Scrolls the sheet that is still active before it is replaced by a fresh
                // categories fragment.
                scrollToTop()
                showBottomSheetFragment(SpotCategoriesFragment(), null)
            }
        }
    }

    /**
     * Binding variables come from the store's state and are null without a store. The views and
     * sheet holders are kept in lateinit fields, which every later method reads, so nothing else
     * may run before this method.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: MapBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_map, container, false)
        binding.colors = findStateStore()?.state?.colors
        binding.drawables = findStateStore()?.state?.drawables
        binding.strings = findStateStore()?.state?.strings
        val v = binding.root
        groundOverlayButtonGroups = v.findViewById(R.id.map_ground_overlay_button_groups)
        tbaView = v.findViewById(R.id.map_tba)
        tbaMessageTextView = v.findViewById(R.id.map_tba_message)
        menuButton = v.findViewById(R.id.map_menu_button)
        defaultButton = v.findViewById(R.id.map_default_button)
        myLocationButton = v.findViewById(R.id.map_my_location_button)
        controlButtonDivider = v.findViewById(R.id.map_control_button_divider)
        firstBottomSheet = BottomSheetHolder(
            v.findViewById(R.id.map_first_bottom_sheet),
            v.findViewById(R.id.map_first_bottom_sheet_shadow),
            v.findViewById(R.id.map_first_bottom_sheet_drag_handle)
        )
        secondBottomSheet = BottomSheetHolder(
            v.findViewById(R.id.map_second_bottom_sheet),
            v.findViewById(R.id.map_second_bottom_sheet_shadow),
            v.findViewById(R.id.map_second_bottom_sheet_drag_handle)
        )
        menuButton.setOnClickListener(this)
        defaultButton.setOnClickListener(this)
        myLocationButton.setOnClickListener(this)
        // Both sheets start hidden and hideable, with an 86 dp peek height; the true argument
        // animates the peek change.
        for (holder in listOf(firstBottomSheet, secondBottomSheet)) {
            holder.behavior.setPeekHeight(requireContext().dpToPx(86.0f).toInt(), true)
            holder.behavior.isHideable = true
            holder.behavior.state = BottomSheetBehavior.STATE_HIDDEN
            // Keeps each container's visibility in step with its sheet's state. When the user
            // hides the sheet that is currently active, the selection in the store is cleared too.
            holder.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    val behavior = holder.behavior
                    val state = behavior.state
                    // A collapsed sheet without peek height is as good as hidden
                    if (state == BottomSheetBehavior.STATE_HIDDEN ||
                        (state == BottomSheetBehavior.STATE_COLLAPSED && behavior.peekHeight == 0)
                    ) {
                        // Holders are matched by their behavior, which identifies the sheet view.
                        if (activeSheet?.behavior == holder.behavior) {
                            clearSelection()
                        }
                        holder.container.visibility = View.INVISIBLE
                    } else {
                        holder.container.visibility = View.VISIBLE
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
        // Containers start invisible to match the hidden state set above; the callback takes over
        // from the first state change.
        firstBottomSheet.container.visibility = View.INVISIBLE
        secondBottomSheet.container.visibility = View.INVISIBLE
        // The renderer gets this fragment as its host and is released again in onDestroyView.
        htmlRenderer = HtmlRenderer(v.context, this)
        return v
    }

    /**
     * Stops store callbacks and cancels pending HTML renders, so neither reaches views that have
     * been destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stateSubscription?.unsubscribe()
        stateSubscription = null
        htmlRenderer?.cancelAll()
        htmlRenderer = null
    }

    /**
     * Null when no store can be found or its state has no map part.
     */
    fun currentMapState(): MapState? {
        return findStateStore()?.state?.map
    }

    /**
     * Removes all earlier markers and clears both lookups first, even when the map is not ready
     * yet. With a map present it builds three asynchronous batches: spots, user spots and an
     * optional location marker. Each batch first disposes the previous render's observer, so a
     * late result from an older render cannot add markers. The selected spot is drawn at 43 x 53
     * dp; every other spot is drawn at 26 x 33 dp.
     */
    fun renderSpots(spots: List<Spot>, userSpots: List<UserSpot>, location: Location?, layerState: LayerState?) {
        val context = context ?: return
        for (marker in markers) {
            marker.remove()
        }
        markers.clear()
        spotsByMarker.clear()
        userSpotsByMarker.clear()
        val map = googleMap ?: return
        spotMarkerDisposable?.safeDispose()
        val spotMarkerSources = spots.map { spot ->
            var selected = false
            // A spot counts as selected only when the layer selects a spot item with the same id;
            // a selected user spot leaves every spot marker small.
            if (layerState is LayerState.ItemSelection) {
                val item = layerState.item
                if (item is SpotItem.SpotItem && item.spot.id == spot.id) {
                    selected = true
                }
            }
            val sizeDp = if (selected) SizeF(43.0f, 53.0f) else SizeF(26.0f, 33.0f)
            val size = Size(context.dpToPx(sizeDp.width).toInt(), context.dpToPx(sizeDp.height).toInt())
            // The key holds icon, color and pixel size, so the selected and unselected variants of
            // the same spot are cached apart.
            val cacheKey = "${spot.icon}_${spot.colorName}_${size.width}x${size.height}"
            val width = size.width
            val height = size.height
            // Frame and content bitmaps load once and are stored in Spot's shared fields, so later
            // spots and later renders reuse them.
            val frame = Spot.markerFrame ?: context.getDrawableCompat(R.drawable.marker_icon_frame)?.toBitmap()
            Spot.markerFrame = frame
            val content = Spot.markerContent ?: context.getDrawableCompat(R.drawable.marker_icon_content)?.toBitmap()
            Spot.markerContent = content
            // A cache hit skips loading and is wrapped in the same optional type the loader emits,
            // so both paths feed one chain.
            val cachedIcon = Spot.iconCache[spot.icon]
            val iconSource = if (cachedIcon != null) {
                Observable.just(Some(cachedIcon))
            } else {
                context.loadImage("map_icon_${spot.icon}").loadBitmap(context)
            }
            // Each spot's chain runs icon, marker bitmap, marker options, then the options paired
            // with the spot.
            val bitmapSource = ObservableMap(iconSource) { icon ->
                spot.markerBitmap(context, width, height, frame, content, cacheKey, icon)
            }
            val optionsSource = ObservableMap(bitmapSource) { bitmap -> spot.markerOptions(bitmap) }
            ObservableMap(optionsSource) { options -> options to spot }
        }
        // zip waits until every spot's chain has emitted once and then delivers all pairs in one
        // list, so spot markers appear together. An empty spot list completes without emitting,
        // which leaves no spot markers. The results arrive untyped, hence the cast.
        val spotMarkersSource = Observable.zip(spotMarkerSources) { results ->
            results.map {
                @Suppress("UNCHECKED_CAST")
                it as Pair<MarkerOptions, Spot>
            }
        }
        val spotObserver = LambdaObserver(
            { pairs: List<Pair<MarkerOptions, Spot>> ->
                for ((options, spot) in pairs) {
                    // A null from addMarker skips the spot, which then has no marker and no lookup
                    // entry.
                    val marker = map.addMarker(options) ?: continue
                    markers.add(marker)
                    spotsByMarker[marker] = spot
                }
            },
            { _: Throwable -> },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        spotMarkersSource.subscribe(spotObserver)
        spotMarkerDisposable = spotObserver
        userSpotMarkerDisposable?.safeDispose()
        // User spots use the same pipeline at 36 x 53 dp when selected and 22.4 x 33 dp otherwise.
        // The cache key holds only the size because every user spot uses the bookmark icon.
        val userSpotMarkerSources = userSpots.map { userSpot ->
            val item = (layerState as? LayerState.ItemSelection)?.item
            val selected = if (item is SpotItem.UserSpotItem) userSpot.id == item.userSpot.id else false
            val sizeDp = if (selected) SizeF(36.0f, 53.0f) else SizeF(22.4f, 33.0f)
            val size = Size(context.dpToPx(sizeDp.width).toInt(), context.dpToPx(sizeDp.height).toInt())
            val cacheKey = "${size.width}x${size.height}"
            val width = size.width
            val height = size.height
            // User spots use the location-marker drawables but keep the bitmaps in UserSpot's own
            // shared fields.
            val frame = UserSpot.markerFrame
                ?: context.getDrawableCompat(R.drawable.location_marker_icon_frame)?.toBitmap()
            UserSpot.markerFrame = frame
            val content = UserSpot.markerContent
                ?: context.getDrawableCompat(R.drawable.location_marker_icon_content)?.toBitmap()
            UserSpot.markerContent = content
            val cachedIcon = UserSpot.iconCache["map_icon_bookmark"]
            val iconSource = if (cachedIcon != null) {
                Observable.just(Some(cachedIcon))
            } else {
                context.loadImage("map_icon_bookmark").loadBitmap(context)
            }
            val bitmapSource = ObservableMap(iconSource) { icon ->
                userSpot.markerBitmap(context, width, height, frame, content, cacheKey, icon)
            }
            val optionsSource = ObservableMap(bitmapSource) { bitmap -> userSpot.markerOptions(bitmap) }
            ObservableMap(optionsSource) { options -> options to userSpot }
        }
        val userSpotMarkersSource = Observable.zip(userSpotMarkerSources) { results ->
            results.map {
                @Suppress("UNCHECKED_CAST")
                it as Pair<MarkerOptions, UserSpot>
            }
        }
        val userSpotObserver = LambdaObserver(
            { pairs: List<Pair<MarkerOptions, UserSpot>> ->
                for ((options, userSpot) in pairs) {
                    val marker = map.addMarker(options) ?: continue
                    markers.add(marker)
                    userSpotsByMarker[marker] = userSpot
                }
            },
            { _: Throwable -> },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        userSpotMarkersSource.subscribe(userSpotObserver)
        userSpotMarkerDisposable = userSpotObserver
        locationMarkerDisposable?.safeDispose()
        // A location marker exists only when a location is passed, which refreshOverlays does only
        // for a location selection. A single source needs no zip. The marker goes into markers so
        // the next render removes it.
        val locationObserver = if (location == null) {
            null
        } else {
            val sizeDp = SizeF(36.0f, 53.0f)
            val size = Size(context.dpToPx(sizeDp.width).toInt(), context.dpToPx(sizeDp.height).toInt())
            val cacheKey = "${size.width}x${size.height}"
            val width = size.width
            val height = size.height
            val frame = Location.markerFrame
                ?: context.getDrawableCompat(R.drawable.location_marker_icon_frame)?.toBitmap()
            Location.markerFrame = frame
            val content = Location.markerContent
                ?: context.getDrawableCompat(R.drawable.location_marker_icon_content)?.toBitmap()
            Location.markerContent = content
            val cachedIcon = Location.iconCache["map_icon_dot"]
            val iconSource = if (cachedIcon != null) {
                Observable.just(Some(cachedIcon))
            } else {
                context.loadImage("map_icon_dot").loadBitmap(context)
            }
            val observer = LambdaObserver(
                { options: MarkerOptions ->
                    val marker = map.addMarker(options)
                    if (marker != null) {
                        markers.add(marker)
                    }
                },
                { _: Throwable -> },
                Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
            val bitmapSource = ObservableMap(iconSource) { icon ->
                location.markerBitmap(context, width, height, frame, content, cacheKey, icon)
            }
            ObservableMap(bitmapSource) { bitmap -> location.markerOptions(bitmap) }.subscribe(observer)
            observer
        }
        locationMarkerDisposable = locationObserver
    }

    /**
     * Back is consumed only while something is selected, and then it clears the selection. Without
     * a store or map state it returns false, leaving back handling to the host.
     */
    override fun onBackPressed2(): Boolean {
        val layerState = findStateStore()?.state?.map?.currentState() ?: return false
        var handled = false
        if (layerState !is LayerState.NoSelection) {
            clearSelection()
            handled = true
        }
        return handled
    }

    /**
     * The camera jumps to the configured position once per activation. Zoom limits come from the
     * map and default to 2 and 20 when no map is configured. Then it updates the GPS controls, the
     * TBA message, the location tracker and finally the overlays.
     */
    fun applyMapState(mapState: MapState) {
        val context = context ?: return
        if (shouldMoveCamera) {
            val map = mapState.map
            if (map != null) {
                val position = map.toCameraPosition(context)
                googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(position))
                // The flag is cleared only after a real move, so while the state has no map, later
                // calls keep trying.
                shouldMoveCamera = false
            }
        }
        googleMap?.let {
            val map = mapState.map
            val minZoom = if (map == null) 2.0f else Map.toZoomLevel(map.minZoom, context).toFloat()
            it.setMinZoomPreference(minZoom)
        }
        googleMap?.let {
            val map = mapState.map
            val maxZoom = if (map == null) 20.0f else Map.toZoomLevel(map.maxZoom, context).toFloat()
            it.setMaxZoomPreference(maxZoom)
        }
        // Only an area named "bounds" limits the camera target. Without one, any limit set by an
        // earlier call stays in place.
        val latLngBounds = mapState.areas.firstOrNull { it.name == "bounds" }?.toLatLngBounds()
        if (latLngBounds != null) {
            googleMap?.setLatLngBoundsForCameraTarget(latLngBounds)
        }
        // Background tiles are switched off: the application never reports the flag as set
        val application = context.applicationContext as? FespliApplication
        if ((if (application == null) null else false) == true) {
            googleMap?.let {
                try {
                    it.mapType = GoogleMap.MAP_TYPE_NONE
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            val color = context.getColorAttr("windowBackgroundTint") ?: context.getColorRes(R.color.windowBackgroundTint)
            val tileOverlayOptions = TileOverlayOptions()
            val tileProvider = BlankTileProvider(color, context)
            tileOverlayOptions.tileProvider(tileProvider)
            tileOverlayOptions.zIndex(-1.0f)
            tileOverlayOptions.fadeIn(false)
            googleMap?.let {
                try {
                    it.addTileOverlay(tileOverlayOptions)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
        }
        // needsGps counts as true when the store or its map is missing, which keeps the location
        // button shown.
        val needsGps = findStateStore()?.state?.map?.map?.needsGps ?: true
        if (!needsGps) {
            myLocationButton.hide()
            controlButtonDivider.hide()
        } else {
            myLocationButton.show()
            controlButtonDivider.show()
        }
        updateTbaMessage()
        // The old tracker is stopped before a new one is created, so only one tracker delivers
        // updates. With fine-location permission the my-location layer is turned on and updates
        // resume; without it, startLocationUpdates is called instead.
        if (mapState.map != null && needsGps) {
            locationTracker?.removeLocationUpdates()
            locationTracker = LocationTracker(context, this, this)
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap?.isMyLocationEnabled = true
                locationTracker?.resumeLocationUpdates()
            } else {
                locationTracker?.startLocationUpdates()
            }
        }
        refreshOverlays()
    }

    /**
     * The saved entry for the current layer is removed whatever the direction. A pop that finds
     * one restores that fragment and sheet state and skips the camera work. For example, selecting
     * a spot from the categories list saves the categories fragment under NoSelection; going back
     * pops to NoSelection, finds the entry and shows the same fragment in its saved state.
     */
    fun handleNavigation(direction: ViewMode, mapState: MapState) {
        refreshOverlays()
        val savedState = savedSheetStates.remove(mapState.currentState())
        if (direction == ViewMode.Pop.INSTANCE && savedState != null) {
            showBottomSheetFragment(savedState.fragment, savedState.state)
            return
        }
        // On a push away from no selection or a list, the active sheet's fragment and state are
        // saved under the layer being left.
        if (direction == ViewMode.Push.INSTANCE) {
            val previousState = mapState.previousState()
            if (previousState is LayerState.NoSelection || previousState is LayerState.ListSelection) {
                val sheet = activeSheet
                val sheetFragment = sheet?.fragment
                val currentSheetState = if (sheet != null && sheetFragment != null) {
                    BottomSheetState(sheetFragment, sheet.behavior.state)
                } else {
                    null
                }
                if (currentSheetState != null) {
                    savedSheetStates[previousState] = BottomSheetState(currentSheetState.fragment, currentSheetState.state)
                }
            }
        }
        // Without a restored sheet, each layer gets a new fragment with its arguments in the
        // bundle: "spot_target" for details, "spot_list" for lists.
        when (val layerState = mapState.currentState()) {
            is LayerState.NoSelection -> {
                showBottomSheetFragment(SpotCategoriesFragment(), null)
            }
            is LayerState.LocationSelection -> {
                val fragment = SpotDetailFragment()
                val target = SpotTarget.LocationTarget(layerState.location, layerState.title)
                val bundle = Bundle()
                bundle.putParcelable("spot_target", target)
                fragment.arguments = bundle
                showBottomSheetFragment(fragment, null)
                moveCameraTo(layerState.location)
            }
            is LayerState.ItemSelection -> {
                val fragment = SpotDetailFragment()
                val target = when (val item = layerState.item) {
                    is SpotItem.SpotItem -> SpotTarget.SpotTargetInfo(item.spot)
                    is SpotItem.UserSpotItem -> SpotTarget.UserSpotTarget(item.userSpot)
                }
                val bundle = Bundle()
                bundle.putParcelable("spot_target", target)
                fragment.arguments = bundle
                showBottomSheetFragment(fragment, null)
                // Both item kinds centre the camera on their location, keeping the current zoom.
                val location = when (val item = layerState.item) {
                    is SpotItem.SpotItem -> item.spot.location
                    is SpotItem.UserSpotItem -> item.userSpot.location
                }
                moveCameraTo(location)
            }
            is LayerState.ListSelection -> {
                val fragment = SpotListFragment()
                val bundle = Bundle()
                bundle.putParcelable("spot_list", layerState.list)
                fragment.arguments = bundle
                showBottomSheetFragment(fragment, null)
                // The camera is fitted only for area filters, and for a category-area filter only
                // when the list was opened straight from no selection.
                val latLngBounds = when (val filter = layerState.list) {
                    is SpotFilter.AreaFilter -> filter.area.toLatLngBounds()
                    is SpotFilter.AreaCategoryFilter -> filter.area.toLatLngBounds()
                    is SpotFilter.CategoryAreaFilter -> {
                        if (mapState.previousState() is LayerState.NoSelection) filter.area.toLatLngBounds() else null
                    }
                    else -> null
                }
                // A pop never refits, so returning to a list keeps the camera where the user left
                // it.
                if (latLngBounds != null && direction != ViewMode.Pop.INSTANCE) {
                    val bearing = when (val filter = layerState.list) {
                        is SpotFilter.AreaFilter -> filter.area.bearing
                        is SpotFilter.AreaCategoryFilter -> filter.area.bearing
                        is SpotFilter.CategoryAreaFilter -> {
                            if (mapState.previousState() is LayerState.NoSelection) filter.area.bearing else null
                        }
                        else -> null
                    }?.toFloat()
                    // The zoom is computed from the map view's size so the bounds fit; the branch
                    // ends if the view or the map is gone.
                    val mapView = view?.findViewById<View>(R.id.map) ?: return
                    val target = latLngBounds.center
                    val zoom = latLngBounds.zoomLevelFor(mapView).toFloat()
                    val bearingDegrees = bearing ?: 0.0f
                    val map = googleMap ?: return
                    // Tilt is 0; the bearing comes from the area, or 0 when it has none.
                    map.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(target, zoom, 0.0f, bearingDegrees)))
                }
            }
            else -> {
            }
        }
    }

    /**
     * Rebuilds the overlay button groups, reloads the visible ground overlays, then filters spots
     * for the current layer and hands them to renderSpots. Each call starts from empty views, so
     * stale buttons and overlays never remain.
     */
    fun refreshOverlays() {
        val mapState = currentMapState() ?: return
        val groupedGroundOverlays = mapState.groupGroundOverlaysByGroup()
        val selectedGroundOverlays = mapState.selectedGroundOverlays
        val context = requireContext()
        groundOverlayButtonGroups.removeAllViews()
        for ((key, groundOverlaysInGroup) in groupedGroundOverlays) {
            val selectedGroundOverlay = selectedGroundOverlays[key]
            val buttonGroup = ButtonGroup(context)
            // Groups with one overlay or none get no buttons, because there is nothing to switch
            // between.
            if (groundOverlaysInGroup.size <= 1) {
                continue
            }
            val buttonGroupItems = groundOverlaysInGroup.map { groundOverlay ->
                val selected = selectedGroundOverlay != null && groundOverlay.id == selectedGroundOverlay.id
                val icon = groundOverlay.icon
                // An overlay shows its icon when it has a non-empty icon name and an image loads;
                // otherwise it shows the localised "ground_overlay_" string, or its raw name.
                val iconImage = if (icon == null || icon.isEmpty()) {
                    null
                } else {
                    context.loadImage("ground_overlay_icon_${groundOverlay.icon}")
                }
                if (iconImage != null) {
                    ButtonGroupItem(null, iconImage, selected)
                } else {
                    val text = context.findString("ground_overlay_${groundOverlay.name}") ?: groundOverlay.name
                    ButtonGroupItem(text, null, selected)
                }
            }
            buttonGroup.setItems(buttonGroupItems)
            buttonGroup.name = key
            buttonGroup.listener = this
            // The group wraps its content in both directions. It is end-aligned with 8 dp on every
            // side.
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.topMargin = context.dpToPx(8.0f).toInt()
            layoutParams.bottomMargin = context.dpToPx(8.0f).toInt()
            layoutParams.marginEnd = context.dpToPx(8.0f).toInt()
            layoutParams.marginStart = context.dpToPx(8.0f).toInt()
            layoutParams.gravity = Gravity.END
            buttonGroup.layoutParams = layoutParams
            groundOverlayButtonGroups.addView(buttonGroup)
        }
        val visibleGroundOverlays = mapState.visibleGroundOverlays
        val overlayContext = getContext()
        if (overlayContext != null) {
            // Old overlays are removed at once, so they are gone from the map until the new batch
            // has loaded.
            for (groundOverlay in groundOverlays) {
                groundOverlay.remove()
            }
            groundOverlays.clear()
            groundOverlayDisposable?.safeDispose()
            val overlaySources = visibleGroundOverlays.map { it.loadIcon(overlayContext) }
            // zip delivers all overlay options together once each icon has loaded; an empty
            // visible list completes without emitting, leaving no overlays.
            val overlaysSource = Observable.zip(overlaySources) { results -> results.map { it as GroundOverlayOptions } }
            val overlayObserver = LambdaObserver(
                { optionsList: List<GroundOverlayOptions> ->
                    val map = googleMap
                    if (map != null) {
                        for (options in optionsList) {
                            val groundOverlay = map.addGroundOverlay(options)
                            if (groundOverlay != null) {
                                groundOverlays.add(groundOverlay)
                            }
                        }
                    }
                },
                { _: Throwable -> },
                Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
            overlaysSource.subscribe(overlayObserver)
            groundOverlayDisposable = overlayObserver
        }
        // Spots are kept when they lie in the current area (every spot when no area is set) and
        // when their ground overlay, if any, is visible. For example, a spot on a hidden overlay
        // drops out.
        val currentArea = mapState.currentArea()
        val spotsInArea = mapState.spots.filter { spot ->
            if (currentArea != null) spot.area?.id == currentArea.id else true
        }
        val visibleSpots = spotsInArea.filter { spot ->
            if (spot.groundOverlay != null) mapState.visibleGroundOverlays.contains(spot.groundOverlay) else true
        }
        var renderedSpots: List<Spot> = visibleSpots
        val userSpots = mapState.userSpots
        val currentState = mapState.currentState()
        val previousState = mapState.previousState()
        // An item selection opened from a list keeps that list's filter, so the list's spots stay
        // on the map around the selected item. Only a location selection passes a location. Any
        // other layer returns without touching the markers.
        val location: Location?
        when (currentState) {
            is LayerState.NoSelection -> {
                location = null
            }
            is LayerState.ItemSelection -> {
                if (previousState is LayerState.ListSelection) {
                    renderedSpots = previousState.list.filter(renderedSpots)
                }
                location = null
            }
            is LayerState.ListSelection -> {
                renderedSpots = currentState.list.filter(renderedSpots)
                location = null
            }
            is LayerState.LocationSelection -> {
                location = currentState.location
            }
            else -> return
        }
        // User spots are always passed unfiltered, regardless of area, overlay or list.
        renderSpots(renderedSpots, userSpots, location, currentState)
    }

    /**
     * Empties and hides the active holder, then fills the other one, so successive calls alternate
     * between the two sheets. A null state opens the new sheet half-expanded. The layout requests
     * are posted so they run after the committed transactions and state changes.
     */
    fun showBottomSheetFragment(fragment: Fragment, state: Int?) {
        val previousSheet = activeSheet
        if (previousSheet != null) {
            val transaction = childFragmentManager.beginTransaction()
            val previousFragment = previousSheet.fragment
            // A fragment transaction is committed only when the outgoing holder still holds a
            // fragment.
            if (previousFragment != null) {
                transaction.remove(previousFragment)
                transaction.commit()
            }
            previousSheet.behavior.state = BottomSheetBehavior.STATE_HIDDEN
            previousSheet.container.hide()
            previousSheet.fragment = null
        }
        // activeSheet still points at the outgoing holder here, so this is the other one; on the
        // first call, with no active sheet, it is the first holder.
        val sheet = inactiveSheet()
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(sheet.container.id, fragment)
        transaction.commit()
        sheet.behavior.state = state ?: BottomSheetBehavior.STATE_HALF_EXPANDED
        sheet.container.show()
        Handler(Looper.getMainLooper()).post { sheet.container.requestLayout() }
        sheet.fragment = fragment
        // activeSheet has not changed since the sheet was picked, so this yields that same holder.
        activeSheet = inactiveSheet()
        Handler(Looper.getMainLooper()).post { view?.requestLayout() }
    }

    /**
     * Only the categories list scrolls; any other sheet content is left as is.
     */
    fun scrollToTop() {
        val fragment = activeSheet?.fragment
        if (fragment is SpotCategoriesFragment) {
            fragment.recyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * A map-specific message overrides the general one, and an empty string is used when neither
     * exists. The TBA view is shown only while no map is configured.
     */
    fun updateTbaMessage() {
        var message = context?.findString("tba_message") ?: ""
        val mapMessage = context?.findString("tba_message_map") ?: ""
        if (mapMessage.isNotEmpty()) {
            message = mapMessage
        }
        renderLinkText(tbaMessageTextView, message)
        val map = findStateStore()?.state?.map?.map
        if (map == null) {
            tbaView.show()
        } else {
            tbaView.conceal()
        }
    }

    override fun clearContent() {
    }

    /**
     * A result without a last location dispatches a null location.
     */
    override fun onLocationResult(locationResult: LocationResult) {
        val lastLocation = locationResult.lastLocation
        val location = if (lastLocation == null) null else Location(lastLocation.latitude, lastLocation.longitude)
        findStateStore()?.dispatch(AppAction.CurrentLocation(location))
        if (!hasLocation) {
            hasLocation = true
        }
    }

    /**
     * Re-renders the message once images inside the HTML have loaded.
     */
    override fun onImageLoaded() {
        updateTbaMessage()
    }

    override fun onLocationAvailability(availability: LocationAvailability) {
    }

    override fun onLocationEmpty() {
    }

    /**
     * Returning true consumes the tap, so the map skips its default marker handling. Spot markers
     * dispatch a marker selection, user-spot markers an item selection, and any other marker
     * returns false.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val spot = spotsByMarker[marker]
        if (spot != null) {
            findStateStore()?.dispatch(AppAction.Map2(MapAction.SelectSpotMarker(spot)))
            return true
        }
        val userSpot = userSpotsByMarker[marker]
        if (userSpot != null) {
            findStateStore()?.dispatch(AppAction.Map2(MapAction.SelectItem(SpotItem.UserSpotItem(userSpot))))
            return true
        }
        return false
    }

    /**
     * Every tapped link is handed to the store as a URL for the system opener.
     */
    override fun onLinkClick(widget: TextView, uri: Uri) {
        val store = findStateStore() ?: return
        val url = uri.toString()
        val urlLink = UrlLink(url, UrlLink.Opener.SYSTEM)
        store.dispatch(AppAction.OpenUrl(urlLink))
    }

    /**
     * Dialogs replace the content of map_frame.
     */
    override fun showDialog(fragment: Fragment, tag: String) {
        replaceFragment(R.id.map_frame, fragment, tag)
    }

    /**
     * Returns the second holder only while the first is active; in every other case, including
     * none active, it returns the first.
     */
    fun inactiveSheet(): BottomSheetHolder {
        if (activeSheet == firstBottomSheet) {
            return secondBottomSheet
        }
        return firstBottomSheet
    }

    /**
     * Updates resume whatever the outcome; the my-location layer is enabled only when fine
     * location was granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationTracker?.resumeLocationUpdates()
        val context = context ?: return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap?.isMyLocationEnabled = true
        }
    }

    /**
     * The replay is posted so it runs after resume completes. If the context is still missing,
     * showLinkTarget parks the link again.
     */
    override fun onResume() {
        super.onResume()
        mainHandler.post {
            val urlLink = pendingUrlLink
            if (urlLink != null) {
                pendingUrlLink = null
                showLinkTarget(urlLink)
            }
        }
    }

    /**
     * Location updates follow the visible lifecycle: they start in onStart and stop in onStop.
     */
    override fun onStart() {
        super.onStart()
        locationTracker?.startLocationUpdates()
    }

    override fun onStop() {
        super.onStop()
        locationTracker?.removeLocationUpdates()
    }

    /**
     * Subscribing after the views exist lets render use them. Any earlier subscription is dropped
     * first, so events are not rendered twice.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapFragment = childFragmentManager.findFragmentById(R.id.map)
        if (mapFragment is SupportMapFragment) {
            mapFragment.getMapAsync(this)
        }
        stateSubscription?.unsubscribe()
        stateSubscription = findStateStore()?.subscribe(::render)
        showBottomSheetFragment(SpotCategoriesFragment(), null)
    }

    fun clearSelection() {
        findStateStore()?.dispatch(AppAction.Map2(MapAction.ClearSelection.INSTANCE))
    }

    override fun setupToolbar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        actionBar.setTitleText(inflater.context.getString(R.string.map_title))
        actionBar.setDisplayHomeAsUpEnabled(false)
    }

    override fun getMenuResId(): Int {
        return 0
    }

    /**
     * Animates only the target, keeping zoom, tilt and bearing.
     */
    fun moveCameraTo(location: Location) {
        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(location.toLatLng()))
    }

    /**
     * Activated resets the screen: clears the selection, re-arms the camera move, drops the
     * overlays and rebuilds the sheet for the current layer. Cancelled reapplies the whole map
     * state. Map events either navigate or refresh the overlays.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Activated -> {
                clearSelection()
                shouldMoveCamera = true
                for (groundOverlay in groundOverlays) {
                    groundOverlay.remove()
                }
                groundOverlays.clear()
                groundOverlayDisposable?.safeDispose()
                groundOverlayDisposable = null
                handleNavigation(ViewMode.Reset.INSTANCE, state.map)
            }
            is AppEvent.Cancelled -> {
                applyMapState(state.map)
            }
            is AppEvent.Map -> {
                val mapEvent = event.map
                val mapState = state.map
                if (mapEvent is MapEvent.ModeChanged) {
                    handleNavigation(mapEvent.transition, mapState)
                    // Dispatched after the sheets and camera have been updated for the transition.
                    findStateStore()?.dispatch(AppAction.Map2(MapAction.ModeChanging()))
                } else if (mapEvent is MapEvent.CurrentGroundOverlayChanged) {
                    refreshOverlays()
                }
            }
            is AppEvent.NavigationMenuChanged -> {
                // Acts only when the map tab is tapped while it is already the current tab.
                if (event.currentMenu == event.menu && event.menu == MainTab.MapTab.INSTANCE) {
                    val behavior = activeSheet?.behavior ?: return
                    // With no selection, a categories list not at the top scrolls up first. Any
                    // other content, or a list already at the top, cycles the sheet: expanded goes
                    // to half-expanded, half-expanded to collapsed, and collapsed to expanded.
                    if (state.map.currentState() is LayerState.NoSelection) {
                        val fragment = activeSheet?.fragment
                        var shouldScrollToTop = true
                        if (fragment is SpotCategoriesFragment) {
                            if (fragment.viewManager.findFirstVisibleItemPosition() == 0) {
                                shouldScrollToTop = false
                            }
                        } else {
                            shouldScrollToTop = false
                        }
                        if (shouldScrollToTop) {
                            scrollToTop()
                        } else {
                            // Hidden, dragging and settling states are left untouched.
                            when (behavior.state) {
                                BottomSheetBehavior.STATE_EXPANDED -> {
                                    behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                                }
                                BottomSheetBehavior.STATE_COLLAPSED -> {
                                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                                }
                                BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                                }
                            }
                        }
                    } else {
                        clearSelection()
                    }
                }
            }
        }
    }

    companion object
}

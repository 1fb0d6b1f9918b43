/*
 * Shows a styled Google map above a content area that hosts a batch ordering child fragment, where
 * orderables are placed into priorities. onAttach reads the reservation, ticket and party detail
 * from the arguments. onViewCreated then sizes the content area, adds the batch fragment on first
 * creation, subscribes to the state store, starts a reservation detail request and asks for the
 * map. When the map is ready it is styled and its overlay icons are loaded; animateToArea moves
 * the camera only after both overlay flags are set. Drag callbacks from choice lists move
 * orderables between priorities, and onDestroyView unsubscribes and disposes all pending work.
 */
package app.reservation.batch

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MapStyleOptions
import com.solbevia.fespli.model.Area
import com.solbevia.fespli.model.Map
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationOrderable
import com.solbevia.fespli.model.Ticket
import app.action.Action as AppEvent
import app.action.AppState
import com.quarizo.fes.R

import app.analytics.events.setImage
import app.choice.ChoiceListFragment
import app.choice.DragCallback
import app.choice.ListItem
import app.reservation.batch.ListItem as BatchListItem
import app.databinding.ReservationSpaceBinding
import app.dialog.DialogShower
import app.dialog.DisplayInfoProvider
import app.partydetail.PartyDetailDialog
import app.partydetail.TitleProvider
import app.state.ColorStatus
import app.state.PartyDetail
import app.state.Priority
import app.state.ReservationDetail
import app.ui.SlideUpDialogFragment
import app.ui.TabSelectionListener

import util.addFragment
import util.stateStore
import format.PriceFormatter
import util.applySchedulers
import store.StateStore
import util.ViewUtils

import kotlin.math.min
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.RuntimeRemoteException

class ReservationSpaceFragment : Fragment(), FragmentManager.OnBackStackChangedListener, View.OnClickListener, DisplayInfoProvider,
        OnMapReadyCallback, GoogleMap.CancelableCallback, TabSelectionListener, DragCallback, DialogShower,
        TitleProvider, Refreshable {
    /**
     * Views looked up in onCreateView; as lateinit properties they throw if touched before the
     * view exists.
     */
    lateinit var mapContainer: FrameLayout
    lateinit var contentContainer: FrameLayout
    lateinit var contentToolbar: Toolbar
    lateinit var contentToolbarIcon: ImageView
    lateinit var contentToolbarTitle: TextView
    lateinit var defaultButton: ImageButton

    var stateSaved: Boolean = false
    /**
     * Taken from the arguments in onAttach; the area getter prefers it over the fetched detail.
     */
    var reservation: Reservation? = null
    /**
     * Filled by the reservation request started in onViewCreated, and used as the fallback source
     * of the area.
     */
    @JvmField var reservationHolder: ReservationDetail? = null
    /**
     * Runs on the main looper so the delayed pop in release happens on the UI thread.
     */
    var handler = Handler(Looper.getMainLooper())

    /**
     * Store subscription, replaced in onViewCreated and cleared in onDestroyView.
     */
    private var batchCallback: StateStore.StoreSubscription? = null
    private var partyDetail: PartyDetail? = null
    private var ticket: Ticket? = null

    /**
     * Created in onViewCreated and disposed in onDestroyView; observers added while it is null are
     * not tracked.
     */
    private var compositeDisposable: CompositeDisposable? = null
    /** Map **/
    @JvmField var mapController: GoogleMap? = null

    /**
     * Set once the default (or first) ground overlay icon has loaded; animateToArea needs this and
     * areaReady.
     */
    @JvmField var overlayLoaded: Boolean = false
    /**
     * Set when the area's overlay icon has loaded, or at once when no overlay matches the area.
     */
    private var areaReady: Boolean = false

    @JvmField var pendingListenerCleaner: GroundOverlay? = null
    private var mapListenerHandle: GroundOverlayOptions? = null

    // 1: dragged within the same priority, 2: onto another priority, 3: none
    override fun getDragState(fragment: ChoiceListFragment, item: ListItem.ChoiceItem): Int {
        (childFragmentManager.findFragmentByTag(BATCH_FRAGMENT_TAG) as? SpaceOrderBatchFragment)?.let { fragmeent ->
            fragmeent.viewModel?.let { viewModel ->
                (fragment.category as? Priority)?.let { priority ->
                    val detail = viewModel.detail.orderables[item.indexPath.item]
                    // Finds the first priority whose orderable list holds an item with the dragged
                    // orderable's id; if none holds it, the status is Warning.
                    val colorStatus = viewModel.orderables.entries.firstNotNullOfOrNull { (p, _) ->
                        val orderables =  viewModel.orderables[p] ?: emptyList()
                        val contain = orderables.any { item ->
                            detail.id == item?.id
                        }
                        if (contain) {
                            ColorStatus.Selected(p)
                        } else null
                    } ?: ColorStatus.Warning.INSTANCE

                    // Example: an item placed in priority A and dragged onto the list for A gives
                    // 1, onto B gives 2; Warning, or any missing fragment, view model or priority,
                    // gives 3.
                    if (colorStatus is ColorStatus.Selected) {
                        if (colorStatus.priority == priority) {
                            return 1
                        } else {
                            return 2
                        }
                    }
                }
            }
        }

        return 3
    }

    override fun onMapReady(controller: GoogleMap) {
        // Without a context the controller is not stored, so animateToArea stays a no-op.
        val context = context ?: return
        mapController = controller
        val options = MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style)
        try {
            controller.setMapStyle(options)
        } catch (e: RemoteException) {
            // RemoteException is checked, so each map call rethrows it as the unchecked
            // RuntimeRemoteException.
            throw RuntimeRemoteException(e)
        }
        mapController?.let {
            try {
                it.isBuildingsEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        mapController?.let {
            try {
                it.isIndoorEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        mapController?.let {
            try {
                it.isTrafficEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        mapController?.uiSettings?.let {
            try {
                it.isMapToolbarEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }

        // Prefers the overlay flagged as default, otherwise the first one; a successful icon load
        // sets overlayLoaded and retries the camera animation, while load errors are ignored.
        stateStore?.state?.map?.let { map ->
            val groundOverlay = map.groundOverlays.find { it.isDefault }
                    ?: map.groundOverlays.firstOrNull()
            if (groundOverlay != null) {
                val icon = groundOverlay.loadIcon(context)
                val observer = LambdaObserver({ _: Any? ->
                    overlayLoaded = true
                    animateToArea(null)
                }, { _: Throwable -> }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                icon.subscribe(observer)
                compositeDisposable?.add(observer)
            } else {
                // With no overlay at all, overlayLoaded stays false, so animateToArea never
                // proceeds.
                overlayLoaded = false
            }

            val area = this.area

            // 開催エリアのスクリーンショットを表示
            val activeOverlay = map.groundOverlays.find { it.area?.id == area?.id }
            // The match compares ids that may be null, so when the area is null an overlay without
            // an area id also matches.
            if (activeOverlay != null) {
                val icon = activeOverlay.loadIcon(context)
                val observer = LambdaObserver({ _: Any? ->
                    areaReady = true
                    animateToArea(null)
                }, { _: Throwable -> }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                icon.subscribe(observer)
                compositeDisposable?.add(observer)
            } else {
                // Nothing to wait for, so the area side counts as ready right away.
                areaReady = true
            }
        }

        run initCamera@{
            // The camera setup stops early when the state has no map or the map has no map data.
            val map = stateStore?.state?.map ?: return@initCamera
            val position = map.map?.let {
                CameraPosition(it.location.toLatLng(), Map.toZoomLevel(it.minZoom, context).toFloat(),
                        0.0f, it.bearing.toFloat())
            } ?: return@initCamera

            mapController?.let {
                // The non-null assertion holds because position is only non-null when map.map was
                // present.
                val minZoom = Map.toZoomLevel(map.map!!.minZoom, context).toFloat()
                try {
                    it.setMinZoomPreference(minZoom)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            mapController?.let {
                val maxZoom = Map.toZoomLevel(map.map!!.maxZoom, context).toFloat()
                try {
                    it.setMaxZoomPreference(maxZoom)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            // Jumps straight to the configured start position; animateToArea later animates to the
            // area bounds.
            mapController?.moveCamera(ViewUtils.toCameraUpdate(position))
        }
    }

    private val area: Area?
        get() {
            // The argument reservation wins; the fetched detail is used only when no argument was
            // given.
            val reservation = this.reservation ?: this.reservationHolder?.reservation
            return reservation?.area
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ReservationSpaceBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_reservation_space, container, false)
        // Colors, drawables and strings come from the shared state and are null when no store is
        // available.
        val store = stateStore?.state
        binding.colors = store?.colors
        binding.drawables = store?.drawables
        binding.strings = store?.strings

        val view = binding.root
        mapContainer = view.findViewById(R.id.reservation_space_map)
        contentContainer = view.findViewById(R.id.reservation_space_content)
        contentToolbar = view.findViewById(R.id.reservation_space_content_toolbar)
        contentToolbarTitle = view.findViewById(R.id.reservation_space_content_toolbar_title)
        contentToolbarIcon = view.findViewById(R.id.reservation_space_content_toolbar_icon)
        defaultButton = view.findViewById(R.id.reservation_space_map_default_button)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultButton.setOnClickListener(this)
        contentToolbar.setNavigationOnClickListener(this)
        childFragmentManager.addOnBackStackChangedListener(this)

        // Falls back to 3 rows when the reservation or its count is null.
        var ordersCountPerCustomer = 3
        reservation?.ordersCountPerCustomer?.let {
            ordersCountPerCustomer = it
        }

        // Each row is 44 dp, plus 44 dp and 56 dp more; for 3 rows that is 3 × 44 + 44 + 56 = 232
        // dp, converted to pixels and then capped at half the screen height minus 100 dp.
        val listHeightPx = ViewUtils.dpToPx(view, ordersCountPerCustomer * 44.0f + 44.0f + 56.0f)
        val maxListHeightPx = (ViewUtils.screenHeight(view.context) / 2
                - ViewUtils.dpToPx(view, 100.0f)).toFloat()

        contentContainer.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, min(listHeightPx, maxListHeightPx).toInt())

        val ticket = this.ticket
        // After a restore the fragment manager brings the child back itself, so adding it again
        // would duplicate it; without a ticket no batch fragment is added.
        if (savedInstanceState == null && ticket != null) {
            val batchFragment = SpaceOrderBatchFragment()
            val reservation = this.reservation
            val detail = this.partyDetail
            val arguments = Bundle()
            arguments.putParcelable("reservation", reservation)
            arguments.putParcelable("ticket", ticket)
            arguments.putParcelable("party_detail", detail)
            batchFragment.arguments = arguments

            addFragment(R.id.reservation_space_content, batchFragment, BATCH_FRAGMENT_TAG)
        }

        // Drops any earlier subscription first, so a recreated view does not register twice.
        batchCallback?.unsubscribe()
        batchCallback = stateStore?.subscribe(::render)

        // A fresh container for each view, since the previous one was disposed in onDestroyView.
        compositeDisposable = CompositeDisposable()
        val api = stateStore?.state?.api
        if (api != null) {
            val typeId = this.ticket?.type?.typeId
            val reservationId = reservation?.id
            // The detail is requested only when both ids are known; responses that fromResponse
            // turns into null are dropped, and errors are ignored.
            if (typeId != null && reservationId != null) {
                compositeDisposable?.let { disposables ->
                    val request = api.reservationAPI.getReservation(reservationId, PriceFormatter.idsOf(typeId))
                            .flatMapIterable { listOfNotNull(ReservationDetail.Companion().fromResponse(it)) }
                            .applySchedulers()
                    val observer = LambdaObserver({ detail: ReservationDetail ->
                        reservationHolder = detail
                    }, { _: Throwable -> }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                    request.subscribe(observer)
                    disposables.add(observer)
                }
            }
        }

        run {
            // The map fragment is found by its container id, and getMapAsync is called only if it
            // is a SupportMapFragment.
            val mapFragment = childFragmentManager.findFragmentById(R.id.reservation_space_map)
            if (mapFragment is SupportMapFragment) {
                mapFragment.getMapAsync(this@ReservationSpaceFragment)
            }
        }

        updateToolbar()
    }

    private fun render(event: AppEvent, state: AppState) {
    }

    fun animateToArea(listener: GoogleMap.CancelableCallback?) {
        // Both icon loads call this, so whichever finishes last triggers the animation.
        if (!overlayLoaded || !areaReady) {
            return
        }

        // The method does nothing when there is no area, or when the area yields no bounds or
        // bearing.
        val bounds = area?.toLatLngBounds() ?: return
        val rotation = area?.bearing ?: return

        val view = mapContainer
        // The zoom is computed so the area bounds fit mapContainer, with tilt 0 and the area's
        // bearing.
        val defaultPosition = CameraPosition(bounds.getCenter(), ViewUtils.calculateZoom(bounds, view).toFloat(), 0.0f, rotation.toFloat())

        mapController?.let { controller ->
            val update = ViewUtils.toCameraUpdate(defaultPosition)
            try {
                controller.animateCamera(update, listener)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }

    override fun onDragChanged(fragment: ChoiceListFragment, item: ListItem.ChoiceItem) {
        // The top child entry is popped first, and the batch fragment is then updated with the
        // dropped item.
        childFragmentManager.popBackStack()
        (childFragmentManager.findFragmentByTag(BATCH_FRAGMENT_TAG) as? SpaceOrderBatchFragment)?.let { fragment1 ->
            (fragment.category as? Priority)?.let { priority ->
                val orderable = fragment1.viewModel?.detail?.orderables?.get(item.indexPath.item)
                // The orderable is put at index 0 of the target priority.
                fragment1.viewModel?.placeOrderable(orderable, priority, 0)

                fragment1.items.clear()
                // One row per priority, showing that priority's first orderable, or null when it
                // has none.
                fragment1.items.addAll(fragment1.priorities.map { p ->
                    val fromOrderable: ReservationOrderable? = fragment1.viewModel?.orderables?.get(p)?.let { list ->
                        list.firstOrNull()
                    }

                    BatchListItem.PriorityItem(p, fromOrderable)
                })

                // The list is refreshed in full, then the button state is recomputed for the new
                // placement.
                fragment1.recyclerView.adapter?.notifyDataSetChanged()
                fragment1.updateButtonState()
            }
        }
    }

    override fun getTitleResId(): Int? {
        return null
    }

    fun release() {
        mapListenerHandle?.let {
            mapController?.addGroundOverlay(it)
            pendingListenerCleaner?.remove()
            pendingListenerCleaner = null
        }

        // The pop is delayed by 500 ms, and the isAdded check skips it if the fragment has left
        // its host in the meantime.
        handler.postDelayed({
            if (isAdded) childFragmentManager.popBackStack()
        }, 500)
    }

    override fun getTitle(): String? = provideTitle()

    fun provideTitle(): String? {
        // Returns null while the fragment is detached from a context.
        return context?.let { ViewUtils.getLocalizedString(it, "reservation_space_title") }
    }

    override fun onItemSelected(dialog: SlideUpDialogFragment) {
        dialog.dismiss()
    }

    override fun onBackStackChanged() {
        updateToolbar()
    }

    override fun onFinish() {}

    override fun onCancel() {}

    override fun refresh() {
        // When hosted inside PartyDetailDialog the whole dialog is closed; otherwise this
        // fragment's entry is popped from the parent.
        val parentFragment = parentFragment
        if (parentFragment is PartyDetailDialog) {
            parentFragment.dismiss()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    override fun showDialog(fragment: Fragment, tag: String) {
        // Dialogs are shown inside the content area rather than as separate windows.
        addFragment(R.id.reservation_space_content, fragment, tag)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read before onViewCreated, which relies on these values to build the batch fragment and
        // the request.
        reservation = arguments?.getParcelable("reservation")
        ticket = arguments?.getParcelable("ticket")
        partyDetail = arguments?.getParcelable("party_detail")
    }

    /**
     * The default button re-centers the map on the area; any other view, in practice the toolbar
     * navigation, goes back one child entry.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.reservation_space_map_default_button -> {
                animateToArea(null)
            }
            else -> {
                childFragmentManager.popBackStack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The listener is removed because the child fragment manager outlives the view.
        childFragmentManager.removeOnBackStackChangedListener(this)

        batchCallback?.unsubscribe()
        batchCallback = null

        compositeDisposable?.let { ViewUtils.dispose(it) }
        compositeDisposable = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
    }

    fun updateToolbar() {
        // The title and icon come from the content fragment when it implements ItemInfo, and are
        // hidden otherwise.
        val itemInfo = childFragmentManager.findFragmentById(R.id.reservation_space_content) as? ItemInfo
        ViewUtils.setTextOrHide(contentToolbarTitle, itemInfo?.getName())

        itemInfo?.getImage()?.let { image ->
            ViewUtils.show(contentToolbarIcon)
            contentToolbarIcon.setImage(image = image)
        } ?: run {
            ViewUtils.hide(contentToolbarIcon)
        }

        // The back arrow shows only when there is more than one child back-stack entry to return
        // to.
        if (childFragmentManager.backStackEntryCount <= 1) {
            contentToolbar.navigationIcon = null
        } else {
            contentToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        }
    }

    override fun onItemReselected(dialog: SlideUpDialogFragment) {
        dialog.dismiss()
    }

    companion object {
        /**
         * Tag used to find the batch fragment again in the drag callbacks.
         */
        private const val BATCH_FRAGMENT_TAG = "reservation_space_order_batch"
    }
}

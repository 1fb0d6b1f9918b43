/*
 * Shows a bottom sheet with the details of one pass bundle, which it reads from the fragment
 * arguments written by withBundle. refreshItems merges the bundle's passes with the copies held in
 * the state store and turns them into list rows for PassAdapter. It runs again whenever the store
 * reports changed passes or tickets. Row clicks come back through the PassActionListener methods,
 * which open a confirmation dialog and then either dispatch store actions or call the pass API.
 * For SPACE-category passes, location updates run between onStart and onStop and are dispatched to
 * the store, where createSpacePass later reads them to save a user spot.
 */
package app.pass.ui2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.api.PassBundleParams
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.Pass
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.PassStatus
import com.solbevia.fespli.model.PassType
import com.solbevia.fespli.model.Ticket
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.MapAction
import com.solbevia.fespli.service.PassUpdater
import com.quarizo.fes.R
import app.analytics.events.DialogHost
import app.image.ImageBindingAdapter.toArrayList
import app.databinding.ToolbarColorsBinding
import app.store.UserStore
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.effects.RemoteResourceSync
import util.localizedString
import util.stateStore
import util.registerCallback
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as ResultObserver
import app.spots.LocationListener
import app.spots.LocationTracker
import app.state.DeepLink
import app.state.LinkDestination
import app.state.PassIdPredicate
import app.state.UserSpot
import store.StateStore
import util.setUpBottomSheet as attach
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import util.firstOrNullIndex
import util.toSingle
import util.ViewUtils
import java.util.Date

class PassDetailFragment : BottomSheetDialogFragment(), View.OnClickListener, DialogHost,
    HtmlTextHost, PassActionListener, LocationListener {

    /**
     * Backing field for alertDialog; applyPassUpdates and createSpacePass dismiss whatever dialog
     * it holds before doing anything else.
     */
    private var dialog: AlertDialog? = null

    /**
     * Observer of the useBundle request started in usePasses, kept so onDestroyView can dispose
     * it; a newer request overwrites the reference.
     */
    @JvmField var pendingSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    lateinit var toolbar: Toolbar
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: PassAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Read from the arguments in onAttach; when it is null, most handlers return early.
     * applyPassUpdates replaces entries of its passes list in place.
     */
    var bundle: PassBundle? = null
    /**
     * Created in onViewCreated and returned by getHtmlRenderer, so it is null until a view exists.
     */
    var stateHolder: HtmlRenderer? = null
    /**
     * Set only for SPACE-category passes in onStart, and cleared again in onStop.
     */
    var locator: LocationTracker? = null
    var subscription: StateStore.StoreSubscription? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val args = arguments
        // The key must match the one withBundle writes, or bundle stays null.
        val bundle = args?.getParcelable<PassBundle>("pass_bundle")
        this.bundle = bundle
    }

    /**
     * DialogHost property that stores its value in the private dialog field.
     */
    override var alertDialog: AlertDialog? set(dialog) {
        this.dialog = dialog
    }

        get() {
        return dialog
    }

    override fun getHtmlRenderer(): HtmlRenderer? {
        return stateHolder
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ToolbarColorsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_pass, container, false)

        // Both bindings are left null when no state store is reachable.
        binding.colors = stateStore()?.state?.colors
        binding.strings = stateStore()?.state?.strings

        val root = binding.root

        toolbar = root.findViewById(R.id.toolbar) as Toolbar
        toolbar.setNavigationOnClickListener(this)
        // The title comes from the first pass only; an empty or missing bundle leaves the title
        // null.
        val pass = bundle?.passes?.firstOrNull()
        toolbar.title = pass?.getLocalizedText("title", this.requireContext())
        toolbar.setNavigationIcon(R.drawable.ic_action_close)

        recyclerView = root.findViewById(R.id.pass_recycler_view) as RecyclerView
        layoutManager = LinearLayoutManager(root.context)
        // Starts with no rows; the first refreshItems call in onViewCreated fills both items and
        // passBundle.
        adapter = PassAdapter(bundle, ArrayList(), this, this)
        recyclerView.setHasFixedSize(true)

        // The divider decoration is added only when the drawable resolves.
        ViewUtils.getDrawable(recyclerView.context, R.drawable.divider)?.let {
            InsetItemDecoration(recyclerView.context).apply {
                setDrawable(it)
            }.also { recyclerView.addItemDecoration(it) }
        }

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The old subscription is dropped first so that a recreated view never leaves two
        // listeners on the store.
        subscription?.unsubscribe()
        subscription = stateStore()?.subscribe { action, _ ->
            if (action is AppEvent.OpenUrl) {
                // If the fragment is detached, the action is ignored.
                val destination = action.url.resolve(context ?: return@subscribe)
                // The sheet closes only for links that resolve to an in-app destination.
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws once state
                // has been saved.
                if (destination is LinkDestination.InternalAppDestination) {
                    this.dismissAllowingStateLoss()
                }
            } else if (action is AppEvent.PassesChanged || action is AppEvent.TicketsChanged) {
                refreshItems()
            }
        }

        stateHolder = HtmlRenderer(view.context, this)
        refreshItems()

        // If this fetch leads to a PassesChanged action, the subscription above rebuilds the list.
        RemoteResourceSync.requestFetch(PassUpdater, fetchFresh = true)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Disposing the outstanding useBundle request keeps its callbacks from running after the
        // view is gone.
        pendingSubscription?.let { ViewUtils.dispose(it) }
        pendingSubscription = null

        subscription?.unsubscribe()
        subscription = null

        locator?.removeLocationUpdates()
    }

    override fun onSpotClicked(listItem: PassListItem.SpotItem) {
        // The spot comes from the first pass's record, whatever row was tapped; without a spotId
        // nothing happens.
        val spotId = bundle?.passes?.firstOrNull()?.record?.spotId ?: return
        val destination = DeepLink.fromPath("spots/$spotId", requireContext()) ?: return
        stateStore()?.let { destination.registerCallback(it) }
    }

    override fun onTicketClicked(ticket: Ticket, pass: Pass) {
        // A usable pass asks to use it, and its negative button runs RefreshPassesTask. A
        // cancelable pass asks to cancel it, and its negative button does nothing. A pass that is
        // neither ignores the click.
        if (pass.passType.isUsable) {
            showConfirmDialog("use",
                UsePassTask(this, pass),
                RefreshPassesTask(this)
            )
        } else if (pass.cancelable) {
            showConfirmDialog("cancel",
                CancelPassTask(this, pass),
                NoOpAction.instance
            )
        }
    }

    /**
     * action builds the string keys: with "use" it reads pass_use_confirm, pass_use_confirm_ok and
     * pass_use_confirm_cancel. onConfirm runs on the positive button and cancelCallback on the
     * negative button; dismissing the dialog in any other way runs neither.
     */
    fun showConfirmDialog(action: String, onConfirm: () -> Any?, cancelCallback: () -> Any?) {
        AlertDialogBuilder(requireContext(), 0)
            .setTitle(null)
            .setMessage(localizedString("pass_${action}_confirm"))
            .setPositiveButton(localizedString("pass_${action}_confirm_ok")) { _, _ ->
                onConfirm()
            }
            .setNegativeButton(localizedString("pass_${action}_confirm_cancel")) { _, _ ->
                cancelCallback()
            }
            .show()
    }

    override fun onLinkClick(view: TextView, url: Uri) {
        stateStore()?.dispatch(AppAction.OpenUrl(DeepLink(url.toString(), DeepLink.Opener.SYSTEM)))
    }

    override fun onImageZoomClicked(listItem: PassListItem.ImageItem) {
        // Always opens the first pass's image, whatever row was tapped; image.value is passed as
        // the URL for the VIEWER opener.
        val image = bundle?.passes?.firstOrNull()?.image ?: return
        val store = stateStore() ?: return
        store.dispatch(AppAction.OpenUrl(DeepLink(image.value, DeepLink.Opener.VIEWER)))
    }

    override fun onActionClicked(listItem: PassListItem.ActionItem) {
        // With a null bundle, return exits the method before any dialog is built.
        showConfirmDialog("cancel",
            UseBundleTask(this, bundle ?: return),
            NoOpUnitAction.instance
        )
    }

    override fun onSecondaryActionClicked(listItem: PassListItem.SecondaryActionItem) {
        // The secondary action and the completed slider both lead to the same use confirmation.
        usePasses(bundle ?: return)
    }

    override fun onBundleSliderCompleted(bundle: PassBundle) {
        usePasses(bundle)
    }

    fun refreshItems() {
        val state = stateStore()?.state
        val localPasses = state?.passes.orEmpty()
        val bundle = this.bundle ?: return
        // Each pass is replaced by the store's pass with the same id, if there is one. Example:
        // bundle [A, B] with the store holding an updated B' gives [A, B'].
        val unusedPasses = bundle.passes.map { pass ->
            localPasses.firstOrNull { it.id == pass.id } ?: pass
        }
        // A new PassBundle is built, so this.bundle itself is not changed here.
        val passBundle = PassBundle(bundle.category, bundle.record, toArrayList(unusedPasses))
        val pass = passBundle.passes.firstOrNull() ?: return
        val passType = passBundle.getPassType() ?: return
        val tickets = state?.tickets ?: arrayListOf()
        // The first two rows depend only on the pass type's ordinal: ordinal 3 gives a loading row
        // and an image row, and every other type gives a header row and a placeholder row.
        val items = when (passType.ordinal) {
            3 -> mutableListOf<PassListItem>(
                PassListItem.LoadingItem.instance,
                PassListItem.ImageItem.instance
            )
            else -> mutableListOf<PassListItem>(
                PassListItem.HeaderItem.instance,
                PassListItem.PlaceholderItem.instance
            )
        }
        if (passBundle.passes.firstOrNull()?.record?.spotId != null) {
            items.add(PassListItem.SpotItem.instance)
        }
        // A message on the first pass adds a spacer row before the message row.
        if (passBundle.passes.firstOrNull()?.message != null) {
            items.add(PassListItem.EmptyItem.instance)
            items.add(PassListItem.MessageItem.instance)
        }
        // With exactly one ticket in the store, or a first pass without a ticketId, action rows
        // are shown. Otherwise each pass gets a ticket row. Example: two tickets and a first pass
        // with a ticketId lead to the else branch.
        if (tickets.size == 1 || pass.ticketId == null) {
            // Usable SPACE passes get a secondary action row, and other usable types get a slider
            // row.
            if (pass.passType.isUsable) {
                items.add(
                    if (pass.passType == PassType.SPACE) PassListItem.SecondaryActionItem.instance
                    else PassListItem.SliderItem.instance
                )
            }
            // The cancel action is offered only while a cancelable pass is INIT or AVAILABLE.
            if (pass.cancelable && (pass.status == PassStatus.INIT
                        || pass.status == PassStatus.AVAILABLE)
            ) {
                items.add(PassListItem.ActionItem.instance)
            }
        } else {
            for (p in passBundle.passes) {
                // Passes without a ticketId, or whose ticket is not in the store, get no row.
                val ticket = tickets.firstOrNull { p.ticketId != null && it.id == p.ticketId }
                if (ticket != null) {
                    items.add(PassListItem.TicketItem(ticket, p))
                }
            }
        }
        items.add(PassListItem.EmptyItem.instance)
        run {
            adapter.passBundle = passBundle
            adapter.items = items
            // The item list is replaced as a whole, so the entire list is redrawn.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs the sheet setup on every start, before the early return below.
        attach(this)
        val category = bundle?.passes?.firstOrNull()?.category ?: return
        // Location tracking starts only for a SPACE category on the first pass.
        if (category.passType == PassType.SPACE) {
            locator = LocationTracker(requireContext(), this, this).also {
                it.startLocationUpdates()
            }
        }
    }

    override fun onStop() {
        // Stops updates and drops the tracker, so the next onStart builds a fresh one.
        locator?.removeLocationUpdates()
        locator = null
        super.onStop()
    }

    override fun onClick(v: View) {
        // In this file only the toolbar's close icon uses this listener, so any click closes the
        // sheet.
        dismiss()
    }

    override fun onLocationEmpty() {
        // no-op
    }

    fun onLocationUnavailable() {
        // no-op
    }

    override fun onLocationResult(result: LocationResult) {
        // A result without lastLocation dispatches a null location.
        val location = result.lastLocation?.let { latLng ->
            Location(latLng.latitude, latLng.longitude)
        }
        // createSpacePass reads this stored location back from map.currentLocation.
        stateStore()?.dispatch(AppAction.CurrentLocation(location))
    }

    override fun onLocationAvailability(availability: LocationAvailability) {
        // no-op
    }

    /**
     * The branch depends only on the first pass. If it is offlineUsable, every pass is marked used
     * and dispatched without a network call. Otherwise a progress message is shown and useBundle
     * is sent with all pass ids. The negative button notifies only the slider rows again.
     */
    fun usePasses(passBundle: PassBundle) {
        showConfirmDialog("use",
            {
                val pass = passBundle.passes.firstOrNull()
                if (pass != null && pass.offlineUsable) {
                    stateStore()?.dispatch(AppAction.PassUsed(passBundle.passes.map { it.markUsed() }))
                } else {
                    // The lambda's type is () -> Any?, so an early exit returns Unit explicitly.
                    val ctx = context ?: return@showConfirmDialog Unit
                    val api = stateStore()?.state?.api ?: return@showConfirmDialog Unit
                    showMessage(ctx, ViewUtils.getString(ctx, "progress_title"), "")
                    val request = api.passAPI.useBundle(PassBundleParams(passBundle.passes.map { it.id }))
                        .toSingle()
                    val observer = ResultObserver(
                        PassCallback(this, 0),
                        PassCancelFailureCallback(this, ctx, 1)
                    )
                    request.subscribe(observer)
                    // Stored so that onDestroyView can dispose the request.
                    pendingSubscription = observer
                }
            },
            { refreshAdapterItems() }
        )
    }

    /**
     * Closes any open dialog and writes each returned pass into bundle at the index of the pass
     * with the same id. It then dispatches PassCanceled with every given pass and closes the
     * sheet.
     */
    fun applyPassUpdates(passes: List<Pass>) {
        dialog?.dismiss()
        for (p in passes) {
            // A null index, or a null bundle, skips that pass.
            val idx = bundle?.passes?.firstOrNullIndex { it.id == p.id } ?: continue
            bundle?.passes?.set(idx, p)
        }
        stateStore()?.dispatch(AppAction.PassCanceled(passes))
        dismiss()
    }

    /**
     * Always dispatches PassUsed. For SPACE passes with a known current location it also saves a
     * user spot there, whose name is the device token plus "_pass". The sheet closes only for
     * SPACE passes.
     */
    fun createSpacePass(passes: List<Pass>) {
        dialog?.dismiss()
        stateStore()?.dispatch(AppAction.PassUsed(passes))
        val type = passes.firstOrNull()?.category?.passType
        if (type == PassType.SPACE) {
            val state = stateStore()?.state
            if (state != null) {
                val location = state.map.currentLocation
                if (location != null) {
                    val userSpot = UserSpot(
                        0,
                        state.user.id,
                        "${UserStore.Companion.getOrCreateToken(requireContext())}_pass",
                        ViewUtils.getString(requireContext(), "user_spot_pass_title") ?: "",
                        null,
                        location,
                        Date(),
                        Date(),
                        false
                    )
                    stateStore()?.dispatch(AppAction.Map2(MapAction.SaveUserSpot(userSpot)))
                }
            }
            dismiss()
        }
    }

    /**
     * Must be called before the fragment attaches, because onAttach reads the arguments only once.
     */
    public fun withBundle(passBundle: PassBundle): PassDetailFragment {
        return apply {
            arguments = Bundle().apply {
                putParcelable("pass_bundle", passBundle)
            }
        }
    }

    companion object {

        /**
         * Notifies only the SliderItem rows, each with the payload false; all other rows stay as
         * they are.
         */
        fun PassDetailFragment.refreshAdapterItems() {
            adapter.items.forEachIndexed { idx, item ->
                if (item is PassListItem.SliderItem) {
                    adapter.notifyItemChanged(idx, false)
                }
            }
        }

    }
}

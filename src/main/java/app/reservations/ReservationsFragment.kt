/*
 * Builds and refreshes a scrolling list of reservation, pass, message and information rows from
 * the shared app state store. onAttach reads the filter options from the arguments. onViewCreated
 * subscribes a StateRenderer to the store and binds the first list. Store events then either
 * toggle the swipe spinner or push into refreshSignal, which is debounced and rebuilds the whole
 * list on the main thread through bindReservations. Adapter clicks dispatch URL-opening actions to
 * the store or pass reservations to the application's reservation action handler, and
 * onDestroyView releases both subscriptions.
 */
package app.reservations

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.events.DialogHost
import app.dialog.AppConstants
import app.dialog.DisplayInfoProvider
import app.dialog.ToolbarFragment
import util.findApplication
import app.fragment.FragmentUtils.getStore as findStateStore
import util.findString
import util.replaceFragment
import app.pass.ui2.PassDetailFragment
import app.state.DeepLink
import store.StateStore
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import com.solbevia.fespli.model.Information
import com.solbevia.fespli.model.Pass
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.PassType
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationCategory
import com.solbevia.fespli.model.TargetCustomer
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.action.ReservationEvent
import app.action.ReservationAction as StoreReservationAction
import com.solbevia.fespli.service.RemoteResourceType
import com.quarizo.fes.R
import app.databinding.ColorsReservationsBinding
import java.util.concurrent.TimeUnit
import util.applyTitle
import util.applyToolbar
import util.dispose
import util.getColorAttribute
import util.getResourceValue
import util.getStringResource
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.subjects.PublishSubject
import androidx.appcompat.app.ActionBar

/**
 * One instance serves as the adapter's event listener, the dialog host, the swipe refresh listener
 * and the HTML text host, so the adapter and renderer call back into this fragment.
 */
class ReservationsFragment : androidx.fragment.app.Fragment(), ReservationEventListener, DialogHost,
    SwipeRefreshLayout.OnRefreshListener, HtmlTextHost, DisplayInfoProvider, ToolbarFragment {

    companion object {}

    /**
     * The presenter is null until onViewCreated creates it, so any caller before that gets null.
     */
    override fun getHtmlRenderer(): HtmlRenderer? =
        presenter

    override fun getTitle2(): String? =
        findString(this, "reservation_title")

    override fun getTitleResId(): Int? =
        R.id.menu_help

    /**
     * Reads and writes the private actionBar field.
     */
    override var alertDialog: AlertDialog?
        get() = actionBar
        set(value) = Unit.also { actionBar = value }

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var recyclerView: RecyclerView

    /**
     * This list is shared by reference with ReservationsAdapter. bindReservations clears and
     * refills it in place and then notifies the adapter, so the list object itself must never be
     * replaced.
     */
    private val items = arrayListOf<ReservationItem>()

    private var actionBar: AlertDialog? = null

    /**
     * storeSubscription is the store listener and subscription is the debounced refresh observer;
     * onDestroyView releases both and sets them to null.
     */
    private var storeSubscription: StateStore.StoreSubscription? = null
    private var subscription: LambdaObserver<Boolean>? = null
    private var presenter: HtmlRenderer? = null

    /**
     * When null, every category is shown. Otherwise only reservation categories whose id is listed
     * are kept, and pass categories are appended later without this filter.
     */
    private var categoryIds: ArrayList<Int>? = null
    /**
     * Defaults to true when there are no arguments. onAttach overwrites it, and Bundle.getBoolean
     * gives false if the key is absent.
     */
    private var needsTicketRegistration: Boolean = true
    private var infoItems: ArrayList<Information> = arrayListOf()
    /**
     * Carries refresh requests from requestRefresh to the debounced observer built in
     * onViewCreated.
     */
    private val refreshSignal = PublishSubject.create<Boolean>()

    /**
     * The store callback, which turns each dispatched event into a ticket-type fetch, a debounced
     * rebind or a spinner change.
     */
    internal class StateRenderer(private val receiver: ReservationsFragment) :
        Function2<AppEvent, AppState, Unit> {
        override fun invoke(p1: AppEvent, p2: AppState) {
            when (p1) {
                is AppEvent.RetrievedRemoteResource -> {
                    if (p1.resourceType == RemoteResourceType.TICKET) {
                        // Collects the distinct ticket types by typeId. For example, tickets whose
                        // types have typeIds 1, 1 and 2 yield two types. The list is empty when
                        // the store or its tickets are missing.
                        val tickets = findStateStore(receiver)?.state?.tickets
                            ?.map { ticket -> ticket.type }?.distinctBy { ticketType -> ticketType.typeId } ?: emptyList()
                        findStateStore(receiver)
                            ?.dispatch(AppAction.Reservation2(StoreReservationAction.FetchTicketTypes(tickets)))
                    }
                }

                is AppEvent.ReservationsChanged,
                is AppEvent.PassesChanged,
                is AppEvent.CategoriesChanged -> {
                    // Routing these changes through the debounced signal means a burst of them
                    // rebinds the list only once.
                    receiver.requestRefresh()
                }

                is AppEvent.Reservation -> {
                    when (p1.reservation) {
                        is ReservationEvent.Started -> {
                            // Started shows the spinner and Failed hides it without rebinding.
                            // Finished rebinds, and bindReservations then turns the spinner off.
                            receiver.swipeRefreshLayout.isRefreshing = true
                        }
                        is ReservationEvent.Finished -> {
                            receiver.requestRefresh()
                        }
                        is ReservationEvent.Failed -> {
                            receiver.swipeRefreshLayout.isRefreshing = false
                        }
                    }

                }

                else -> {}
            }
        }
    }

    override fun onReservationClicked(reservation: Reservation) {
        // Does nothing if the application or its handler is missing.
        findApplication(this)?.reservationActionHandler?.handleReservationFrom(this, reservation)
    }

    override fun onInformationClicked(info: Information) {
        // Information with no url is ignored.
        val url = info.url ?: return
        findStateStore(this)?.dispatch(AppAction.OpenUrl(DeepLink(url, DeepLink.Opener.BROWSER)))
    }

    override fun onTaskActionClicked(action: ReservationAction) {
        when (action) {
            is ReservationAction.MessageAction -> {
                // Task messages open with the SYSTEM opener, while information links use BROWSER.
                findStateStore(this)?.dispatch(AppAction.OpenUrl(DeepLink(action.url.toString(), DeepLink.Opener.SYSTEM)))
            }

            is ReservationAction.MakeReservationAction -> {
                findApplication(this)?.reservationActionHandler?.handleReservationFrom(this, action.reservation)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: ColorsReservationsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_reservations, container, false)
        // Colors come from the store state and stay null when no store is found.
        binding.colors = findStateStore(this)?.state?.colors
        val rootView = binding.root

        if (activity != null) {
            recyclerView = rootView.findViewById(R.id.reservations_recycler_view)
            swipeRefreshLayout = rootView.findViewById(R.id.reservations_swipe_refresh_layout)
            // Falls back to 0 when the attribute is missing, and the same color is used for all
            // three spinner colors.
            val colorPrimary = getColorAttribute(rootView.context, "colorPrimary") ?: 0
            swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        presenter = HtmlRenderer(context, this)
        // Drops any earlier subscription before subscribing again, so recreating the view never
        // leaves two renderers on the store.
        storeSubscription?.unsubscribe()
        storeSubscription = findStateStore(this)?.subscribe(StateRenderer(this))
        val layoutManager = LinearLayoutManager(view.context)
        // The adapter receives the items list itself, which is why rebinding mutates it in place.
        val adapter = ReservationsAdapter(items, AppConstants.pendingCount, this, this)
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener(this)
        // Triggers a full store reload and shows the spinner before the first bind.
        refreshData()

        // With no store the method returns early, so nothing is bound and the refresh observer is
        // never subscribed, which makes later requestRefresh calls have no effect.
        val appState = findStateStore(this)?.state ?: return
        bindReservations(appState.reservation.itemsByCategory, appState.passes)

        // onNext ignores the emitted boolean and rereads the current store state. The error
        // consumer swallows errors.
        val observer = LambdaObserver<Boolean>({
            findStateStore(this)?.state?.let { state ->
                bindReservations(state.reservation.itemsByCategory, state.passes)
            }
        }, { }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // For example, three requestRefresh calls within 100 ms cause one rebind, 100 ms after the
        // last call.
        refreshSignal
            .debounce(100L, TimeUnit.MILLISECONDS) // (※連打対策: 100ms以内の重複呼び出しをカットする)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        // Kept so onDestroyView can dispose it.
        subscription = observer
    }

    /**
     * Rebuilds every row in a fixed order: the registration prompt, the my-page prompt, the
     * category sections, the ticket holder prompt, then the information rows. EmptyItem rows act
     * as separators.
     */
    fun bindReservations(
        reservationsByCategory: HashMap<ReservationCategory, ArrayList<Reservation>>,
        passes: List<Pass>
    ) {
        // Throws if the fragment is not attached.
        val context = requireContext()
        items.clear()

        val tickets = findStateStore(this)?.state?.tickets ?: emptyList()
        // チケット連携していないユーザーにメッセージ出す
        if (needsTicketRegistration && tickets.isEmpty()) {
            items.add(ReservationItem.TaskItem(
                ReservationAction.MessageAction(
                    getStringResource(context, "reservation_ticket_registration_title").orEmpty(),
                    getStringResource(context, "reservation_ticket_registration_message").orEmpty(),
                    getStringResource(context, "reservation_ticket_registration_button").orEmpty(),
                    getResourceValue(context, "ticket_registration").toString())
            ))
        }
        // カテゴリーの表示順はorderを降順にしてあるので、それにする
        val displayCategories = ArrayList(
            reservationsByCategory.keys
        ).sortedWith(CategoryOrderComparator()).toMutableList()
        // When categoryIds is non-null, the sorted list is replaced by its filtered form and keeps
        // its order. For example, sorted [A id 3, B id 1, C id 2] with ids [1, 2] becomes [B, C].
        categoryIds?.let { displayCategories.let { categories -> categoryIds?.let {
            ArrayList(categories.filter { category -> it.contains(category.id) })
        } } }?.let { displayCategories.apply { clear(); addAll(it) } }
        // チケットを取得できていて、チケットが必要な予約カテゴリがある場合のみ「マイページへ」を出す
        if (tickets.isNotEmpty()) {
            // True if any displayed category holds a reservation whose targetCustomer is TICKET.
            val isNeedToday = displayCategories.any { entry ->
                val reservations = reservationsByCategory[entry] ?: emptyList()
                reservations.any {
                    it.targetCustomer == TargetCustomer.TICKET // targetCustomerがTICKETの場合、tableに一行追加
                }
            }

            if (isNeedToday) {
                items.add(ReservationItem.TaskItem(
                    ReservationAction.MessageAction(
                        getStringResource(context, "reservation_my_page_title").orEmpty(),
                        getStringResource(context, "reservation_my_page_message").orEmpty(),
                        getStringResource(context, "reservation_my_page_button").orEmpty(),
                        getResourceValue(context, "my_page").toString())
                ))
            }
        }
        // Appends each pass category whose id is not yet present, after the sorted categories.
        // Because the check runs against the growing list, a category shared by several passes is
        // added once.
        val passCategories = passes.map { pass -> pass.category }
        for (category in passCategories) {
            val isTicket = displayCategories.all { it.id != category.id }
            if (isTicket) {
                displayCategories.add(category)
            }
        }
        for (category in displayCategories) {
            // In SPACE categories, active passes replace the reservations: each bundle becomes a
            // SpacePassItem, followed by one separator. Only when there are no active passes is
            // each reservation shown as a task row.
            if (category.passType == PassType.SPACE) {
                val activePasses = passes.filter { pass -> pass.category.id == category.id && pass.isActive }
                if (activePasses.isNotEmpty()) {
                    val passBundles = PassBundle.groupPasses(activePasses)
                    passBundles.forEach { passBundle ->
                        items.add(ReservationItem.SpacePassItem(passBundle))
                    }
                    items.add(ReservationItem.EmptyItem.INSTANCE)
                } else {
                    // Sorted by descending priority.
                    val reservations = (reservationsByCategory[category] ?: arrayListOf()).sortedWith(
                        PassReservationComparator()
                    )
                    for (reservation in reservations) {
                        // Gives an empty list when the application or handler is missing.
                        val ticketsForArea = findApplication(this)?.reservationActionHandler
                            ?.filterTicketsByArea(reservation)
                            ?: emptyList()
                        val reservationOrders = findStateStore(this)?.state?.reservationOrders.orEmpty()
                        // all() on an empty list is true, so a reservation with no tickets for its
                        // area gets the wait message. If even one ticket does not match, it gets a
                        // MakeReservationAction.
                        val isAllInvalid = ticketsForArea.all { ticket ->
                            ticket.matchesReservation(reservationOrders, reservation)
                        }
                        if (!isAllInvalid) {
                            items.add(
                                ReservationItem.TaskItem(
                                    ReservationAction.MakeReservationAction(
                                        reservation
                                    )
                                )
                            )
                        } else {
                            items.add(ReservationItem.TaskItem(
                                ReservationAction.MessageAction(
                                    reservation.title,
                                    reservation.completeMessage.orEmpty(),
                                    getStringResource(
                                        context,
                                        "reservation_wait_button"
                                    ).orEmpty(),
                                    getStringResource(context, "reservation_wait_url").orEmpty()
                                )
                            ))
                        }
                        items.add(ReservationItem.EmptyItem.INSTANCE)
                    }
                }
            } else {
                // Other categories show a header, one card per reservation and then a carousel of
                // grouped active passes, each followed by a separator.
                items.add(ReservationItem.CategoryItem(category))
                items.add(ReservationItem.EmptyItem.INSTANCE)

                val reservations = (reservationsByCategory[category] ?: arrayListOf())
                    .sortedWith(ReservationSortComparator())
                for (reservation in reservations) {
                    items.add(ReservationItem.ReservationCardItem(reservation))
                    items.add(ReservationItem.EmptyItem.INSTANCE)
                }

                val activePasses = passes.filter { pass -> pass.category.id == category.id && pass.isActive }
                if (activePasses.isNotEmpty()) {
                    val cardPasses = PassBundle.groupPasses(activePasses)
                    items.add(ReservationItem.PassCarouselItem(cardPasses))
                    items.add(ReservationItem.EmptyItem.INSTANCE)
                }
            }
        }

        // The holder row needs both tickets and a non-empty URL resource.
        val holderUrl = getStringResource(context, "reservation_ticket_holder_url").orEmpty()
        if (tickets.isNotEmpty() && holderUrl.isNotEmpty()) {
            items.add(ReservationItem.TaskItem(
                ReservationAction.MessageAction(
                    getStringResource(context, "reservation_ticket_holder_title").orEmpty(),
                    getStringResource(context, "reservation_ticket_holder_message").orEmpty(),
                    getStringResource(context, "reservation_ticket_holder_button").orEmpty(),
                    holderUrl
                )
            ))
        }

        if (infoItems.isNotEmpty()) {
            items.add(ReservationItem.EmptyItem.INSTANCE)
            // The first information row gets false and every later one gets true.
            items.addAll(infoItems.mapIndexed { index, info ->
                ReservationItem.InfoItem(info, index != 0)
            })
            items.add(ReservationItem.EmptyItem.INSTANCE)
        }

        // Rebinds every row, then stops the spinner that refreshData or a Started event turned on.
        recyclerView.adapter?.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onPassClicked(passBundle: PassBundle) {
        val dialog = PassDetailFragment()
        dialog.withBundle(passBundle)
        // Shown as a child dialog tagged "PASS".
        dialog.show(childFragmentManager, "PASS")
    }

    override fun showDialog(content: androidx.fragment.app.Fragment, tag: String) {
        // Swaps the content into the reservations container instead of showing it as a dialog.
        replaceFragment(R.id.reservations_container, content, tag)
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        findStateStore(this)?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    override fun onRefresh() {
        // A swipe reloads the store the same way the first load does.
        refreshData()
    }
    override fun onImageLoaded() {}

    fun withArguments(
        categoryIds: ArrayList<Int>?,
        needsTicketRegistration: Boolean,
        infoItems: ArrayList<Information>
    ): ReservationsFragment {
        // Writes the options that onAttach reads back, and returns this so it can be chained after
        // construction.
        this.arguments = Bundle().apply {
            putIntegerArrayList("category_ids", categoryIds)
            putBoolean("needs_ticket_registration", needsTicketRegistration)
            putParcelableArrayList("info_items", infoItems)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without arguments, all three fields keep their defaults. A missing info list becomes
        // empty.
        arguments?.let {
            this.categoryIds = it.getIntegerArrayList("category_ids")
            this.needsTicketRegistration = it.getBoolean("needs_ticket_registration")
            this.infoItems = it.getParcelableArrayList("info_items") ?: arrayListOf()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Both subscriptions must end here, because their callbacks touch view fields that belong
        // to the destroyed view.
        storeSubscription?.unsubscribe()
        storeSubscription = null
        subscription?.let { dispose(it) }
        subscription = null
    }

    fun refreshData() {
        findStateStore(this)?.dispatch(AppAction.Init.INSTANCE)
        // Posted to the view's message queue, so the spinner is set after the work currently
        // running on that thread.
        swipeRefreshLayout.post { swipeRefreshLayout.isRefreshing = true }
    }

    fun requestRefresh() {
        // The value true carries no meaning, because the observer only reacts to the emission.
        refreshSignal.onNext(true)
    }

    override fun setupToolbar(toolbar: Toolbar, bar: ActionBar, inflater: LayoutInflater) {
        applyTitle(bar, getTitle2())
        applyToolbar(bar, toolbar)
        // Passing null makes the action bar use the theme's default up indicator.
        bar.setHomeAsUpIndicator(null)
        bar.setDisplayHomeAsUpEnabled(true)
        // Asks the activity to rebuild its options menu for this fragment.
        activity?.invalidateOptionsMenu()
    }

    internal class CategoryOrderComparator : Comparator<ReservationCategory> {
        override fun compare(p0: ReservationCategory, p1: ReservationCategory): Int {
            // Arguments are swapped to sort by descending priority. For example, priorities 1, 5
            // and 3 order as 5, 3, 1.
            return compareValues(p1.priority, p0.priority)
        }
    }

    internal class ReservationSortComparator : Comparator<Reservation> {
        override fun compare(p0: Reservation, p1: Reservation): Int {
            // Same descending priority order, used for cards in non-SPACE categories.
            return compareValues(p1.priority, p0.priority)
        }
    }

    internal class PassReservationComparator : Comparator<Reservation> {
        override fun compare(p0: Reservation, p1: Reservation): Int {
            // Same descending priority order, used for task rows in SPACE categories that have no
            // active passes.
            return compareValues(p1.priority, p0.priority)
        }
    }

}

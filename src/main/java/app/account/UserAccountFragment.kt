/*
 * Builds the user's account screen as a list inside a swipe-to-refresh layout, using the shared
 * state store. onViewCreated subscribes to store events and calls observeRemoteResources, which
 * loads the customer's addresses and asks the store for merch, ticket and reservation orders. Each
 * relevant event or result then calls refreshList, which builds a new adapter from the current
 * user, the address and the order lists. Adapter callbacks open order screens, the customer info
 * dialog or the identifier screen, either through an AccountMenuFragment parent or in this
 * fragment's own container. onDestroyView undoes what onViewCreated set up.
 */
package app.account

import android.net.Uri
import com.solbevia.fespli.model.User
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.address.AddressListener
import app.address.CustomerInfoFragment
import app.analytics.events.DialogHost
import app.databinding.SwipeRefreshBinding
import app.dialog.DisplayInfoProvider
import app.dialog.MainActivity
import app.dialog.ToolbarFragment
import app.merch.order.MerchOrdersFragment
import app.reservation.ReservationOrdersFragment
import app.state.DeepLink
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.EmailSubscriptionStatus
import com.solbevia.fespli.model.UserAccountProperty
import app.action.AppAction
import app.action.Action as AppEvent
import com.solbevia.fespli.service.RemoteResourceType
import com.quarizo.fes.R
import util.addOrReplaceFragment
import util.getStateStore
import util.localizedString
import extensions.notifyChanged
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import util.applySchedulers
import store.StateStore
import util.getIntegerResource
import util.loadDrawable
import util.tintMenuItem
import ticketorder.TicketOrdersFragment
import androidx.appcompat.app.ActionBar as ToolbarConfig
import user.identifier.IdentifierFragment
import util.applyToolbarConfig
import util.getLocalizedString
import util.hideKeyboard
import util.setToolbarTitle
import app.account.AccountMenu as OrderMenu

/**
 * Acts as the listener for the list adapter, dialogs, toolbar host and back stack, and refreshList
 * passes this fragment to UserAccountAdapter in two listener roles.
 */
class UserAccountFragment : Fragment(), AddressListener, ToolbarFragment, AccountListener, DialogHost, HtmlTextHost,
    FragmentManager.OnBackStackChangedListener, DisplayInfoProvider, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in onCreateView; refreshList and the address request's error callback use it, so
     * neither may run before the view is inflated.
     */
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private var presenter: HtmlRenderer? = null
    private var dialog: AlertDialog? = null
    private var subscription: StateStore.StoreSubscription? = null
    /**
     * The address request from observeRemoteResources; each new call disposes the previous one, so
     * at most one such request is live.
     */
    @JvmField var disposable: Disposable? = null
    /**
     * Holds the user-update requests started by onSwitchChanged; onDestroyView cancels them with
     * clear.
     */
    private val updateDisposables = CompositeDisposable()

    /**
     * Set by the address request or onAddressSelected and kept across rebuilds; when null, the
     * customer row gets null address text.
     */
    var customerAddress: CustomerAddress? = null
    /**
     * Falls back to PENDING whenever the user has no status, both initially and in refreshList.
     */
    var emailSubscriptionStatus: EmailSubscriptionStatus = EmailSubscriptionStatus.PENDING
    /** Set by refreshList; the account menu reads it after notifyChanged. */
    var needsVerification = true
    /**
     * Null until onViewCreated creates the renderer.
     */
    override fun getHtmlRenderer(): HtmlRenderer? =
            presenter

    override var alertDialog: AlertDialog? get() = dialog
        set(alertDialog) {
        dialog = alertDialog
    }

    override fun getTitle(): String
        {
            // Checks the three child tags in this order and keeps the titles of those found that
            // provide one; if both "user_verifiation" and "user_identifier" are open, the first
            // one's title wins.
            val titles = listOf("user_verifiation_confirm", "user_verifiation", "user_identifier").mapNotNull { tag ->
                val that = childFragmentManager.findFragmentByTag(tag)
                if (that is DisplayInfoProvider) that.title else null
            }

            // With no such child, uses the localized account title, or an empty string if that
            // lookup returns null.
            return titles.firstOrNull() ?: localizedString("user_account_title") ?: ""
        }

    override fun getTitleResId(): Int? =
            null

    /**
     * Inflates nothing; onPrepareOptionsMenu only adjusts items that are already in the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inside an AccountMenuFragment this fragment adds no options menu, and refreshList
        // instead asks the parent to update its sign-out visibility.
        if (parentFragment !is AccountMenuFragment) setHasOptionsMenu(true)
        val binding = DataBindingUtil.inflate<SwipeRefreshBinding>(inflater, R.layout.fragment_user_account, container, false)
        binding.colors = getStateStore()?.state?.colors
        val view = binding.root
        // A missing "colorPrimary" resource gives 0; the same value is passed three times so the
        // refresh spinner uses one color.
        val color = getIntegerResource(view.context, "colorPrimary") ?: 0
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.user_account_swipe_refresh_layout).apply {
            setColorSchemeColors(color, color, color)
        }
        recyclerView = view.findViewById<RecyclerView>(R.id.user_account_recycler_view).apply {
            layoutManager = LinearLayoutManager(view.context)
            isNestedScrollingEnabled = false
            val itemDecoration = InsetItemDecoration(view.context)
            val drawable = loadDrawable(view.context)
            // The decoration's drawable is set only when loadDrawable returns one.
            if (drawable != null) itemDecoration.setDrawable(drawable)
            addItemDecoration(itemDecoration)
            setHasFixedSize(true)
        }
        // Fills the list from the store's current state before any request returns;
        // swipeRefreshLayout and recyclerView must already be assigned.
        refreshList()
        return view
    }

    /**
     * Returns silently without a state or a primary tenant. A failed address load only stops the
     * spinner; a successful one stores the address and rebuilds the list, which also stops the
     * spinner.
     */
    fun observeRemoteResources() {
        val state = getStateStore()?.state ?: return
        val tenant = state.primaryTenant ?: return
        // Cancels an earlier address request, so a late response cannot overwrite customerAddress
        // after a newer refresh.
        disposable?.dispose()
        val client = tenant.createClient(requireContext())
        val apiCall = client.userAddressAPI.getAddresses()
            .map { CustomerAddress(it.data) }
        disposable = apiCall.applySchedulers().subscribe(
            { address ->
                customerAddress = address
                refreshList()
            },
            { swipeRefreshLayout.isRefreshing = false }
        )
        // When these order retrievals arrive as RetrievedRemoteResource events, the subscription
        // in onViewCreated rebuilds the list.
        getStateStore()?.dispatch(AppAction.RetrieveRemoteResource(RemoteResourceType.MERCH_ORDER))
        getStateStore()?.dispatch(AppAction.RetrieveRemoteResource(RemoteResourceType.TICKET_ORDER))
        getStateStore()?.dispatch(AppAction.RetrieveRemoteResource(RemoteResourceType.RESERVATION_ORDER))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = HtmlRenderer(view.context, this)
        // Drops any earlier subscription first, so a recreated view does not end up with two
        // subscriptions that both rebuild the list.
        subscription?.unsubscribe()
        subscription = getStateStore()?.subscribe { action, _ ->

            when (action) {
                // Reset, load and refresh events rebuild the list and fetch again; error and idle
                // events only rebuild from the current state.
                AppEvent.ResetEvent.INSTANCE,
                AppEvent.LoadEvent.INSTANCE,
                AppEvent.RefreshEvent.INSTANCE -> {
                    refreshList()
                    observeRemoteResources()
                }

                AppEvent.ErrorEvent.INSTANCE,
                AppEvent.IdleEvent.INSTANCE -> {
                    refreshList()
                }

                is AppEvent.RetrievedRemoteResource -> when (action.resourceType) {
                    // Only the three order types trigger a rebuild; any other retrieved resource
                    // is ignored.
                    RemoteResourceType.MERCH_ORDER,
                    RemoteResourceType.TICKET_ORDER,
                    RemoteResourceType.RESERVATION_ORDER -> refreshList()

                    else -> {}
                }

                else -> {}
            }
        }
        swipeRefreshLayout.setOnRefreshListener(this)
        // Registered here and removed in onDestroyView, so each view creation adds the listener
        // only once.
        childFragmentManager.addOnBackStackChangedListener(this)
        observeRemoteResources()
    }

    /**
     * Releases the callbacks with the view, so late results cannot touch the views of a destroyed
     * layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.removeOnBackStackChangedListener(this)
        subscription?.unsubscribe()
        subscription = null
        disposable?.dispose()
        disposable = null
        // clear, unlike dispose, leaves the CompositeDisposable usable, so requests added after
        // the view is recreated still run.
        updateDisposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_signout -> {
                showSignOutConfirm()
                true
            }

            // The home item is passed only to the "user_verifiation_confirm" child; without it,
            // false is returned and the item counts as not handled.
            android.R.id.home -> {
                var handled = false
                val fragment = childFragmentManager.findFragmentByTag("user_verifiation_confirm")
                if (fragment != null) handled = fragment.onOptionsItemSelected(item)
                handled
            }
            else -> false
        }
    }


    override fun onPrepareOptionsMenu(menu: Menu) {
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)
            // Every item is tinted with "colorPrimary"; the lookups below use ?. so items missing
            // from this menu are skipped.
            item.tintMenuItem(requireContext(), "colorPrimary")
        }
        menu.findItem(R.id.menu_help)?.isVisible = false
        menu.findItem(R.id.menu_cart)?.isVisible = false
        menu.findItem(R.id.menu_user_account)?.isVisible = false
        menu.findItem(R.id.menu_signout)?.isVisible = canSignOut()
    }

    // Sign-out is offered only to a verified user while no verification screen is open.
    fun canSignOut(): Boolean {
        // With no store, no user or an unverified user, the result is false.
        val user = getStateStore()?.state?.primaryUser
        if (user != null && !user.needsVerification) {
            val tags = listOf("user_verifiation_confirm", "user_verifiation", "user_identifier")
            // All three tags must be absent; a verified user with "user_identifier" open gets
            // false.
            if (tags.all { childFragmentManager.findFragmentByTag(it) == null }) {
                return true
            }
        }
        return false
    }

    override fun setupToolbar(toolbar: Toolbar, toolbarConfig: ToolbarConfig, inflater: LayoutInflater) {
        // Invalidating makes onPrepareOptionsMenu run again, so sign-out visibility follows
        // canSignOut's current answer.
        activity?.invalidateOptionsMenu()
        setToolbarTitle(toolbarConfig, title)
        applyToolbarConfig(toolbarConfig, toolbar)
    }


    override fun onBackStackChanged() {
    }

    /**
     * Runs the same full fetch as on view creation; the spinner stops in refreshList or in the
     * address error callback.
     */
    override fun onRefresh() {
        observeRemoteResources()
    }

    fun refreshList() {
        // Without a primary user the list and spinner are left as they are.
        val user = getStateStore()?.state?.primaryUser ?: return

        // Only an explicit false marks the user as verified.
        needsVerification = getStateStore()?.state?.primaryUser?.needsVerification != false
        notifyChanged()

        emailSubscriptionStatus = user.emailSubscriptionStatus ?: EmailSubscriptionStatus.PENDING

        val items = mutableListOf<UserAccountItem>()
        // An unverified user gets a single action item and no account or customer rows.
        if (needsVerification) items.add(UserAccountItem.AccountActionItem())
        else {
            items.add(UserAccountItem.SpaceItem.INSTANCE)
            // The account row appears only when the email is non-empty.
            if (!user.email.isNullOrEmpty()) items.add(UserAccountItem.AccountItem(user))
            items.add(UserAccountItem.SpaceItem.INSTANCE)
            items.add(UserAccountItem.CustomerItem(customerAddress?.joinAddressLines()))
            items.add(UserAccountItem.SpaceItem.INSTANCE)
            view?.let { hideKeyboard(it) }
        }
        // Order entries are added in the fixed order merch, ticket, reservation, each only when
        // its list is non-empty. A verified user with an email and only ticket orders gets Space,
        // Account, Space, Customer, Space, Space, Menu(TICKET_ORDERS): seven items.
        val menuList = mutableListOf<OrderMenu>()
        if (getStateStore()?.state?.merchOrders?.isNotEmpty() == true) {
            menuList.add(OrderMenu.MERCH_ORDERS)
        }
        if (getStateStore()?.state?.ticketOrders?.isNotEmpty() == true) {
            menuList.add(OrderMenu.TICKET_ORDERS)
        }
        if (getStateStore()?.state?.reservationOrders?.isNotEmpty() == true) {
            menuList.add(OrderMenu.RESERVATION_ORDERS)
        }
        if (menuList.isNotEmpty()) {
            items.add(UserAccountItem.SpaceItem.INSTANCE)
            items.addAll(menuList.map { UserAccountItem.MenuItem(it) })
        }
        // A new adapter replaces the old one on every rebuild instead of updating it.
        recyclerView.adapter = UserAccountAdapter(items, this, this)
        swipeRefreshLayout.isRefreshing = false
        (parentFragment as? AccountMenuFragment)?.updateSignOutVisibility()
    }

    fun showSignOutConfirm() {
        // Returns without a dialog when the fragment has no context.
        val context = context ?: return
        val builder = MaterialAlertDialogBuilder(
            context
        ).setTitle(localizedString("signout_button"))
        val message = localizedString("signout_confirm_message")

        builder.setMessage(message)
            .setPositiveButton(localizedString("ok_button"), app.dialog.DialogClickListener(this, 6))
        builder.setNegativeButton(localizedString("cancel_button"), null)
        builder.show()


    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Handles only the email subscription switch. It edits a copy() of the primary user, sends it
     * with the FCM token, and on success dispatches ModifiedIdentifier with the returned user; on
     * failure it shows the error text.
     */
    override fun onSwitchChanged(item: UserAccountItem.SwitchItem, checked: Boolean) {
        when (item.property) {
            UserAccountProperty.EMAIL_SUBSCRIPTION_STATUS -> {
                val newStatus = if (checked) {
                    EmailSubscriptionStatus.SUBSCRIBED
                } else {
                    EmailSubscriptionStatus.UNSUBSCRIBED
                }
                // Without a primary user the switch change is dropped and nothing is sent.
                val user = getStateStore()?.state?.primaryUser?.copy() ?: return
                user.emailSubscriptionStatus = newStatus
                val context = requireContext()
                val store = getStateStore() ?: return
                val appState = store.state ?: return
                val tenant = appState.primaryTenant
                val client = tenant.createClient(requireContext())
                val token = appState.stores.preferenceStore.getFcmToken(requireContext())
                // The progress message appears before the request starts and is followed by the
                // result handling below.
                showMessage(context, getLocalizedString(context, "progress_title"), "")
                // Added to updateDisposables, so onDestroyView cancels a request that is still
                // pending.
                updateDisposables.add(client.userAPI.updateUser(user.toUpdateParams(token, requireContext()))
                    .applySchedulers().subscribe(
                        { updatedUser -> store.dispatch(AppAction.ModifiedIdentifier(User(updatedUser))) },
                        { error -> showMessage(context, error.localizedMessage.orEmpty(), "") }
                    ))
            }

            else -> {}
        }
    }

    override fun onMenuClick(item: UserAccountItem.MenuItem) {
        // Any other menu value returns without showing anything; the tag is the enum name, such as
        // "TICKET_ORDERS".
        val fragment = when (item.menu) {
            OrderMenu.MERCH_ORDERS -> MerchOrdersFragment()
            OrderMenu.TICKET_ORDERS -> TicketOrdersFragment()
            OrderMenu.RESERVATION_ORDERS -> ReservationOrdersFragment()
            else -> return
        }
        showDialog(fragment, item.menu.name)
    }

    override fun showDialog(dialog: Fragment, tag: String) {
        // A parent AccountMenuFragment shows the screen; otherwise it is added or replaced in this
        // fragment's container.
        val parentFragment = parentFragment as? AccountMenuFragment
        if (parentFragment != null) {
            parentFragment.showDialog(dialog, tag)
        } else {
            addOrReplaceFragment(R.id.user_account_container, dialog, tag)
        }
    }

    override fun onAddressSelected(customerAddress: CustomerAddress?) {
        // A null address replaces the stored one too, so the customer row then has no address
        // text.
        this.customerAddress = customerAddress
        refreshList()
    }

    override fun onCustomerClick() {
        val fragment = CustomerInfoFragment()
        // merchOrderEnabled counts as false when the state or tenant is missing; the dialog is
        // shown with the "customer_info" tag.
        fragment.withAddress(customerAddress, getStateStore()?.state?.tenant?.merchOrderEnabled ?: false)
        fragment.show(childFragmentManager, "customer_info")
    }

    /**
     * Sign-in and registration clicks only call notifyChanged.
     */
    override fun onSigninClick() {
        notifyChanged()
    }

    override fun onRegistrationClick() {
        notifyChanged()
    }

    fun onLoginClicked() {
        (context as? MainActivity)?.showSignIn(null, null)
    }

    override fun onAccountClick() {
        // "user_identifier" is one of the tags getTitle and canSignOut check, so while this screen
        // is open it supplies the title and sign-out is hidden.
        showDialog(IdentifierFragment(), "user_identifier")
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        // Links are not opened here; they are dispatched to the store as OpenUrl with the SYSTEM
        // opener.
        getStateStore()?.dispatch(
            AppAction.OpenUrl(
                DeepLink(
                    uri.toString(),
                    DeepLink.Opener.SYSTEM
                )
            )
        )
    }
}

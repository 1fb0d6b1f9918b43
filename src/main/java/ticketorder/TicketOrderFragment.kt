/*
 * Hosts a two-tab pager of ticket order content and picks its starting tab from saved state or
 * from what the store holds. It builds custom tab views sized to their titles and re-tints them
 * whenever the store reports a state change. It also moves the pager to the page a deep link
 * names, and drives the toolbar, menu and back behaviour through its child fragment manager. Calls
 * run in this order: onAttach reads the overlay flag, onCreateView builds the pager and tabs,
 * onViewCreated subscribes to the store, and onDestroyView releases the subscription, renderer and
 * back stack listener. A link that arrives without a context is held and shown after the next
 * resume.
 */
package ticketorder

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.adapter.ColorBindingAdapters
import app.databinding.ColorTabsBinding
import app.dialog.DisplayInfoProvider
import app.dialog.MainActivity
import app.dialog.ScreenHost
import app.dialog.ToolbarFragment
import util.findStore
import util.replaceFragment
import util.addFragment
import util.tintMenuItem
import util.registerCallback
import app.state.DeepLink
import app.state.LinkDestination
import app.state.Page
import store.StateStore
import androidx.appcompat.app.ActionBar as ToolbarConfig
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.TabItemView
import com.google.android.material.tabs.TabLayout
import com.solbevia.fespli.model.TicketOrderStatus
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.solbevia.fespli.ticket_order.TicketOrderContent
import com.quarizo.fes.R
import help.HelpListFragment
import kotlin.math.max
import util.dpToPx
import util.findLinkHandler
import util.measureTextWidth
import util.screenWidth
import util.setTitle
import util.setToolbar
import util.themeValue
import util.toolbarTitle

class TicketOrderFragment : Fragment(), DisplayInfoProvider, ToolbarFragment, ScreenHost, FragmentManager.OnBackStackChangedListener, HtmlTextHost {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // A saved index takes precedence over the store-derived default; getInt yields 0 when the
        // key is absent.
        if (savedInstanceState != null) {
            selectedPageIndex = savedInstanceState.getInt(SELECTED_PAGE_INDEX_KEY)
        } else {
            val store = findStore()
            val state = store?.state
            if (state != null) {
                // An order counts as unprocessed only while it is waiting to be published or
                // waiting for payment.
                val hasUnprocessedTicketOrders = state.ticketOrders.any { ticketOrder ->
                    ticketOrder.status == TicketOrderStatus.WAITING_FOR_PUBLISHED || ticketOrder.status == TicketOrderStatus.WAITING_FOR_PAYMENT
                }
                val hasTicketsOrPasses = state.tickets.isNotEmpty() || state.passes.isNotEmpty()
                // Any reservation whose status is terminal also sends the user to the second tab.
                val hasReservationsWithActions = state.reservationOrders.any { reservationOrder ->
                    reservationOrder.status.isTerminal()
                }
                // Start on the second tab when the user already has something there
                if (hasUnprocessedTicketOrders || hasTicketsOrPasses || hasReservationsWithActions) {
                    // Index 1 is MY_TICKETS in the contents list; without any of these conditions
                    // the pager stays on index 0 (ORDERABLES).
                    selectedPageIndex = 1
                }
            }
        }

        // The binding gets the store's colors, which may be null when no store is found;
        // executePendingBindings applies them right away, before the view is returned.
        val binding = DataBindingUtil.inflate<ColorTabsBinding>(inflater, R.layout.fragment_ticket_order, container, false)
        val appState = findStore()?.state
        binding.setColors(appState?.colors)
        binding.executePendingBindings()
        val rootView = binding.root
        // With no activity, the bare view is returned: pager stays uninitialized, and neither the
        // back stack listener nor the options menu is set up.
        activity ?: return rootView

        pager = rootView.findViewById(R.id.ticket_order_view_pager)
        val activityContext = context
        if (activityContext != null) {
            // A tab whose localized title is null falls back to the content's enum name.
            val pageAdapter = TicketOrderPagerAdapter(childFragmentManager, contents, contents.map { contentOrderTab -> contentOrderTab.title(activityContext) ?: contentOrderTab.name })
            adapter = pageAdapter
            // Setting the offscreen limit to the page count keeps both pages alive while swiping.
            pager.offscreenPageLimit = contents.size
            pager.adapter = adapter

            val pageIndex = selectedPageIndex
            if (pageIndex != null) {
                pager.currentItem = pageIndex
                // The pending index is cleared after use so it is applied once only.
                selectedPageIndex = null
            }

            val tabLayout = rootView.findViewById<TabLayout>(R.id.ticket_order_tab_layout)
            tabLayout.setupWithViewPager(pager)
            tabLayout.tabMode = TabLayout.MODE_AUTO
            tabLayout.tabGravity = TabLayout.GRAVITY_FILL
            val primaryColor = activityContext.themeValue("colorPrimary")
            if (primaryColor != null) {
                ColorBindingAdapters.setTabColor(tabLayout, primaryColor)
            }
            if (tabLayout.tabCount != 0) {
                // Each tab gets at least an equal share of the screen, for example 1080 px / 2
                // tabs = 540 px.
                val width = activityContext.screenWidth / tabLayout.tabCount
                for (i in 0 until tabLayout.tabCount) {
                    // Tab i maps to contents[i] because the tabs come from the adapter built from
                    // that same list.
                    val contentTab = contents[i]
                    val tab = tabLayout.getTabAt(i)
                    val customView = TabItemView(activityContext)

                    val title = contentTab.title(activityContext)
                    // Title width is measured at size 17 plus 24 dp of padding; at 3x density a
                    // 200 px title gives 200 + 72 = 272, and max(540, 272) keeps the tab at 540.
                    val titleWidth = activityContext.measureTextWidth(title, 17f).toInt() + activityContext.dpToPx(24f).toInt()
                    var tabItemWidth = titleWidth
                    if (customView.isHorizontal) {
                        // Horizontal tab views also reserve room for the subtitle, measured at
                        // size 9; a null subtitle adds nothing.
                        tabItemWidth += activityContext.measureTextWidth(contentTab.subtitle(activityContext) ?: "", 9f).toInt()
                    }

                    customView.layoutParams = ViewGroup.LayoutParams(max(width, tabItemWidth), ViewGroup.LayoutParams.MATCH_PARENT)
                    customView.setTextColors(tabLayout.tabTextColors)
                    customView.bind(contentTab.title(activityContext), contentTab.subtitle(activityContext))

                    tab?.customView = customView
                }
            }
        }
        // Matched by the removal in onDestroyView so a destroyed view leaves no listener behind.
        childFragmentManager.addOnBackStackChangedListener(this)
        setHasOptionsMenu(true)
        return rootView
    }

    override fun showDialog(fragment: Fragment, tag: String) {
        // Dialogs go into the child frame; onBackPressed2 pops them off again.
        addFragment(R.id.ticket_order_frame, fragment, tag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        overlayController?.cancelAll()
        overlayController = null
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // pager is only set when onCreateView got past the activity check, so the index is saved
        // only then.
        if (::pager.isInitialized) {
            outState.putInt(SELECTED_PAGE_INDEX_KEY, pager.currentItem)
        }
    }

    override fun onBackPressed2(): Boolean {
        // Returns true after popping one child entry; false leaves back handling to the caller.
        return if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            true
        } else {
            false
        }
    }

    private lateinit var pager: ViewPager
    private lateinit var adapter: TicketOrderPagerAdapter
    /**
     * A link received while detached; didResume replays it.
     */
    private var pendingUrlLink: DeepLink? = null
    private var overlayController: HtmlRenderer? = null
    /**
     * Read from the arguments in onAttach; it enables the up arrow and the user account menu item.
     */
    private var isOverlay = false
    /**
     * Page to select on the next view creation, consumed in onCreateView.
     */
    private var selectedPageIndex: Int? = null

    override fun onImageLoaded() {
        // do nothing
    }

    override fun clearContent() {
    }

    override fun showLinkTarget(urlLink: DeepLink) {
        val ctx = context
        if (ctx == null) {
            pendingUrlLink = urlLink
            return
        }
        // Only internal destinations are handled; any other resolution is ignored.
        val destination = urlLink.resolve(ctx) as? LinkDestination.InternalAppDestination ?: return
        when (val dest = destination.link) {
            is Page.TicketOrder -> {
                val destPage = dest.page ?: return
                // An unknown page gives -1, which takeIf turns into null, so the pager falls back
                // to index 0.
                val index = contents.indexOfFirst { destPage == it }.takeIf { it >= 0 } ?: 0
                pager.setCurrentItem(index, true)
            }
            else -> return
        }
    }

    private var subscription: StateStore.StoreSubscription? = null

    override fun getTitleResId(): Int? = null

    override fun getMenuResId(): Int
        = 0

    /**
     * Always null; this screen supplies no header color.
     */
    val headerColor: Int?
        get() = null

    override fun getTitle(): String?
        = context?.toolbarTitle("ticket_order_title")

    override fun setupToolbar(toolbar: Toolbar, config: ToolbarConfig, inflater: LayoutInflater) {
        val ctx = inflater.context
        // childFragmentManager is only touched while the fragment is added, since it is
        // unavailable otherwise.
        val fragment = if (isAdded) childFragmentManager.findFragmentById(R.id.ticket_order_frame) else null
        val displayInfoProvider = fragment as? DisplayInfoProvider

        // The title comes from the child fragment in the frame when that fragment provides display
        // info; otherwise the default title is used.
        val title = displayInfoProvider?.title ?: ctx.toolbarTitle("ticket_order_title")

        config.setTitle(title)
        config.setToolbar(toolbar)
        // The up arrow shows in overlay mode or whenever the child back stack holds an entry.
        config.setDisplayHomeAsUpEnabled(isOverlay || (isAdded && childFragmentManager.backStackEntryCount > 0))
        activity?.invalidateOptionsMenu()
    }

    override fun getHtmlRenderer(): HtmlRenderer?
        = overlayController

    override fun onLinkClick(widget: TextView, uri: Uri) {
        // Link taps become an OpenUrl action with the SYSTEM opener.
        findStore()?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments or a missing key both leave the fragment in non-overlay mode.
        isOverlay = arguments?.getBoolean("is_overlay") ?: false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.actions, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        for (i in 0 until menu.size()) {
            // Every item is tinted with the navigation bar tint theme value each time the menu is
            // prepared.
            menu.getItem(i).tintMenuItem(requireContext(), "navigationBarTint")
        }
        menu.findItem(R.id.menu_help).isVisible = true
        // The account action is offered only in overlay mode.
        menu.findItem(R.id.menu_user_account).isVisible = isOverlay
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_help -> {
                showDialog(HelpListFragment(), "help_list")
                true
            }
            // Up navigation pops the child back stack and reports false when there is nothing to
            // pop.
            android.R.id.home -> onBackPressed2()
            R.id.menu_user_account -> {
                val ctx = context
                if (ctx == null) return false
                // A path that yields no link is reported as unhandled; otherwise the item counts
                // as handled even when no link handler is found.
                val link = DeepLink.fromPath("user_account", requireContext()) ?: return false
                val linkHandler = ctx.findLinkHandler()
                if (linkHandler != null) {
                    link.registerCallback(linkHandler)
                }
                true
            }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting defers didResume until after onResume has returned.
        handler.post(::didResume)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscription?.unsubscribe()
        // Any previous subscription is dropped first so a recreated view never holds two.
        subscription = findStore()?.subscribe(::render)
    }

    // Re-applies the theme colors to the tabs
    private fun render(event: AppEvent, state: AppState) {
        // Only state change events are handled, and nothing happens once the view is gone.
        if (event is AppEvent.StateChangedEvent) {
            val rootView = view ?: return
            val activityContext = context
            if (activityContext != null) {
                val tabLayout = rootView.findViewById<TabLayout>(R.id.ticket_order_tab_layout)
                val primaryColor = activityContext.themeValue("colorPrimary")
                if (primaryColor != null) {
                    ColorBindingAdapters.setTabColor(tabLayout, primaryColor)
                }
                if (tabLayout.tabCount != 0) {
                    for (i in 0 until tabLayout.tabCount) {
                        val tab = tabLayout.getTabAt(i)
                        val customView = tab?.customView as? TabItemView
                        customView?.setTextColors(tabLayout.tabTextColors)
                    }
                }
            }
        }
    }

    // Shows a link that arrived while the fragment had no context
    private fun didResume() {
        if (context != null && pendingUrlLink != null) {
            val link = pendingUrlLink
            // The field is cleared before the call so that showLinkTarget can store the link again
            // if the context has vanished.
            pendingUrlLink = null
            showLinkTarget(link ?: return)
        }
    }

    companion object {
        /**
         * Bundle key for the pager's current item.
         */
        private const val SELECTED_PAGE_INDEX_KEY = "SELECTED_PAGE_INDEX_KEY"
    }

    /**
     * The getter builds a fresh list on each access; its order fixes the tab indices, with
     * ORDERABLES at 0 and MY_TICKETS at 1.
     */
    val contents: ArrayList<TicketOrderContent>
        get() = arrayListOf(TicketOrderContent.ORDERABLES, TicketOrderContent.MY_TICKETS)

    /**
     * Bound to the main looper so posted work runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * After each push or pop on the child back stack, the host activity is asked to update its
     * toolbar, but only when it is a MainActivity.
     */
    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateToolbarForFragment(null)
    }
}

/*
 * Hosts the reservation screen. It inflates a layout with a main container, a child container for
 * overlay screens and a message banner, then puts a reservations list in the main container when
 * the context yields an action handler. Overlays such as help, my page and the introduction are
 * added to the child container through showDialog. Child back-stack changes ask MainActivity to
 * refresh the toolbar, and the title, up indicator and menu depend on whether an overlay is
 * present and a handler exists. A state-store subscription held from onViewCreated to
 * onDestroyView resets the stack on ResetReservations, and links received before attach are
 * replayed once the view exists.
 */
package app.reservations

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
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.backgrounds.BindingInflater
import app.dialog.DisplayInfoProvider
import app.dialog.MainActivity
import app.dialog.ScreenHost
import util.setToolbar as bindToolbar
import app.navigation.open
import util.findActionHandler
import util.findStore
import util.getDrawableById
import util.getDrawableNamed
import util.getNumber
import util.getStringValue
import util.hide
import util.setToolbarTitle
import util.show
import app.fragment.FragmentUtils
import app.mypage.MyPageFragment
import app.state.DeepLink
import app.state.LinkDestination
import app.state.Page
import store.StateStore
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import com.solbevia.fespli.model.Help
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.solbevia.fespli.reservation.ReservationMyPageType
import com.solbevia.fespli.reservation.TicketCardinality
import com.quarizo.fes.R
import help.HelpContentFragment
import help.HelpListFragment
import introduction.IntroductionFragment
import extensions.markShown

class ReservationFragment : Fragment(), ScreenHost, FragmentManager.OnBackStackChangedListener, HtmlTextHost {

    companion object {
    }

    /**
     * Created in onCreateView only when an activity is attached; returned by getHtmlRenderer, then
     * cancelled and cleared in onDestroyView.
     */
    private var tbaPresenter: HtmlRenderer? = null
    /**
     * At most one subscription is held: onViewCreated cancels any earlier one before subscribing,
     * and onDestroyView cancels and nulls it.
     */
    private var bindingSubscription: StateStore.StoreSubscription? = null
    /**
     * Both lateinit views are set in onCreateView, and updateTbaMessage reads them, so it must not
     * run before the view is created.
     */
    private lateinit var tbaView: FrameLayout
    private lateinit var tbaMessageTextView: TextView
    /**
     * Holds a link that arrived while the fragment had no context; only the latest is kept, and
     * onViewCreated replays and clears it.
     */
    private var pendingUrlLink: DeepLink? = null

    /**
     * Used by onResume to run updateTbaMessage again on a later main-thread turn.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun clearContent() {
    }

    /**
     * Any push or pop on the child back stack asks the host to refresh its toolbar; nothing
     * happens under another activity type.
     */
    override fun onBackStackChanged() {
        val ctx = context
        if (ctx is MainActivity) {
            ctx.updateToolbarForFragment(null)
        }
    }

    override fun showLinkTarget(urlLink: DeepLink) {
        // Without a context the link cannot be resolved, so it is stored and handled from
        // onViewCreated instead.
        val ctx = context ?: run {
            pendingUrlLink = urlLink
            return
        }
        // Only internal app destinations are handled; other or unresolvable links are dropped
        // without notice.
        val dest = urlLink.resolve(ctx) as? LinkDestination.InternalAppDestination
            ?: return
        // Help pages open as overlays tagged by page name, so a page named "faq" gets the tag
        // "help_faq"; the help list uses a fixed tag, and every other page is ignored.
        when (val page = dest.link) {
            is Page.Help -> {
                val f = HelpContentFragment().apply {
                    setHelp(Help(page.name))
                }
                showDialog(f, "help_${page.name}")
            }
            is Page.Helps -> {
                val f = HelpListFragment()
                showDialog(f, "help_list")
            }
            else -> return
        }
    }

    override fun getMenuResId(): Int =
        0


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancelling first keeps a recreated view from leaving a second listener on the store.
        bindingSubscription?.cancel()
        bindingSubscription = FragmentUtils.stateStore(this)?.subscribe { act, _ -> when (act) {
            is AppEvent.ResetReservations -> {
                resetReservationStack()
            }
            else -> {}
        }}

        // The list is placed only when an action handler exists; its second argument is true
        // unless the handler's cardinality is NONE.
        val ctx = requireContext()
        ctx.findActionHandler()?.let {
            val mainFragment = ReservationsFragment()
            mainFragment.withArguments(null, it.cardinality != TicketCardinality.NONE, ArrayList())
            FragmentUtils.replaceFragment(this, R.id.reservation_main_container, mainFragment, false)
        }

        // The banner is refreshed before any pending link is replayed, so it reflects the current
        // handler state.
        updateTbaMessage()
        pendingUrlLink?.let { link ->
            pendingUrlLink = null
            showLinkTarget(link)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.removeOnBackStackChangedListener(this)
        bindingSubscription?.cancel()
        bindingSubscription = null
        tbaPresenter?.cancelAll()
        tbaPresenter = null
    }

    /**
     * Puts a fresh list in the main container, then pops the child back stack synchronously once
     * per entry counted when the loop starts.
     */
    fun resetReservationStack() {
        val mainFragment = ReservationsFragment()
        FragmentUtils.replaceFragment(this, R.id.reservation_main_container, mainFragment, false)
        childFragmentManager.apply {
            repeat(backStackEntryCount) {
                popBackStackImmediate()
            }
        }
    }

    /**
     * Prefers the reservation-specific message and falls back to the general one when the first is
     * empty; without a context both become empty text. The banner shows only while an action
     * handler can be found.
     */
    fun updateTbaMessage() {
        val msg = context?.getStringValue("tba_message") ?: ""
        val detailMsg = context?.getStringValue("tba_message_reservation") ?: ""
        renderLinkText(tbaMessageTextView, detailMsg.takeIf { it.isNotEmpty() } ?: msg)
        if (isReservationAvailable()) {
            tbaView.show()
        } else {
            tbaView.hide()
        }
    }

    override fun setupToolbar(
        view: Toolbar,
        toolbar: ActionBar,
        inflater: LayoutInflater
    ) {
        // With a child overlay, the up indicator is reset and the title is taken from the overlay.
        // Otherwise the title comes from reservationTitle, or from the fragment argument before
        // attach, and the my-page icon becomes the up indicator.
        val ctx = inflater.context
        activity?.invalidateOptionsMenu()
        if (isReservationAvailable()) {
            toolbar.bindToolbar(view)
            toolbar.setDisplayHomeAsUpEnabled(true)
        }
        if (isAdded && childFragmentManager.findFragmentById(R.id.reservation_child_container) != null) {
            toolbar.setHomeAsUpIndicator(null)
            toolbar.setToolbarTitle(reservationTitle)
        } else {
            val title = if (isAdded) reservationTitle else FragmentUtils.argString(this, "reservation_title")
            toolbar.setToolbarTitle(title)
            toolbar.bindToolbar(view)

            // When navigationBarTint is set, the named drawable is tinted with it; if no tint is
            // set or that drawable is not found, the resource drawable is used untinted.
            val iconColor = ctx.getNumber("navigationBarTint")
            val iconRes = if (iconColor == null) {
                ctx.getDrawableById(R.drawable.navi_my_page)
            } else {
                ctx.getDrawableNamed("navi_my_page")?.also {
                    DrawableCompat.setTint(it, iconColor.toInt())
                } ?: ctx.getDrawableById(R.drawable.navi_my_page)
            }
            toolbar.setHomeAsUpIndicator(iconRes)
            toolbar.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Checks the child overlay first, then the main container, and uses the first that implements
     * DisplayInfoProvider; with neither, it falls back to the reservation_title string, or null
     * without a context.
     */
    val reservationTitle: String?
        get() {
            val fragment = childFragmentManager.findFragmentById(R.id.reservation_child_container) as? DisplayInfoProvider
                ?: childFragmentManager.findFragmentById(R.id.reservation_main_container) as? DisplayInfoProvider
                ?: return context?.getStringValue("reservation_title")
            return fragment.title2
        }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.option_reservation, menu)
    }

    /**
     * Availability here means only that the context can produce an action handler.
     */
    fun isReservationAvailable(): Boolean {
        return context?.findActionHandler() != null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Every item is tinted before its visibility is decided, so hidden items are tinted too.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            requireContext().let { ctx -> BindingInflater.applyTint(item, ctx, "navigationBarTint")}
        }

        // Help is shown only on the base screen while a handler exists; an overlay that reports a
        // titleResId shows that item instead, and one that reports none hides help.
        if (!isReservationAvailable()) {
            menu.findItem(R.id.menu_help).isVisible = false
            return
        }
        val childFragment = childFragmentManager.findFragmentById(R.id.reservation_child_container)
        if (childFragment == null) {
            menu.findItem(R.id.menu_help).isVisible = true
            return
        }
        // The overlay's titleResId is looked up as an item id in the inflated menu.
        val childMenuId = (childFragment as? DisplayInfoProvider)?.titleResId
        if (childMenuId != null) {
            menu.findItem(childMenuId).isVisible = true
            return
        }
        menu.findItem(R.id.menu_help).isVisible = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Without an action handler no item is consumed, so the selection goes on to other
        // handlers.
        if (!isReservationAvailable()) {
            return false
        }

        when (item.itemId) {
            R.id.menu_help -> {
                showDialog(HelpListFragment(), "help_list")
                return true
            }
            android.R.id.home -> {
                val ctx = context ?: return false
                // the first page type is always used
                val myPageType = ReservationMyPageType.values()[0]
                // Ordinal 0 opens the handler's ticket fragment, or MyPageFragment when none is
                // created, but only when no overlay is showing; otherwise the event falls through
                // to return false. Ordinal 1 opens the user_account deep link through the store.
                when (myPageType.ordinal) {
                    0 -> {
                        if (childFragmentManager.findFragmentById(R.id.reservation_child_container) == null) {
                            val fragment = context?.findActionHandler()?.createTicketFragment() ?: MyPageFragment()
                            showDialog(fragment, "my_page")
                            return true
                        }
                    }
                    1 -> {
                        val dest = DeepLink.fromPath("user_account", requireContext())
                            ?: return false
                        findStore()?.let { store ->
                            dest.open(store)
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Views are looked up first so that updateTbaMessage can use them from onViewCreated on.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_reservation, container, false)
        val reservationTba: FrameLayout = rootView.findViewById(R.id.reservation_tba)
        tbaView = reservationTba
        tbaMessageTextView = rootView.findViewById(R.id.reservation_tba_message)
        // The back-stack listener, options menu and renderer are set up only with an attached
        // activity; without one the bare view is returned.
        activity?.let {
            childFragmentManager.addOnBackStackChangedListener(this)
            setHasOptionsMenu(true)
            tbaPresenter = HtmlRenderer(rootView.context, this)
        } ?: return rootView
        return rootView
    }
    override fun onImageLoaded() {
        updateTbaMessage()
    }

    override fun getHtmlRenderer(): HtmlRenderer? = tbaPresenter

    /**
     * Links clicked in the banner are sent to the state store as URLs for the system opener.
     */
    override fun onLinkClick(widget: TextView, url: Uri) {
        FragmentUtils.stateStore(this)?.dispatch(AppAction.OpenUrl(DeepLink(url.toString(), DeepLink.Opener.SYSTEM)))
    }

    /**
     * Every overlay in this class goes into the child container, which setupToolbar,
     * reservationTitle and onPrepareOptionsMenu check for a fragment.
     */
    override fun showDialog(dialog: Fragment, tag: String) {
        FragmentUtils.addFragment(this, R.id.reservation_child_container, dialog, tag)
    }

    override fun onResume() {
        super.onResume()
        // Toolbar work runs only when an action bar exists and this fragment is the activity's
        // current fragment.
        val activity: MainActivity = (activity as? MainActivity) ?: return
        val mainActionBar = activity.supportActionBar ?: return
        if (this === activity.currentFragment) {
            setupToolbar(activity.toolbar, mainActionBar, layoutInflater)

            val ctx = requireContext()
            val handler = ctx.findActionHandler()
            // The introduction appears when the navigator is in DescriptionState and "reservation"
            // is not yet among the displayed introductions. It is marked shown before the overlay
            // is added.
            val isFirstLaunch = handler != null
                    && handler.navigator is ReservationDetailState.DescriptionState
                    && !(handler.store.state as AppState).displayedIntroductions.contains("reservation")

            if (isFirstLaunch) {
                context?.findActionHandler()?.let {
                    if (it.navigator is ReservationDetailState.DescriptionState) {
                        (it.store.state as AppState).sharedPreferences?.markShown("reservation")
                        showDialog(IntroductionFragment(), "introduction")
                    }
                }
            }
        }
        // The banner is updated now and again when the posted call runs.
        mainHandler.post(::updateTbaMessage)
        updateTbaMessage()
    }
}

/*
 * Shows the festival timetable. A toolbar toggle group picks a TabType, and each TabType has its
 * own container, a ViewPager of festival-date pages and a TabLayout. selectedTab and
 * selectedPageIndex are shared by all of them: every pager is kept on the same date index, and
 * both values are saved in onSaveInstanceState and restored in onCreateView. Store events reach
 * render through the subscription made in onViewCreated. Deep links go through showLinkTarget; one
 * that arrives before a context exists is kept and replayed from onResume. The toggle group is
 * built lazily in setupToolbar, and each button selection runs setSelectedTab, which builds a
 * tab's pager on first use.
 */
package app.timetable

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.artistdetail.ArtistDetailFragment
import app.dialog.AppConstants
import app.dialog.MainActivity
import app.dialog.ScreenHost
import app.fragment.FragmentUtils
import app.image.ImageBindingAdapter
import reactive.ObservableUtils
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.action.LikeAction
import app.state.DeepLink
import app.state.LinkDestination
import app.state.ListFilter
import app.state.MainTab
import app.state.Page
import store.StateStore
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.TabItemView
import com.google.android.material.tabs.TabLayout
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.view.ActionBarButtonToggleGroup
import com.quarizo.fes.R
import app.databinding.TimetableTabsBinding
import util.ViewUtils
import java.util.Date

/**
 * Registers itself with the toolbar toggle group, every tab's ViewPager, the child back stack, the
 * root view's layout changes and its HtmlRenderer, so most work starts from those callbacks rather
 * than from direct calls.
 */
class TimetableFragment3 : Fragment(),
    ScreenHost,
    ActionBarButtonToggleGroup.OnSelectionChangeListener,
    ViewPager.OnPageChangeListener,
    FragmentManager.OnBackStackChangedListener,
    RefreshListener,
    View.OnLayoutChangeListener,
    HtmlTextHost {
    companion object {
        /**
         * Combined with tab.pageId(position) in baseTimetableFragment to find a page fragment by
         * tag once the adapter no longer holds a reference to it.
         */
        internal const val TIMETABLE_FRAGMENT_ID = "TIMETABLE_FRAGMENT_ID"
        /**
         * Holds selectedTab.index; onCreateView maps it back to a TabType by matching index.
         */
        private const val SELECTED_TAB_INDEX_KEY = "SELECTED_TAB_INDEX_KEY"
        private const val SELECTED_PAGE_INDEX_KEY = "SELECTED_PAGE_INDEX_KEY"
        /**
         * Passed with setTargetFragment to the coach dialog that render shows.
         */
        private const val REQUEST_CODE = 100
    }

    private lateinit var tabLayout: TabLayout

    /**
     * Replaced in onViewCreated and released in onDestroyView, so render only runs while a view
     * exists.
     */
    private var subscription: StateStore.StoreSubscription? = null
    private lateinit var frame: FrameLayout
    /**
     * Survives view destruction and is dropped only in onDestroy, so setupToolbar inflates it once
     * per fragment instance.
     */
    private var toggleGroup: ActionBarButtonToggleGroup? = null
    /**
     * The last coach dialog that render added; onPause dismisses it.
     */
    private var coachDialog: CoachDialogFragment? = null

    private var selectedTab: TabType = TabType.ALL // Highlighted TabType in toggle buttons
    /**
     * Date page index shared by all tab pagers, because onPageSelected moves every pager to the
     * same position.
     */
    private var selectedPageIndex: Int = 0

    private lateinit var tbaView: FrameLayout
    private lateinit var tbaMessageTextView: TextView

    /**
     * Used to run clicks, page syncs and replayed deep links after the current lifecycle or layout
     * pass.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Created in onCreateView and cancelled in onDestroyView; handed out through getHtmlRenderer.
     */
    private var presenter: HtmlRenderer? = null

    /**
     * Maps the store's timetable sheets, in order, to their dates; page index i of every pager is
     * element i. Returns an empty list when the store, state, timetable or sheets is missing.
     */
    fun getFestivalDates(): ArrayList<FestivalDate> {
        val sheets = FragmentUtils.store(this)?.state?.timetable?.sheets
        return sheets?.map { it.date }?.let { ImageBindingAdapter.toArrayList(it) } ?: ArrayList()
    }

    /**
     * For deep link
     */
    private var pendingUrlLink: DeepLink? = null

    /**
     * Only MY and IMAGE have their own tabs; null and every other filter fall back to ALL.
     */
    fun ListFilter?.toTab(): TabType {
        return when (this) {
            ListFilter.MY -> TabType.MY
            ListFilter.IMAGE -> TabType.IMAGE
            else -> TabType.ALL
        }
    }

    /**
     * Switches tabs by clicking the toggle button, so the change goes through the toggle group's
     * click handling, then moves that tab's pager. It returns without scrolling when there is no
     * view or that tab has no pager.
     */
    fun selectPage(filter: ListFilter?, position: Int?) {
        val tab = filter.toTab()

        // Update toggle button state and inner pager
        val toggleView = toggleGroup?.findViewById<View>(tab.toggleButtonId)
        toggleView?.performClick()
        val view = view ?: return
        val pager: ViewPager = view.findViewById(tab.pagerId) ?: return

        // Scroll to the timetable day page
        if (position != null) {
            // Animated scroll. Because this fragment listens to the pager, onPageSelected then
            // moves the other tabs' pagers to the same date. A null position leaves the current
            // date unchanged.
            pager.setCurrentItem(position, true)
        }
    }

    /**
     * Turns a deep link into a tab, date page and scroll position. Without a context it only
     * stores the link for onResume.
     */
    override fun showLinkTarget(urlLink: DeepLink) {
        val context = context
        if (context == null) {
            // pending till we have a context
            pendingUrlLink = urlLink
            return
        }
        // Links that do not resolve to an in-app destination are ignored.
        val link = when (val destination = urlLink.resolve(context)) {
            is LinkDestination.InternalAppDestination -> destination.link
            else -> return
        }
        when (link) {
            is Page.TimetableItem -> {
                // select the item's page and scroll to its start time
                val view = view ?: return
                // Looks up the single linked id and uses the first match. Its date is the page
                // index, so an item on the second festival date selects page 1.
                val timetablePosition = FragmentUtils.store(this)?.state?.timetable?.findItemIndices(listOf(link.id))?.firstOrNull() ?: return
                val item = FragmentUtils.store(this)?.state?.timetable?.getItem(timetablePosition) ?: return
                val tab = link.page.toTab()
                val pager: ViewPager? = view.findViewById(tab.pagerId)
                // Removes the artist detail so the timetable underneath is visible before paging.
                removeDetailFragment()
                selectPage(link.page, timetablePosition.date) // This sets page and date
                (pager?.adapter as? TimetablePagerAdapter)?.let { adapter ->
                    baseTimetableFragment(timetablePosition.date, tab, adapter)?.let { fragment ->
                        val time = item.startAt ?: return@let
                        // Scrolls to the item's start time. This is skipped when the item has no
                        // startAt or the page fragment is not yet created.
                        fragment.getTimetableView().run {
                            scrollToTime(timeToOffset(time))
                        }
                    }
                }
            }
            is Page.Timetable -> {
                // select the page of the linked festival date
                removeDetailFragment()
                // Null when no date has the linked id; selectPage then switches only the tab.
                val targetDate = ObservableUtils.indexOfFirstOrNull(getFestivalDates()) { it.id == link.festivalDateId }
                selectPage(link.page, targetDate) // This sets page and date
            }
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // After a restore, the tab comes from the saved index (first throws if no TabType has that
        // index) and the page comes from the saved page index. On a fresh start the page is the
        // first ongoing date, else the first date starting today, else 0. For example, dates
        // [past, starts today] give 1.
        val stateForToggleGroup = savedInstanceState?.let {
            val tabIndex = it.getInt(SELECTED_TAB_INDEX_KEY)
            selectedTab = TabType.values().first { tab -> tab.index == tabIndex }
            it.getInt(SELECTED_PAGE_INDEX_KEY)
        } ?: getFestivalDates().withIndex().let { dates ->
            (dates.find { it.value.isOngoing() } ?: dates.find { it.value.isStartingToday() })?.index ?: 0
        }

        selectedPageIndex = stateForToggleGroup

        val binding: TimetableTabsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_timetable, container, false)
        // Colors are bound once at inflation, and executePendingBindings applies them before the
        // views are looked up.
        binding.colors = FragmentUtils.store(this)?.state?.colors
        binding.executePendingBindings()
        val root = binding.root
        frame = root as FrameLayout

        tbaView = root.findViewById(R.id.timetable_tba)
        tbaMessageTextView = root.findViewById(R.id.timetable_tba_message)

        // Removed again in onDestroyView, matching the view's lifetime.
        childFragmentManager.addOnBackStackChangedListener(this)

        tabLayout = root.findViewById(R.id.my_timetable_tab_layout)

        presenter = HtmlRenderer(frame.context, this)
        return root
    }

    /**
     * Detaches this fragment from the toggle group and drops it, so a new fragment instance never
     * receives the old group's selections.
     */
    override fun onDestroy() {
        toggleGroup?.listeners?.remove(this)
        toggleGroup?.listeners?.clear()
        toggleGroup = null
        super.onDestroy()
    }

    /**
     * Stops store callbacks and pending HTML work before the view goes, since both touch views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.removeOnBackStackChangedListener(this)
        subscription?.unsubscribe()
        subscription = null
        presenter?.cancelAll()
        presenter = null
    }

    /** Back closes a child screen (the artist detail) first. */
    override fun onBackPressed2(): Boolean = ScreenHost.BackStackHelper.popChildFragment(this)

    /**
     * The child back stack changes when the artist detail is pushed or popped, so MainActivity is
     * asked to update the toolbar.
     */
    override fun onBackStackChanged() {
        val context = context
        if (context is MainActivity) {
            context.updateToolbarForFragment(null)
        }
    }

    override fun getMenuResId(): Int {
        return 0
    }

    /**
     * Pull-to-refresh dispatches Loaded to the store.
     */
    override fun refresh() {
        FragmentUtils.store(this)?.dispatch(AppAction.Loaded.INSTANCE)
    }

    /**
     * Compares the width of the current page's fragment view with this fragment's view width. A
     * null width means the page fragment or its view was not found.
     */
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val width = view?.findViewById<ViewPager>(selectedTab.pagerId)?.run {
            (adapter as? TimetablePagerAdapter)?.let { adapter ->
                (baseTimetableFragment(currentItem, selectedTab, adapter))?.view?.width
            }
        }

        if (width == null || view?.width != width) {
            // Re-select the current toggle button so the current page gets laid out again
            // when its width is unknown or differs from this view's width
            toggleGroup?.findViewById<View>(selectedTab.toggleButtonId)?.performClick()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Moves every TabType's pager to the position and renders the current page right away if its
     * view exists. This requires the layout to hold a pager for every TabType. Re-entry caused by
     * the other pagers ends because they are already on that position.
     */
    override fun onPageSelected(position: Int) {
        selectedPageIndex = position
        view?.let { view ->
            TabType.values().forEach { tabType ->
                val pager: ViewPager = view.findViewById(tabType.pagerId)
                pager.currentItem = position

                (pager.adapter as? TimetablePagerAdapter)?.run {
                    // render the current page
                    baseTimetableFragment(position - 1, tabType, this)
                    (baseTimetableFragment(position, tabType, this))?.run {
                        if (this.view != null) renderNow()
                    }
                    baseTimetableFragment(position + 1, tabType, this)
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Only the activity's current fragment sets up the toolbar and requests My-timetable data.
     * That request is made only when sheets exist and MY is a configured filter.
     */
    override fun onResume() {
        super.onResume()

        val mainActivity = activity as? MainActivity ?: return
        val actionBar = mainActivity.supportActionBar ?: return
        if (this == mainActivity.getCurrentFragment()) {
            val toolbar = mainActivity.getToolbar()
            setupToolbar(toolbar, actionBar, layoutInflater)
            // Request data for 'My timetable' tab if needed
            val hasTimetableSheets = (FragmentUtils.store(this)?.state?.timetable?.sheets?.size ?: 0) > 0
            val showMyTimetableTab = hasTimetableSheets && AppConstants.tabFilters.contains(ListFilter.MY)
            if (showMyTimetableTab) {
                FragmentUtils.store(this)?.dispatch(AppAction.Loading.INSTANCE)
            }
        }

        // Update current page
        mainHandler.post { onPageSelected(selectedPageIndex) }

        // Handle a deep link that arrived before a context was available
        pendingUrlLink?.let { link ->
            pendingUrlLink = null
            // Replayed on the next loop pass, now that a context exists.
            mainHandler.post { showLinkTarget(link) }
        }

        updateTbaVisibility()
    }

    override fun onPause() {
        super.onPause()
        // A non-cancelable coach dialog would otherwise stay over the next screen.
        coachDialog?.dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Restored by onCreateView, which reads both keys.
        super.onSaveInstanceState(outState)
        // Save selected tab and date index instance
        outState.putInt(SELECTED_TAB_INDEX_KEY, selectedTab.index)
        outState.putInt(SELECTED_PAGE_INDEX_KEY, selectedPageIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription so only one render callback stays registered.
        subscription?.unsubscribe()
        subscription = FragmentUtils.store(this)?.subscribe(::render)

        view.addOnLayoutChangeListener(this)
        updateTbaVisibility()
    }

    /**
     * Routes store events to UI work. Events not matched here are ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.ScrollToNow -> {
                // Posted, so the pager and tab are looked up when the post runs, not when the
                // event arrives.
                Handler(Looper.getMainLooper()).post {
                    // Scroll the current page to the current time
                    val pager = view?.findViewById<ViewPager>(selectedTab.pagerId) ?: return@post
                    val adapter = pager.adapter as? TimetablePagerAdapter ?: return@post
                    baseTimetableFragment(pager.currentItem, selectedTab, adapter)?.getTimetableView()?.run {
                        scrollToTime(timeToOffset(Date()))
                    }
                }
            }

            is AppEvent.Timetable -> {
                when (event.timetable) {
                    is LikeAction.LikeNone -> {
                        // LikeNone shows a non-cancelable coach dialog through the parent fragment
                        // manager. commitAllowingStateLoss lets the add go through even after the
                        // state has been saved.
                        val dialog = CoachDialogFragment()
                        coachDialog = dialog
                        dialog.isCancelable = false
                        dialog.setTargetFragment(this, REQUEST_CODE)
                        fragmentManager?.let {
                            it.beginTransaction().add(dialog, "coach_dialog").commitAllowingStateLoss()
                        }
                    }

                    else -> {}
                }
            }

            is AppEvent.OpenArtistDetailForTimetable -> {
                // The artist id is always passed; the festival date id is passed only when
                // present. showDialog adds the fragment as a child, so back pops it.
                val fragment: Fragment = ArtistDetailFragment()
                val item = event.item
                val festivalDateId = event.festivalDateId
                val bundle = Bundle()
                bundle.putInt("artist_id", item.artist.id)
                if (festivalDateId != null) {
                    bundle.putInt("festival_date_id", festivalDateId)
                }
                fragment.arguments = bundle
                showDialog(fragment, "artist_detail")
            }

            is AppEvent.NavigationMenuChanged -> {
                // The 'Timetable' tab was re-selected
                if (event.currentMenu == event.menu) {
                    // Re-selecting the Timetable tab first closes an open detail screen. With no
                    // detail open, it pans the current page back to the origin.
                    if (event.menu == MainTab.TimetableTab.INSTANCE) {
                        if (childFragmentManager.backStackEntryCount > 0) {
                            childFragmentManager.popBackStack() // dismiss timetable detail screen
                        } else {
                            // Reset the current page's zoom position
                            val tab = selectedTab
                            view?.findViewById<ViewPager>(tab.pagerId)?.run {
                                (adapter as? TimetablePagerAdapter)?.run {
                                    baseTimetableFragment(currentItem, tab, this)
                                }
                            }?.getTimetableView()?.zoomLayout?.panTo(0f, 0f, true)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun setupToolbar(toolbar: Toolbar, config: ActionBar, inflater: LayoutInflater) {
        config.setCustomView(toggleGroup)

        if (toggleGroup == null) {
            // Lazily create and cache toggle group
            toggleGroup = (inflater.inflate(R.layout.timetable_toggle_group, null, false) as ActionBarButtonToggleGroup).also { toggleGroup ->
                ListFilter.all().forEach { tab ->
                    val toggleButton = toggleGroup.findViewById<View>(tab.toTab().toggleButtonId)
                    // Removing and re-adding each button reorders the group's children into
                    // ListFilter.all() order. Buttons for filters missing from tabFilters are
                    // hidden.
                    toggleGroup.removeView(toggleButton)
                    toggleGroup.addView(toggleButton)

                    val selected = AppConstants.tabFilters.contains(tab)
                    if (selected) {
                        ViewUtils.visible(toggleButton)
                    } else {
                        ViewUtils.hide(toggleButton)
                    }
                }
                toggleGroup.equalizeChildWidths()
                // Posts a click on the first configured filter's button so the first tab is
                // selected once the group is attached. This happens only when the group is
                // created.
                AppConstants.tabFilters.firstOrNull()
                    ?.let { it.toTab().toggleButtonId }
                    ?.let { buttonId -> mainHandler.post { toggleGroup.findViewById<View>(buttonId)?.performClick() } }

                config.setCustomView(toggleGroup)

                // Listen for toggle selection changes
                toggleGroup.listeners.add(this@TimetableFragment3)
            }
        }

        // With the artist detail open, the toolbar shows its title and an up arrow. Otherwise the
        // toggle group replaces the title only when sheets exist and more than one filter is
        // configured; in every other case the timetable title is shown.
        if (this.isAdded && childFragmentManager.findFragmentByTag("artist_detail") != null) {
            ViewUtils.setTitle(config, FragmentUtils.localizedString(this, "artist_detail_title"))
            config.setDisplayHomeAsUpEnabled(true)
        } else {
            val hasTimetableSheets = (FragmentUtils.store(this)?.state?.timetable?.sheets?.size ?: 0) > 0
            if (hasTimetableSheets) {
                if (AppConstants.tabFilters.size > 1) {
                    config.setDisplayShowTitleEnabled(false)
                    config.setDisplayShowCustomEnabled(true)
                } else {
                    ViewUtils.setTitle(config, FragmentUtils.localizedString(this, "timetable_title"))
                }
            } else {
                ViewUtils.setTitle(config, FragmentUtils.localizedString(this, "timetable_title"))
            }
            config.setDisplayHomeAsUpEnabled(false)
        }
    }

    /**
     * Records the tab even without a view, so onSaveInstanceState and later layout callbacks see
     * it.
     */
    fun setSelectedTab(tab: TabType) {
        // Make selected tab's view container visible and hide others
        selectedTab = tab
        val view = view ?: return
        val tabs = ListFilter.all().map { filter -> filter.toTab() }
        // Ensure tab layout and pager is created
        setupPager(tab, view)
        // Make selected tab layout and pager visible and hide others
        tabs.forEach { containerTab ->
            val containerView = frame.findViewById<View>(containerTab.containerId)
            if (containerTab === tab) {
                ViewUtils.visible(containerView)
            } else {
                ViewUtils.gone(containerView)
            }
        }
    }

    /**
     * Builds a tab's pager and tab strip only once, detected by a non-null adapter.
     */
    fun setupPager(tab: TabType, view: View) {
        val context = context ?: return
        val pager = view.findViewById<ViewPager>(tab.pagerId)

        // Pager page already initialized
        if (pager.adapter != null) return

        pager.adapter = TimetablePagerAdapter(tab, childFragmentManager, getFestivalDates())
        // Keeps every date page alive, so the adapter's fragmentRefs can usually resolve any
        // position.
        pager.offscreenPageLimit = getFestivalDates().size
        pager.addOnPageChangeListener(this)

        // Sync pages to the selected page index
        onPageSelected(selectedPageIndex)

        // Initialize corresponding tab layout
        val tabLayout = view.findViewById<TabLayout>(tab.tabLayoutId)
        tabLayout.setupWithViewPager(pager)
        tabLayout.setTabMode(TabLayout.MODE_AUTO)
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL)

        // Tabs map one-to-one to getFestivalDates(), because the adapter was built from the same
        // list.
        if (tabLayout.tabCount == 0) return

        // Each tab is at least an equal share of the screen width, or wide enough for its text (plus 24dp)
        val widthPerItem = ViewUtils.screenWidth(context) / tabLayout.tabCount
        for (i in 0 until tabLayout.tabCount) {
            val tabView = tabLayout.getTabAt(i)
            val itemView = TabItemView(context)
            val date = getFestivalDates()[i]
            var width = ViewUtils.textWidth(context, date.title, 17f).toInt() + ViewUtils.dpToPx(context, 24f).toInt()
            if (itemView.isHorizontal()) {
                width += ViewUtils.textWidth(context, date.subtitle ?: "", 9f).toInt()
            }
            itemView.layoutParams = ViewGroup.LayoutParams(Math.max(widthPerItem, width), ViewGroup.LayoutParams.MATCH_PARENT)
            itemView.setTextColors(tabLayout.tabTextColors)
            itemView.bind(date.title, date.subtitle ?: "")
            tabView?.setCustomView(itemView)
        }
    }

    /**
     * Button ids outside the three known ones leave the tab unchanged.
     */
    override fun onSelectionChanged(group: ActionBarButtonToggleGroup, buttonId: Int) {
        val tab = when (buttonId) {
            R.id.toggle_button_timetable -> TabType.ALL
            R.id.toggle_button_my -> TabType.MY
            R.id.toggle_button_image -> TabType.IMAGE
            else -> return
        }
        setSelectedTab(tab)
    }

    /**
     * Returns currently active timetable [BaseTimetableFragment] for the pager [adapter]
     * in the specific [tab] and [position]
     */
    fun baseTimetableFragment(
        position: Int,
        tab: TabType,
        adapter: TimetablePagerAdapter
    ): BaseTimetableFragment? {
        // pager is already in memory
        (adapter.fragmentRefs.get(position)?.get() as? BaseTimetableFragment)?.let { return it }

        // Fallback tag lookup; returns null when no fragment with that tag is a
        // BaseTimetableFragment.
        val tag = ViewUtils.findFragment(childFragmentManager, TIMETABLE_FRAGMENT_ID, tab.pageId(position))
        // pager is recreated after a fragment destroy - find fragment by its tag.
        return (tag as? BaseTimetableFragment)
    }

    fun removeDetailFragment() {
        // The removal is committed asynchronously, so the fragment can still be found until the
        // transaction runs.
        childFragmentManager.findFragmentByTag("artist_detail")?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    override fun clearContent() {}

    /**
     * Links in the TBA message are dispatched to the store as OpenUrl with the SYSTEM opener.
     */
    override fun onLinkClick(widget: TextView, uri: Uri) {
        val deepLink = DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)
        FragmentUtils.store(this)?.dispatch(AppAction.OpenUrl(deepLink))
    }

    override fun getHtmlRenderer(): HtmlRenderer? = presenter
    /**
     * Re-applies the message and visibility after HtmlRenderer finishes loading an image.
     */
    override fun onImageLoaded() {
        updateTbaVisibility()
    }

    /**
     * Prefers a non-empty tba_message_timetable, then tba_message, then an empty string when there
     * is no context. The TBA view is shown only while the timetable has no sheets.
     */
    fun updateTbaVisibility() {
        val message = (context?.let { ViewUtils.localizedString(it, "tba_message") } ?: "").let { msg ->
            context?.let { ViewUtils.localizedString(it, "tba_message_timetable") }?.takeIf { it.isNotEmpty() } ?: msg
        }
        showLinkText(tbaMessageTextView, message)
        val hasTimetableSheets = (FragmentUtils.store(this)?.state?.timetable?.sheets?.size ?: 0) > 0
        if (hasTimetableSheets) {
            ViewUtils.gone(tbaView)
        } else {
            ViewUtils.visible(tbaView)
        }
    }

    /**
     * Puts the fragment into timetable_frame as a child, so onBackPressed2 and the Timetable tab
     * re-selection can pop it.
     */
    override fun showDialog(fragment: Fragment, tag: String) {
        FragmentUtils.showChildFragment(this, R.id.timetable_frame, fragment, tag)
    }
}

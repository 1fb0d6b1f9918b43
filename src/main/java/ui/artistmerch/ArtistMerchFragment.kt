/*
 * Shows a tabbed pager of lineups narrowed to artists that have a merch category, with a search
 * box that filters the visible pages. onCreateView builds the lineup list from the state store,
 * picks the starting page, inflates the layout and builds the tabs. onViewCreated subscribes to
 * store events and routes debounced search text from queryRelay into applyQuery. The LineupScreen
 * overrides supply each page's filtered lineup, cell views and selection handling. Picking an
 * artist pushes a MerchListFragment into the child container, and back presses, navigation events
 * and back-stack changes pop it and refresh the toolbar.
 */
package ui.artistmerch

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
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.databinding.TabPagerBindingBase
import app.lineup.BaseCellView
import app.lineup.LineupMerchGridCell
import app.lineup.MerchCellView
import app.image.ImageBindingAdapter as CollectionUtils
import com.google.android.material.tabs.TabLayout
import com.stripe.android.R as StripeR
import com.quarizo.fes.R
import app.fragment.FragmentUtils
import lineup.LineupOfDayFragment as LineupListFragment
import lineup.LineupPagerAdapter
import lineup.LineupScreen
import lineup.configureSearchView
import app.dialog.MainActivity
import app.dialog.ToolbarFragment
import app.merch.MerchListFragment
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import reactive.ObservableUtils
import app.state.DeepLink
import app.state.FestivalDateKind
import app.state.Lineup
import app.state.LineupFilter
import app.state.LineupItem
import app.state.LineupSection
import store.StateStore
import app.backgrounds.BindingInflater
import util.ViewUtils
import app.ui.ClickableLinkMovementMethod
import app.ui.HtmlRenderer
import app.ui.TabItemView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import androidx.appcompat.app.ActionBar
import androidx.core.graphics.ColorUtils

class ArtistMerchFragment : Fragment(),
    ToolbarFragment, FragmentManager.OnBackStackChangedListener,
    SearchView.OnQueryTextListener, SearchView.OnCloseListener, HtmlRenderer.HtmlImageGetter.ImageListener, View.OnFocusChangeListener,
    ClickableLinkMovementMethod.OnLinkClickListener, LineupScreen {
    /**
     * Renders the TBA message HTML. It is created in onCreateView, and onDestroyView cancels its
     * work and clears it.
     */
    private var messagePresenter: HtmlRenderer? = null
    private var disposable: Disposable? = null
    /**
     * Receives the raw text of every search change, which onViewCreated debounces before applying.
     */
    private val queryRelay: PublishSubject<String> = PublishSubject.create()
    private var searchView: SearchView? = null
    /**
     * Records whether the search field had focus before a dialog was shown, so onCreateOptionsMenu
     * can keep it expanded and focused afterwards.
     */
    private var searchHadFocus: Boolean = false

    /**
     * Page to open when the tabs are next built. setupTabs uses it once and then sets it to null.
     */
    private var selectedPageIndex: Int? = null
    private var query = ""
    private var filter: LineupFilter = LineupFilter()

    private lateinit var pager: ViewPager
    private lateinit var adapter: LineupPagerAdapter
    private lateinit var tbaView: FrameLayout
    private lateinit var tbaMessageTextView: TextView

    /**
     * Built in onCreateView. Its indexes match the pager pages and tab positions used by setupTabs
     * and getLineupAt.
     */
    private var lineups: ArrayList<Lineup> = arrayListOf()

    private var scopeHandle: StateStore.StoreSubscription? = null

    /**
     * Focus is read before clearFocus, because afterwards it would always read as unfocused.
     */
    override fun showDialog(fragment: Fragment, tag: String) {
        searchHadFocus = (searchView?.let {
            BindingInflater.isViewFocused(it)
        } ?: false)
        searchView?.clearFocus()
        FragmentUtils.replaceFragment(this, R.id.artist_merch_container, fragment, tag)
    }

    /**
     * Only pages whose fragment already exists are refreshed. Indexes with no fragment return null
     * and are skipped.
     */
    fun applyQuery(query: String) {
        this.query = query
        (0..adapter.count - 1).forEach { index ->
            adapter.getExistingFragment(index)?.setupAdapter()
        }
    }

    /**
     * Returns the current search text rather than a fixed title.
     */
    override fun getScreenTitle(): String {
        return query
    }

    override fun createHeaderView(context: Context): BaseCellView = MerchCellView(context)

    override fun createRecommendedView(context: Context): BaseCellView {
        return LineupMerchGridCell(context)
    }

    /**
     * Uses the first category whose artistIds contains the artist. If none matches, the bundle
     * holds a null category and the tag is the text "null".
     */
    override fun onLineupSelected(item: LineupItem, lineup: Lineup) {
        val categories = FragmentUtils.stateStoreOf(this)?.state?.merch?.categories ?: arrayListOf()
        val category = categories.filter { it.artistIds.contains(item.artistId) }.firstOrNull()
        val categoryListFragment = MerchListFragment().apply {
            arguments = Bundle().apply {
                putParcelable("category", category)
            }
        }
        showDialog(categoryListFragment, "${category?.id}")
    }

    /**
     * An index outside the list yields an empty NoDate lineup. Either way, the result is filtered
     * by the current query and filter.
     */
    override fun getLineupAt(index: Int): Lineup {
        val lineup = lineups.getOrNull(index) ?: Lineup(FestivalDateKind.NoDate.INSTANCE, "", "", arrayListOf())
        return lineup.filter(query, filter, requireContext())
    }

    override fun onImageLoaded() {
        updateTbaMessage()
    }

    /**
     * The artist-merch wording wins whenever it is non-empty. Otherwise the general TBA message is
     * used, or an empty string when there is no context.
     */
    private fun updateTbaMessage() {
        val context = this.context
        val tbaMessage = context?.let { ViewUtils.getStringResource(it, "tba_message") } ?: ""
        val tbaMessageForArtistMerch = this.context?.let {
            ViewUtils.getStringResource(it, "tba_message_artist_merch")
        } ?: ""
        val message = if (tbaMessageForArtistMerch.isNotEmpty()) {
            tbaMessageForArtistMerch
        } else {
            tbaMessage
        }
        tbaMessageTextView.text = messagePresenter?.parseHtml(message)
        val state: AppState? = FragmentUtils.stateStoreOf(this)?.state
        // This reads the store's full lineup list, not the merch-filtered one. all() is true for
        // an empty list and a missing state also yields true, so both cases show the TBA view. One
        // dated lineup is enough to hide it.
        val isTbaVisible = state?.lineup?.lineups?.all { lineup -> lineup.kind is FestivalDateKind.AnyDate } ?: true
        if (isTbaVisible) {
            ViewUtils.show(tbaView)
        } else {
            ViewUtils.hide(tbaView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription first so a recreated view does not receive every store
        // event twice.
        scopeHandle?.unsubscribe()
        scopeHandle = FragmentUtils.stateStoreOf(this)?.subscribe(::render)
        updateTbaMessage()
        // debounce emits only after 350 ms without new text. Typing "a", "ab", "abc" quickly
        // therefore causes a single applyQuery("abc"). It emits off the main thread, hence the
        // observeOn before the views are touched.
        this.disposable = queryRelay.hide()
            .debounce(350L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { query -> applyQuery(query) }
    }

    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.ViewReady -> view?.let {
                // Posting defers the tab rebuild to a later main-loop pass instead of running it
                // inside the store callback.
                val handler = Handler(Looper.getMainLooper())
                handler.post { setupTabs(it) }
            }
            is AppEvent.NavigationMenuChanged -> {
                // A navigation event first closes an open merch list. With nothing stacked, it
                // scrolls the current page back to the top.
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                } else {
                    val fragment: LineupListFragment? = adapter.getExistingFragment(pager.currentItem)
                    fragment?.recyclerView?.smoothScrollToPosition(0)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps an item only if some merch category lists its artistId, and rebuilds it with that
        // category's tags. Empty sections are dropped. A lineup with no sections is dropped unless
        // it is NoDate or AnyDate. For example, a day whose two sections hold one merch artist
        // between them keeps one section with one item.
        run {
            val categories = FragmentUtils.stateStoreOf(this)?.state?.merch?.categories ?: listOf()
            val allLineups = (FragmentUtils.stateStoreOf(this)?.state?.lineup?.lineups ?: arrayListOf())
                .mapNotNull { lineup ->
                    Lineup.copyWithSections(lineup, CollectionUtils.toArrayList(lineup.sections.mapNotNull { section ->
                        LineupSection.withItems(section, CollectionUtils.toArrayList(section.items.mapNotNull { item ->
                            categories.find {
                                it.artistIds.contains(item.artistId)
                            }?.let {
                                LineupItem(
                                    item.artistId,
                                    item.timetableItems,
                                    item.name,
                                    item.valueForSort,
                                    item.summary,
                                    item.thumbnail,
                                    it.tags
                                )
                            }
                        })).takeIf { it.items.isNotEmpty() }
                    })).takeIf {
                        it.sections.isNotEmpty() || it.kind is FestivalDateKind.NoDate || it.kind is FestivalDateKind.AnyDate
                    }
                }

            // With at most one dated lineup, the NoDate lineup is left out
            val datedLineups = allLineups.filter {
                it.kind !is FestivalDateKind.NoDate && it.kind !is FestivalDateKind.AnyDate
            }
            // For example, [AnyDate, Day1, NoDate] has one dated lineup and becomes [AnyDate,
            // Day1]. [Day1, Day2, NoDate] is kept whole.
            this.lineups = if (datedLineups.size <= 1) {
                CollectionUtils.toArrayList(allLineups.filter { it.kind !is FestivalDateKind.NoDate })
            } else {
                CollectionUtils.toArrayList(allLineups)
            }
        }

        if (savedInstanceState == null) {
            // On a fresh start, an ongoing lineup is preferred, then one starting today. If
            // neither exists, the value stays null and the pager opens on its default page.
            selectedPageIndex = lineups
                .withIndex()
                .find {
                    it.value.festivalDate?.isOngoing() == true
                }?.let { it.index } ?:
            lineups
                .withIndex()
                .find {
                    it.value.festivalDate?.isStartingToday() == true
                }?.let { it.index }
        } else {
            // getInt returns 0 when the key is absent, which happens if the pager was never
            // initialized at save time.
            selectedPageIndex = savedInstanceState.getInt(SELECTED_PAGE_INDEX_KEY)
        }

        val binding = DataBindingUtil.inflate<TabPagerBindingBase>(
            inflater, R.layout.fragment_artist_merch, container, false, null)

        val state = FragmentUtils.stateStoreOf(this)?.state
        binding.colors = state?.colors
        binding.executePendingBindings()

        val view: View = binding.root
        this.activity ?: return view
        pager = view.findViewById<ViewPager>(R.id.artist_merch_view_pager) as ViewPager
        setupTabs(view)

        tbaView = view.findViewById<FrameLayout>(R.id.artist_merch_tba) as FrameLayout
        tbaMessageTextView = view.findViewById<TextView>(R.id.artist_merch_tba_message) as TextView
        // Removed again in onDestroyView.
        childFragmentManager.addOnBackStackChangedListener(this)

        setHasOptionsMenu(true)
        messagePresenter = HtmlRenderer(view.context, this)

        return view
    }

    /**
     * Every menu item gets the navigation bar tint. Search is hidden while a merch list sits on
     * the child back stack.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        (0..menu.size() - 1).forEach { index ->
            val menuItem = menu.getItem(index)
            val context = requireContext()
            BindingInflater.tintMenuItem(menuItem, context, "navigationBarTint")
        }
        menu.findItem(R.id.menu_search).isVisible = !(childFragmentManager.backStackEntryCount > 0)
    }

    /**
     * While the search field is focused the up arrow is hidden. Losing focus reapplies the toolbar
     * as the action bar.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val activity = this.activity as? MainActivity ?: return
        activity.supportActionBar?.let {
            if (hasFocus) {
                it.setDisplayHomeAsUpEnabled(false)
            } else {
                ViewUtils.setSupportActionBar(it, activity.toolbar)
            }
        }
    }

    override fun setupToolbar(toolbar: Toolbar, config: ActionBar, inflater: LayoutInflater) {
        val context = inflater.context
        config.setCustomView(null)
        ViewUtils.setSupportActionBar(config, toolbar)

        val fragment = childFragmentManager.findFragmentById(R.id.artist_merch_container)
        // An open merch list supplies its own title. Otherwise the screen title comes from a
        // string resource, falling back to an empty string.
        val title = if (fragment is MerchListFragment) {
            fragment.getTitle2()
        } else {
            ViewUtils.getStringResource(context, "artist_merch_title") ?: ""
        }
        ViewUtils.setTitle(config, title)

        // Rebuilding the menu makes onPrepareOptionsMenu re-check search visibility for the new
        // back-stack state.
        activity?.invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val context = requireContext()
        inflater.inflate(R.menu.actions, menu)
        searchView = menu.findItem(R.id.menu_search).actionView as? SearchView
        searchView?.configureSearchView()
        searchView?.setQueryHint(this.context?.let { ViewUtils.getStringResource(it, "lineup_search_hint") })
        // The query is restored before the listeners are attached, so restoring it does not feed
        // queryRelay. The view stays expanded if a query exists or search had focus.
        searchView?.setQuery(query, false)
        searchView?.setIconified(query.isEmpty() && !searchHadFocus)

        val searchEditText = searchView?.findViewById<EditText>(StripeR.id.search_src_text)
        // A configured integer resource takes precedence over the packaged color. The hint then
        // uses it at alpha 191 of 255.
        val titleColor = ViewUtils.getIntegerResource(context, "navigationBarTitle")
            ?: ViewUtils.getColorResource(context, R.color.navigationBarTitle)
        searchEditText?.setHintTextColor(ColorUtils.setAlphaComponent(titleColor, 191))

        if (!searchHadFocus) {
            searchView?.clearFocus()
        }
        searchView?.setOnQueryTextListener(this)
        searchView?.setOnCloseListener(this)
        searchView?.setOnQueryTextFocusChangeListener(this)

        searchView?.let { BindingInflater.styleSearchView(it) }
    }

    /**
     * Consumes only the search item, reattaching its hint and listeners. Every other item returns
     * false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_search -> {
                (item.actionView as? SearchView)?.apply {
                    setQueryHint(this@ArtistMerchFragment.context?.let { ViewUtils.getStringResource(it, "lineup_search_hint") })
                    setOnQueryTextListener(this@ArtistMerchFragment)
                    setOnCloseListener(this@ArtistMerchFragment)
                }
                return true
            }
        }
        return false
    }

    private fun setupTabs(view: View) {
        val context = this.context ?: return
        adapter = LineupPagerAdapter(childFragmentManager, lineups, false)
        // A limit equal to the page count keeps every page's fragment alive, so applyQuery can
        // reach all of them through getExistingFragment.
        pager.offscreenPageLimit = lineups.size
        pager.adapter = adapter
        selectedPageIndex?.let {
            pager.currentItem = it
            selectedPageIndex = null
        }
        val tabLayout = view
            .findViewById<TabLayout>(R.id.artist_merch_tab_layout)
        tabLayout.setupWithViewPager(pager)
        tabLayout.tabMode = TabLayout.MODE_AUTO
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL

        // Returning here also avoids dividing by zero when computing the width per tab.
        if (tabLayout.tabCount == 0) {
            return
        }

        // Each tab is at least an equal share of the screen, or wider if its text needs it. For
        // example, on a 1080 px screen with 3 tabs the minimum is 360. A 200 px title plus 24 dp
        // (72 px at 3x density) gives 272, so 360 is used.
        val screenWidth = ViewUtils.getScreenWidth(context)
        val minimumWidth = screenWidth / tabLayout.tabCount
        (0..tabLayout.tabCount - 1).forEach { index ->
            val lineup = lineups[index]
            val tab = tabLayout.getTabAt(index)
            val tabView = TabItemView(context)
            val width = ViewUtils.measureTextWidth(context, lineup.title, 17f).toInt() +
                        ViewUtils.dpToPx(context, 24f).toInt()
            // Horizontal tab views place the subtitle beside the title, so its width at 9 sp is
            // added.
            val tabWidth = if (tabView.isHorizontal()) {
                width + ViewUtils.measureTextWidth(context, lineup.subtitle ?: "", 9f).toInt()
            } else {
                width
            }
            tabView.layoutParams = ViewGroup.LayoutParams(
                Math.max(minimumWidth, tabWidth),
                ViewGroup.LayoutParams.MATCH_PARENT)
            tabView.setTextColors(tabLayout.tabTextColors)

            tabView.bind(
                lineup.title,
                lineup.subtitle ?: ""
            )
            tab?.setCustomView(tabView)
        }
    }

    override fun getActiveFilter() = filter

    override fun onBackStackChanged() {
        // The toolbar is refreshed only when the context is a MainActivity.
        val activity = this.context as? MainActivity ?: return
        activity.updateToolbarForFragment(null)
    }

    override fun onQueryTextChange(query: String?): Boolean {
        queryRelay.onNext(query ?: "")
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Submitting still goes through the debounce. It only adds dropping focus from the search
        // field.
        queryRelay.onNext(query ?: "")
        searchView?.clearFocus()
        return true
    }

    override fun onClose(): Boolean {
        // Clears the search at once, bypassing the debounce. Returning false lets SearchView run
        // its default close behaviour.
        applyQuery("")
        val activity = context as? MainActivity ?: return false
        activity.updateToolbarForFragment(null)
        return false
    }

    /**
     * Back first collapses an expanded search, then pops a merch list. It returns false only when
     * neither applies, leaving the press to the caller.
     */
    override fun onBackPressed2(): Boolean {
        (searchView)?.apply {
            if (!isIconified) {
                this.onActionViewCollapsed()
                return true
            }
        }
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }

    /**
     * Undoes the subscriptions, renderer and listener set up in onCreateView and onViewCreated, so
     * none outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        scopeHandle?.unsubscribe()
        scopeHandle = null
        disposable?.dispose()
        disposable = null
        messagePresenter?.cancelAll()
        messagePresenter = null
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skipped when the pager was never set. A later restore then reads 0.
        if (::pager.isInitialized) {
            outState.putInt(SELECTED_PAGE_INDEX_KEY, pager.currentItem)
        }
    }

    //// ClickableLinkMovementMethod.OnLinkClickListener

    override fun onLinkClick(widget: TextView, uri: Uri) {
        // Each tapped link becomes an OpenUrl action that uses the system opener.
        FragmentUtils.stateStoreOf(this)?.dispatch(AppAction.OpenUrl(
            DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)
        ))
    }

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and the restore in onCreateView.
         */
        val SELECTED_PAGE_INDEX_KEY = "SELECTED_PAGE_INDEX_KEY"
    }

}

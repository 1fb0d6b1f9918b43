/*
 * Shows the festival lineup as a pager of per-day lists with a search field, a multi-choice filter
 * sheet and an artist detail screen, all held in the fragment's child fragment manager. Lineups,
 * filter sections and the active filter are read from the store on each access, and a store
 * subscription rebuilds the pager when the lineup changes. Typed text goes through a subject
 * debounced by 350 ms before it sets searchQuery, which makes each created day page rebuild its
 * list; pages then read their filtered data back through getLineupAt. Filter picks are edited in
 * filterSelection while the sheet is open and reach the store only when the sheet reports a
 * toggle. Deep links that arrive before the fragment has a context are kept and handled on resume.
 */
package lineup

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
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solbevia.fespli.view.RoundFrameLayout
import com.quarizo.fes.R
import util.hasSearchFocus
import util.tintMenuItem
import util.tintSearchView
import app.adapter.tintImage
import util.indexOfFirstOrNull
import app.databinding.LineupBinding
import store.StateStore
import androidx.appcompat.app.ActionBar
import app.action.AppAction
import app.action.Action as AppEvent
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.TabItemView
import app.dialog.AppConstants as AppModule
import app.dialog.MainActivity
import app.dialog.ScreenHost
import util.applyTitle
import util.attachToolbar
import util.dp
import util.findFragmentByIndex
import util.getColorCompat
import util.getColorOverride
import util.getStringOverride
import util.hide
import util.measureTextWidth
import util.screenWidth
import util.setTextOrHide
import util.show
import app.lineup.BaseCellView
import app.artistdetail.ArtistDetailFragment
import app.state.DeepLink
import app.state.Lineup
import app.state.FestivalDateKind
import app.state.LineupFilter
import app.state.LineupFilterSection
import app.state.LineupItem
import app.state.LinkDestination
import app.state.MainTab
import app.state.Page
import util.addChildFragment
import util.store
import util.applySchedulers
import com.solbevia.fespli.model.Artist
import app.choice.ChoiceDialogFragment
import app.choice.ListItem
import app.choice.SelectionCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import androidx.core.graphics.ColorUtils

/**
 * Implements the callbacks of the day pages, the choice sheet, the search view and the HTML
 * renderer, so one instance coordinates all of them.
 */
class LineupFragment : Fragment(), ScreenHost, FragmentManager.OnBackStackChangedListener,
	SearchView.OnQueryTextListener, SearchView.OnCloseListener,
	HtmlTextHost, View.OnFocusChangeListener, SelectionCallback, LineupScreen {
	private lateinit var pager: ViewPager
	private lateinit var adapter: LineupPagerAdapter
	private lateinit var tbaView: FrameLayout
	private lateinit var tbaMessageTextView: TextView

	private val handler = Handler(Looper.getMainLooper())

	/**
	 * Page to select the next time the pager is built. setupPager uses it once and then clears it,
	 * so later rebuilds triggered by lineup updates do not jump back to it.
	 */
	private var pendingPageIndex: Int? = null
	private var subscription: StateStore.StoreSubscription? = null
	private var searchDisposable: Disposable? = null
	private val querySubject = PublishSubject.create<String>()
	private var searchView: SearchView? = null
	private var filterMenuItem: MenuItem? = null
	/**
	 * Set in showDialog before focus is cleared, so that onCreateOptionsMenu, which runs again
	 * after each menu invalidation, can leave the search field expanded.
	 */
	private var searchHasFocus: Boolean = false
	private var pendingUrlLink: DeepLink? = null
	/**
	 * Working copy of the filter while the choice sheet is open. It is replaced in newFilterDialog
	 * and emptied on dismiss.
	 */
	@JvmField var filterSelection: LineupFilter = LineupFilter()
	private var presenter: HtmlRenderer? = null

	override fun getScreenTitle(): String = searchQuery

	var searchQuery: String = ""
		set(value) {
			field = value
			// Pages that were never created are skipped (null). They still see the new query
			// later, because getLineupAt reads searchQuery when they build.
			val count = adapter.count
			for (i in 0 until count) {
				adapter.getExistingFragment(i)?.setupAdapter()
			}
		}

	val isArtistDetailShown: Boolean
		get() = childFragmentManager.findFragmentByTag(ARTIST_DETAIL_TAG) != null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// With no saved state, picks the first ongoing day, else the first day starting today,
		// else null. For example, if day 0 is over and day 1 is ongoing, the index is 1. With
		// saved state, getInt gives 0 when the key was never written.
		pendingPageIndex = if (savedInstanceState == null) {
			val indexedLineups = lineups.withIndex()
			val dates = store()?.state?.timetable?.sheets?.map { it.date } ?: arrayListOf()
			(indexedLineups.firstOrNull { it.value.festivalDate?.isOngoing() == true }
				?: indexedLineups.firstOrNull { it.value.festivalDate?.isStartingToday() == true })?.index
		} else {
			savedInstanceState.getInt(ARG_SELECTED_PAGE_INDEX)
		}
		val binding: LineupBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_lineup, container, false)
		binding.setColors(store()?.state?.colors)
		binding.executePendingBindings()
		val view = binding.root

		// Without an activity the pager is left uninitialized, which is why onSaveInstanceState
		// checks isInitialized.
		activity ?: return view
		pager = view.findViewById(R.id.lineup_view_pager)
		setupPager(view)
		// The all-days page's recommended artists (v1/my/recommended/artists) go into the store.
		store()?.state?.api?.artistAPI?.getRecommendedArtists()?.applySchedulers()
			?.subscribe({ store()?.dispatch(AppAction.LoadRecommendedArtists(it.data.map { artist -> Artist(artist) })) }, {})
		tbaView = view.findViewById(R.id.lineup_tba)
		tbaMessageTextView = view.findViewById(R.id.lineup_tba_message)
		// Keeps the toolbar in step when the artist detail is added or popped. The listener is
		// removed in onDestroyView.
		childFragmentManager.addOnBackStackChangedListener(this)
		setHasOptionsMenu(true)

		val context = view.context
		// Renders the TBA HTML message. Its onImageLoaded callback runs updateTbaMessage again.
		presenter = HtmlRenderer(context, this)
		return view
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		val context = requireContext()
		inflater.inflate(R.menu.actions, menu)
		searchView = menu.findItem(R.id.menu_search).actionView as? SearchView
		searchView?.configureSearchView()
		searchView?.setQueryHint(this.context?.getStringOverride("lineup_search_hint"))
		searchView?.setQuery(searchQuery, false)
		// The field stays expanded when a query exists or focus was remembered, so an active
		// search survives menu re-creation.
		searchView?.setIconified(searchQuery.isEmpty() && !searchHasFocus)
		val searchTextView: EditText? = searchView?.findViewById(com.stripe.android.R.id.search_src_text)
		val color = context.getColorOverride("navigationBarTitle") ?: context.getColorCompat(R.color.navigationBarTitle)
		// An alpha of 191 out of 255 makes the hint about 75% opaque in the title color.
		val textColor = ColorUtils.setAlphaComponent(color, 191)
		searchTextView?.setHintTextColor(textColor)
		if (!searchHasFocus) {
			searchView?.clearFocus()
		}
		searchView?.setOnQueryTextListener(this)
		searchView?.setOnCloseListener(this)
		searchView?.setOnQueryTextFocusChangeListener(this)
		searchView?.tintSearchView()
	}

	override fun onPrepareOptionsMenu(menu: Menu) {
		for (i in 0 until menu.size()) {
			menu.getItem(i).tintMenuItem(requireContext(), "navigationBarTint")
		}
		// Search and filter are hidden while the artist detail is shown; the filter is also hidden
		// when there are no sections.
		menu.findItem(R.id.menu_search).isVisible = !isArtistDetailShown
		val filter = store()?.state?.lineup?.filter ?: LineupFilter()
		filterMenuItem = menu.findItem(R.id.menu_filter)
		filterMenuItem?.isVisible = !isArtistDetailShown && filterSections.isNotEmpty()
		// The action view is inflated again on each prepare, so the badge always shows the store
		// filter as it is at that moment.
		filterMenuItem?.setActionView(R.layout.filter_icon)
		val menuView = filterMenuItem?.actionView ?: return
		val menuCountContainer = menuView.findViewById<RoundFrameLayout>(R.id.filter_icon_count_container)
		val menuImage = menuView.findViewById<ImageView>(R.id.filter_icon_image)
		val tint = requireContext().getColorOverride("navigationBarTint")
		if (tint != null) {
			menuImage.tintImage(tint)
		}
		val menuTextView = menuView.findViewById<TextView>(R.id.filter_icon_count_text)
		// For example, with 3 choices picked the badge shows "3". With none, the text is hidden
		// and the container becomes INVISIBLE, so it keeps its space.
		val count = if (filter.totalChoiceCount() > 0) filter.totalChoiceCount().toString() else null
		menuTextView.setTextOrHide(count)
		if (count != null) menuCountContainer.show() else menuCountContainer.setVisibility(View.INVISIBLE)

		menuView.setOnClickListener {
			// The dialog starts from the filter captured when the menu was last prepared.
			showDialog(newFilterDialog(filter), "choice")
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Dropping any earlier subscription first keeps a re-created view from receiving events
		// twice.
		subscription?.unsubscribe()
		subscription = store()?.subscribe { event, _ ->
			when (event) {
				is AppEvent.LineupUpdated -> {
					this@LineupFragment.view?.let { view ->
						Handler(Looper.getMainLooper()).post {
							setupPager(view)
						}
					}
				}
				is AppEvent.NavigationMenuChanged -> {
					// Reselecting the lineup tab while already on it pops the detail if one is
					// open, and otherwise scrolls the current day to the top.
					if (event.currentMenu == event.menu && event.menu == MainTab.LineupTab.INSTANCE) {
						if (childFragmentManager.backStackEntryCount > 0) {
							childFragmentManager.popBackStack()
						} else {
							// Scroll to top
							adapter.getExistingFragment(pager.currentItem)?.recyclerView?.smoothScrollToPosition(0)
						}
					}
				}
			}
		}
		updateTbaMessage()
		// Debounce waits for a 350 ms pause, so typing "abc" quickly gives one update with "abc".
		// Debounce emits on RxJava's computation scheduler, so observeOn moves the result back to
		// the main thread before the setter touches the views.
		searchDisposable = querySubject.hide()
			.debounce(350L, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { text ->
				searchQuery = text
			}
	}

	override fun onResume() {
		super.onResume()
		// Posting runs the link after resume has finished. return@post leaves the block when
		// nothing is pending.
		handler.post {
			showLinkTarget(pendingUrlLink ?: return@post)
			pendingUrlLink = null
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Undoes what onCreateView and onViewCreated set up, so nothing outlives the view.
		subscription?.unsubscribe()
		subscription = null
		searchDisposable?.dispose()
		searchDisposable = null
		presenter?.cancelAll()
		presenter = null
		childFragmentManager.removeOnBackStackChangedListener(this)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		if (::pager.isInitialized) {
			outState.putInt(ARG_SELECTED_PAGE_INDEX, pager.currentItem)
		}
	}

	override fun getMenuResId(): Int = 0

	/**
	 * While the artist detail is shown, the toolbar gets the detail title and is attached;
	 * otherwise it gets the lineup title with no up arrow. Invalidating the menu re-runs
	 * onPrepareOptionsMenu, so the search and filter visibility follow the same state.
	 */
	override fun setupToolbar(toolbar: Toolbar, viewConfig: ActionBar, inflater: LayoutInflater) {
		val context = inflater.context
		viewConfig.setCustomView(null)
		if (isAdded && isArtistDetailShown) {
			val title = context.getStringOverride("artist_detail_title") ?: context.getString(R.string.artist_detail_title)
			viewConfig.applyTitle(title)
			viewConfig.attachToolbar(toolbar)
		} else {
			val title = context.getStringOverride("lineup_title") ?: context.getString(R.string.lineup_title)
			viewConfig.applyTitle(title)
			viewConfig.setDisplayHomeAsUpEnabled(false)
		}

		activity?.invalidateOptionsMenu()
	}

	override fun onBackStackChanged() {
		(context as? MainActivity)?.updateToolbarForFragment(null)
	}

	override fun onQueryTextChange(text: String?): Boolean {
		// Both change and submit feed the debounced subject, so the query is never set directly
		// from here. Returning true marks the event as handled.
		querySubject.onNext(text ?: "")
		return true
	}

	override fun onQueryTextSubmit(query: String?): Boolean {
		querySubject.onNext(query ?: "")
		searchView?.clearFocus()
		return true
	}

	override fun onFocusChange(view: View, hasfocus: Boolean) {
		// When search takes focus, the filter item moves to the overflow to give the field room.
		// onBackPressed2 restores it to IF_ROOM.
		if (hasfocus) filterMenuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == R.id.menu_search) {
			val searchView = (item.actionView as? SearchView)
			searchView?.setQueryHint(context?.getStringOverride("lineup_search_hint"))
			searchView?.setOnQueryTextListener(this)
			searchView?.setOnCloseListener(this)
			return true
		}
		return false
	}

	/**
	 * Back first collapses an expanded search, then pops the child back stack (the artist detail).
	 * Returning false lets the caller handle back.
	 */
	override fun onBackPressed2(): Boolean {
		if (searchView?.isIconified == false) {
			searchView?.onActionViewCollapsed()
			filterMenuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
			return true
		} else if (childFragmentManager.backStackEntryCount > 0) {
			childFragmentManager.popBackStack()
			return true
		}
		return false
	}

	override fun onClose(): Boolean {
		// Clears the query at once, skipping the debounce. Returning false lets SearchView carry
		// out its default close.
		searchQuery = ""
		val activity = context as? MainActivity ?: return false
		activity.updateToolbarForFragment(null)
		return false
	}

	override fun showLinkTarget(urlLink: DeepLink) {
		// With no context, the link is stored and handled in onResume instead.
		val context = context ?: return run {
			pendingUrlLink = urlLink
		}
		// Only internal app destinations are handled; any other resolution is ignored.
		val destination = urlLink.resolve(context) as? LinkDestination.InternalAppDestination ?: return
		when (val link = destination.link) {
			is Page.Lineup -> {
				closeArtistDetail()
				val target = lineups.indexOfFirst { it.festivalDate?.id == link.festivalDateId }
				// An unknown date id falls back to the first page.
				val index = if (target == -1) 0 else target
				pager.setCurrentItem(index, true)

				// Looks for the page first in the adapter cache, then by index in the child
				// fragment manager. If it does not exist yet, the scroll is dropped silently.
				val fragment = adapter.getExistingFragment(index)
					?: (childFragmentManager.findFragmentByIndex("LINEUP_INDEX", index) as? LineupOfDayFragment)
					?: return
				val sectionName = link.section
				val artistId = link.artistId
				val listAdapter = fragment.recyclerView.adapter as? LineupAdapter ?: return
				// An artist id scrolls to the first row of that artist. A section name finds the
				// header's index in items, then the row of itemIndexTable that contains it; for
				// example, header at index 5 in itemIndexTable[2] gives position 2. With neither,
				// nothing happens.
				val position = if (artistId != null) {
					listAdapter.getItemPositionsForLineup(artistId).firstOrNull() ?: return
				} else if (sectionName != null) {
					val itemIndex = listAdapter.items.indexOfFirstOrNull { (it as? lineup.LineupItem.HeaderItem)?.key == sectionName }
					itemIndex?.let { index -> listAdapter.itemIndexTable.indexOfFirstOrNull { it.contains(index) } } ?: return
				} else {
					return
				}
				fragment.recyclerView.smoothScrollToPosition(position)
			}
			is Page.Artist -> {
				closeArtistDetail()
				// An artist missing from the master items is ignored. The detail opens without a
				// day.
				val lineup = store()?.state?.lineup?.master?.items?.get(link.id) ?: return
				openArtistDetail(lineup, null)
			}
			else -> {}
		}
	}

	/**
	 * The filter sheet works on a copy of filter's section map (the choice lists inside stay
	 * shared). Each section gives a header row, then one choice row per choice at
	 * IndexPath(section, choice); several choices may be picked.
	 */
	private fun newFilterDialog(filter: LineupFilter): ChoiceDialogFragment {
		filterSelection = LineupFilter(HashMap(filter.choicesForSection))
		val context = requireContext()
		val items = ArrayList<ListItem>()
		// The IndexPath values are positions in filterSections, so onCardSelected and getCardState
		// resolve them against the same list and ignore any that are out of range.
		filterSections.forEachIndexed { i, section ->
			items.add(ListItem.HeaderItem(util.ViewUtils.localizedString(context, "lineup_filter_" + section.name + "_section_title")))
			section.choices.forEachIndexed { j, choice -> items.add(ListItem.ChoiceItem(app.choice.IndexPath(i, j), choice.title)) }
		}
		return ChoiceDialogFragment().apply {
			arguments = Bundle().apply {
				// The keys and values ChoiceDialogFragment reads back
				putString("mode", app.catalog.Mode.MULTIPLE.value)
				putParcelable("is_hidden_toolbar", filterSelection)
				putString("is_full_screen", app.fragment.FragmentUtils.stringForKey(this@LineupFragment, "filter"))
				putParcelableArrayList("completion_url", items)
			}
		}
	}

	fun closeArtistDetail() {
		childFragmentManager.findFragmentByTag(ARTIST_DETAIL_TAG)
			?.let {
				// commit is asynchronous, so isArtistDetailShown can stay true until the
				// transaction runs.
				childFragmentManager.beginTransaction().remove(it).commit()
			}
	}

	override fun onCardToggled(fragment: ChoiceDialogFragment) {
		// The whole working selection is sent to the store as the new filter.
		store()?.dispatch(AppAction.ApplyLineupFilter(filterSelection))
	}

	override fun onCardSelected(fragment: ChoiceDialogFragment, item: ListItem.ChoiceItem) {
		val section = filterSections.getOrNull(item.indexPath.section) ?: return
		val choice = section.choices.getOrNull(item.indexPath.item) ?: return
		// Toggles the choice: removed if present, added if absent. The list is stored back because
		// a copy is edited.
		val choices = ArrayList(filterSelection.choicesForSection[section.name] ?: arrayListOf())
		val index = choices.indexOfFirstOrNull { it == choice }
		if (index != null) {
			choices.removeAt(index)
		} else {
			choices.add(choice)
		}
		filterSelection.choicesForSection[section.name] = choices
	}

	override fun onCardDismissed(fragment: ChoiceDialogFragment) {
		// Dismissing drops the working copy; the next sheet starts again from the store filter.
		filterSelection = LineupFilter()
	}

	// 2 when the choice is in the current selection, 3 otherwise
	override fun getCardState(fragment: ChoiceDialogFragment, item: ListItem.ChoiceItem): Int {
		// Indices outside the current sections count as not selected.
		val section = filterSections.getOrNull(item.indexPath.section) ?: return 3
		val choice = section.choices.getOrNull(item.indexPath.item) ?: return 3
		val choices = filterSelection.choicesForSection[section.name] ?: arrayListOf()
		return if (choices.indexOfFirstOrNull { it == choice } != null) {
			2
		} else {
			3
		}
	}

	fun setupPager(view: View) {
		val ctx = context ?: return
		// A new adapter is built on each call, both from onCreateView and after each lineup
		// update.
		val adapter = LineupPagerAdapter(childFragmentManager, lineups, true)
		this.adapter = adapter
		// Keeping every day page alive lets the searchQuery setter reach all of them.
		pager.setOffscreenPageLimit(lineups.size)
		pager.setAdapter(adapter)
		pendingPageIndex?.let {
			pager.setCurrentItem(it)
			this.pendingPageIndex = null
		}

		val tabLayout = view.findViewById<TabLayout>(R.id.lineup_tab_layout)
		tabLayout.setupWithViewPager(pager)
		tabLayout.setTabMode(TabLayout.MODE_AUTO)
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL)

		// Without tabs there is nothing to size, which also avoids dividing by zero.
		if (tabLayout.tabCount == 0) return
		// Each tab gets at least an equal share of screenWidth(), or the width of its text if that
		// is wider. The text width is the title at 17 plus 24 dp, plus the subtitle at 9 when the
		// tab is horizontal. So a few tabs fill the screen, while wide ones scroll under
		// MODE_AUTO.
		val screenWidthDp = ctx.screenWidth() / tabLayout.tabCount
		for (i in 0 until tabLayout.tabCount) {
			val lineup = lineups[i]
			val tab = tabLayout.getTabAt(i)
			val tabImpl = TabItemView(ctx)
			var width = ctx.measureTextWidth(lineup.title, 17F).toInt() + ctx.dp(24F).toInt()
			if (tabImpl.isHorizontal) {
				width += ctx.measureTextWidth(lineup.subtitle ?: "", 9F).toInt()
			}
			width = Math.max(screenWidthDp, width)
			tabImpl.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
			tabImpl.setTextColors(tabLayout.tabTextColors)
			tabImpl.bind(lineup.title, lineup.subtitle ?: "")
			tab?.setCustomView(tabImpl)
		}
	}

	override fun showDialog(fragment: Fragment?, tag: String) {
		// Focus is remembered before it is cleared, so the next menu rebuild can restore it. A
		// null fragment adds nothing.
		searchHasFocus = searchView?.hasSearchFocus() == true
		searchView?.clearFocus()
		addChildFragment(R.id.lineup_frame, fragment ?: return, tag)
	}

	fun openArtistDetail(lineup: LineupItem, festivalDateId: Int?) {
		val imageLoader = AppModule.imageLoader
		val fragment = ArtistDetailFragment()
		fragment.withArguments(lineup, festivalDateId)
		showDialog(fragment, ARTIST_DETAIL_TAG)
	}

	override fun onLineupSelected(lineup: LineupItem, day: Lineup?) {
		openArtistDetail(lineup, day?.festivalDate?.id)
	}

	override fun onLinkClick(widget: TextView, uri: Uri) {
		// Links in rendered HTML are sent to the store to be opened by the system.
		store()?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
	}

	override fun onImageLoaded() {
		updateTbaMessage()
	}

	override fun getHtmlRenderer(): HtmlRenderer? = presenter

	val lineups: ArrayList<Lineup>
		get() = store()?.state?.lineup?.lineups ?: arrayListOf()

	override fun getActiveFilter(): LineupFilter = store()?.state?.lineup?.filter ?: LineupFilter()

	val filterSections: List<LineupFilterSection>
		get() = store()?.state?.lineup?.filterSections ?: emptyList()

	override fun clearContent() {}

	override fun getLineupAt(index: Int): Lineup {
		val filter = store()?.state?.lineup?.filter ?: LineupFilter()
		// A missing index yields an empty placeholder with NoDate kind. The result is filtered by
		// the current query and the store filter.
		return (store()?.state?.lineup?.lineups?.getOrNull(index) ?: Lineup(FestivalDateKind.NoDate.INSTANCE, "", "", arrayListOf()))
			.filter(searchQuery, filter, requireContext())
	}

	override fun createRecommendedView(context: Context): BaseCellView {
		return AppModule.imageLoader.provideFooterIcon(context)
	}

	override fun createHeaderView(context: Context): BaseCellView {
		return AppModule.imageLoader.provideHeaderCellView(context)
	}

	fun updateTbaMessage() {
		val htmlText1 = context?.getStringOverride("tba_message") ?: ""
		val htmlText2 = context?.getStringOverride("tba_message_lineup") ?: ""
		// The lineup-specific message wins when it is not empty; otherwise the general one is
		// used, which may also be empty.
		showLinkText(tbaMessageTextView, if (htmlText2.isNotEmpty()) htmlText2 else htmlText1)

		// The TBA view is shown only when every lineup is AnyDate or the list is empty, because
		// any on an empty list is false.
		val anyHasDateDefined = store()?.state?.lineup?.lineups?.any { it.kind !is FestivalDateKind.AnyDate } ?: false
		if (anyHasDateDefined) {
			tbaView.hide()
		} else {
			tbaView.show()
		}
	}

	companion object {
		private const val ARG_SELECTED_PAGE_INDEX = "SELECTED_PAGE_INDEX_KEY"
		private const val ARTIST_DETAIL_TAG = "artist_detail"
	}
}

/** Lets the search field take the whole toolbar width when expanded. */
fun SearchView.configureSearchView() {
	maxWidth = Int.MAX_VALUE
}

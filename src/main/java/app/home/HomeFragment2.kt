/*
 * Runs the home tab: a RecyclerView of home sections backed by HomeAdapter, plus child screens
 * placed in home_child_container above it. Data comes from the StateStore that
 * FragmentUtils.findStore locates. onViewCreated subscribes to its actions and, depending on the
 * action, refreshes the adapter rows, the toolbar icon, the pinned toolbar, or the back stack and
 * scroll position. Row taps arrive through the HomeListener callbacks, which either dispatch
 * AppAction.OpenUrl, resolve a path into a DeepLink handed to registerCallback, or push a child
 * fragment through showDialog. A pinned toolbar fades in as the list scrolls, and MainActivity is
 * told to refresh its toolbar whenever that toolbar crosses its visibility threshold. onCreateView
 * must run before onViewCreated, because it assigns pinnedToolbar and recyclerView, which the
 * later setup and the scroll listener use.
 */
package app.home

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.UserAccountFragment
import app.action.Action
import app.action.AppAction
import app.action.AppState
import app.adapter.ColorBindingAdapters
import app.analytics.events.BannerUrlOpenEvent
import app.analytics.events.HeadlineUrlOpenEvent
import app.analytics.events.NewsUrlOpenEvent
import app.analytics.events.SocialBannerUrlOpenEvent
import app.analytics.events.SpecialNewsUrlOpenEvent
import app.analytics.events.SponsorBannerUrlOpenEvent
import app.backgrounds.BindingInflater
import app.alvato.CongestionListFragment
import app.dialog.DisplayInfoProvider
import app.dialog.MainActivity
import app.dialog.ScreenHost
import app.backgrounds.BindingInflater as DrawableUtils
import help.HelpListFragment
import app.merch.MerchListFragment
import app.news.NewsDetailFragment
import app.news.NewsListFragment
import app.news.SpecialNewsDetailFragment
import app.notices.AlvatoFragment
import app.notification.NotificationListFragment
import app.velsarix.PhotoAlbumFragment
import util.registerCallback
import app.shopdetail.ShopListFragment
import app.state.DeepLink
import app.state.LinkDestination
import app.state.MainTab
import app.state.Page
import store.StateStore
import format.PriceFormatter
import androidx.appcompat.app.ActionBar as ToolbarConfig
import app.ui.InsetItemDecoration
import app.userlist.UserListFragment
import app.fragment.FragmentUtils
import reactive.ObservableUtils
import app.view.overlay.ToolbarAnimator
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Headline
import com.solbevia.fespli.model.Home
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.model.HomeMenuItem
import com.solbevia.fespli.model.Media
import com.solbevia.fespli.model.MerchItem
import com.solbevia.fespli.model.News
import com.solbevia.fespli.model.NewsItemsData
import com.solbevia.fespli.model.Notice
import com.solbevia.fespli.model.NoticeBoard
import com.solbevia.fespli.model.Photo
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.SocialMediaAccount
import com.solbevia.fespli.model.SpecialNews
import com.solbevia.fespli.model.Sponsor
import com.solbevia.fespli.view.RoundFrameLayout
import com.quarizo.fes.R
import app.databinding.HomeBinding
import java.util.Date
import util.ViewUtils
import util.setNavigationVisible

/**
 * Serves as the ScreenHost for the tab, the HomeListener for the adapter rows, the click listener
 * for the pinned toolbar's menu, and the back-stack observer for its own child fragments.
 */
class HomeFragment2 : Fragment(), ScreenHost, Toolbar.OnMenuItemClickListener, HomeListener, FragmentManager.OnBackStackChangedListener, PopupMenu.OnMenuItemClickListener {
    public companion object {

    }

    /**
     * Assigned in onCreateView; any use before that throws because the property is lateinit.
     */
    public lateinit var recyclerView: RecyclerView
    /**
     * Assigned in onViewCreated, after the adapter exists; updateToolbarVisibility reads it from
     * the scroll callback.
     */
    public lateinit var layoutManager: LinearLayoutManager
    /**
     * Holds the tinted notifications drawable set by updateToolbarIcon; the toolbar animation
     * helpers receive it in updatePinnedToolbar.
     */
    public var navigationIcon: Drawable? = null
    /**
     * Replaced on every updatePinnedToolbar call, after the previous animator has been cancelled.
     */
    public var toolbarAnimator: ToolbarAnimator? = null
    /**
     * Only one subscription is kept: it is unsubscribed before each re-subscribe and again in
     * onDestroyView.
     */
    public var stateSubscription: StateStore.StoreSubscription? = null
    /**
     * Stored as the negative of the list's vertical scroll offset, so it is 0 at the top and, for
     * example, -150 after scrolling 150 px down.
     */
    public var scrollOffset: Int = 0
    /**
     * Holds a link that arrived while no context was available; onResume replays it once and then
     * clears it.
     */
    public var pendingUrlLink: DeepLink? = null
    public lateinit var pinnedToolbar: Toolbar
    /**
     * Bound to the main looper, so work posted from onResume runs on the UI thread after the
     * current lifecycle callback returns.
     */
    public var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Uses the same 0.2 threshold as updateToolbarVisibility, so comparing its result before and
     * after an alpha change shows whether the toolbar has just appeared or disappeared.
     */
    public fun getVisibleToolbar(): Toolbar? {
        if (pinnedToolbar.alpha > 0.2) {
            return pinnedToolbar
        } else {
            return null
        }
    }
    /**
     * Reads the unread notification count from AppState, falling back to 0 when the store or state
     * is missing. Example: a count of 3 pins the animator, passes 3 to setScrollOffset and
     * adapter.selectedIndex, and rebinds the first Menus row. A count of 0 unpins it.
     */
    public fun updatePinnedToolbar() {

        val state = ((FragmentUtils.findStore(this))?.state as? AppState)
        val unreadCount = ((state?.unreadNotificationCount) ?: 0)
        // The old animation is cancelled before a new one is built, so two animators never drive
        // the same toolbar.
        ObservableUtils.cancelToolbarAnimation(pinnedToolbar, toolbarAnimator, navigationIcon)
        toolbarAnimator = ObservableUtils.createToolbarAnimation(
            pinnedToolbar,
            navigationIcon
        )
        toolbarAnimator?.setPinned(unreadCount > 0)
        val animator = toolbarAnimator
        animator?.setScrollOffset(unreadCount)
        val adapter = (recyclerView.adapter as? HomeAdapter)
        if (adapter != null) {
            adapter.selectedIndex = unreadCount
            // A null result means the list has no Menus row, and then no row is rebound.
            val menuIndex = ObservableUtils.indexOfFirstOrNull(adapter.items) { it is HomeItem.Menus }
            if (menuIndex != null) {
                adapter.notifyItemChanged(menuIndex)
            }
        }
    }
    /**
     * When a child screen is shown, the title comes from its DisplayInfoProvider.title2, which is
     * null if the child does not implement that interface. With no child, the title is blanked and
     * navigation is hidden. invalidateOptionsMenu then causes onPrepareOptionsMenu to run again
     * with the new child.
     */
    public override fun setupToolbar(tb: Toolbar, config: ToolbarConfig, inflater: LayoutInflater) {
        if (isAdded && childFragmentManager.findFragmentById(R.id.home_child_container) != null) {
            val innerFragment = childFragmentManager.findFragmentById(R.id.home_child_container)
            val infoProvider = (innerFragment as? DisplayInfoProvider)
            ViewUtils.setToolbarTitle(config, infoProvider?.title2)
            ViewUtils.setToolbarView(config, tb)
        }
        else {
            ViewUtils.setToolbarTitle(config, "")
            config.setNavigationVisible(false)
            config.setNavigationVisible(false)
        }
        val hostActivity = activity
        hostActivity?.invalidateOptionsMenu()
        updateToolbarVisibility()

    }
    /**
     * An item with sub menus only opens a popup and never opens its own url. An item without sub
     * menus opens its url in the browser, and a null url does nothing.
     */
    public override fun onMenuItemSelected(view: View, item: HomeMenuItem) {
        val subMenus = item.subMenus
        if (!subMenus.isNullOrEmpty()) {
            val popup = PopupMenu(ContextThemeWrapper(requireContext(), R.style.FespliTheme_PopupMenu), view)
            for ((index, subMenu) in subMenus.withIndex()) {
                // Each entry goes into group 1 and carries the sub menu's id, which the click
                // handler below uses to find the entry again.
                popup.menu.add(1, subMenu.id, 0, subMenu.title)
                val menuItem = popup.menu.getItem(index)
                // Sub menus without a link are shown but cannot be picked
                menuItem.isEnabled = !subMenu.url.isNullOrEmpty()
            }
            popup.setOnMenuItemClickListener({ clicked ->
                val url = subMenus.firstOrNull { it.id == clicked.itemId }?.url
                if (url != null) {
                    (FragmentUtils.findStore(this))?.dispatch(AppAction.OpenUrl(DeepLink(url, DeepLink.Opener.BROWSER)))
                }
                // Returning true consumes the click even when the matched entry has no url.
                true
            }
            )
            popup.show()
            return
        }
        val url = item.url
        if (url != null) {
            val store = (FragmentUtils.findStore(this))
            store?.dispatch(AppAction.OpenUrl(DeepLink(url, DeepLink.Opener.BROWSER)))
        }
    }
    /**
     * A null headline url is sent as an empty-string link. Tracking is skipped when the fragment
     * is detached, but the dispatch has already happened by then.
     */
    public override fun onHeadlineClick(headline: Headline) {
        val store = (FragmentUtils.findStore(this))
        store?.dispatch(AppAction.OpenUrl(DeepLink(headline.url ?: "", DeepLink.Opener.BROWSER)))
        val ctx = (getContext())
        if (ctx != null) {
            ViewUtils.trackEvent(ctx, HeadlineUrlOpenEvent(headline))
        }
    }
    public override fun onNewsClick(news: News) {
        // If the news has either a content or a summary, the in-app detail screen opens. Otherwise
        // the url opens, and only that path records a NewsUrlOpenEvent.
        if ((!(news.content.isNullOrEmpty()) || !(news.summary.isNullOrEmpty()))) {
            val fragment = NewsDetailFragment()
            fragment.withNewsArguments(news)
            showDialog(fragment, "news_detail")
        }
        else {
            val store = (FragmentUtils.findStore(this))
            store?.dispatch(AppAction.OpenUrl(DeepLink(news.url ?: "", DeepLink.Opener.BROWSER)))
            val ctx = (getContext())
            if (ctx != null) {
                ViewUtils.trackEvent(ctx, NewsUrlOpenEvent(news))
            }

        }

    }
    /**
     * Builds a path such as "photos/42" and resolves it with DeepLink.fromPath. If it resolves to
     * null, or no store is found, the tap does nothing. requireContext throws when the fragment is
     * detached.
     */
    public override fun onPhotoClick(photo: Photo) {
        val path = ("photos/" + photo.id)
        val ctx = (requireContext())
        val deepLink = DeepLink.fromPath(path, ctx)
        if (deepLink != null) {
            val store = (FragmentUtils.findStore(this))
            if (store != null) {
                registerCallback(deepLink, store)
            }

        }

    }
    public override fun onMoreClick() {
        showDialog(NotificationListFragment(), "notifications")
    }
    public override fun onRetryClick() {
        val ctx = (requireContext())
        // Same resolution as onPhotoClick, but for the bare "photos" path.
        val deepLink = DeepLink.fromPath("photos", ctx)
        if (deepLink != null) {
            val store = (FragmentUtils.findStore(this))
            if (store != null) {
                registerCallback(deepLink, store)
            }

        }

    }
    public override fun onTicketsClick() {
        val home = ((FragmentUtils.findStore(this))?.state as? AppState)?.home
        // Only the first MediaItems section in the home is consulted for a group.
        val mediaItems = (home?.items?.filterIsInstance<HomeItem.MediaItems>()?.firstOrNull())
        val group = mediaItems?.metadata?.group
        // Example: group "a" gives "media?group=a"; a null or empty group gives plain "media".
        val path = if (group.isNullOrEmpty()) "media" else ("media?group=" + group)
        val ctx = (requireContext())
        val deepLink = DeepLink.fromPath(path, ctx)
        if (deepLink != null) {
            val store = (FragmentUtils.findStore(this))
            if (store != null) {
                registerCallback(deepLink, store)
            }

        }

    }
    public override fun onInfoClick() {
        showDialog(NewsListFragment(), "news_list")
    }
    public override fun onNoticeClick(notice: Notice) {
        val store = (FragmentUtils.findStore(this))
        // Notices, sponsors, social accounts and banners use the SYSTEM opener, while headlines,
        // news and menus use BROWSER.
        store?.dispatch(AppAction.OpenUrl(DeepLink(notice.url ?: "", DeepLink.Opener.SYSTEM)))
    }
    public override fun onShopClick(shop: Shop) {
        val path = ("shops/" + shop.shopId)
        val ctx = (requireContext())
        val deepLink = DeepLink.fromPath(path, ctx)
        if (deepLink != null) {
            val store = (FragmentUtils.findStore(this))
            if (store != null) {
                registerCallback(deepLink, store)
            }

        }

    }
    /**
     * Each of these buttons maps to a fixed child screen and tag; the tags are the names later
     * used with findFragmentByTag.
     */
    public override fun onSeeAllClick() {
        showDialog(ShopListFragment(), "shops")
    }
    public override fun onScheduleClick() {
        showDialog(MerchListFragment(), "merches")
    }
    public override fun onMapClick() {
        showDialog(AlvatoFragment(), "notice_board")
    }
    public override fun onReloadClick() {
        showDialog(CongestionListFragment(), "alvato")
    }
    public override fun onMediaClick(media: Media) {
        val url = media.url
        // A non-empty url wins. Otherwise the primary video's value is parsed into a URI, which is
        // null when there is no video, and handed with the host activity to
        // PriceFormatter.openUri.
        if (!(url.isNullOrEmpty())) {
            val store = (FragmentUtils.findStore(this))
            store?.dispatch(AppAction.OpenUrl(DeepLink(url, DeepLink.Opener.BROWSER)))
        }
        else {
            val hostActivity = (activity)
            if (hostActivity != null) {
                val video = media.primaryVideo
                val uri = video?.value?.let { ViewUtils.parseUri(it) }
                PriceFormatter.openUri(hostActivity, uri)
            }

        }

    }
    /**
     * sponsor.url is passed directly, without the empty-string fallback used for nullable urls.
     */
    public override fun onSponsorClick(sponsor: Sponsor) {
        val store = (FragmentUtils.findStore(this))
        store?.dispatch(AppAction.OpenUrl(DeepLink(sponsor.url, DeepLink.Opener.SYSTEM)))
        val ctx = (getContext())
        if (ctx != null) {
            ViewUtils.trackEvent(ctx, SponsorBannerUrlOpenEvent(sponsor))
        }

    }
    public override fun onSocialAccountClick(account: SocialMediaAccount) {
        val store = (FragmentUtils.findStore(this))
        store?.dispatch(AppAction.OpenUrl(DeepLink(account.url ?: "", DeepLink.Opener.SYSTEM)))
        val ctx = (getContext())
        if (ctx != null) {
            ViewUtils.trackEvent(ctx, SocialBannerUrlOpenEvent(account))
        }

    }
    public override fun onMerchClick(item: MerchItem) {
        val path = ("merches/" + item.id)
        val ctx = (requireContext())
        val deepLink = DeepLink.fromPath(path, ctx)
        if (deepLink != null) {
            val store = (FragmentUtils.findStore(this))
            if (store != null) {
                registerCallback(deepLink, store)
            }

        }

    }
    /**
     * Content present leads to the detail screen. No content but a url opens that url, records the
     * event and returns early. Neither content nor a url still leads to the detail screen.
     */
    public override fun onSpecialNewsClick(news: SpecialNews) {
        val url = news.url
        val fragment: SpecialNewsDetailFragment
        if (!(news.content.isNullOrEmpty())) {
            fragment = SpecialNewsDetailFragment()
        }
        else {
            if (url != null) {
                val store = (FragmentUtils.findStore(this))
                store?.dispatch(AppAction.OpenUrl(DeepLink(url, DeepLink.Opener.BROWSER)))
                val ctx = (getContext())
                // The link has already been dispatched, so a detached fragment only skips the
                // tracking.
                if (ctx == null) {
                    return
                }
                ViewUtils.trackEvent(ctx, SpecialNewsUrlOpenEvent(news))
                return
            }
            fragment = SpecialNewsDetailFragment()
        }
        showDialog(fragment, "special_news_detail")
    }
    public override fun onBannerClick(banner: Banner) {
        val store = (FragmentUtils.findStore(this))
        store?.dispatch(AppAction.OpenUrl(DeepLink(banner.url, DeepLink.Opener.SYSTEM)))
        val ctx = (getContext())
        if (ctx != null) {
            ViewUtils.trackEvent(ctx, BannerUrlOpenEvent(banner))
        }

    }
    /**
     * Binds colors, drawables and strings from AppState; each is null when no store is found. At
     * the updateToolbarIcon call at the end, the adapter does not exist yet, so that call only
     * tints the toolbar and sets its icon.
     */
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<HomeBinding>(inflater, R.layout.fragment_home, container, false)
        val state = ((FragmentUtils.findStore(this))?.state as? AppState)
        binding.setColors(state?.colors)
        binding.setDrawables(state?.drawables)
        binding.setStrings(state?.strings)
        val root = binding.root
        pinnedToolbar = root.findViewById(R.id.home_pinned_toolbar)
        recyclerView = root.findViewById(R.id.home_recycler_view)
        pinnedToolbar.inflateMenu(R.menu.option_home_pinned)
        pinnedToolbar.setOnMenuItemClickListener(this)
        // Tapping the pinned toolbar's navigation icon, which is the notifications drawable, opens
        // the notification list.
        pinnedToolbar.setNavigationOnClickListener({ it ->
            showDialog(NotificationListFragment(), "notifications")
        }
        )
        // Paired with the removal in onDestroyView, so each view lifetime registers the listener
        // once.
        childFragmentManager.addOnBackStackChangedListener(this)
        // Without this, the host would not call onCreateOptionsMenu and onPrepareOptionsMenu for
        // this fragment.
        setHasOptionsMenu(true)
        updateToolbarIcon()
        return root
    }
    public override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.actions, menu)
    }
    /**
     * Each id is checked separately and sets handled. Ids not listed return false, which leaves
     * the item to other handlers.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = false
        val itemId = item.itemId
        if (itemId == R.id.menu_help) {
            showDialog(HelpListFragment(), "help_list")
            handled = true
        }
        if (itemId == R.id.menu_chrome) {
            // menu_chrome works on whichever detail child is present under the "news_detail" or
            // "special_news_detail" tag, and prefers updatedNews over newsItem.
            val newsDetail = childFragmentManager.findFragmentByTag("news_detail")
            if (newsDetail is NewsDetailFragment) {
                val news = newsDetail.updatedNews ?: newsDetail.newsItem
                if (news != null) {
                    val ctx = (newsDetail.getContext())
                    if (ctx != null) {
                        ViewUtils.trackEvent(ctx, NewsUrlOpenEvent(news))
                    }
                    val newsUrl = news.url
                    FragmentUtils.openInChrome(newsDetail, if (newsUrl != null) ViewUtils.parseUri(newsUrl) else null)
                }

            }
            val specialNewsDetail = childFragmentManager.findFragmentByTag("special_news_detail")
            if (specialNewsDetail is SpecialNewsDetailFragment) {
                // If the special news detail has no news at all, the method returns true right
                // away, so the item still counts as handled.
                val specialNews = specialNewsDetail.overrideNews ?: specialNewsDetail.fallbackNews ?: return true
                val ctx = (specialNewsDetail.getContext())
                if (ctx != null) {
                    ViewUtils.trackEvent(ctx, SpecialNewsUrlOpenEvent(specialNews))
                }
                val specialNewsUrl = specialNews.url
                FragmentUtils.openInChrome(specialNewsDetail, if (specialNewsUrl != null) ViewUtils.parseUri(specialNewsUrl) else null)
            }
            handled = true
        }
        if (itemId == R.id.menu_user_account) {
            val mainActivity = (activity as? MainActivity)
            mainActivity?.showOverlay(UserAccountFragment())
            handled = true
        }
        if (itemId == R.id.menu_user_edit) {
            val mainActivity = (activity as? MainActivity)
            mainActivity?.showUserEdit()
            handled = true
        }
        return handled
    }
    /**
     * pinnedToolbar registers this fragment as its menu listener, so any item on it opens
     * UserFragment under the "settings" tag.
     */
    public override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = UserFragment()
        showDialog(fragment, "settings")
        return true
    }
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val subscription = stateSubscription
        // Any earlier subscription is dropped first, so the store never calls back into two
        // listeners from this fragment.
        subscription?.unsubscribe()
        // The lambda captures the fragment, so its reads of recyclerView and childFragmentManager
        // see the current view.
        stateSubscription = (FragmentUtils.findStore(this))?.subscribe({ action, _ ->
            val event = action
            if (event is Action.IdleEvent) {
                // Only row 0 is rebound on idle events.
                recyclerView.adapter?.notifyItemChanged(0)
            }
            else if (event is Action.HomeChanged) {
                val adapter = (recyclerView.adapter as? HomeAdapter)
                if (adapter != null) {
                    val home = ((FragmentUtils.findStore(this))?.state as? AppState)?.home
                    if (home != null) {
                        // The adapter's item list is changed in place: it is cleared, refilled
                        // with home.nonEmptyItems(), and then notifyDataSetChanged redraws every
                        // row.
                        adapter.home = home
                        adapter.items.clear()
                        adapter.items.addAll(home.nonEmptyItems())
                        val menus = adapter.items.filterIsInstance<HomeItem.Menus>()
                        // The menu row is always present, even when the home has none
                        if (menus.isEmpty()) {
                            adapter.items.add(0, HomeItem.Menus(ArrayList<HomeMenuItem>()))
                        }
                        adapter.notifyDataSetChanged()
                    }

                }

            }
            else if (event is Action.StateChangedEvent) {
                updateToolbarIcon()
            }
            else if (event is Action.PinnedToolbarChanged || event is Action.UnreadCountChanged) {
                updatePinnedToolbar()
            }
            else if (event is Action.NavigationMenuChanged) {
                // Reselecting the home tab goes back one level or scrolls to the top
                if ((event.currentMenu == event.menu && event.menu == MainTab.HomeTab.INSTANCE)) {
                    // Only one child screen is popped per reselection.
                    if (childFragmentManager.backStackEntryCount > 0) {
                        childFragmentManager.popBackStack()
                    }
                    else {
                        recyclerView.smoothScrollToPosition(0)
                    }

                }

            }

        }
        )
        val ctx = (getContext())
        if (ctx == null) {
            return
        }
        recyclerView.setHasFixedSize(true)
        val decoration = InsetItemDecoration(ctx)
        // Colors for the divider come from the store found through the context, not through
        // FragmentUtils.findStore.
        val store = ViewUtils.getStateStore(ctx)
        val colors = (store?.state as? AppState)?.colors
        if (colors != null) {
            val color = colors.getColor("windowBackgroundTint", ctx)
            // Both gradient stops use the same color, so the divider is a solid block. Its size is
            // 5 dp square, for example 10 px at a density of 2.
            val divider = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(color, color))
            divider.setSize(ViewUtils.dpToPx(ctx, 5f).toInt(), ViewUtils.dpToPx(ctx, 5f).toInt())
            decoration.setDrawable(divider)
        }

        recyclerView.addItemDecoration(decoration)
        val linearLayoutManager = LinearLayoutManager(view.context)
        layoutManager = linearLayoutManager
        recyclerView.layoutManager = linearLayoutManager
        var initialHome = ((FragmentUtils.findStore(this))?.state as? AppState)?.home
        if (initialHome == null) {
            // Empty placeholder sections until the home content is loaded
            initialHome = Home(arrayListOf<HomeItem>(
                HomeItem.Menus(ArrayList()),
                HomeItem.Headlines(ArrayList()),
                HomeItem.NoticeBoard(NoticeBoard(null, ArrayList(), ArrayList())),
                HomeItem.NewsItems(NewsItemsData(null, ArrayList())),
                HomeItem.MerchItems(ArrayList()),
                HomeItem.Shops(ArrayList()),
                HomeItem.MediaItems(ArrayList(), null),
                HomeItem.Banners(ArrayList()),
                HomeItem.BannerCarousel(ArrayList(), null),
                HomeItem.SocialMediaAccounts(ArrayList()),
                HomeItem.Photos(ArrayList()),
                HomeItem.Sponsors(ArrayList(), null)
            ))
        }
        // The fragment itself receives all row callbacks.
        recyclerView.adapter = HomeAdapter(initialHome, this)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // computeVerticalScrollOffset is non-negative, so the stored value is zero or
                // negative, and updateToolbarVisibility flips it back.
                this@HomeFragment2.scrollOffset = -recyclerView.computeVerticalScrollOffset()
                this@HomeFragment2.updateToolbarVisibility()
            }
        }
        )

    }
    public override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.removeOnBackStackChangedListener(this)
        val subscription = stateSubscription
        subscription?.unsubscribe()
        // Nulling the field lets the next onViewCreated subscribe fresh without unsubscribing a
        // dead handle twice.
        stateSubscription = null

    }
    /**
     * Every item is tinted with "navigationBarTint", and the eight listed items are hidden. The
     * item whose id the child reports as titleResId is then shown again. Cart and account items
     * appear only when a MerchListFragment child is shown and the session is signed in.
     */
    public override fun onPrepareOptionsMenu(menu: Menu) {
        val itemCount = menu.size()
        var index = 0
        while (index < itemCount) {
            val menuItem = menu.getItem(index)
            BindingInflater.tintMenuItem(
                menuItem,
                requireContext(),
                "navigationBarTint"
            )
            index++

        }

        val shownChild = (childFragmentManager.findFragmentById(R.id.home_child_container) as? DisplayInfoProvider)
        menu.findItem(R.id.menu_chrome).isVisible = false
        menu.findItem(R.id.menu_help).isVisible = false
        menu.findItem(R.id.menu_search).isVisible = false
        menu.findItem(R.id.menu_settings).isVisible = false
        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_signout).isVisible = false
        menu.findItem(R.id.menu_user_account).isVisible = false
        menu.findItem(R.id.menu_user_edit).isVisible = false
        val titleResId = (shownChild?.titleResId)
        if (titleResId != null) {
            menu.findItem(titleResId).isVisible = true
        }

        val application = FragmentUtils.findApplication(this)
        // Counts as signed out when the application or its session is missing.
        val signedIn = (application?.session?.isSignedIn(requireContext()) ?: false)
        if (shownChild is MerchListFragment && signedIn) {
            menu.findItem(R.id.menu_cart).isVisible = true
            menu.findItem(R.id.menu_user_account).isVisible = true
            menu.findItem(R.id.menu_cart).setActionView(R.layout.cart_icon)
            val cartItem = menu.findItem(R.id.menu_cart)
            val cartView = cartItem.actionView
            val countContainer = cartView?.findViewById<RoundFrameLayout>(R.id.cart_icon_count_container)
            val cartImage = cartView?.findViewById<ImageView>(R.id.cart_icon_image)
            val ctx = (getContext())
            if (ctx != null) {
                val tintNumber = ViewUtils.findNumber(ctx, "navigationBarTint")
                if (tintNumber != null) {
                    val tint = tintNumber.toInt()
                    if (cartImage != null) {
                        ColorBindingAdapters.setImageTint(cartImage, tint)
                    }
                }

            }

            val countText = cartView?.findViewById<TextView>(R.id.cart_icon_count_text)
            // Only the first cart's total is shown. With no carts the quantity is null and the
            // badge container becomes INVISIBLE, which keeps its layout space.
            val cartQuantity = ((FragmentUtils.findStore(this))?.state as? AppState)?.carts?.firstOrNull()?.getTotalQuantity()
            if (countText != null) {
                ViewUtils.setBadgeText(countText, cartQuantity)
            }
            if (cartQuantity != null) {
                if (countContainer != null) {
                    ViewUtils.showView(countContainer)
                }

            }
            else {
                if (countContainer != null) {
                    countContainer.visibility = View.INVISIBLE
                }

            }

            // A custom action view receives taps itself, so the tap is forwarded to the activity
            // as a selection of cartItem.
            cartView?.setOnClickListener({ it ->
                activity?.onOptionsItemSelected(cartItem)
            }
            )
        }

    }
    /**
     * With no context the link is parked in pendingUrlLink for onResume. Destinations that are not
     * InternalAppDestination are ignored. Every other page type maps to one child screen and tag.
     */
    public override fun showLinkTarget(urlLink: DeepLink) {
        val ctx = (getContext())
        if (ctx == null) {
            pendingUrlLink = urlLink
            return
        }

        val destination = urlLink.resolve(ctx)
        if (destination !is LinkDestination.InternalAppDestination) {
            return
        }

        val page = destination.link
        // Account links open the account screen in its sheet.
        if (page is Page.Account) {
            // Unlike the other pages, this one is shown as a dialog on the child manager and does
            // not go into home_child_container.
            app.account.AccountMenuFragment().show(childFragmentManager, "user_account")
        } else if (page is Page.NoticeBoard) {
            showDialog(AlvatoFragment(), "notice_board")
        } else if (page is Page.Settings) {
            showDialog(UserFragment(), "settings")
        } else if (page is Page.Information) {
            val fragment = InfoFragment()
            val categoryNames = page.categoryNames
            val args = Bundle()
            args.putStringArrayList("category_names", categoryNames)
            fragment.arguments = args
            showDialog(fragment, "info")
        } else if (page is Page.MerchList) {
            // A null id list becomes empty, so no category matches and null is stored under
            // "category".
            val ids = page.ids ?: emptyList()
            // Preselect the first known category named by the link
            val category = ((FragmentUtils.findStore(this))?.state as? AppState)?.merch?.categories
                ?.firstOrNull { ids.contains(it.id) }
            val fragment = MerchListFragment()
            val args = Bundle()
            args.putParcelable("category", category)
            fragment.arguments = args
            showDialog(fragment, "merches")
        } else if (page is Page.News) {
            val fragment = NewsDetailFragment()
            // Builds a News carrying only page.id, an empty string and the current Date, with the
            // remaining fields null, and passes it through withNewsArguments.
            val news = News(page.id, "", Date(), null, null, null, null)
            fragment.withNewsArguments(news)
            showDialog(fragment, "news_detail")
        } else if (page is Page.NewsList) {
            showDialog(NewsListFragment(), "news_list")
        } else if (page is Page.SpecialNews) {
            showDialog(SpecialNewsDetailFragment(), "special_news_detail")
        } else if (page is Page.UserList) {
            // The list id goes in under "user_list_id" as a Parcelable.
            val fragment = UserListFragment()
            val args = Bundle()
            args.putParcelable("user_list_id", page.id)
            fragment.arguments = args
            showDialog(fragment, "user_list")
        } else if (page is Page.Photos) {
            showDialog(PhotoAlbumFragment(), "PHOTO")
        } else if (page is Page.Alvato) {
            showDialog(CongestionListFragment(), "alvato")
        } else if (page is Page.Notifications) {
            showDialog(NotificationListFragment(), "notifications")
        }

    }
    public fun onNewsItemMoreClick() {

    }
    /**
     * Every child screen goes through FragmentUtils.replaceFragment into home_child_container,
     * under the tag given.
     */
    public override fun showDialog(dialog: Fragment, tag: String) {
        FragmentUtils.replaceFragment(this, R.id.home_child_container, dialog, tag)
    }
    /** Leaving the home tab drops the child screens, so coming back shows the home list. */
    public override fun clearContent() {
        // childFragmentManager throws when the fragment is not attached, hence the isAdded guard.
        if (isAdded) {
            FragmentUtils.resetChildStack(this)
        }
    }
    /**
     * Returns 4 while no child screen is shown or the fragment is not added, and 0 while a child
     * is shown.
     */
    public override fun getMenuResId(): Int {
        if ((!(isAdded) || childFragmentManager.findFragmentById(R.id.home_child_container) == null)) {
            return 4
        }
        else {
            return 0
        }

    }
    /**
     * Pops the innermost stack first: the child's own back stack if it has entries, otherwise this
     * fragment's. Returning false, when this fragment's stack is empty, leaves the back press to
     * the caller.
     */
    public override fun onBackPressed2(): Boolean {
        if (childFragmentManager.backStackEntryCount > 0) {
            val child = childFragmentManager.findFragmentById(R.id.home_child_container)
            val manager = (if ((child == null || child.childFragmentManager.backStackEntryCount <= 0)) childFragmentManager else child.childFragmentManager)
            manager.popBackStack()
            return true
        }
        return false
    }
    /**
     * The host context is the activity, so the toolbar is rebuilt whenever a child screen is
     * pushed or popped.
     */
    public override fun onBackStackChanged() {
        val ctx = (getContext())
        if (ctx is MainActivity) {
            ctx.updateToolbarForFragment(null)
        }
    }
    public override fun onResume() {
        super.onResume()
        // Posting defers the work until resume has finished. The pending link is cleared before
        // showLinkTarget runs, so that call can park it again if the context is still missing.
        handler.post({
            updatePinnedToolbar()
            val link = pendingUrlLink
            if (link != null) {
                pendingUrlLink = null
                showLinkTarget(link)
            }
        }
        )
    }
    /**
     * Tints the pinned toolbar's menu items and installs a tinted "notifications" drawable as both
     * navigationIcon and the toolbar's icon. The icon is cleared when there is no context or the
     * drawable is not found. Row 0 is rebound only if the adapter has rows.
     */
    public fun updateToolbarIcon() {

        val menu = pinnedToolbar.menu
        val itemCount = menu.size()
        var index = 0
        while (index < itemCount) {
            val menuItem = menu.getItem(index)
            BindingInflater.tintMenuItem(
                menuItem,
                requireContext(),
                "navigationBarTint"
            )
            index++

        }

        var notificationIcon: Drawable? = null
        val icon = (getContext())
        if (icon != null) {
            val drawable = ViewUtils.findDrawable(icon, "notifications")
            if (drawable != null) {
                DrawableUtils.tintDrawable(drawable, getContext(), "navigationBarTint")
            }

            notificationIcon = drawable
        }

        navigationIcon = notificationIcon
        pinnedToolbar.navigationIcon = notificationIcon
        val adapter = recyclerView.adapter
        if ((adapter?.itemCount ?: 0) <= 0) {
            return
        }
        adapter?.notifyItemChanged(0)
    }
    /**
     * Does nothing until a view and a context exist.
     */
    public fun updateToolbarVisibility() {
        if (view == null) {
            return
        }

        val ctx = getContext()
        if ((ctx == null)) {
            return
        }

        // Example at a density of 2: fadeDistance is 600 px. A scroll of 150 px gives 0.25, so the
        // toolbar is visible at alpha 0.25. A scroll of 90 px gives 0.15, so it is invisible.
        val fadeDistance = ViewUtils.dpToPx(ctx, 300f).toInt()
        val scrolled = (scrollOffset * -1).toFloat()
        var fraction = (scrolled / fadeDistance)
        val manager = layoutManager
        // Once the first row is off screen, or the list is empty and the position is
        // RecyclerView.NO_POSITION, the toolbar is fully shown.
        if (manager.findFirstVisibleItemPosition() != 0) {
            fraction = 1.0f
        }

        val toolbarBefore = getVisibleToolbar()
        val pinnedVisibility: Int
        if (fraction > 0.2) {
            pinnedVisibility = View.VISIBLE
        }
        else {
            pinnedVisibility = View.INVISIBLE
        }
        pinnedToolbar.visibility = pinnedVisibility
        pinnedToolbar.alpha = fraction
        val toolbarAfter = getVisibleToolbar()
        // MainActivity is notified only when the toolbar crosses the 0.2 threshold, not on every
        // scroll event.
        if ((toolbarBefore != toolbarAfter)) {
            if (ctx is MainActivity) {
                ctx.updateToolbarForFragment(null)
            }

        }

    }

}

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
 * The home screen shows the home sections in a list, with a pinned toolbar that fades in on
 * scroll. Child screens are placed in home_child_container. Item clicks either dispatch OpenUrl to
 * the store or open a child screen.
 */
class HomeFragment2 : Fragment(), ScreenHost, Toolbar.OnMenuItemClickListener, HomeListener, FragmentManager.OnBackStackChangedListener, PopupMenu.OnMenuItemClickListener {
    public companion object {

    }

    public lateinit var recyclerView: RecyclerView
    public lateinit var layoutManager: LinearLayoutManager
    public var navigationIcon: Drawable? = null
    public var toolbarAnimator: ToolbarAnimator? = null
    public var stateSubscription: StateStore.StoreSubscription? = null
    public var scrollOffset: Int = 0
    public var pendingUrlLink: DeepLink? = null
    public lateinit var pinnedToolbar: Toolbar
    public var handler: Handler = Handler(Looper.getMainLooper())

    public fun getVisibleToolbar(): Toolbar? {
        // This uses the same 0.2 cutoff that updateToolbarVisibility uses to switch the pinned
        // toolbar between VISIBLE and INVISIBLE.
        if (pinnedToolbar.alpha > 0.2) {
            return pinnedToolbar
        } else {
            return null
        }
    }
    public fun updatePinnedToolbar() {

        val v1 = ((FragmentUtils.findStore(this))?.state as? AppState)
        val v2 = ((v1?.unreadNotificationCount) ?: 0)
        // Any running animation is cancelled before a new one is created, so two animators never
        // drive the same toolbar.
        ObservableUtils.cancelToolbarAnimation(pinnedToolbar, toolbarAnimator, navigationIcon)
        toolbarAnimator = ObservableUtils.createToolbarAnimation(
            pinnedToolbar,
            navigationIcon
        )
        // The unread count drives the animator and the adapter: it pins when the count is above
        // zero, sets the scroll offset and sets selectedIndex. With no store or state, the count
        // is 0.
        toolbarAnimator?.setPinned(v2 > 0)
        val v3 = toolbarAnimator
        v3?.setScrollOffset(v2)
        val v4 = (recyclerView.adapter as? HomeAdapter)
        if (v4 != null) {
            v4.selectedIndex = v2
            // Only the menu row is refreshed. If the adapter has no menu row, nothing is notified.
            val v6 = ObservableUtils.indexOfFirstOrNull(v4.items) { it is HomeItem.Menus }
            if (v6 != null) {
                v4.notifyItemChanged(v6)
            }
        }
    }
    public override fun setupToolbar(tb: Toolbar, config: ToolbarConfig, inflater: LayoutInflater) {
        // A fragment in the child container means a child screen is shown, and its title is used.
        // Otherwise the home list shows with no title and no navigation.
        if (isAdded && childFragmentManager.findFragmentById(R.id.home_child_container) != null) {
            val innerFragment = childFragmentManager.findFragmentById(R.id.home_child_container)
            val v4 = (innerFragment as? DisplayInfoProvider)
            ViewUtils.setToolbarTitle(config, v4?.title2)
            ViewUtils.setToolbarView(config, tb)
        }
        else {
            ViewUtils.setToolbarTitle(config, "")
            config.setNavigationVisible(false)
            config.setNavigationVisible(false)
        }
        val v7 = activity
        v7?.invalidateOptionsMenu()
        updateToolbarVisibility()

    }
    public override fun onMenuItemSelected(view: View, item: HomeMenuItem) {
        val subMenus = item.subMenus
        // When sub menus exist, the popup replaces the item's own url and that url is not opened.
        if (!subMenus.isNullOrEmpty()) {
            val popup = PopupMenu(ContextThemeWrapper(requireContext(), R.style.FespliTheme_PopupMenu), view)
            for ((index, subMenu) in subMenus.withIndex()) {
                // Every item gets group 1 and order 0. Items with equal order keep insertion
                // order, so getItem(index) returns the item just added.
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
                true
            }
            )
            popup.show()
            return
        }
        val url = item.url
        if (url != null) {
            val v1 = (FragmentUtils.findStore(this))
            v1?.dispatch(AppAction.OpenUrl(DeepLink(url, DeepLink.Opener.BROWSER)))
        }
    }
    public override fun onHeadlineClick(headline: Headline) {
        val v1 = (FragmentUtils.findStore(this))
        // A missing url is dispatched as an empty string rather than skipped.
        v1?.dispatch(AppAction.OpenUrl(DeepLink(headline.url ?: "", DeepLink.Opener.BROWSER)))
        val ctx = (getContext())
        if (ctx != null) {
            ViewUtils.trackEvent(ctx, HeadlineUrlOpenEvent(headline))
        }
    }
    public override fun onNewsClick(news: News) {
        // Either content or a summary is enough to show the in-app detail. Otherwise the news url
        // opens in the browser.
        if ((!(news.content.isNullOrEmpty()) || !(news.summary.isNullOrEmpty()))) {
            val v = NewsDetailFragment()
            v.withNewsArguments(news)
            showDialog(v, "news_detail")
        }
        else {
            val v1 = (FragmentUtils.findStore(this))
            v1?.dispatch(AppAction.OpenUrl(DeepLink(news.url ?: "", DeepLink.Opener.BROWSER)))
            val ctx = (getContext())
            if (ctx != null) {
                ViewUtils.trackEvent(ctx, NewsUrlOpenEvent(news))
            }

        }

    }
    public override fun onPhotoClick(photo: Photo) {
        val v = ("photos/" + photo.id)
        val ctx = (requireContext())
        val v3 = DeepLink.fromPath(v, ctx)
        if (v3 != null) {
            val v4 = (FragmentUtils.findStore(this))
            if (v4 != null) {
                registerCallback(v3, v4)
            }

        }

    }
    public override fun onMoreClick() {
        showDialog(NotificationListFragment(), "notifications")
    }
    public override fun onRetryClick() {
        val ctx = (requireContext())
        val v5 = DeepLink.fromPath("photos", ctx)
        if (v5 != null) {
            val v6 = (FragmentUtils.findStore(this))
            if (v6 != null) {
                registerCallback(v5, v6)
            }

        }

    }
    public override fun onTicketsClick() {
        val v = ((FragmentUtils.findStore(this))?.state as? AppState)?.home
        val v2 = (v?.items?.filterIsInstance<HomeItem.MediaItems>()?.firstOrNull())
        val group = v2?.metadata?.group
        // For example, group "live" gives "media?group=live", and a null or empty group gives
        // "media". Only the first MediaItems section is consulted.
        val v3 = if (group.isNullOrEmpty()) "media" else ("media?group=" + group)
        val ctx = (requireContext())
        val v5 = DeepLink.fromPath(v3, ctx)
        if (v5 != null) {
            val v6 = (FragmentUtils.findStore(this))
            if (v6 != null) {
                registerCallback(v5, v6)
            }

        }

    }
    public override fun onInfoClick() {
        showDialog(NewsListFragment(), "news_list")
    }
    public override fun onNoticeClick(notice: Notice) {
        val v = (FragmentUtils.findStore(this))
        v?.dispatch(AppAction.OpenUrl(DeepLink(notice.url ?: "", DeepLink.Opener.SYSTEM)))
    }
    public override fun onShopClick(shop: Shop) {
        val v = ("shops/" + shop.shopId)
        val ctx = (requireContext())
        val v3 = DeepLink.fromPath(v, ctx)
        if (v3 != null) {
            val v4 = (FragmentUtils.findStore(this))
            if (v4 != null) {
                registerCallback(v3, v4)
            }

        }

    }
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
        val v = media.url
        // When the media has no url, it falls back to the primary video. The parsed uri is null
        // when there is no video value.
        if (!(v.isNullOrEmpty())) {
            val v1 = (FragmentUtils.findStore(this))
            v1?.dispatch(AppAction.OpenUrl(DeepLink(v, DeepLink.Opener.BROWSER)))
        }
        else {
            val v2 = (activity)
            if (v2 != null) {
                val v3 = media.primaryVideo
                val v4 = v3?.value?.let { ViewUtils.parseUri(it) }
                PriceFormatter.openUri(v2, v4)
            }

        }

    }
    public override fun onSponsorClick(sponsor: Sponsor) {
        val v = (FragmentUtils.findStore(this))
        v?.dispatch(AppAction.OpenUrl(DeepLink(sponsor.url, DeepLink.Opener.SYSTEM)))
        val ctx = (getContext())
        if (ctx != null) {
            ViewUtils.trackEvent(ctx, SponsorBannerUrlOpenEvent(sponsor))
        }

    }
    public override fun onSocialAccountClick(account: SocialMediaAccount) {
        val v = (FragmentUtils.findStore(this))
        v?.dispatch(AppAction.OpenUrl(DeepLink(account.url ?: "", DeepLink.Opener.SYSTEM)))
        val ctx = (getContext())
        if (ctx != null) {
            ViewUtils.trackEvent(ctx, SocialBannerUrlOpenEvent(account))
        }

    }
    public override fun onMerchClick(item: MerchItem) {
        val v = ("merches/" + item.id)
        val ctx = (requireContext())
        val v3 = DeepLink.fromPath(v, ctx)
        if (v3 != null) {
            val v4 = (FragmentUtils.findStore(this))
            if (v4 != null) {
                registerCallback(v3, v4)
            }

        }

    }
    public override fun onSpecialNewsClick(news: SpecialNews) {
        val url = news.url
        val fragment: SpecialNewsDetailFragment
        // Content opens the in-app detail. Otherwise the url opens in the browser and is tracked.
        // With neither, the detail screen is still shown.
        if (!(news.content.isNullOrEmpty())) {
            fragment = SpecialNewsDetailFragment()
        }
        else {
            if (url != null) {
                val v1 = (FragmentUtils.findStore(this))
                v1?.dispatch(AppAction.OpenUrl(DeepLink(url, DeepLink.Opener.BROWSER)))
                val ctx = (getContext())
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
        val v = (FragmentUtils.findStore(this))
        v?.dispatch(AppAction.OpenUrl(DeepLink(banner.url, DeepLink.Opener.SYSTEM)))
        val ctx = (getContext())
        if (ctx != null) {
            ViewUtils.trackEvent(ctx, BannerUrlOpenEvent(banner))
        }

    }
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v8 = DataBindingUtil.inflate<HomeBinding>(inflater, R.layout.fragment_home, container, false)
        // Colors, drawables and strings may be null before the store state is loaded.
        val v10 = ((FragmentUtils.findStore(this))?.state as? AppState)
        v8.setColors(v10?.colors)
        v8.setDrawables(v10?.drawables)
        v8.setStrings(v10?.strings)
        val v = v8.root
        pinnedToolbar = v.findViewById(R.id.home_pinned_toolbar)
        recyclerView = v.findViewById(R.id.home_recycler_view)
        // The menu must be inflated before updateToolbarIcon tints its items. recyclerView must
        // also be assigned first; its adapter is still null here, so the row refresh is skipped.
        pinnedToolbar.inflateMenu(R.menu.option_home_pinned)
        pinnedToolbar.setOnMenuItemClickListener(this)
        pinnedToolbar.setNavigationOnClickListener({ it ->
            showDialog(NotificationListFragment(), "notifications")
        }
        )
        // Changes to the child back stack make the activity refresh its toolbar through
        // onBackStackChanged.
        childFragmentManager.addOnBackStackChangedListener(this)
        setHasOptionsMenu(true)
        updateToolbarIcon()
        return v
    }
    public override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.actions, menu)
    }
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each id is checked separately. The result is true if any of them matched.
        var v = false
        val v2 = item.itemId
        if (v2 == R.id.menu_help) {
            showDialog(HelpListFragment(), "help_list")
            v = true
        }
        if (v2 == R.id.menu_chrome) {
            // Both detail screens are checked, and each one that is present tracks and opens its
            // url. Updated news is preferred over the stored item.
            val v5 = childFragmentManager.findFragmentByTag("news_detail")
            if (v5 is NewsDetailFragment) {
                val v7 = v5.updatedNews ?: v5.newsItem
                if (v7 != null) {
                    val ctx = (v5.getContext())
                    if (ctx != null) {
                        ViewUtils.trackEvent(ctx, NewsUrlOpenEvent(v7))
                    }
                    val v15 = v7.url
                    FragmentUtils.openInChrome(v5, if (v15 != null) ViewUtils.parseUri(v15) else null)
                }

            }
            val v16 = childFragmentManager.findFragmentByTag("special_news_detail")
            if (v16 is SpecialNewsDetailFragment) {
                // With neither news object present, the click is consumed and nothing opens.
                val v18 = v16.overrideNews ?: v16.fallbackNews ?: return true
                val ctx = (v16.getContext())
                if (ctx != null) {
                    ViewUtils.trackEvent(ctx, SpecialNewsUrlOpenEvent(v18))
                }
                val v20 = v18.url
                FragmentUtils.openInChrome(v16, if (v20 != null) ViewUtils.parseUri(v20) else null)
            }
            v = true
        }
        if (v2 == R.id.menu_user_account) {
            val mainActivity = (activity as? MainActivity)
            mainActivity?.showOverlay(UserAccountFragment())
            v = true
        }
        if (v2 == R.id.menu_user_edit) {
            val mainActivity = (activity as? MainActivity)
            mainActivity?.showUserEdit()
            v = true
        }
        return v
    }
    /**
     * Every pinned toolbar item opens settings, whatever its id.
     */
    public override fun onMenuItemClick(item: MenuItem): Boolean {
        val v3 = UserFragment()
        showDialog(v3, "settings")
        return true
    }
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any earlier subscription is dropped before subscribing again, so a recreated view does
        // not receive each action twice.
        val v1 = stateSubscription
        v1?.unsubscribe()
        stateSubscription = (FragmentUtils.findStore(this))?.subscribe({ action, _ ->
            val v3 = action
            if (v3 is Action.IdleEvent) {
                recyclerView.adapter?.notifyItemChanged(0)
            }
            else if (v3 is Action.HomeChanged) {
                val v4 = (recyclerView.adapter as? HomeAdapter)
                if (v4 != null) {
                    val home = ((FragmentUtils.findStore(this))?.state as? AppState)?.home
                    if (home != null) {
                        v4.home = home
                        // The whole list is rebuilt from displayItems and then fully redrawn.
                        // Items are not diffed.
                        v4.items.clear()
                        v4.items.addAll(home.nonEmptyItems())
                        val v7 = v4.items.filterIsInstance<HomeItem.Menus>()
                        // The menu row is always present, even when the home has none
                        if (v7.isEmpty()) {
                            v4.items.add(0, HomeItem.Menus(ArrayList<HomeMenuItem>()))
                        }
                        v4.notifyDataSetChanged()
                    }

                }

            }
            else if (v3 is Action.StateChangedEvent) {
                updateToolbarIcon()
            }
            else if (v3 is Action.PinnedToolbarChanged || v3 is Action.UnreadCountChanged) {
                updatePinnedToolbar()
            }
            else if (v3 is Action.NavigationMenuChanged) {
                // Reselecting the home tab goes back one level or scrolls to the top
                if ((v3.currentMenu == v3.menu && v3.menu == MainTab.HomeTab.INSTANCE)) {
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
        val v7 = InsetItemDecoration(ctx)
        val store = ViewUtils.getStateStore(ctx)
        val colors = (store?.state as? AppState)?.colors
        if (colors != null) {
            val color = colors.getColor("windowBackgroundTint", ctx)
            // Both gradient stops are the same color, so this is a solid divider 5dp square. For
            // example, at density 3 that is 15px.
            val v18 = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(color, color))
            v18.setSize(ViewUtils.dpToPx(ctx, 5f).toInt(), ViewUtils.dpToPx(ctx, 5f).toInt())
            v7.setDrawable(v18)
        }

        recyclerView.addItemDecoration(v7)
        val v8 = LinearLayoutManager(view.context)
        layoutManager = v8
        recyclerView.layoutManager = v8
        var v11 = ((FragmentUtils.findStore(this))?.state as? AppState)?.home
        if (v11 == null) {
            // Empty placeholder sections until the home content is loaded
            v11 = Home(arrayListOf<HomeItem>(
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
        recyclerView.adapter = HomeAdapter(v11, this)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The offset is stored negated, so updateToolbarVisibility multiplies it by -1 to
                // get a positive scroll distance.
                this@HomeFragment2.scrollOffset = -recyclerView.computeVerticalScrollOffset()
                this@HomeFragment2.updateToolbarVisibility()
            }
        }
        )

    }
    public override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.removeOnBackStackChangedListener(this)
        // The subscription is dropped with the view so store actions stop touching recyclerView.
        // onViewCreated subscribes again.
        val v1 = stateSubscription
        v1?.unsubscribe()
        stateSubscription = null

    }
    public override fun onPrepareOptionsMenu(menu: Menu) {
        val v = menu.size()
        var v3 = 0
        while (v3 < v) {
            val v4 = menu.getItem(v3)
            BindingInflater.tintMenuItem(
                v4,
                requireContext(),
                "navigationBarTint"
            )
            v3++

        }

        // Every item is tinted, then every item is hidden, and only the item named by the shown
        // child's titleResId is made visible again.
        val v11 = (childFragmentManager.findFragmentById(R.id.home_child_container) as? DisplayInfoProvider)
        menu.findItem(R.id.menu_chrome).isVisible = false
        menu.findItem(R.id.menu_help).isVisible = false
        menu.findItem(R.id.menu_search).isVisible = false
        menu.findItem(R.id.menu_settings).isVisible = false
        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_signout).isVisible = false
        menu.findItem(R.id.menu_user_account).isVisible = false
        menu.findItem(R.id.menu_user_edit).isVisible = false
        val v14 = (v11?.titleResId)
        if (v14 != null) {
            menu.findItem(v14).isVisible = true
        }

        val v15 = FragmentUtils.findApplication(this)
        // This counts as signed out when the application or its session is missing.
        val signedIn = (v15?.session?.isSignedIn(requireContext()) ?: false)
        // The cart and account actions appear only over the merch list and only for a signed-in
        // user.
        if (v11 is MerchListFragment && signedIn) {
            menu.findItem(R.id.menu_cart).isVisible = true
            menu.findItem(R.id.menu_user_account).isVisible = true
            menu.findItem(R.id.menu_cart).setActionView(R.layout.cart_icon)
            val cartItem = menu.findItem(R.id.menu_cart)
            val v17 = cartItem.actionView
            val v21 = v17?.findViewById<RoundFrameLayout>(R.id.cart_icon_count_container)
            val v22 = v17?.findViewById<ImageView>(R.id.cart_icon_image)
            val ctx = (getContext())
            if (ctx != null) {
                val v24 = ViewUtils.findNumber(ctx, "navigationBarTint")
                if (v24 != null) {
                    val tint = v24.toInt()
                    if (v22 != null) {
                        ColorBindingAdapters.setImageTint(v22, tint)
                    }
                }

            }

            val v25 = v17?.findViewById<TextView>(R.id.cart_icon_count_text)
            val v16 = ((FragmentUtils.findStore(this))?.state as? AppState)?.carts?.firstOrNull()?.getTotalQuantity()
            if (v25 != null) {
                ViewUtils.setBadgeText(v25, v16)
            }
            if (v16 != null) {
                if (v21 != null) {
                    ViewUtils.showView(v21)
                }

            }
            else {
                if (v21 != null) {
                    // INVISIBLE keeps the badge's space in the layout when there is no cart
                    // quantity.
                    v21.visibility = View.INVISIBLE
                }

            }

            // A custom action view takes the click itself, so the click is forwarded to the
            // activity's options handling.
            v17?.setOnClickListener({ it ->
                activity?.onOptionsItemSelected(cartItem)
            }
            )
        }

    }
    public override fun showLinkTarget(urlLink: DeepLink) {
        val ctx = (getContext())
        if (ctx == null) {
            // Without a context the link cannot be resolved. It is kept and replayed from
            // onResume.
            pendingUrlLink = urlLink
            return
        }

        val v4 = urlLink.resolve(ctx)
        // Only in-app destinations are handled here. Other destinations are ignored.
        if (v4 !is LinkDestination.InternalAppDestination) {
            return
        }

        val v6 = v4.link
        // Account links open the account screen in its sheet.
        if (v6 is Page.Account) {
            app.account.AccountMenuFragment().show(childFragmentManager, "user_account")
        } else if (v6 is Page.NoticeBoard) {
            showDialog(AlvatoFragment(), "notice_board")
        } else if (v6 is Page.Settings) {
            showDialog(UserFragment(), "settings")
        } else if (v6 is Page.Information) {
            val v16 = InfoFragment()
            val v17 = v6.categoryNames
            val v18 = Bundle()
            v18.putStringArrayList("category_names", v17)
            v16.arguments = v18
            showDialog(v16, "info")
        } else if (v6 is Page.MerchList) {
            // When the link names no ids, or none match a known category, the merch list opens
            // with a null category.
            val v22 = v6.ids ?: emptyList()
            // Preselect the first known category named by the link
            val category = ((FragmentUtils.findStore(this))?.state as? AppState)?.merch?.categories
                ?.firstOrNull { v22.contains(it.id) }
            val v33 = MerchListFragment()
            val v34 = Bundle()
            v34.putParcelable("category", category)
            v33.arguments = v34
            showDialog(v33, "merches")
        } else if (v6 is Page.News) {
            val v38 = NewsDetailFragment()
            // The news item carries only the link's id, an empty title and the current time.
            val v40 = News(v6.id, "", Date(), null, null, null, null)
            v38.withNewsArguments(v40)
            showDialog(v38, "news_detail")
        } else if (v6 is Page.NewsList) {
            showDialog(NewsListFragment(), "news_list")
        } else if (v6 is Page.SpecialNews) {
            showDialog(SpecialNewsDetailFragment(), "special_news_detail")
        } else if (v6 is Page.UserList) {
            val v55 = UserListFragment()
            val v57 = Bundle()
            v57.putParcelable("user_list_id", v6.id)
            v55.arguments = v57
            showDialog(v55, "user_list")
        } else if (v6 is Page.Photos) {
            showDialog(PhotoAlbumFragment(), "PHOTO")
        } else if (v6 is Page.Alvato) {
            showDialog(CongestionListFragment(), "alvato")
        } else if (v6 is Page.Notifications) {
            showDialog(NotificationListFragment(), "notifications")
        }

    }
    public fun onNewsItemMoreClick() {

    }
    /**
     * Screens are swapped into the child container, replacing what is there, rather than shown as
     * dialogs.
     */
    public override fun showDialog(dialog: Fragment, tag: String) {
        FragmentUtils.replaceFragment(this, R.id.home_child_container, dialog, tag)
    }
    /** Leaving the home tab drops the child screens, so coming back shows the home list. */
    public override fun clearContent() {
        if (isAdded) {
            FragmentUtils.resetChildStack(this)
        }
    }
    public override fun getMenuResId(): Int {
        if ((!(isAdded) || childFragmentManager.findFragmentById(R.id.home_child_container) == null)) {
            return 4
        }
        else {
            return 0
        }

    }
    public override fun onBackPressed2(): Boolean {
        if (childFragmentManager.backStackEntryCount > 0) {
            val v2 = childFragmentManager.findFragmentById(R.id.home_child_container)
            // Back goes to the innermost stack first. If the shown child has its own back stack,
            // that stack is popped; otherwise this fragment's stack is. It returns false when
            // nothing is stacked here, so the caller handles back.
            val v5 = (if ((v2 == null || v2.childFragmentManager.backStackEntryCount <= 0)) childFragmentManager else v2.childFragmentManager)
            v5.popBackStack()
            return true
        }
        return false
    }
    public override fun onBackStackChanged() {
        val ctx = (getContext())
        if (ctx is MainActivity) {
            ctx.updateToolbarForFragment(null)
        }
    }
    public override fun onResume() {
        super.onResume()
        // This is deferred to the next main-thread message so it runs after onResume returns. The
        // pending link is cleared before being shown, so if the context is missing again it is
        // stored again rather than replayed twice.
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
    public fun updateToolbarIcon() {

        val v1 = pinnedToolbar.menu
        val v3 = v1.size()
        var v5 = 0
        while (v5 < v3) {
            val v6 = v1.getItem(v5)
            BindingInflater.tintMenuItem(
                v6,
                requireContext(),
                "navigationBarTint"
            )
            v5++

        }

        // The icon is kept in a field because updatePinnedToolbar passes it to the toolbar
        // animator. It stays null without a context or a "notifications" drawable.
        var v16: Drawable? = null
        val icon = (getContext())
        if (icon != null) {
            val v12 = ViewUtils.findDrawable(icon, "notifications")
            if (v12 != null) {
                DrawableUtils.tintDrawable(v12, getContext(), "navigationBarTint")
            }

            v16 = v12
        }

        navigationIcon = v16
        pinnedToolbar.navigationIcon = v16
        val v17 = recyclerView.adapter
        // The first row is only refreshed when the adapter exists and has items.
        if ((v17?.itemCount ?: 0) <= 0) {
            return
        }
        v17?.notifyItemChanged(0)
    }
    public fun updateToolbarVisibility() {
        // The scroll listener and setupToolbar can call this when there is no view or context, so
        // it returns early then.
        if (view == null) {
            return
        }

        val v1 = getContext()
        if ((v1 == null)) {
            return
        }

        // The pinned toolbar fades in over the first 300dp of scrolling. For example, at density 2
        // that is 600px, so scrolling 150px gives alpha 0.25, which is above the 0.2 cutoff and
        // makes it visible. Once the first row has scrolled off, the alpha is set to 1.0.
        val v3 = ViewUtils.dpToPx(v1, 300f).toInt()
        val v4 = (scrollOffset * -1).toFloat()
        var v5 = (v4 / v3)
        val v7 = layoutManager
        if (v7.findFirstVisibleItemPosition() != 0) {
            v5 = 1.0f
        }

        // The visible toolbar is read before and after the alpha change, so the activity is only
        // asked to refresh its toolbar when the visible one actually switches.
        val v8 = getVisibleToolbar()
        val v10: Int
        if (v5 > 0.2) {
            v10 = View.VISIBLE
        }
        else {
            v10 = View.INVISIBLE
        }
        pinnedToolbar.visibility = v10
        pinnedToolbar.alpha = v5
        val v11 = getVisibleToolbar()
        if ((v8 != v11)) {
            if (v1 is MainActivity) {
                v1.updateToolbarForFragment(null)
            }

        }

    }

}

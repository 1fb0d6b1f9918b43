/*
 * Shows a two-page photo album whose pages come from the ALL and PURCHASED filters, with a
 * TabLayout whose custom tabs are each at least an equal share of the screen width. The selected
 * page index goes into the instance state and is applied once when the pager is built. The store
 * subscription is made in onViewCreated and released in onDestroyView. A deep link that arrives
 * before the fragment has a context is held and replayed on the main looper after onResume. The
 * options menu shows account and cart items, and the cart gets a custom view with a count badge
 * drawn from store state.
 */
package app.velsarix

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.adapter.ColorBindingAdapters
import app.databinding.TabPagerBinding
import app.dialog.DisplayInfoProvider
import app.dialog.MainActivity
import app.dialog.ScreenHost
import util.getStore
import util.replaceFragment
import util.tintMenuItem as setCompatIconTint
import app.state.DeepLink
import app.state.LinkDestination
import store.StateStore
import androidx.appcompat.app.ActionBar as ToolbarConfig
import app.ui.TabItemView
import util.dpToPx
import util.getStringByName
import util.measureText
import util.resolveAttrValue
import util.screenWidth
import util.setTextOrHide
import util.setToolbarTitle
import util.showView
import com.google.android.material.tabs.TabLayout
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.solbevia.fespli.view.RoundFrameLayout
import com.quarizo.fes.R
import kotlin.math.max

class PhotoAlbumFragment : Fragment(), ScreenHost, DisplayInfoProvider,
        FragmentManager.OnBackStackChangedListener {

    private lateinit var pager: ViewPager
    private lateinit var adapter: PhotoPagerAdapter
    private var subscription: StateStore.StoreSubscription? = null
    /**
     * Holds the page to select while the pager is being built, and is cleared as soon as it has
     * been applied.
     */
    private var pendingPageIndex: Int? = null
    /**
     * Holds a link received while detached, until the next onResume replays it.
     */
    private var pendingUrlLink: DeepLink? = null

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On first creation there is no saved state, so this is 0 and the first tab is selected.
        pendingPageIndex = savedInstanceState?.getInt(SELECTED_PAGE_INDEX_KEY) ?: 0

        val binding = DataBindingUtil.inflate<TabPagerBinding>(inflater, R.layout.fragment_photo, container, false)

        val store = getStore()
        binding.colors = store?.state?.colors
        binding.executePendingBindings()

        val rootView = binding.root
        // With no activity the pager is never assigned, which is why onSaveInstanceState checks
        // isInitialized before reading it.
        if (activity == null) return rootView

        pager = rootView.findViewById(R.id.photo_album_view_pager)
        context?.let { context ->
            adapter = PhotoPagerAdapter(childFragmentManager, getFilterTabs(), getFilterTabs().map { it.getTitle(context) })
            // A limit equal to the tab count keeps the fragment of every page alive, so switching
            // tabs does not rebuild them.
            pager.offscreenPageLimit = getFilterTabs().size
            pager.adapter = adapter

            pendingPageIndex?.let { position ->
                pager.currentItem = position
                pendingPageIndex = null
            }

            val tabLayout = rootView.findViewById<TabLayout>(R.id.photo_album_tab_layout)
            tabLayout.setupWithViewPager(pager)
            tabLayout.tabMode = TabLayout.MODE_AUTO
            tabLayout.tabGravity = TabLayout.GRAVITY_FILL

            if (tabLayout.tabCount != 0) {
                // For example, a 1080 px screen with 2 tabs gives each tab a floor of 540 px.
                val avgTabWidth = screenWidth(context) / tabLayout.tabCount
                for (i in 0 until tabLayout.tabCount) {
                    val filterTab = getFilterTabs()[i]
                    val tab = tabLayout.getTabAt(i)
                    val tabItemView = TabItemView(context)
                    // The width is the title measured at size 17 plus 24dp of padding; at a
                    // density of 3 a 180 px title gives 180 + 72 = 252.
                    var calculatedTabWidth = measureText(context, filterTab.getTitle(context), 17.0f).toInt() + context.dpToPx(24.0f).toInt()
                    if (tabItemView.isHorizontal) {
                        calculatedTabWidth += measureText(context, "", 9.0f).toInt()
                    }
                    // With the numbers above, max(540, 252) keeps 540, so a tab grows only when
                    // its title is wider than an equal share.
                    val tabWidth = max(avgTabWidth, calculatedTabWidth)
                    tabItemView.layoutParams = ViewGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                    tabItemView.setTextColors(tabLayout.tabTextColors)
                    tabItemView.bind(filterTab.getTitle(context), "")
                    // A null tab at this index is skipped and keeps its default view.
                    tab?.customView = tabItemView
                }
            }
        }

        // This pairs with the removal in onDestroyView, so a recreated view never registers a
        // second listener.
        childFragmentManager.addOnBackStackChangedListener(this)
        setHasOptionsMenu(true)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When the pager was never set, nothing is saved and the next creation falls back to index
        // 0.
        if (::pager.isInitialized) outState.putInt(SELECTED_PAGE_INDEX_KEY, pager.currentItem)
    }

    override fun onResume() {
        super.onResume()
        // Posting runs the replay after onResume has returned, and the pending link is cleared
        // even when it is null.
        handler.post {
            // show pending link target
            pendingUrlLink?.let {
                showLinkTarget(it)
            }
            pendingUrlLink = null
        }
    }

    override fun showLinkTarget(urlLink: DeepLink) {
        val context = context ?: run {
            // A link that comes in while detached is kept rather than dropped, and onResume shows
            // it later.
            pendingUrlLink = urlLink
            return
        }
        val linkDestination = urlLink.resolve(context)
        if (linkDestination is LinkDestination.InternalAppDestination) {
            val internalAppDestination = linkDestination
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Unsubscribing first means a repeated onViewCreated cannot leave two live subscriptions
        // calling render.
        subscription?.unsubscribe()
        subscription = getStore()?.subscribe(::render)

        VelsaRixManager.INSTANCE.observeCart()
    }

    private fun render(event: AppEvent, state: AppState) {
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            // Every item in the menu gets the navigationBarTint tint before the account and cart
            // items are set up.
            setCompatIconTint(item, requireContext(), "navigationBarTint")
        }

        // prepare account icon
        val accountItem = menu.findItem(R.id.menu_user_account)
        accountItem.isVisible = true

        // prepare cart icon
        val cartItem = menu.findItem(R.id.menu_cart)
        cartItem.isVisible = true
        // The cart layout is set again each time the menu is prepared, so the badge and the click
        // listener are rebuilt from the current state.
        cartItem.setActionView(R.layout.cart_icon)
        val actionView = cartItem.actionView
        val countContainer: RoundFrameLayout? = actionView?.findViewById(R.id.cart_icon_count_container)
        actionView?.findViewById<ImageView?>(R.id.cart_icon_image)?.let { imageView ->
            context?.let { context ->
                resolveAttrValue(context, "navigationBarTint")?.toInt()?.let { navigationBarTint ->
                    ColorBindingAdapters.setTint(imageView, navigationBarTint)
                }
            }
        }
        val countText: TextView? = actionView?.findViewById(R.id.cart_icon_count_text)
        val velsaRixManager = getStore()?.state?.photo
        // A null count text hides the text and makes the container INVISIBLE, which keeps its
        // space in the layout.
        val cartCountText: String? = velsaRixManager?.cartCountText
        countText?.setTextOrHide(cartCountText)

        if (cartCountText != null) {
            countContainer?.showView()
        } else {
            countContainer?.visibility = View.INVISIBLE
        }
        // A menu item with a custom action view gets no onOptionsItemSelected call, so the click
        // must be handled on the view.
        // No deep link for the path, or no store, means the click has no effect.
        actionView?.setOnClickListener {
            DeepLink.fromPath("photo_cart", requireContext())?.let { getStore()?.dispatch(AppAction.OpenUrl(it)) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.actions, menu)
    }

    /**
     * A new list is built on each call, and its order fixes the page positions: 0 is ALL and 1 is
     * PURCHASED, the same index that is saved and restored.
     */
    private fun getFilterTabs() = arrayListOf(PhotoFilter.ALL, PhotoFilter.PURCHASED)

    override fun showDialog(fragment: Fragment?, tag: String) {
        // A null fragment is ignored, and no replacement takes place.
        fragment?.let { replaceFragment(R.id.photo_album_frame, it, tag) }
    }

    override fun getTitle2(): String? = getStringByName(requireContext(), "photo_title")

    companion object {
        private const val SELECTED_PAGE_INDEX_KEY = "SELECTED_PAGE_INDEX_KEY"
    }

    override fun clearContent() {
        // The toolbar is cleared only when the host context is MainActivity.
        if (context is MainActivity) {
            (context as MainActivity).updateToolbarForFragment(null)
        }
    }

    override fun setupToolbar(toolbar: Toolbar?, config: ToolbarConfig, inflater: LayoutInflater) {
        setToolbarTitle(config, getTitle2())
        // Invalidating the menu makes onPrepareOptionsMenu run again, so the cart badge is
        // refreshed with the new title.
        activity?.invalidateOptionsMenu()
    }

    override fun getTitleResId(): Int? {
        return null
    }

    override fun getMenuResId(): Int {
        return 0
    }

    override fun onBackStackChanged() { }

}

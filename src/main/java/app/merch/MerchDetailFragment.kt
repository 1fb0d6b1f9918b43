/*
 * Shows the detail screen for one merch item, chosen by the "merch_item_id" argument from the
 * items already held in the state store. The screen first binds a stub detail built from that list
 * entry. Then loadData asks the merch API twice, once from cache and once normally. Each answer
 * goes through bindDetail, which redraws the tags, texts, action button, footer image and
 * horizontal image pager. The action button either opens the item's URL or works on its
 * orderables: it acts directly for a single one and uses MerchOrderableDialog for several, and
 * both paths end in an added-to-cart dialog that can lead to the cart overlay. Subscriptions and
 * requests started during the view's lifetime are released in onDestroyView.
 */
package app.merch

import util.applyTint
import app.adapter.setTint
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import util.applySchedulers
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.ImageType
import com.solbevia.fespli.model.MerchItem
import com.solbevia.fespli.model.MerchItemDetail
import com.solbevia.fespli.model.MerchOrderable
import com.solbevia.fespli.service.CartUpdater
import com.solbevia.fespli.view.PageControl
import com.solbevia.fespli.view.RoundFrameLayout
import com.solbevia.fespli.view.TagView
import com.quarizo.fes.R
import app.databinding.MerchDetailBinding
import app.account.UserAccountFragment
import app.analytics.events.DialogHost
import app.analytics.events.MerchUrlOpenEvent
import app.analytics.events.MerchViewEvent
import app.analytics.events.setImage
import store.StateStore
import androidx.appcompat.app.ActionBar as ToolbarConfig
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.PageScrollListener
import app.ui.SlideUpDialogFragment
import app.ui.TabSelectionListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.dialog.DisplayInfoProvider
import app.dialog.MainActivity
import app.dialog.ToolbarFragment
import util.disposeSafely as disposeAll
import util.dpToPx
import util.themeColor as getNumberOrNull
import util.hide as gone
import util.setTextOrHide
import util.setToolbarTitle
import util.setToolbar as setToolbarView
import util.show
import util.themeColor
import util.track as trackEvent
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import app.api.RequestMode
import app.state.DeepLink
import app.checkout.CartFragment
import util.fespliApplication
import util.localized
import util.stateStore

/**
 * Implements the listener interfaces itself so that the image adapter, dialogs, HTML renderer and
 * swipe layout all call back into this one object; several of those callbacks only dismiss a
 * dialog or do nothing.
 */
class MerchDetailFragment : Fragment(),
    DisplayInfoProvider,
    ToolbarFragment,
    View.OnClickListener,
    HtmlTextHost,
    ImageClickListener,
    OrderableListener,
    SwipeRefreshLayout.OnRefreshListener,
    TabSelectionListener,
    DialogHost {

    companion object {}

    /**
     * Created in onViewCreated with this fragment as host and handed out by getHtmlRenderer; it is
     * cancelled and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var presenter: HtmlRenderer? = null

    override var alertDialog: androidx.appcompat.app.AlertDialog? = null

    override fun getTitleResId(): Int? = null

    /**
     * Falls back to the localized generic title when onAttach found no matching item.
     */
    override fun getTitle(): String = merchItem?.primaryTitle ?: localized("merch_detail_title")

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var imageRecyclerView: RecyclerView
    private lateinit var pageControl: PageControl

    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var tagsContainer: LinearLayout
    private lateinit var primaryTitleTextView: TextView
    private lateinit var secondaryTextView: TextView
    private lateinit var tertiaryTextView: TextView
    private lateinit var quaternaryTextView: TextView
    private lateinit var divider: View
    private lateinit var supportingTextView: TextView
    private lateinit var actionButtonContainer: FrameLayout
    private lateinit var actionButton: MaterialButton
    private lateinit var footerImageView: ImageView

    private var subscription: StateStore.StoreSubscription? = null
    private var disposables: CompositeDisposable? = null
    private var orderSubscription: Disposable? = null
    private var pageScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * The list entry resolved in onAttach; while it is null, loadData returns at once and no stub
     * detail is bound.
     */
    private var merchItem: MerchItem? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing argument becomes id -1. If no stored item matches, the elvis return leaves
        // before the assignment, so merchItem keeps its earlier value and no view event is
        // tracked.
        merchItem = (arguments?.getInt("merch_item_id") ?: -1).let {
            stateStore?.state?.merch?.items?.find { merchItem -> merchItem.id == it }
        } ?: return

        merchItem?.let {
            context.trackEvent(MerchViewEvent(it))
        }
    }

    override fun setupToolbar(toolbar: Toolbar, config: ToolbarConfig, inflater: LayoutInflater) {
        // Rebuilds the menu so onPrepareOptionsMenu runs again with the current sign-in state.
        activity?.invalidateOptionsMenu()
        config.setToolbarTitle(getTitle())
        config.setToolbarView(toolbar)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // do nothing
    }

    /**
     * Tints every entry with the navigation bar tint, then adjusts visibility by sign-in state.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        for (i in 0 until menu.size()) {
            menu.getItem(i).applyTint(requireContext(), "navigationBarTint")
        }

        menu.findItem(R.id.menu_signout).isVisible = false

        // Signed-out users see neither the cart nor the account entry, and the early return skips
        // building the cart badge.
        if (!isSignedIn()) {
            menu.findItem(R.id.menu_cart).isVisible = false
            menu.findItem(R.id.menu_user_account).isVisible = false
            return
        } else {
            menu.findItem(R.id.menu_cart).isVisible = true
            menu.findItem(R.id.menu_user_account).isVisible = true
        }

        // The cart entry gets a custom action view, and Android does not route clicks on an action
        // view to onOptionsItemSelected, so the listener set at the end of this method opens the
        // cart.
        menu.findItem(R.id.menu_cart).setActionView(R.layout.cart_icon)
        val cartMenuItem = menu.findItem(R.id.menu_cart).actionView
        val cartMenuIconCountContainer =
            cartMenuItem?.findViewById<RoundFrameLayout>(R.id.cart_icon_count_container)
        val cartMenuIconImage =
            cartMenuItem?.findViewById<ImageView>(R.id.cart_icon_image)
        context?.getNumberOrNull("navigationBarTint")?.let {
            cartMenuIconImage?.setTint(it.toInt())
        }
        val cartMenuIconCountText = cartMenuItem?.findViewById<TextView>(R.id.cart_icon_count_text)
        // Counts only the first cart. When there is no cart the value is null, and the badge
        // container turns INVISIBLE, which keeps its space, rather than gone.
        val items =
            stateStore?.state?.carts?.firstOrNull()?.getTotalQuantity()
        cartMenuIconCountText?.setTextOrHide(items)
        if (items != null) {
            cartMenuIconCountContainer?.show()
        } else {
            cartMenuIconCountContainer?.visibility = View.INVISIBLE
        }
        cartMenuItem?.setOnClickListener { openCart() }
    }

    /**
     * Counts as signed out when the application or its session is unavailable.
     */
    private fun isSignedIn() = fespliApplication?.session?.isSignedIn(requireContext()) == true

    /**
     * Refuses every entry while signed out, matching the entries hidden in onPrepareOptionsMenu.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (!isSignedIn()) return false
        when (item.itemId) {
            R.id.menu_cart -> {
                openCart()
                return true
            }
            R.id.menu_user_account -> {
                (activity as? MainActivity)?.showOverlay(UserAccountFragment())
                return true
            }
            else -> return false
        }
    }

    /**
     * Passes the first cart from the state when one exists and otherwise opens an empty
     * CartFragment; nothing happens unless the host activity is MainActivity.
     */
    private fun openCart() {
        val cart = stateStore?.state?.carts?.firstOrNull()
        (activity as? MainActivity)?.showOverlay(
            CartFragment()
                .apply { if (cart != null) withCart(cart) }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this call the options menu callbacks above are not invoked for this fragment.
        setHasOptionsMenu(true)
        val binding =
            DataBindingUtil.inflate<MerchDetailBinding>(
                inflater,
                R.layout.fragment_merch_detail,
                container,
                false
            )
        binding.colors = stateStore?.state?.colors

        val view = binding.root
        @ColorInt
        val colorPrimary = view.context.themeColor("colorPrimary") ?: 0
        swipeRefreshLayout =
            view.findViewById(R.id.merch_detail_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
        imageRecyclerView = view.findViewById(R.id.merch_detail_image_recycler_view)

        pageControl = view.findViewById(R.id.merch_detail_page_control)

        tagsContainer = view.findViewById(R.id.merch_detail_tags)
        primaryTitleTextView = view.findViewById(R.id.merch_detail_primary_title)
        secondaryTextView = view.findViewById(R.id.merch_detail_secondary_text)
        tertiaryTextView = view.findViewById(R.id.merch_detail_tertiary_text)
        quaternaryTextView = view.findViewById(R.id.merch_detail_quaternary_text)
        divider = view.findViewById(R.id.merch_detail_divider)
        supportingTextView = view.findViewById(R.id.merch_detail_supporting_text)
        actionButtonContainer = view.findViewById(R.id.merch_detail_action_button_container)
        actionButton = view.findViewById(R.id.merch_detail_action_button)
        footerImageView = view.findViewById(R.id.merch_detail_footer_image)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier store subscription before subscribing again, so a recreated view does
        // not leave two listeners attached.
        subscription?.unsubscribe()
        subscription = stateStore?.subscribe(::render)

        swipeRefreshLayout.setOnRefreshListener(this)
        actionButton.setOnClickListener(this)
        imageRecyclerView.setHasFixedSize(true)
        layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        imageRecyclerView.layoutManager = layoutManager
        imageRecyclerView.isFocusable = false
        // The snap helper makes the horizontal image list settle on one image after a fling, which
        // the page control then reflects.
        val helper: SnapHelper = LinearSnapHelper()
        helper.attachToRecyclerView(imageRecyclerView)
        presenter = HtmlRenderer(view.context, this)
        // Binds a stub detail from the list entry's own fields, with the rest null, zero or empty,
        // so the title, texts and tags appear before any request answers.
        merchItem?.let { item ->
            bindDetail(
                MerchItemDetail(
                    item.id,
                    item.primaryTitle,
                    item.secondaryText,
                    null,
                    null,
                    null,
                    null,
                    0,
                    item.url,
                    item.thumbnail,
                    null,
                    emptyList(),
                    emptyList(),
                    item.tags,
                    item.categoryId
                )
            )
        }

        loadData()
    }

    private fun render(event: AppEvent, state: AppState) {
    }

    /**
     * Does nothing without a resolved item; it is called from onViewCreated and from every pull to
     * refresh.
     */
    private fun loadData() {
        val item = merchItem ?: return
        // Disposes the requests of an earlier load before starting new ones, so stale answers
        // cannot rebind the view.
        disposables?.disposeAll()
        disposables = CompositeDisposable().apply {
            // The cache request is added first and the normal one second. Both bind on success, so
            // whichever finishes last decides what stays shown.
            add(
                loadMerchDetail(
                    item.id,
                    RequestMode.CACHE
                )
            )
        }
        disposables?.add(
            loadMerchDetail(
                item.id,
                RequestMode.NORMAL
            )
        )

        CartUpdater.requestFetch(true)
    }

    /**
     * The last detail bound; the action button and onImageLoaded read it.
     */
    private var merchItemDetail: MerchItemDetail? = null

    /**
     * Rebuilds every part of the screen so it can run many times: for the stub, the cache answer,
     * the network answer and each image load.
     */
    private fun bindDetail(detail: MerchItemDetail) {
        val context = requireContext()
        merchItemDetail = detail
        // Old tag views are removed first; otherwise each rebind would append the same tags again.
        tagsContainer.removeAllViews()
        detail.tags?.forEach { tag ->
            val tagView = TagView(context)
            tagView.bindTag(tag, context)
            val lp =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // Each tag gets 4 dp of start, top and bottom margin, converted to pixels for the
            // current density.
            lp.marginStart = context.dpToPx(4f).toInt()
            lp.topMargin = context.dpToPx(4f).toInt()
            lp.bottomMargin = context.dpToPx(4f).toInt()
            tagView.layoutParams = lp
            tagsContainer.addView(tagView)
        }
        if (detail.tags.isNullOrEmpty()) {
            tagsContainer.gone()
        } else {
            tagsContainer.show()
        }
        primaryTitleTextView.setTextOrHide(detail.primaryTitle)
        secondaryTextView.setTextOrHide(detail.secondaryText)
        tertiaryTextView.setTextOrHide(detail.tertiaryText)
        quaternaryTextView.setTextOrHide(detail.quaternaryText)
        val supportingText = detail.supportingText
        // The supporting text and the divider show or hide together, and the text goes through
        // showLinkText instead of being set directly.
        if (supportingText.isNullOrEmpty()) {
            supportingTextView.gone()
            divider.gone()
        } else {
            showLinkText(supportingTextView, supportingText)
            divider.show()
        }
        actionButton.text = detail.actionLabel
        // An empty or null label hides the whole button container, and with it the only way into
        // onClick.
        if (detail.actionLabel.isNullOrEmpty()) {
            actionButtonContainer.gone()
        } else {
            actionButtonContainer.show()
        }
        footerImageView.setImage(detail.footerImage)
        if (detail.footerImage == null) {
            footerImageView.gone()
        } else {
            footerImageView.show()
        }

        // A new adapter is created on every bind. The page count is read from the layout manager
        // after the adapter is set, so it reflects the new adapter's item count.
        val adapter = ImageAdapter(detail.images, this)
        imageRecyclerView.adapter = adapter
        pageControl.setPageCount(layoutManager.itemCount)
        // Removes the previous scroll listener before adding a new one, so rebinds do not stack
        // several listeners on the list.
        pageScrollListener?.let { imageRecyclerView.removeOnScrollListener(it) }
        pageScrollListener = PageScrollListener(
            layoutManager,
            pageControl
        )
        pageScrollListener?.let { imageRecyclerView.addOnScrollListener(it) }
        // With zero or one image there is nothing to page through, so the page control is hidden.
        if (detail.images.size <= 1) {
            pageControl.gone()
        } else {
            pageControl.show()
        }
    }

    /**
     * Maps the API resource into a MerchItemDetail. If the store, the api or merchAPI is missing,
     * no request runs and EmptyDisposable.NEVER is returned in its place.
     */
    private fun loadMerchDetail(
        id: Int,
        requestMode: RequestMode
    ): Disposable =
        stateStore
            ?.state
            ?.api
            ?.merchAPI
            ?.getMerch(id, requestMode.value)?.map { MerchItemDetail.fromResource(it) }
            ?.applySchedulers()
            ?.subscribe(
                {
                    bindDetail(it)
                    // Only the normal request stops the refresh spinner and reports errors; a
                    // failing cache request is silent.
                    if (requestMode == RequestMode.NORMAL) {
                        swipeRefreshLayout.isRefreshing = false
                    }
                },
                { throwable ->
                    if (requestMode == RequestMode.NORMAL) {
                        swipeRefreshLayout.isRefreshing = false
                        context?.let { showMessage(it, throwable.localizedMessage, "") }
                    }
                }
            ) ?: EmptyDisposable.NEVER

    /**
     * A pull restarts both requests, and the spinner stops when the normal one answers or fails.
     */
    override fun onRefresh() {
        loadData()
    }

    /**
     * Releases the store subscription, the pending detail requests, any order request and the
     * renderer, so none of them can act on views that no longer exist.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        subscription?.unsubscribe()
        subscription = null

        disposables?.disposeAll()
        disposables = null

        orderSubscription?.dispose()
        orderSubscription = null

        presenter?.cancelAll()
        presenter = null
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        // Links in rendered text open through a store action with the system opener.
        stateStore?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    override fun onImageSelected(image: Image) {
        // Only WEB images react to a tap: the image value is opened as a URL in the viewer, and
        // all other types are ignored.
        when (image.type) {
            ImageType.WEB -> {
                stateStore?.dispatch(
                    AppAction.OpenUrl(
                        DeepLink(image.value, DeepLink.Opener.VIEWER)
                    )
                )
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Picking one of several orderables closes the picker and goes straight to the added-to-cart
     * dialog.
     */
    override fun onOrderableSelected(dialog: MerchOrderableDialog, orderable: MerchOrderable) {
        dialog.dismiss()

        showAddedToCartDialog()
    }

    private fun showAddedToCartDialog() {
        // The texts are this screen's (inside apply, localized would ask the unattached dialog).
        SlideUpDialogFragment()
            .withArguments(
                    localized("added_to_cart_title"),
                    localized("added_to_cart_message"),
                    localized("added_to_cart_cart_button"),
                    localized("added_to_cart_continue_button")
                )
            .show(childFragmentManager, "CART_MESSAGE")
    }

    override fun onClick(v: View) {
        // Only the action button registers this listener, so v is not inspected. The method
        // returns until some detail has been bound.
        val detail = merchItemDetail ?: return

        val url = detail.url
        // A URL takes precedence: the item opens in the browser, the open is tracked, and
        // orderables are ignored.
        if (url != null) {
            stateStore?.dispatch(
                AppAction.OpenUrl(
                    DeepLink(
                        url,
                        DeepLink.Opener.BROWSER
                    )
                )
            )
            context?.trackEvent(MerchUrlOpenEvent(detail))
            return
        }

        // With no orderables the tap does nothing, with exactly one the request runs directly, and
        // with two or more the picker dialog opens.
        when (detail.orderables.size) {
            0 -> Unit
            1 -> {
                val orderable = detail.orderables.first()
                val session =
                    fespliApplication?.session ?: return

                val context = requireContext()
                // Shows a progress message first; both outcomes below close it through alertDialog
                // before showing their result.
                showMessage(
                    context,
                    context.getString(R.string.progress_title),
                    ""
                )

                // Runs the session's cancel call for the single orderable and keeps the disposable
                // so onDestroyView can dispose it.
                orderSubscription =
                    session
                        .cancel(orderable)
                        .applySchedulers()
                        .subscribe(
                            {
                                alertDialog?.dismiss()
                                showAddedToCartDialog()
                            },
                            { throwable ->
                                alertDialog?.dismiss()
                                showMessage(context, throwable.localizedMessage, "")
                            }
                        )
            }
            else -> {
                val orderables = detail.orderables

                val orderableDialog = MerchOrderableDialog()
                // The dialog receives the orderables as a parcelable list under "orderables" and
                // the action label as "title".
                orderableDialog.arguments = Bundle().apply {
                    putParcelableArrayList("orderables", ArrayList(orderables))
                    putString("title", merchItemDetail?.actionLabel)
                }
                orderableDialog.show(childFragmentManager, "merch_orderables_dialog")
            }
        }
    }

    override fun onItemSelected(dialog: SlideUpDialogFragment) {
        // The selection callback only closes the dialog, and the user stays on this screen.
        dialog.dismissAllowingStateLoss()
    }

    override fun onMoreClicked() {
        // do nothing
    }

    override fun showDialog(fragment: Fragment, tag: String) {
        // do nothing
    }

    override fun onItemReselected(dialog: SlideUpDialogFragment) {
        // dismissAllowingStateLoss avoids the exception a plain dismiss raises once state has been
        // saved. The cart then opens 500 ms later so the overlay does not appear under the
        // dialog's closing animation.
        dialog.dismissAllowingStateLoss()
        // wait closing animation
        Handler(Looper.getMainLooper()).postDelayed({
            openCart()
        }, 500)
    }

    override fun onImageLoaded() {
        val detail = merchItemDetail ?: return
        // Each finished image load rebinds the whole last detail, which also replaces the adapter
        // and the page scroll listener.
        bindDetail(detail)
    }

    /**
     * Null before onViewCreated and after onDestroyView.
     */
    override fun getHtmlRenderer(): HtmlRenderer? = presenter
}

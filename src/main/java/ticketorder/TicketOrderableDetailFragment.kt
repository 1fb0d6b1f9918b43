/*
 * Shows one ticket category passed in the fragment arguments, with a header image, title,
 * subtitle, HTML description and notice, and a button that opens the payment step in a child
 * container. Arguments are read in onAttach and views are looked up in onCreateView. onViewCreated
 * then subscribes to the store, creates the HtmlRenderer, wires the listeners and fills the views,
 * and onDestroyView undoes each of these steps. The toolbar follows the child container: getTitle2
 * defers to a child that provides its own title, and every child back-stack change asks the
 * activity to redraw the toolbar.
 */
package ticketorder

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.TicketOrderable
import com.solbevia.fespli.model.TicketOrderableCategory
import com.quarizo.fes.R

import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.analytics.events.setImage
import app.databinding.TicketOrderableDetailBinding
import app.dialog.ToolbarFragment.BackStackHelper
import app.dialog.DisplayInfoProvider
import app.dialog.MainActivity
import app.dialog.ToolbarFragment
import app.state.DeepLink
import util.applyTint
import androidx.appcompat.app.ActionBar as ToolbarConfig
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.HtmlTextHost.HtmlTextHostDefaults
import app.fragment.FragmentUtils
import store.StateStore
import util.ViewUtils
import util.resetImage
import util.setTextOrHide

class TicketOrderableDetailFragment : Fragment(), DisplayInfoProvider, ToolbarFragment, android.view.View.OnClickListener, HtmlTextHost, FragmentManager.OnBackStackChangedListener {

    private lateinit var headerImageView: ImageView
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var badgesContainer: LinearLayout
    private lateinit var descriptionView: TextView
    private lateinit var noticeView: TextView
    private lateinit var actionButton: MaterialButton
    /**
     * Stays null when the argument is absent; updateViews and onClick then return early without
     * doing anything.
     */
    private var category: TicketOrderableCategory? = null
    /**
     * Falls back to an empty list rather than null, and is forwarded unchanged to the payment
     * step.
     */
    private var orderables: ArrayList<TicketOrderable> = ArrayList()
    /**
     * Only set between onViewCreated and onDestroyView, so getHtmlRenderer returns null outside
     * that window.
     */
    private var badgeHelper: HtmlRenderer? = null
    private var renderSubscription: StateStore.StoreSubscription? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, so both fields are filled before updateViews first
        // reads them.
        category = arguments?.getParcelable(ARG_CATEGORY)
        orderables = arguments?.getParcelableArrayList(ARG_ORDERABLES) ?: arrayListOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        // Needed so that onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        val binding = DataBindingUtil.inflate<TicketOrderableDetailBinding>(
            inflater,
            R.layout.fragment_ticket_orderable_detail,
            container,
            false
        )
        // Binding colors stay null when no store is reachable from this fragment.
        binding.colors = FragmentUtils.getStateStore(this)?.state?.colors
        val root = binding.root
        headerImageView = root.findViewById(R.id.ticket_orderable_detail_header_image)
        titleView = root.findViewById(R.id.ticket_orderable_detail_title)
        subtitleView = root.findViewById(R.id.ticket_orderable_detail_subtitle)
        badgesContainer = root.findViewById(R.id.ticket_orderable_detail_badges)
        descriptionView = root.findViewById(R.id.ticket_orderable_detail_description)
        noticeView = root.findViewById(R.id.ticket_orderable_detail_notice)
        actionButton = root.findViewById(R.id.ticket_orderable_detail_action_button)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        renderSubscription?.unsubscribe()
        renderSubscription = null
        badgeHelper?.cancelAll()
        badgeHelper = null
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any leftover subscription so that at most one is active at a time.
        renderSubscription?.unsubscribe()
        renderSubscription = FragmentUtils.getStateStore(this)?.subscribe(this::render)
        badgeHelper = HtmlRenderer(view.context, this)
        actionButton.setOnClickListener(this)
        // Paired with the removal in onDestroyView so that a destroyed view no longer triggers
        // toolbar updates.
        childFragmentManager.addOnBackStackChangedListener(this)
        // Runs after badgeHelper is assigned, so the HTML applied here can already obtain the
        // renderer.
        updateViews()
    }

    // Nothing on this screen is redrawn on store updates.
    private fun render(event: AppEvent, state: AppState) {
    }

    override fun getTitle2(): String? {
        val childFragment = childFragmentManager.findFragmentById(R.id.ticket_orderable_detail_container)
        // For example, a payment page shown in the container that provides a title replaces the
        // fallback title below.
        return if (childFragment is DisplayInfoProvider) {
            childFragment.getTitle2()
        } else {
            FragmentUtils.getLocalizedString(this, "ticket_orderable_detail")
        }
    }

    /**
     * No resource title; the toolbar text comes from getTitle2 in setupToolbar instead.
     */
    override fun getTitleResId(): Int?
        = null

    /**
     * Lets the title follow whichever child is now on top; nothing happens if the host is not a
     * MainActivity.
     */
    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateToolbarForFragment(null)
    }

    /**
     * Dialog pages replace whatever is in the same child container that the payment step uses.
     */
    override fun showDialog(page: Fragment, tag: String) {
        FragmentUtils.replaceFragment(this, R.id.ticket_orderable_detail_container, page, tag)
    }

    override fun getHtmlRenderer(): HtmlRenderer? = badgeHelper

    /**
     * Rebuilds every view, re-applying the HTML once an image has finished loading.
     */
    override fun onImageLoaded() {
        updateViews()
    }

    override fun renderLinkText(textView: TextView, htmlString: String?) {
        // A null string is rendered as empty text.
        HtmlTextHostDefaults.applyHtml(this, textView, htmlString.orEmpty())
    }

    override fun showLinkText(textView: TextView, htmlString: String?) {
        HtmlTextHostDefaults.showLinkText(this, textView, htmlString)
    }

    override fun onLinkClick(textView: TextView, url: Uri) {
        // Links are opened through the store as a system-opened deep link, not handled here.
        FragmentUtils.getStateStore(this)?.dispatch(AppAction.OpenUrl(DeepLink(url.toString(), DeepLink.Opener.SYSTEM)))
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu, inflater: MenuInflater) {
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        // Returns false for every item, leaving all handling to the activity or other fragments.
        return when (item.itemId) {
            else -> false
        }
    }

    override fun onPrepareOptionsMenu(menu: android.view.Menu) {
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            // Each visible item is tinted with the theme's navigation bar tint.
            menuItem.applyTint(requireContext(), "navigationBarTint")
        }
        // These account, cart and help entries are hidden while this screen is shown.
        menu.findItem(R.id.menu_signout).isVisible = false
        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_user_account).isVisible = false
        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_help).isVisible = false
    }

    override fun onBackPressed2(): Boolean {
        // The result of popping the child back stack decides whether the host still handles the
        // back press.
        return BackStackHelper.popChildBackStack(this)
    }

    override fun setupToolbar(toolbar: Toolbar?, config: ToolbarConfig?, inflater: LayoutInflater?) {
        // Invalidating the menu makes onPrepareOptionsMenu run again, so the tint and hidden items
        // are reapplied.
        activity?.invalidateOptionsMenu()
        ViewUtils.setTitle(config, getTitle2())
        ViewUtils.setToolbar(config, toolbar)
    }

    private fun updateViews() {
        val context = context ?: return
        // Quietly skips the update when detached or when no category was passed.
        val category = category ?: return
        val image = category.getHeaderImage(context)
        // Clears the previous image before loading, since this method also reruns on
        // onImageLoaded.
        headerImageView.resetImage()
        setImage(headerImageView, image)
        titleView.setTextOrHide(category.title)
        subtitleView.setTextOrHide(category.subtitle)
        // The container is emptied and nothing is added, so no badges appear.
        badgesContainer.removeAllViews()
        HtmlTextHostDefaults.applyHtml(this, descriptionView, category.description.orEmpty())
        HtmlTextHostDefaults.applyHtml(this, noticeView, category.notice.orEmpty())
        actionButton.setTextOrHide(FragmentUtils.getLocalizedString(this, "ticket_orderable_detail_button"))
    }

    override fun onClick(v: android.view.View?) {
        val category = category ?: return
        // The payment page gets the same category and orderables as this screen, then takes over
        // the child container under the tag "ticket_order_payment".
        val fragment = TicketOrderPaymentFragment().apply {
            arguments = Bundle().apply {
                putParcelable("category", category)
                putParcelableArrayList("orderables", orderables)
            }
        }
        FragmentUtils.replaceFragment(this, R.id.ticket_orderable_detail_container, fragment, "ticket_order_payment")
    }

    companion object {
        const val ARG_CATEGORY = "ticket_orderable_category"
        const val ARG_ORDERABLES = "ticket_orderables"
    }
}

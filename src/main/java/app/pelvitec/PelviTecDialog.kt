/*
 * Shows a bottom sheet where the user picks tickets from a host's list and hands the choice back
 * to that host. The host comes from `findHost`, which tries the application's handler, then the
 * parent fragment, then the activity. `onCreateView` copies the host's tickets and preselected ids
 * into `tickets` and `selectedIds`, and `refreshAdapter` then rebuilds the rows. Each ticket click
 * changes `selectedIds` and rebuilds again. A footer click passes `selectedTickets` to the host's
 * `setTicketsFor`.
 */
package app.pelvitec

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.DialogHost
import util.openUri
import util.register
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import app.fragment.FragmentUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.model.Ticket
import com.quarizo.fes.R
import app.databinding.RecyclerToolbarBinding4
import util.ViewUtils
import app.pelvitec.PickerHost as PelviTecHost
import app.pelvitec.PickerListener as PelviTecListener
import androidx.appcompat.app.AlertDialog

class PelviTecDialog : BottomSheetDialogFragment(),
    PelviTecListener, DialogHost, HtmlTextHost,
    Toolbar.OnMenuItemClickListener, View.OnClickListener
{
    // Exposed through `DialogHost`; this class never assigns it.
    override var alertDialog: AlertDialog? = null

    // Created in `onViewCreated` and released in `onDestroyView`, so it is null whenever no view
    // exists.
    var helper: HtmlRenderer? = null
    override fun getHtmlRenderer(): HtmlRenderer? =
            helper

    lateinit var toolbar: Toolbar

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: LinearLayoutManager
    private lateinit var viewAdapter: PelviTecAdapter

    var tickets = arrayListOf<Ticket>()
    // A set, so a ticket id is held at most once however often it is added.
    private var selectedIds: MutableSet<Int> = mutableSetOf()

    val selectedTickets: ArrayList<Ticket>
        get() {
            // Keeps the order of `tickets` and drops selected ids that match no ticket in it. For
            // example, tickets [1, 2, 3] with ids {3, 1, 9} gives tickets 1 and 3, in that order.
            return ArrayList(tickets.filter { this.selectedIds.contains(it.id) })
        }

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding: RecyclerToolbarBinding4 = DataBindingUtil.inflate(
            inflater, R.layout.fragment_ticket_picker, parent, false)
        // Both `store` and `state` may be null, which leaves the binding without colors.
        binding.colors = FragmentUtils.store(this)?.state?.colors
        val root = binding.root
        this.toolbar = root.findViewById(R.id.toolbar)
        this.toolbar.setNavigationOnClickListener(this)

        this.findHost()?.let { host ->
            this.toolbar.title = host.footerText
            // With at most one child fragment there is nothing to go back to, so the icon closes
            // the sheet. This is the same test `onClick` uses to choose between dismissing and
            // popping.
            val rid = if (this.childFragmentManager.fragments.size <= 1)
                R.drawable.ic_close else R.drawable.abc_ic_ab_back_material
            this.toolbar.setNavigationIcon(rid)
        }

        this.recyclerView = root.findViewById(R.id.ticket_picker_recycler_view)
        this.viewManager = LinearLayoutManager(root.context)

        // An empty placeholder adapter. `refreshAdapter` swaps in the real rows, but only when a
        // host is found.
        viewAdapter = PelviTecAdapter(arrayListOf(), this, this)

        this.recyclerView.let {
            it.setHasFixedSize(true)

            ViewUtils.drawableOf(it.context, R.drawable.divider)?.let { decoration ->
                val itemDecoration = InsetItemDecoration(it.context)
                itemDecoration.setDrawable(decoration)
                it.addItemDecoration(itemDecoration)
            }

            it.layoutManager = this.viewManager
            it.adapter = viewAdapter
        }

        this.findHost()?.let { host ->
            this.tickets = host.allTickets
            // Selection is reset from the host each time the view is created, so picks made in an
            // earlier view are dropped.
            this.selectedIds = host.selectedTickets.map { (it.id) }.toMutableSet()
        }

        this.refreshAdapter()
        return root
    }

    override fun onStart() {
        super.onStart()
        register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Receives this fragment as its `HtmlTextHost`, which routes link clicks and image loads
        // back to the methods below.
        helper =  HtmlRenderer(view.context, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the renderer's pending work before the reference is dropped, so it does not
        // report into a destroyed view.
        this.htmlRenderer?.cancelAll()
        this.helper = null
    }

    override fun onTicketClick(ticket: Ticket) {
        if (this.selectedIds.contains(ticket.id)) {
            this.selectedIds.remove(ticket.id)
        } else {
            // A missing host gives null, and null counts as enabled here and as selectable in the
            // next check. With selection disabled the list acts as single choice: selected {3}
            // plus a click on 5 becomes {5}.
            if (this.findHost()?.isSelectionEnabled() != false) {
                if (this.findHost()?.isTicketSelectable(this, ticket) != false) {
                    this.selectedIds.add(ticket.id)
                }
            } else {
                this.selectedIds.clear()
                this.selectedIds.add(ticket.id)
            }
        }

        this.refreshAdapter()
    }

    override fun onFooterClick() {
        // Does nothing if no host is found.
        this.findHost()?.setTicketsFor(this, this.selectedTickets)
    }

    fun refreshAdapter() {
        // Without a host the list is left as it is.
        val host = this.findHost() ?: return
        val items = mutableListOf<PickerItem>()
        // Row order is an optional header, then one row per ticket with its selected flag, then a
        // footer carrying the host's description and the result of `validate(this)`.
        host.pickerTitle?.let { items.add(PickerItem.HeaderItem(it)) }
        items.addAll(tickets.map { PickerItem.TicketItem(it, this.selectedIds.contains(it.id)) })
        items.add(PickerItem.FooterItem(host.description, host.validate(this)))
        // A new adapter is installed on every refresh. Saving and restoring the layout manager
        // state keeps the scroll position across the swap.
        val scrollState = this.viewManager.onSaveInstanceState()
        this.recyclerView.adapter = PelviTecAdapter(items, this, this)
        this.viewManager.onRestoreInstanceState(scrollState)
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        openUri(uri)
    }

    override fun onImageLoaded() {
        // Posting to the main looper makes the redraw run on the UI thread whatever thread the
        // callback arrives on.
        Handler(Looper.getMainLooper()).post { this.recyclerView.adapter?.notifyDataSetChanged() }
    }

    fun findHost(): PelviTecHost? {
        // The application-level handler takes priority over the parent fragment and the activity.
        val ret = FragmentUtils.application(this)?.reservationActionHandler?.pelviTec
        if (ret != null) {
            return ret
        } else {
            return this.parentFragment as? PelviTecHost
                ?: this.activity as? PelviTecHost
        }
    }

    override fun onClick(v: View) {
        if (this.childFragmentManager.fragments.size <= 1) {
            this.dismiss()
        } else {
            this.childFragmentManager.popBackStack()
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Consumes every menu click without acting on it.
        return true
    }
}

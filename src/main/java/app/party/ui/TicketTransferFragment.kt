/*
 * Shows a bottom sheet listing the ways to pass a ticket on, and runs the transfer the user picks.
 * The ticket is read from the arguments in onAttach. The list is built in onViewCreated, with this
 * fragment as the method listener and HTML host. A tap reaches onTransferMethodClick, which asks
 * the server for a transfer, puts the updated ticket into the store and hands the transfer's URL
 * to send. The renderer and the pending request live only as long as the view, and onDestroyView
 * cancels both.
 */
package app.party.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.AppAction
import app.analytics.events.DialogHost
import app.databinding.ToolbarRecyclerBinding2
import app.fragment.FragmentUtils
import app.state.TicketTransfer
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarizo.fes.R
import com.solbevia.fespli.model.Ticket
import format.PriceFormatter
import io.reactivex.rxjava3.disposables.Disposable
import util.applySchedulers
import util.getLocalizedString
import util.setUpBottomSheet

/**
 * Starts the transfer of the ticket passed as the "ticket" argument: the user picks LINE, email or
 * SMS, a transfer is created on the server and its link is handed to the chosen app.
 */
class TicketTransferFragment : BottomSheetDialogFragment(), DialogHost, HtmlTextHost,
    TransferMethodListener, View.OnClickListener {
    private var ticket: Ticket? = null
    private var renderer: HtmlRenderer? = null
    private var disposable: Disposable? = null
    private lateinit var binding: ToolbarRecyclerBinding2

    override var alertDialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the argument is absent; onTransferMethodClick then does nothing.
        ticket = arguments?.getParcelable("ticket")
    }

    override fun onStart() {
        super.onStart()
        setUpBottomSheet(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_transfer, container, false)
        // Colors are null when no store is found.
        binding.setColors(FragmentUtils.findStateStore(this)?.state?.colors)
        binding.toolbar.title = getLocalizedString(inflater.context, "ticket_transfer_title")
        // The toolbar's navigation button dismisses the sheet through onClick.
        binding.toolbar.setNavigationOnClickListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderer = HtmlRenderer(view.context, this)
        // Header first, then one row per method in enum order.
        val items = arrayListOf<PartyListItem>(PartyListItem.HeaderItem.INSTANCE)
        items.addAll(TransferMethod.values().map { PartyListItem.InvitationItem(it) })
        // This fragment serves as both the method listener and the HTML host for the rows.
        binding.recyclerView.adapter = PartyAdapter(items, this, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the renderer and disposing the request here means a server reply after the
        // view is gone runs neither callback, so neither touches a dead binding.
        renderer?.cancelAll()
        renderer = null
        disposable?.dispose()
        disposable = null
    }

    override fun onClick(v: View?) = dismiss()

    override fun onTransferMethodClick(method: TransferMethod) {
        // All three of context, ticket and api must be present; otherwise the tap is ignored with
        // no progress shown.
        val context = context ?: return
        val ticket = ticket ?: return
        val store = FragmentUtils.findStateStore(this)
        val api = store?.state?.api ?: return
        // The progress message stays up until the request either succeeds or fails, and both
        // callbacks dismiss alertDialog first.
        showMessage(context, context.getString(R.string.progress_title), "")
        disposable = api.ticketTransferAPI.createTicketTransfer(ticket.id)
            .map { TicketTransfer.Companion.fromApiResource(it) }
            .applySchedulers()
            .subscribe({ transfer ->
                alertDialog?.dismiss()
                // The ticket now carries its transfer status.
                transfer.ticket?.let { store.dispatch(AppAction.UpdateTickets(listOf(it))) }
                // The transfer is sent only after the store has the updated ticket.
                send(method, transfer)
            }, { e ->
                alertDialog?.dismiss()
                // On failure, no transfer is sent and the error is shown instead.
                showError(context, null, e)
            })
    }

    /** LINE and any app without a matching intent get a plain-text share. */
    fun send(method: TransferMethod, transfer: TicketTransfer) {
        val text = transfer.url
        val intent = when (method) {
            // "mailto:" with no address lets the mail app open a draft whose body is the link.
            TransferMethod.EMAIL -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_TEXT, text)
            TransferMethod.SMS -> Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text)
            else -> null
        }
        // Without a context, nothing is sent.
        val manager = context?.packageManager ?: return
        // An SMS pick on a device with no app for "smsto:" resolves to null and falls through to
        // the chooser below.
        if (intent != null && intent.resolveActivity(manager) != null) {
            startActivity(intent)
        } else {
            val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            // A null title leaves the chooser with the system's default heading.
            startActivity(Intent.createChooser(share, null))
        }
    }

    override fun getHtmlRenderer(): HtmlRenderer? = renderer

    override fun onImageLoaded() {
        // Posting to the main looper keeps the adapter refresh on the UI thread, whatever thread
        // reports the image.
        Handler(Looper.getMainLooper()).post { binding.recyclerView.adapter?.notifyDataSetChanged() }
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        // Links in rendered HTML are opened through PriceFormatter.openUri, with this fragment as
        // the owner.
        PriceFormatter.openUri(this, uri)
    }
}

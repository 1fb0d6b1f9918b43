/*
 * Lets the user invite others to a party and add their own tickets to it, through a RecyclerView
 * list of invitation methods followed by the tickets passed in as arguments. withArguments stores
 * the party and tickets, onAttach reads them back, onCreateView builds the list and onViewCreated
 * subscribes render to the state store. Picking a method asks the server for a new invitation and
 * hands its message and URL to a mail, SMS or share intent. Picking a ticket asks for confirmation
 * and emits an AddTicketToParty event, which render turns into the join chain in addTicket.
 * onDestroyView disposes the latest request together with the store subscription and the HTML
 * renderer.
 */
package app.partydetail

import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.ACTION_SENDTO
import android.content.Intent.EXTRA_STREAM
import android.content.Intent.EXTRA_SUBJECT
import android.content.Intent.EXTRA_TEXT
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.Ticket
import com.quarizo.fes.R

import app.state.PartyInvitation

import app.databinding.PartyInvitationBinding

import app.analytics.events.DialogHost

import app.dialog.DisplayInfoProvider

import util.findStateStore
import util.findString

import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.SimpleHtmlable
import app.ui.InsetItemDecoration

import io.reactivex.rxjava3.disposables.Disposable

import util.openUri

import io.reactivex.rxjava3.internal.functions.Functions

import io.reactivex.rxjava3.internal.observers.LambdaObserver

import util.applySchedulers

import app.action.Action as AppEvent
import app.action.AppAction
import app.action.AppState
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CreatePartiesParams
import com.solbevia.fespli.api.PartyDetailData
import com.solbevia.fespli.api.PartyInvitationParams
import com.solbevia.fespli.api.TicketIncludedData

import store.StateStore

import util.ViewUtils

class PartyInvitationFragment : Fragment(), DialogHost, DisplayInfoProvider, TitleProvider, SimpleHtmlable, HtmlTextHost, InvitationListener {

    /**
     * Only the first, empty-list adapter is kept here; every buildItems call installs a fresh
     * PartyDetailAdapter2 on the RecyclerView instead.
     */
    private lateinit var viewAdapter: PartyDetailAdapter2
    private lateinit var viewManager: LinearLayoutManager

    /**
     * Filled from the arguments in onAttach; while it is null, onMethodClicked and onTicketClicked
     * return without doing anything.
     */
    private var party: Party? = null
    private var tickets = arrayListOf<Ticket>()

    /**
     * Dismissed by both the success and the error callback of each request, so the progress dialog
     * closes either way.
     */
    override var alertDialog: AlertDialog? = null
    /**
     * Exists only between onViewCreated and onDestroyView; getHtmlRenderer hands it to the HTML
     * text views.
     */
    private var linkHelper: HtmlRenderer? = null
    private var subscription: StateStore.StoreSubscription? = null

    /**
     * Holds the latest request or confirm subscription, which onDestroyView disposes.
     */
    private var disposable: Disposable? = null

    private lateinit var recyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding =
                DataBindingUtil.inflate<PartyInvitationBinding>(inflater, R.layout.fragment_party_invitation, container, false)
        // With no store found, colors stay null and the binding gets no theme colors.
        val state = findStateStore()?.state
        binding.colors = state?.colors
        val rootView = binding.root
        recyclerView = rootView.findViewById(R.id.party_invitation_recycler_view)

        viewManager = LinearLayoutManager(rootView.context)

        val viewListener = this@PartyInvitationFragment
        val list = ArrayList<PartyItem>()

        // The list starts empty and is replaced by buildItems a few lines below.
        viewAdapter = PartyDetailAdapter2(list, viewListener, viewListener)

        recyclerView.apply {
            // improve performance if changes in content do not change the layout size of the RecyclerView
            setHasFixedSize(true)
            // The divider decoration is added only when the drawable resolves.
            ViewUtils.getDrawable(context, R.drawable.divider)?.also {
                addItemDecoration(InsetItemDecoration(context).apply {
                    setDrawable(it)
                })
            }

            layoutManager = viewManager
            adapter = viewAdapter
        }

        // Builds the list before onViewCreated subscribes to the store, so the first frame already
        // shows the methods and tickets.
        buildItems()

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released before the view goes, so render is not called for a view that is gone.
        subscription?.unsubscribe()
        subscription = null

        linkHelper?.cancelAll()
        linkHelper = null

        // Disposing the observer stops its callbacks from running against a destroyed view.
        disposable?.dispose()
        disposable = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        linkHelper = HtmlRenderer(view.context, this@PartyInvitationFragment)
        // Drops any earlier subscription so render is registered only once.
        subscription?.unsubscribe()
        subscription = findStateStore()?.subscribe(::render)
    }

    // Rebuilds the list when the store reports a reload; adds the ticket that onTicketClicked confirmed.
    private fun render(event: AppEvent, state: AppState) {
        if (event is AppEvent.Reload) buildItems()
        if (event is AppEvent.AddTicketToParty) addTicket(event.ticket, event.party)
    }

    /**
     * The user's own ticket joins the party as an invitee's does: an invitation is made, its code
     * verified, and the party joined with it; the party and the tickets are then fetched again.
     */
    private fun addTicket(ticket: Ticket, party: Party) {
        val context = context ?: return
        val api = findStateStore()?.state?.api ?: return
        // Shows the progress dialog with a title and an empty message.
        showMessage(context, context.getString(R.string.progress_title), "")
        // Each step feeds on the previous response: the new invitation's numeric id and code
        // confirm it, and that code then joins the party with a one-element list holding this
        // ticket's id.
        val observable = api.partyAPI.createPartyInvitation(party.id)
            .flatMap { api.partyAPI.updatePartyInvitation(it.data.id.toInt(), PartyInvitationParams(it.data.attributes.code)) }
            .flatMap { api.partyAPI.createParties(CreatePartiesParams(it.data.attributes.code, listOf(ticket.id))) }
            .applySchedulers()
        // The last two arguments make completion and subscription no-ops; only the value and error
        // callbacks act.
        val observer = LambdaObserver<APIResource<PartyDetailData, List<TicketIncludedData>, APIResourceMeta>>({ resource ->
            alertDialog?.dismiss()
            // If the resource cannot be turned into a Party, no PartyUpdated is sent, but Init is
            // dispatched anyway.
            Party.fromResource(resource)?.let { findStateStore()?.dispatch(AppAction.PartyUpdated(it)) }
            findStateStore()?.dispatch(AppAction.Init.INSTANCE)
        }, { error ->
            alertDialog?.dismiss()
            showError(context, getTitle(), error)
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        observable.subscribe(observer)
        // LambdaObserver is itself a Disposable, so the running request can be cancelled later.
        disposable = observer
    }

    override fun onLinkClick(widget: TextView, uri: Uri) = openUri(this, uri)

    override fun onImageLoaded() {
        // Posting to the main looper makes the rebuild, which touches the RecyclerView, run on the
        // UI thread whichever thread reports the image.
        Handler(Looper.getMainLooper()).post(::buildItems)
    }

    override fun getHtmlRenderer(): HtmlRenderer? = linkHelper

    override fun getTitleResId(): Int? = null

    /**
     * The title comes from a string looked up by key, so getTitleResId returns null; getTitle2
     * repeats it.
     */
    override fun getTitle(): String? = findString("party_invitation_title")

    override fun getTitle2(): String? = getTitle()

    /**
     * Every click creates a new invitation on the server before any app opens.
     */
    override fun onMethodClicked(method: InvitationMethod) {
        val context = getContext() ?: return
        val api = findStateStore()?.state?.api ?: return
        val partyId = party?.id ?: return

        showMessage(context, context.getString(R.string.progress_title), "")

        val observable = api.partyAPI.createPartyInvitation(partyId).map { PartyInvitation.Companion.fromResponse(it) }.applySchedulers()
        val observer = LambdaObserver<PartyInvitation>({ invitation ->
            alertDialog?.dismiss()
            when (method) {
                InvitationMethod.EMAIL -> sendEmail(invitation)
                InvitationMethod.SMS -> sendSms(invitation)
                else -> shareText(invitation)
            }
        }, { error ->
            // The error path dismisses the progress dialog and shows the error.
            alertDialog?.dismiss()
            showError(context, getTitle(), error)
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        observable.subscribe(observer)
        disposable = observer
    }

    /**
     * This is called from the request's value callback, so a thrown PartyException is caught by
     * LambdaObserver and passed to the error callback, which shows it. If the fragment is
     * detached, nothing starts.
     */
    fun startSafely(intent: Intent) {
        val manager = context?.packageManager ?: return
        if (intent.resolveActivity(manager) == null) {
            throw PartyException()
        }
        startActivity(intent)
    }

    fun sendEmail(invitation: PartyInvitation) {
        val intent = Intent(ACTION_SENDTO).apply {
            // A bare mailto: address leaves the recipient for the user to choose.
            data = "mailto:".toUri()
            putExtra(EXTRA_TEXT, "${invitation.invitationMessage}\n${invitation.url}")
            putExtra(EXTRA_SUBJECT, findString("party_invitation_subject"))
        }
        startSafely(intent)
    }

    fun shareText(invitation: PartyInvitation) {
        val text = "${invitation.invitationMessage}\n${invitation.url}"
        val intent = Intent(ACTION_SEND).apply {
            type = "text/plain"
            putExtra(EXTRA_TEXT, text)
        }
        // A chooser is always launched, so this path skips the startSafely check.
        startActivity(Intent.createChooser(intent, null))
    }

    fun sendSms(invitation: PartyInvitation) {
        val intent = Intent(ACTION_SENDTO).apply {
            type = "text/plain"
            data = "smsto:".toUri()
            // The text goes under the sms_body extra, the same message-then-URL text as the other
            // methods.
            putExtra("sms_body", "${invitation.invitationMessage}\n${invitation.url}")
            putExtra(EXTRA_STREAM, ViewUtils.toUri(invitation.url))
        }
        startSafely(intent)
    }

    override fun onTicketClicked(ticket: Ticket) {
        val party = party ?: return
        // Replaces each %{key} placeholder in the string. For example, "Add %{name} (#%{id})?"
        // with a ticket named Adult and id 42 gives "Add Adult (#42)?". A ticket without a name
        // shows "NO NAME". If the string is missing, the message stays null.
        val confirmMessage = findString("party_invitation_add_ticket_confirm")?.let { message ->
            mapOf("name" to (ticket.name ?: "NO NAME"), "id" to ticket.id.toString()).entries.fold(message) { result, (key, value) ->
                result.replace("%{$key}", value)
            }
        }
        disposable = createConfirmAlert(requireContext(), null, confirmMessage)
                .subscribe { confirmed ->
                    if (confirmed) {
                        val action = AppEvent.AddTicketToParty(ticket, party)
                        findStateStore()?.emit(action)
                    }
                }
    }

    fun buildItems() {
        val c = requireContext()
        // The fixed part is a footer, a method header and three methods, in that order.
        val items = arrayListOf<PartyItem>(
                PartyItem.FooterItem.INSTANCE,
                PartyItem.SectionHeader(ViewUtils.getStringRes(c, "party_invitation_select_method") ?: ""),
                PartyItem.Item(InvitationMethod.LINE),
                PartyItem.Item(InvitationMethod.EMAIL),
                PartyItem.Item(InvitationMethod.SMS)
        )

        val output = items.apply {
            // With two tickets the list has nine items: the five above, a ticket header, the two
            // tickets and a blank closing header. With no tickets it has six items.
            if (!tickets.isEmpty()) {
                add(PartyItem.SectionHeader(ViewUtils.getStringRes(c, "party_invitation_select_ticket") ?: ""))

                addAll(tickets.map { PartyItem.TicketItem(it) })

                add(PartyItem.SectionHeader(""))
            } else {
                add(PartyItem.SectionHeader(""))
            }
        }

        recyclerView.adapter = PartyDetailAdapter2(output, this, this)
    }

    companion object {

    }

    /**
     * Returns the fragment itself so it can be chained. The keys "party" and "tickets" must match
     * the ones read in onAttach.
     */
    fun withArguments(party: Party, tickets: ArrayList<Ticket>) = apply {
        arguments = Bundle().apply {
            putParcelable("party", party)
            putParcelableArrayList("tickets", tickets)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        party = arguments?.getParcelable<Party?>("party")
        // Missing arguments give an empty ticket list, so buildItems leaves out the ticket
        // section.
        tickets = arguments?.getParcelableArrayList("tickets") ?: arrayListOf()
    }
}

/*
 * Shows a bottom sheet that offers an incoming ticket transfer and lets the user accept it, or
 * register or sign in first. The transfer is read from the fragment arguments on attach.
 * onCreateView inflates the bound layout and caches the views, and onViewCreated wires the clicks,
 * subscribes to the state store and creates the HTML renderer. updateViews fills the title,
 * description, ticket line and avatar and picks which buttons show; it runs again whenever the
 * store reports a reset, load or refresh. Accepting sends the transfer token to the ticket API and
 * passes the resulting Ticket to ActionCallback.
 */
package app.party.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.analytics.events.DialogHost
import app.analytics.events.setImage
import app.databinding.ToolbarBinding6
import app.effects.ActionCallback
import app.effects.TaskRunnable
import app.fragment.FragmentUtils
import format.PriceFormatter
import com.solbevia.fespli.model.Ticket
import util.setUpBottomSheet
import util.registerCallback
import app.state.DeepLink
import app.state.TicketTransfer
import store.StateStore
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.api.TransferTicketParams
import app.action.Action as AppEvent
import com.quarizo.fes.R
import util.getDrawableByName
import util.getLocalizedString
import util.hide
import util.show
import androidx.appcompat.app.AlertDialog

class TicketTransferAcceptFragment : BottomSheetDialogFragment(), DialogHost, HtmlTextHost,
    Toolbar.OnMenuItemClickListener, View.OnClickListener {
    /**
     * These are assigned in onCreateView, and updateViews relies on them being set, since reading
     * one earlier throws.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var descriptionTextView: TextView
    private lateinit var ticketIconImageView: ImageView
    private lateinit var ticketTitleTextView: TextView
    lateinit var acceptButton: MaterialButton
    lateinit var registrationButton: MaterialButton
    lateinit var signinButton: MaterialButton
    /**
     * This is created in onViewCreated and returned by getHtmlRenderer, so it is still null during
     * the first updateViews call from onCreateView.
     */
    private var disposable: HtmlRenderer? = null
    private var subscription: StateStore.StoreSubscription? = null
    /**
     * This stays null when the arguments lack "ticket_transfer"; updateViews then sets only the
     * toolbar title and description and leaves the ticket line and buttons as inflated.
     */
    private var transfer: TicketTransfer? = null

    override var alertDialog: AlertDialog? = null

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        transfer = arguments?.getParcelable("ticket_transfer")
    }
    
    override fun onStart() {
        super.onStart()
        setUpBottomSheet(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = DataBindingUtil.inflate<ToolbarBinding6>(inflater, R.layout.fragment_ticket_transfer_accept, container, false)
        val store = FragmentUtils.findStateStore(this)
        val state = store?.state
        b.colors = state?.colors
        b.strings = state?.strings
        val v = b.root

        toolbar = v.findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener(this)
        descriptionTextView = v.findViewById(R.id.ticket_transfer_accept_description)
        ticketIconImageView = v.findViewById(R.id.ticket_transfer_accept_ticket_icon)
        ticketTitleTextView = v.findViewById(R.id.ticket_transfer_accept_ticket_title)
        acceptButton = v.findViewById(R.id.ticket_transfer_accept_accept_button)
        registrationButton = v.findViewById(R.id.ticket_transfer_accept_registration_button)
        signinButton = v.findViewById(R.id.ticket_transfer_accept_signin_button)
        
        updateViews()
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone, so pending HTML work and the store listener are cancelled.
        // onViewCreated creates a fresh renderer and subscribes again.
        disposable?.cancelAll()
        disposable = null
        subscription?.cancel()
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        // Any earlier listener is cancelled first, so repeated onViewCreated calls never leave two
        // subscriptions redrawing the same views.
        subscription?.cancel()
        val store = FragmentUtils.findStateStore(this)
        // Only reset, load and refresh actions redraw the views; all other actions are ignored.
        subscription = store?.subscribe { action, _ ->
            if (action is AppEvent.ResetEvent || action == AppEvent.LoadEvent.INSTANCE || action == AppEvent.RefreshEvent.INSTANCE) {
                updateViews()
            }
        }
        
        acceptButton.setOnClickListener(this)
        registrationButton.setOnClickListener(this)
        signinButton.setOnClickListener(this)
        
        disposable = HtmlRenderer(context, this)
        // This runs again after the renderer is created, so this pass sees a non-null
        // getHtmlRenderer.
        updateViews()
    }

    /**
     * Every menu item click is reported as handled without doing anything.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean = true

    override fun onClick(v: View?) {
        // The toolbar navigation icon and any other view fall through to dismiss.
        when (v?.id) {
            R.id.ticket_transfer_accept_registration_button -> {
                // A null deep link, or a missing store, makes the click do nothing; otherwise the
                // link is handed to registerCallback with the store.
                DeepLink.fromPath("registration", requireContext())?.let {
                    val store = FragmentUtils.findStateStore(this)
                    store?.let { s -> registerCallback(it, s) }
                }
            }
            R.id.ticket_transfer_accept_signin_button -> {
                DeepLink.fromPath("signin", requireContext())?.let {
                    val store = FragmentUtils.findStateStore(this)
                    store?.let { s -> registerCallback(it, s) }
                }
            }
            R.id.ticket_transfer_accept_accept_button -> {
                // Without a token no request is sent.
                val token = transfer?.token ?: return
                val store = FragmentUtils.findStateStore(this)
                val api = store?.state?.api
                // If the store, state, api or ticketAPI is null, the request is skipped silently.
                // On success the response is mapped to a Ticket before ActionCallback gets it, and
                // errors are shown only while the fragment still has a context.
                api?.ticketAPI?.transferTicket(TransferTicketParams(token))
                    ?.map { Ticket.fromResource(it) }
                    ?.subscribe(
                        ActionCallback(this, 3),
                        { e -> context?.let { showError(it, null, e) } }
                    )
            }
            else -> dismiss()
        }
    }

    fun updateViews() {
        // This returns early once the fragment is detached, so late store events change nothing.
        val context = context ?: return
        toolbar.title = getLocalizedString(context, "ticket_transfer_accept_title")
        applyLinkText(descriptionTextView, transfer?.requestMessage)
        
        val ticket = transfer?.ticket ?: return
        val formatKey = "ticket_shorthand_format"
        // Example: with the format "%{short_title} #%{id}", shortTitle "VIP", id 42 and no
        // "ticket_id_format" string, "%d" is used and the title becomes "VIP #42".
        var formatString = getLocalizedString(context, formatKey) ?: ""
        val shortcutKey = ticket.type.group
        if (!shortcutKey.isNullOrEmpty()) {
            // A group-specific format, such as "ticket_shorthand_format_day" for group "day",
            // replaces the generic one only when it is non-empty.
            val candidate = getLocalizedString(context, "${formatKey}_$shortcutKey") ?: ""
            if (candidate.isNotEmpty()) formatString = candidate
        }
        
        var title = formatString.replace("%{short_title}", ticket.type.shortTitle ?: "")
        title = title.replace("%{ref_number}", ticket.referenceNumber ?: "")
        val idFormat = getLocalizedString(context, "ticket_id_format")
        val idStr = String.format(idFormat ?: "%d", ticket.id)
        title = title.replace("%{id}", idStr)
        
        ticketTitleTextView.text = title
        
        // One of four avatar drawables, chosen by ticket id
        val drawableName = "ticket_avatar_${ticket.id % 4}"
        // For example, ticket id 10 gives "ticket_avatar_2".
        ticketIconImageView.setImage(getDrawableByName(context, drawableName))

        // Accept shows only when needsUserRegistration is true and the primary user is not a
        // guest, and a missing store or user also counts as not a guest. A false or null
        // needsUserRegistration shows the registration and sign-in buttons instead.
        val showAccept = transfer?.needsUserRegistration?.let {
            if (it) {
                val store = FragmentUtils.findStateStore(this)
                val user = store?.state?.primaryUser
                user?.isGuest != true
            } else false
        } ?: false
        
        if (showAccept) {
            acceptButton.show()
            registrationButton.hide()
            signinButton.hide()
        } else {
            acceptButton.hide()
            registrationButton.show()
            signinButton.show()
        }
    }

    override fun getHtmlRenderer(): HtmlRenderer?
        = disposable

    override fun onImageLoaded() {
        // Posting to the main looper runs the task on the main thread, whichever thread reports
        // the load.
        Handler(Looper.getMainLooper()).post(TaskRunnable(this, 2))
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        PriceFormatter.openUri(this, uri)
    }
}

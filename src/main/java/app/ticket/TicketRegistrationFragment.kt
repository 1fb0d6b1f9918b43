/*
 * Lets a user register a ticket by entering a phone number and, depending on the authentication
 * type, a reference number, then sends them to the registration API. The auth type is resolved in
 * onAttach and read in onViewCreated to decide which fields show. On success the response becomes
 * a TicketRegistration that is put into app state, and the parent fragment is asked to open the
 * auth dialog. The in-flight request observer and the HtmlRenderer are shared fields; both are
 * released in onDestroyView. The help buttons look up help items in the state store by name.
 */
package app.ticket

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solbevia.fespli.api.TicketRegistrationParams
import com.solbevia.fespli.api.TicketRegistrationAttributes
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import app.action.AppAction
import app.action.ReservationAction
import app.fragment.FragmentUtils
import app.state.TicketRegistration
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.reservation.TicketRegistrationAuthType
import com.quarizo.fes.R
import app.analytics.events.DialogHost
import app.databinding.TicketRegistrationBinding2
import app.dialog.DialogShower
import app.dialog.DisplayInfoProvider
import util.disposeSafely
import util.hide
import util.hideKeyboard
import util.reservationHandler
import util.setButtonText
import util.openUri as openLink
import util.applySchedulers
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import util.localizedText
import util.stateStore
import help.HelpContentFragment
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

/**
 * Acts as its own click and key listener, wired to the views in onViewCreated, and as the HTML
 * host whose renderer draws the linked description text.
 */
class TicketRegistrationFragment : Fragment(), DialogHost, View.OnClickListener, DisplayInfoProvider, HtmlTextHost, View.OnKeyListener {

    companion object {
    }

    /** === Lifecycle === */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fallback order: a parcelable "auth_type" argument first, then the tenant setting from
        // the reservation handler's state, then CODE. It runs before onViewCreated, which reads
        // authType.
        authType = arguments?.getParcelable<TicketRegistrationAuthType>("auth_type")
            ?: context.reservationHandler?.stateHolder?.state?.tenant?.ticketRegistrationAuthType
            ?: TicketRegistrationAuthType.CODE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Colors and strings come from the state store and are null when there is no store or
        // state.
        val binding: TicketRegistrationBinding2 =
            DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_registration, container, false)
        binding.apply {
            colors = this@TicketRegistrationFragment.stateStore?.state?.colors
            strings = this@TicketRegistrationFragment.stateStore?.state?.strings
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lateinit view fields are assigned only here, so onClick and onKey must not run
        // before this point, or they throw UninitializedPropertyAccessException.
        descriptionTextView = view.findViewById(R.id.ticket_registration_description)

        referenceNumberTextInput = view.findViewById(R.id.ticket_registration_reference_number_text_input)
        referenceNumberEditText = view.findViewById(R.id.ticket_registration_reference_number_edit_text)
        referenceNumberEditText.setOnKeyListener(this)
        referenceNumberLabel = view.findViewById(R.id.ticket_registration_reference_number_label)

        phoneNumberEditText = view.findViewById(R.id.ticket_registration_phone_number_edit_text)
        phoneNumberEditText.setOnKeyListener(this)
        phoneNumberDescriptionTextView = view.findViewById(R.id.ticket_registration_phone_number_description)
        phoneNumberHelpButton = view.findViewById(R.id.ticket_registration_phone_number_help_button)
        phoneNumberHelpButton.setOnClickListener(this)
        noTicketHelpButton = view.findViewById(R.id.ticket_registration_no_ticket_help_button)
        noTicketHelpButton.setOnClickListener(this)

        val sendButton = view.findViewById<MaterialButton>(R.id.ticket_registration_send_button)
        sendButton.setOnClickListener(this)

        // Without a context the listeners stay attached, but no renderer is created and the field
        // visibility and help-button texts stay as in the layout.
        val context = context ?: return

        // Created fresh for each view and cancelled in onDestroyView, so pending renders don't
        // outlive the view.
        presenter = HtmlRenderer(context, this)

        renderLinkText(descriptionTextView, localizedText("ticket_registration_description"))

        // Visibility of the input fields depends on the auth type's position in the enum
        when (authType.ordinal) {
            // Ordinal 0 keeps the reference-number field and hides the phone help. Ordinals 1 and
            // 2 hide the reference-number field and show the phone help with its label. Any other
            // ordinal keeps the layout as inflated. Reordering the enum's constants changes which
            // case applies.
            0 -> {
                phoneNumberHelpButton.hide()
                phoneNumberDescriptionTextView.hide()
            }
            1, 2 -> {
                referenceNumberLabel.hide()
                referenceNumberTextInput.hide()
                phoneNumberHelpButton.setButtonText(localizedText("ticket_registration_phone_number_help"))
            }
            else -> {
            }
        }
        noTicketHelpButton.setButtonText(localizedText("ticket_registration_no_ticket_help"))
    }

    /**
     * Disposing the observer stops its callbacks from touching views or the dialog after the view
     * is gone. Nulling both fields lets the next view start clean.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.disposeSafely()
        subscription = null
        presenter?.cancelAll()
        presenter = null
    }

    /** === Display === */

    override fun getTitle2(): String
        = localizedText("ticket_registration") ?: ""

    @IdRes override fun getTitleResId(): Int?
        = R.id.menu_help

    /**
     * DialogHost reads and writes the same private field that the send flow dismisses in its
     * callbacks.
     */
    override var alertDialog: AlertDialog? get() = dialog

        set(dialog) {
        this.dialog = dialog
    }

    override fun getHtmlRenderer(): HtmlRenderer? = presenter

    /**
     * Renders the description again once images have loaded, so the embedded images appear in the
     * text.
     */
    override fun onImageLoaded() {
        renderLinkText(descriptionTextView, localizedText("ticket_registration_description"))
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        openLink(uri)
    }

    /** === UI === */

    lateinit var descriptionTextView: TextView

    lateinit var referenceNumberTextInput: TextInputLayout

    lateinit var referenceNumberEditText: TextInputEditText

    lateinit var referenceNumberLabel: TextView

    lateinit var phoneNumberEditText: TextInputEditText

    lateinit var phoneNumberDescriptionTextView: TextView

    lateinit var phoneNumberHelpButton: MaterialButton

    lateinit var noTicketHelpButton: MaterialButton

    private var dialog: AlertDialog? = null

    private var presenter: HtmlRenderer? = null

    /** === Data === */

    private var authType: TicketRegistrationAuthType = TicketRegistrationAuthType.CODE

    /**
     * Holds the observer of the pending register request, so onDestroyView can dispose it. Each
     * callback sets it back to null.
     */
    private var subscription: LambdaObserver<Any?>? = null

    /**
     * Returns the first help item whose name equals key. It returns null if the store, state or
     * help list is missing, or if no item matches.
     */
    fun findHelp(key: String): Help? =
        stateStore?.state?.help?.items?.find { it.name == key }

    /** === Event === */

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ticket_registration_send_button -> {
                // Sending does nothing if there is no context, no API, or only a blank phone
                // number. The reference number isn't checked and may be empty, for example when
                // its field is hidden.
                val context = context ?: return
                val api = stateStore?.state?.api ?: return
                val phoneNumber = phoneNumberEditText.text.toString()
                if (phoneNumber.isBlank()) return
                val referenceNumber = referenceNumberEditText.text.toString()

                // Shows a progress message before the request; both callbacks below dismiss it.
                showMessage(context, context.getString(R.string.ticket_registration_progress), "")

                val params = TicketRegistrationParams(
                    authType,
                    phoneNumber,
                    referenceNumber,
                )

                val request = api.ticketRegistrationAPI.register(params).applySchedulers()
                // The arguments are onNext, onError, and empty complete and subscribe actions. If
                // onNext throws, for example when the cast below fails, LambdaObserver passes the
                // error to onError, which shows a toast.
                val observer = LambdaObserver<Any?>(
                    { response ->
                        subscription = null
                        dialog?.dismiss()
                        dialog = null
                        // The registration waits for its code (the auth screen reads it from the state).
                        val registration = TicketRegistration.Companion.fromResponse((response as APIResource<APIResourceData<TicketRegistrationAttributes, com.solbevia.fespli.api.Nothing>, *, *>).data)
                        // The registration is dispatched before the auth dialog is requested, so
                        // it is already in state when that dialog opens. If the parent isn't a
                        // DialogShower, the state is still updated but no dialog opens.
                        FragmentUtils.holdState(context, AppAction.Reservation2(ReservationAction.NewTicketRegistration(registration)))
                        (parentFragment as? DialogShower)?.showDialog(TicketRegistrationAuthFragment(), "ticket_registration_auth")
                    },
                    { error ->
                        subscription = null
                        dialog?.dismiss()
                        dialog = null
                        // On failure the form stays open with its input, so the user can send
                        // again.
                        Toast.makeText(context, error.message, Toast.LENGTH_LONG).show()
                    },
                    Functions.EMPTY_ACTION, Functions.emptyConsumer(),
                )
                request.subscribe(observer)
                // Stored after subscribing so the request can be disposed if the view is destroyed
                // while it is pending.
                subscription = observer
            }

            R.id.ticket_registration_phone_number_help_button -> {
                // If the state has no matching item, a Help is built from the key alone so the
                // dialog still opens.
                val help = findHelp("phone_number")
                    ?: Help("phone_number")

                // Help opens only when the parent fragment is a DialogShower; otherwise the click
                // is ignored.
                val fragment = parentFragment as? DialogShower ?: return
                val dialogFragment = HelpContentFragment().also { d ->
                    d.help = help
                }
                fragment.showDialog(dialogFragment, "help")
            }
            // Same flow as the phone help, keyed by "no_ticket".
            R.id.ticket_registration_no_ticket_help_button -> {
                val help = findHelp("no_ticket")
                    ?: Help("no_ticket")

                val fragment = parentFragment as? DialogShower ?: return
                val dialogFragment = HelpContentFragment().also { d ->
                    d.help = help
                }
                fragment.showDialog(dialogFragment, "help")
            }
        }
    }

    /**
     * The event action isn't checked, so this runs for both key down and key up. Enter in the
     * phone field hides the keyboard and consumes the event. Enter in the reference field, and
     * every other key, returns false, so default handling continues.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            when (v?.id) {
                R.id.ticket_registration_reference_number_edit_text -> {
                }
                R.id.ticket_registration_phone_number_edit_text -> {
                    phoneNumberEditText.hideKeyboard()
                    return true
                }
            }
        }
        return false
    }
}

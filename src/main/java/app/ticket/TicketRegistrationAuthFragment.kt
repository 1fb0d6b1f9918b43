/*
 * Collects a ticket registration authentication code typed one piece per field across four inputs,
 * and submits it. As each field fills up, focus moves on to the next field; after the last one the
 * keyboard is hidden. The send button joins the fields, shows progress and calls the authenticate
 * API for the registration held in the store. On success the mapped TicketRegistration goes into
 * the store, the dialog held in the alertDialog property is dismissed and the tickets screen is
 * opened through the parent. The help button opens the "auth_code" help entry.
 */
package app.ticket

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.action.AppAction
import app.action.ReservationAction
import app.analytics.events.DialogHost
import app.analytics.events.showMessage
import app.databinding.TicketRegistrationBinding
import app.dialog.DialogShower
import app.dialog.DisplayInfoProvider
import app.fragment.FragmentUtils
import util.applySchedulers
import app.state.TicketRegistration
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.api.TicketRegistrationAuthParams
import com.solbevia.fespli.model.Help
import com.quarizo.fes.R
import help.HelpContentFragment
import util.ViewUtils
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

class TicketRegistrationAuthFragment :
    Fragment(),
    DialogHost,
    View.OnClickListener,
    View.OnKeyListener,
    TextWatcher,
    DisplayInfoProvider {
    private var dialog: AlertDialog? = null
    /**
     * Kept in field order 0 to 3, which afterTextChanged relies on to find the next field.
     */
    private var editTexts: ArrayList<TextInputEditText> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: TicketRegistrationBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_registration_auth, container, false)
        binding.colors = FragmentUtils.store(this)?.state?.colors
        binding.strings = FragmentUtils.store(this)?.state?.strings

        val view = binding.root
        activity
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<MaterialButton>(R.id.ticket_registration_auth_help_button).setOnClickListener(this)
        view.findViewById<MaterialButton>(R.id.ticket_registration_auth_send_button).setOnClickListener(this)

        // Reset on every view creation, so a recreated view does not add its fields after those of
        // the old view.
        editTexts = arrayListOf()
        listOf(
            R.id.ticket_registration_auth_code_edit_text_0,
            R.id.ticket_registration_auth_code_edit_text_1,
            R.id.ticket_registration_auth_code_edit_text_2,
            R.id.ticket_registration_auth_code_edit_text_3
        ).forEach {
            view.findViewById<TextInputEditText>(it).also { let ->
                editTexts.add(let)
                let.addTextChangedListener(this)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Once the focused field is full, move focus to the next field, or hide the keyboard
        // after the last one
        val index = editTexts.indexOf(editTexts.firstOrNull { it.isFocused })
        val max = editTexts.getOrNull(index)?.filters
            ?.filterIsInstance<InputFilter.LengthFilter>()?.firstOrNull()?.max
        // The field's LengthFilter max is the threshold, defaulting to 1 when there is none.
        // Deleting text leaves the length below it, so focus stays put.
        if ((s?.length ?: 0) < (max ?: 1)) return
        // Example with max 1: a digit in field 1 focuses field 2, and a digit in field 3, the
        // last, takes the else branch and hides the keyboard.
        if (index + 1 < editTexts.size) {
            editTexts[index + 1].requestFocus()
        } else if (index < editTexts.size) {
            ViewUtils.hideKeyboard(editTexts[index])
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes Enter on a code field by hiding the keyboard; other keys return false so normal
        // handling continues.
        return if (keyCode == KeyEvent.KEYCODE_ENTER && v is TextInputEditText) {
            ViewUtils.hideKeyboard(v)
            true
        } else {
            false
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ticket_registration_auth_send_button -> {
                context?.also { context ->
                    val api = FragmentUtils.store(this)?.state?.api
                    val ticketRegistration = FragmentUtils.store(this)?.state?.reservation?.ticketRegistration
                    // Without an API or a stored registration, the click does nothing and no
                    // progress is shown.
                    if (api != null && ticketRegistration != null) {
                        // Joins the fields in order, so "1","2","3","4" becomes "1234". Empty
                        // fields add nothing, so a shorter code can be sent.
                        val editables = editTexts.map { it.text }.filterNotNull()
                        val authCode = editables.joinToString("")
                        showProgress(context, context.getString(R.string.ticket_registration_progress), "")
                        // The response is mapped to TicketRegistration before applySchedulers. The
                        // completion and subscribe handlers are no-ops, so only success and error
                        // are handled.
                        api.ticketRegistrationAPI.authenticate(
                            ticketRegistration.id,
                            TicketRegistrationAuthParams(authCode)
                        ).map { TicketRegistration.Companion.fromResponse(it.data) }.applySchedulers().subscribe(
                            LambdaObserver(
                                this::authCompleted,
                                { error -> showError(context, null, error) },
                                Functions.EMPTY_ACTION, Functions.emptyConsumer()
                            )
                        )
                    }
                }
            }
            R.id.ticket_registration_auth_help_button -> {
                // Falls back to a Help object carrying only the name when the store has no
                // "auth_code" entry.
                val help = FragmentUtils.store(this)?.state?.help?.items?.firstOrNull { it.name == "auth_code" }
                    ?: Help(name = "auth_code")
                (parentFragment as? DialogShower)?.also {
                    it.showDialog(HelpContentFragment().apply { setHelp(help) }, "help")
                }
            }
        }
    }

    private fun authCompleted(ticketRegistration: TicketRegistration) {
        // Does nothing once the fragment has no context. Otherwise it stores the updated
        // registration before dismissing the dialog and opening the tickets screen.
        context?.also {
            FragmentUtils.holdState(
                it,
                AppAction.Reservation2(ReservationAction.AuthTicketRegistration(ticketRegistration))
            )
            showMessage(R.string.ticket_registration_auth_completed)
            dialog?.dismiss()
            (parentFragment as? DialogShower)?.showDialog(TicketRegistrationTicketsFragment(), "ticket_registration_tickets")
        }
    }

    override fun getTitleResId(): Int? = R.id.menu_help

    override fun getTitle2(): String? = FragmentUtils.titleFor(this, "ticket_registration")

    /**
     * Backed by the private dialog field, which authCompleted dismisses on success.
     */
    override var alertDialog: AlertDialog? get() = dialog

        set(dialog) {
        this.dialog = dialog
    }

    companion object
}

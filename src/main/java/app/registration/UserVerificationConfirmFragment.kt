/*
 * Lets the user type a verification code into four input fields and confirm it with the server,
 * ask for a new code, or open help. The verification type and the pending verification come from
 * the fragment arguments in onAttach, and onViewCreated wires the fields, the buttons and a store
 * subscription whose render callback also confirms codes that arrive through opened links.
 * Confirmation goes through submitConfirmCode, except provisional registration, which calls
 * confirmVerificationById instead. submitConfirmCode's success dismisses alertDialog and
 * dispatches a store action chosen by type. Confirm requests sit in confirmSubscriptions and, with
 * the store subscription, are released in onDestroyView.
 */
package app.registration

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.analytics.events.DialogHost
import app.databinding.FormInputBinding
import app.dialog.DialogShower
import app.dialog.DisplayInfoProvider
import app.effects.ActionCallback
import app.action.AppAction
import app.state.LinkDestination
import app.state.Page
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.api.UserVerificationConfirmParams
import com.solbevia.fespli.api.UserVerificationParams
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.model.UserVerification
import com.solbevia.fespli.model.UserVerificationType
import app.action.Action as AppEvent
import app.action.AppState
import com.solbevia.fespli.model.User
import com.quarizo.fes.R
import app.fragment.FragmentUtils
import help.HelpContentFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import util.applyDefaults
import store.StateStore
import util.bindText
import util.hideKeyboard

/**
 * The fragment is itself the click, key and text-change listener for its own views, so every field
 * and button routes back into onClick, onKey and afterTextChanged below.
 */
class UserVerificationConfirmFragment
    : Fragment(),
        DialogHost,
        View.OnClickListener,
        DisplayInfoProvider,
        TextWatcher,
        View.OnKeyListener {

    companion object {}

    override fun getTitleResId(): Int? = null

    override fun getTitle2(): String? =
            FragmentUtils.localize(this, "user_verification_confirm_title")

    // onResent and onVerified dismiss this when a request succeeds.
    override var alertDialog: AlertDialog? = null

    // Feeds render; onViewCreated drops any previous one before subscribing again, and
    // onDestroyView releases it, so each view has at most one.
    private var loadingSubscription: StateStore.StoreSubscription? = null

    // clear() in onDestroyView disposes the held requests but leaves the composite usable, so a
    // recreated view can add to it again.
    private val confirmSubscriptions = CompositeDisposable()

    // Both are read from arguments in onAttach and stay null if the keys are absent. verification
    // is replaced by onResent so the next confirmation uses the new id.
    private var verificationType: UserVerificationType? = null
    private var verification: UserVerification? = null

    private lateinit var textView: TextView
    private lateinit var resendButton: MaterialButton
    private lateinit var helpButton: MaterialButton
    // List order is the order in which characters are joined into the code and the order focus
    // advances.
    private var codeEditTexts: ArrayList<TextInputEditText> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FormInputBinding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_user_verification_confirm, container, false)
        // Colors and strings come from the store state and are null when no store is reachable.
        binding.colors = FragmentUtils.getStore(this)?.state?.colors
        binding.strings = FragmentUtils.getStore(this)?.state?.strings
        val view = binding.root
        this.textView = view.findViewById<TextView>(R.id.user_verification_confirm_text)
        this.resendButton = view.findViewById<MaterialButton>(R.id.user_verification_confirm_resend_button)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        helpButton = view.findViewById<MaterialButton>(R.id.user_verification_confirm_help_button)
        helpButton.setOnClickListener(this)
        helpButton.bindText(FragmentUtils.localize(this, "user_verification_confirm_help"))
        view.findViewById<MaterialButton>(R.id.user_verification_confirm_auth_button).setOnClickListener(this)
        // A fresh list keeps a recreated view from holding fields of the previous one.
        codeEditTexts = ArrayList()
        codeEditTexts.add(view.findViewById<TextInputEditText>(R.id.user_verification_confirm_code_edit_text_0))
        codeEditTexts.add(view.findViewById<TextInputEditText>(R.id.user_verification_confirm_code_edit_text_1))
        codeEditTexts.add(view.findViewById<TextInputEditText>(R.id.user_verification_confirm_code_edit_text_2))
        codeEditTexts.add(view.findViewById<TextInputEditText>(R.id.user_verification_confirm_code_edit_text_3))
        codeEditTexts.forEach {
            it.addTextChangedListener(this)
            it.setOnKeyListener(this)
        }
        this.loadingSubscription?.unsubscribe()
        this.loadingSubscription = FragmentUtils.getStore(this)?.subscribe(this::render)
        resendButton.setOnClickListener(this)
        // The text comes from the verification passed in arguments.
        this.textView.bindText(this.verification?.description)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.verificationType = arguments?.getParcelable("verification_type")
        this.verification = arguments?.getParcelable("verification")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.loadingSubscription?.unsubscribe()
        this.loadingSubscription = null
        confirmSubscriptions.clear()
    }

    // Confirms the code carried by an opened verification link.
    private fun render(action: AppEvent, state: AppState) {
        // Every other action, destination or page is ignored. A link's id and code go straight to
        // submitConfirmCode, without the provisional-registration branch used by the button.
        when (action) {
            is AppEvent.OpenUrl -> {
                when (val destination = action.url.resolve(requireContext())) {
                    is LinkDestination.InternalAppDestination -> {
                        when (val link = destination.link) {
                            is Page.UserVerification -> {
                                submitConfirmCode(link.id, link.code)
                            }
                        }
                    }
                }
            }
        }
    }

    // Moves focus to the next code field, or hides the keyboard after the last one.
    override fun afterTextChanged(editable: Editable?) {
        val index = codeEditTexts.indexOfFirst {
            it.isFocused
        }
        // Focus is looked up first, but an emptied field (for example after a delete) leaves focus
        // where it is.
        if (editable.isNullOrEmpty()) return
        // With four fields, typing in field 1 gives nextIndex 2 and focuses field 2, while field 3
        // gives 4, which is not below the size, so the keyboard is hidden instead. With no field
        // focused, index is -1 and field 0 gets focus.
        val nextIndex = index + 1
        if (nextIndex < codeEditTexts.size) {
            codeEditTexts[nextIndex].requestFocus()
        } else {
            codeEditTexts[index].hideKeyboard()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onClick(v: View?) {
        // A null view matches no branch and does nothing.
        when (v?.id) {
            R.id.user_verification_confirm_auth_button -> {
                // Without a verification from arguments or a resend, the button does nothing.
                val id = verification?.id ?: return
                // Fields holding "1", "2", "" and "4" give "124", because an empty field adds
                // nothing and shortens the code.
                val code = this.codeEditTexts.mapNotNull { it.text }.joinToString("")
                if (verificationType == UserVerificationType.PROVISIONAL_REGISTRATION) {
                    val context = requireContext()
                    // If there is no store, tenant or client, nothing is sent and no progress
                    // dialog appears.
                    FragmentUtils.getStore(this)?.state?.primaryTenant?.createClient(context)?.let {
                        val params = UserVerificationConfirmParams(code)
                        showMessage(requireContext(), null, requireContext().getString(R.string.progress_title))
                        // Added to confirmSubscriptions so onDestroyView clears it.
                        confirmSubscriptions.add(it.userVerificationAPI.confirmVerificationById(id, params).applyDefaults()
                                .subscribeWith(LambdaObserver(
                                        ActionCallback(this, 6),
                                        { error: Throwable -> showError(requireContext(), null, error) },
                                        Functions.EMPTY_ACTION, Functions.emptyConsumer()
                                )))
                    }
                } else {
                    submitConfirmCode(id, code)
                }
            }
            R.id.user_verification_confirm_resend_button -> {
                // Resending uses the state's api, not a client created from the primary tenant.
                FragmentUtils.getStore(this)?.state?.api?.let {
                    val type = verificationType ?: UserVerificationType.SIGNIN
                    // This return leaves onClick, so without an identifier nothing is requested
                    // and no progress dialog is shown.
                    val identifier = verification?.identifier ?: return
                    val params = UserVerificationParams(identifier)
                    showMessage(requireContext(), null, requireContext().getString(R.string.progress_title))
                    // The response data is wrapped in a new UserVerification for onResent.
                    it.userVerificationAPI.requestVerification(type.apiPath(), params).applyDefaults()
                            .subscribe(LambdaObserver(
                                    { response -> onResent(UserVerification(response.data)) },
                                    { error: Throwable -> showError(requireContext(), null, error) },
                                    Functions.EMPTY_ACTION, Functions.emptyConsumer()
                            ))
                }
            }
            R.id.user_verification_confirm_help_button -> {
                // The first help item named "auth_code" is used, and if there is none, a Help
                // built from that name.
                val help = FragmentUtils.getStore(this)?.state?.help?.items?.firstOrNull {
                    it.name == "auth_code"
                } ?: Help("auth_code")
                // Help opens only when the parent fragment is a DialogShower; otherwise the click
                // does nothing.
                val dialogShower = parentFragment as? DialogShower
                if (dialogShower != null) {
                    dialogShower.showDialog(HelpContentFragment().apply {
                        setHelp(help)
                    }, "help")
                }
            }
        }
    }

    // Enter on a code field hides the keyboard and consumes the key. Other keys and other views
    // return false, so the default handling runs.
    override fun onKey(view: View?, keyEvent: Int, event: KeyEvent?): Boolean {
        val editText = view as? TextInputEditText ?: return false
        if (keyEvent == KeyEvent.KEYCODE_ENTER) {
            editText.hideKeyboard()
            return true
        }
        return false
    }

    // Shared by render (link codes) and onClick (typed codes). If no client or no verification
    // type is available, it returns EmptyDisposable.NEVER without sending anything or showing
    // progress.
    fun submitConfirmCode(
            id: Int,
            code: String?
    ): Disposable {
        val context = requireContext()
        val primaryTenant = FragmentUtils.getStore(this)?.state?.primaryTenant
        val client = primaryTenant?.createClient(context)
                ?: return EmptyDisposable.NEVER
        val verificationType = this.verificationType ?: return EmptyDisposable.NEVER
        // A link without a code is sent as an empty string.
        val params = UserVerificationConfirmParams(code ?: "")
        showMessage(requireContext(), null, requireContext().getString(R.string.progress_title))
        // The confirmed response is mapped into a User before it reaches onVerified.
        val request = client.userVerificationAPI.confirmVerification(verificationType.apiPath(), id, params).applyDefaults().map { User(it) }
        // The observer doubles as the returned disposable.
        val observer = LambdaObserver(
                { user: User -> onVerified(verificationType, user) },
                { error: Throwable -> showError(requireContext(), null, error) },
                Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        request.subscribe(observer)
        // Held in confirmSubscriptions so it is disposed with the view.
        confirmSubscriptions.add(observer)
        return observer
    }

    // A resent code comes with a new verification, whose id the next confirmation uses.
    private fun onResent(verification: UserVerification) {
        alertDialog?.dismiss()
        this.verification = verification
    }

    // A confirmed code signs in, registers or changes the identifier, as the type says.
    private fun onVerified(type: UserVerificationType, user: User) {
        alertDialog?.dismiss()
        // Every type other than REGISTRATION and CHANGE is treated as a sign-in.
        val action = when (type) {
            UserVerificationType.REGISTRATION -> AppAction.Registered(user)
            UserVerificationType.CHANGE -> AppAction.ModifiedIdentifier(user)
            else -> AppAction.SignedIn(user)
        }
        FragmentUtils.getStore(this)?.dispatch(action)
    }
}

/*
 * Shows a form that completes a user registration passed in the fragment arguments, then sends it
 * through the tenant's API client. onAttach reads the registration, onCreateView binds the views,
 * and onViewCreated sets labels and prefills contact fields. Inputs copy their text into
 * customerAddress when they lose focus: a 7-character postal code starts a background lookup of
 * state and city, and focusing the state field opens a prefecture chooser that reports back
 * through onChoiceSelected. The send button builds UserRegistrationParams directly from the inputs
 * and, on success, dispatches AppAction.Registered and pops the back stack. Both kinds of request
 * are tracked in disposables and pendingRequest, which onDestroyView clears.
 */
package app.registration

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.analytics.events.DialogHost
import app.databinding.UserRegistrationBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.api.UserRegistrationParams
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.EmailSubscriptionStatus
import com.solbevia.fespli.model.Prefecture
import com.solbevia.fespli.model.UserRegistration
import com.solbevia.fespli.model.UserVerificationIdentifierType
import com.quarizo.fes.R
import util.appStore
import util.localize
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.action.AppAction
import app.questionnaire.ChoiceListener
import app.questionnaire.QuestionnaireChoiceDialog
import app.questionnaire3.ZipCodeUtil
import app.state.QuestionnaireRow
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.User
import scheduling.withTaskSchedulers
import util.applySchedulers as withSchedulers
import util.hideKeyboard
import util.hideSoftKeyboard
import util.localizedString
import util.setLabelText
import java.util.concurrent.atomic.AtomicReference

/**
 * The fragment is its own click, focus, touch and choice listener, so each callback tells views
 * apart by view id rather than by separate listener objects.
 */
class UserRegistrationFragment : Fragment(),
        DialogHost,
        ChoiceListener,
        View.OnClickListener,
        View.OnFocusChangeListener,
        View.OnTouchListener {

    /**
     * Dialog slot required by DialogHost; both outcomes of the send request dismiss whatever
     * dialog it holds.
     */
    override var alertDialog: AlertDialog? = null
    /**
     * Holds the most recent in-flight observer. LambdaObserver and CallbackCompletableObserver
     * both extend AtomicReference, so either fits here; it is reset to null when the send request
     * finishes and when the view is destroyed.
     */
    private var pendingRequest: AtomicReference<*>? = null
    /**
     * Every request observer is added here so that onDestroyView can dispose it before its
     * callbacks touch views that no longer exist.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set in onAttach from the arguments; while it is null, the send button does nothing and both
     * the email and phone inputs stay enabled.
     */
    private var userRegistration: UserRegistration? = null
    /**
     * Form model filled as inputs lose focus and by the postal-code lookup and prefecture choice;
     * the send request itself reads the inputs, not this object.
     */
    @JvmField var customerAddress = CustomerAddress()

    private lateinit var scrollView: NestedScrollView
    private lateinit var emailLabel: TextView
    private lateinit var emailInput: TextInputEditText
    private lateinit var phoneNumberLabel: TextView
    private lateinit var phoneNumberInput: TextInputEditText
    private lateinit var lastNameLabel: TextView
    private lateinit var lastNameInput: TextInputEditText
    private lateinit var firstNameLabel: TextView
    private lateinit var firstNameInput: TextInputEditText
    private lateinit var lastNameKanaLabel: TextView
    private lateinit var lastNameKanaInput: TextInputEditText
    private lateinit var firstNameKanaLabel: TextView
    private lateinit var firstNameKanaInput: TextInputEditText
    private lateinit var postalCodeContainer: View
    private lateinit var postalCodeLabel: TextView
    private lateinit var postalCodeInput: TextInputEditText
    private lateinit var stateContainer: View
    private lateinit var stateLabel: TextView
    lateinit var stateInput: TextInputEditText
    private lateinit var cityContainer: View
    private lateinit var cityLabel: TextView
    lateinit var cityInput: TextInputEditText
    private lateinit var line1Container: View
    private lateinit var line1Label: TextView
    lateinit var line1Input: TextInputEditText
    private lateinit var line2Container: View
    private lateinit var line2Label: TextView
    private lateinit var line2Input: TextInputEditText
    private lateinit var emailSubscriptionStatusContainer: View
    private lateinit var emailSubscriptionStatusLabel: TextView
    private lateinit var emailSubscriptionStatusSwitch: SwitchCompat
    private lateinit var sendButton: MaterialButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Colors and strings come from the app store state; if there is no store, null is bound
        // instead.
        val binding: UserRegistrationBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_user_registration, container, false)
        binding.setColors(appStore()?.state?.colors)
        binding.setStrings(appStore()?.state?.strings)
        val view = binding.root

        // Every lateinit view below is assigned only here, so reading one before onCreateView runs
        // throws UninitializedPropertyAccessException.
        scrollView = view.findViewById(R.id.user_registration_scroll)
        emailLabel = view.findViewById(R.id.user_registration_email_textfield_label)
        emailInput = view.findViewById(R.id.user_registration_email_textfield_input)
        phoneNumberLabel = view.findViewById(R.id.user_registration_phone_number_textfield_label)
        phoneNumberInput = view.findViewById(R.id.user_registration_phone_number_textfield_input)
        lastNameLabel = view.findViewById(R.id.user_registration_last_name_textfield_label)
        lastNameInput = view.findViewById(R.id.user_registration_last_name_textfield_input)
        firstNameLabel = view.findViewById(R.id.user_registration_first_name_textfield_label)
        firstNameInput = view.findViewById(R.id.user_registration_first_name_textfield_input)
        lastNameKanaLabel = view.findViewById(R.id.user_registration_last_name_kana_textfield_label)
        lastNameKanaInput = view.findViewById(R.id.user_registration_last_name_kana_textfield_input)
        firstNameKanaLabel = view.findViewById(R.id.user_registration_first_name_kana_textfield_label)
        firstNameKanaInput = view.findViewById(R.id.user_registration_first_name_kana_textfield_input)
        val addressContainer: View = view.findViewById(R.id.user_registration_address_container)
        postalCodeContainer = view.findViewById(R.id.user_registration_postal_code)
        postalCodeLabel = view.findViewById(R.id.user_registration_postal_code_textfield_label)
        postalCodeInput = view.findViewById(R.id.user_registration_postal_code_textfield_input)
        stateContainer = view.findViewById(R.id.user_registration_state)
        stateLabel = view.findViewById(R.id.user_registration_state_textfield_label)
        stateInput = view.findViewById(R.id.user_registration_state_textfield_input)
        cityContainer = view.findViewById(R.id.user_registration_city)
        cityLabel = view.findViewById(R.id.user_registration_city_textfield_label)
        cityInput = view.findViewById(R.id.user_registration_city_textfield_input)
        line1Container = view.findViewById(R.id.user_registration_line1)
        line1Label = view.findViewById(R.id.user_registration_line1_textfield_label)
        line1Input = view.findViewById(R.id.user_registration_line1_textfield_input)
        line2Container = view.findViewById(R.id.user_registration_line2)
        line2Label = view.findViewById(R.id.user_registration_line2_textfield_label)
        line2Input = view.findViewById(R.id.user_registration_line2_textfield_input)
        emailSubscriptionStatusContainer = view.findViewById(R.id.user_registration_email_subscription_status)
        emailSubscriptionStatusLabel = view.findViewById(R.id.user_registration_email_subscription_status_label)
        emailSubscriptionStatusSwitch = view.findViewById(R.id.user_registration_email_subscription_status_switch)
        sendButton = view.findViewById(R.id.user_registration_send_button)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendButton.text = localize("user_registration_button")
        sendButton.setOnClickListener(this)
        // Only these inputs get the focus listener, so only their text is copied into
        // customerAddress on blur and only the state input can open the prefecture chooser.
        lastNameInput.onFocusChangeListener = this
        firstNameInput.onFocusChangeListener = this
        phoneNumberInput.onFocusChangeListener = this
        emailInput.onFocusChangeListener = this
        postalCodeInput.onFocusChangeListener = this
        stateInput.onFocusChangeListener = this
        cityInput.onFocusChangeListener = this
        line1Input.onFocusChangeListener = this
        line2Input.onFocusChangeListener = this

        // 連絡先情報設定
        emailLabel.setLabelText(localize("customer_info_email"))
        emailInput.hint = localize("customer_info_email_placeholder")
        // Prefills from the registration, which onAttach has already read, because onAttach runs
        // before the view is created.
        emailInput.setText(userRegistration?.email)
        // The identifier the user was verified with is locked: with identifierType EMAIL the email
        // input is disabled and the phone input stays editable. With no registration, null !=
        // EMAIL is true, so both stay enabled.
        emailInput.isEnabled = userRegistration?.identifierType != UserVerificationIdentifierType.EMAIL
        phoneNumberLabel.setLabelText(localize("customer_info_phone_number"))
        phoneNumberInput.hint = localize("customer_info_phone_number_placeholder")
        phoneNumberInput.setText(userRegistration?.phoneNumber)
        phoneNumberInput.isEnabled = userRegistration?.identifierType != UserVerificationIdentifierType.PHONE_NUMBER

        // 氏名設定(漢字)
        lastNameLabel.setLabelText(localize("customer_info_last_name"))
        lastNameInput.hint = localize("customer_info_last_name_placeholder")
        firstNameLabel.setLabelText(localize("customer_info_first_name"))
        firstNameInput.hint = localize("customer_info_first_name_placeholder")

        // 氏名設定(カナ)
        lastNameKanaLabel.setLabelText(localize("customer_info_last_name_kana"))
        lastNameKanaInput.hint = localize("customer_info_last_name_kana_placeholder")
        firstNameKanaLabel.setLabelText(localize("customer_info_first_name_kana"))
        firstNameKanaInput.hint = localize("customer_info_first_name_kana_placeholder")

        // 連絡先住所設定
        postalCodeLabel.setLabelText(localize("customer_info_postal_code"))
        postalCodeInput.hint = localize("customer_info_postal_code_placeholder")
        stateLabel.setLabelText(localize("customer_info_state"))
        stateInput.hint = localize("customer_info_state_placeholder")
        cityLabel.setLabelText(localize("customer_info_city"))
        cityInput.hint = localize("customer_info_city_placeholder")
        line1Label.setLabelText(localize("customer_info_line1"))
        line1Input.hint = localize("customer_info_line1_placeholder")
        line2Label.setLabelText(localize("customer_info_line2"))
        line2Input.hint = localize("customer_info_line2_placeholder")

        // 配信状態設定
        emailSubscriptionStatusLabel.setLabelText(localize("user_info_email_subscription_status"))
        // Starts switched on, so a visible subscription row sends SUBSCRIBED unless the user turns
        // it off.
        emailSubscriptionStatusSwitch.isChecked = true

        // Dismisses any keyboard left open from the previous screen as the form appears.
        context?.let { it.hideSoftKeyboard() }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.user_registration_send_button -> {
                // Without a context or a registration there is nothing to send, so the click is
                // ignored; a null client from createClient is also a silent no-op.
                val context = context ?: return
                val userRegistration = userRegistration ?: return
                appStore()?.state?.tenant?.createClient(context)?.let { client ->
                    val params = UserRegistrationParams(
                            id = userRegistration.id,
                            userRegistrationToken = userRegistration.token,
                            // The address is asked for exactly when its fields are shown.
                            needsAddress = postalCodeContainer.visibility == View.VISIBLE,
                            emailSubscriptionStatus = if (emailSubscriptionStatusContainer.visibility == View.VISIBLE) {
                                // A visible row sends the switch state; a hidden row sends
                                // PENDING, so the choice is left open rather than defaulting to
                                // subscribed.
                                if (emailSubscriptionStatusSwitch.isChecked) {
                                    EmailSubscriptionStatus.SUBSCRIBED
                                } else {
                                    EmailSubscriptionStatus.UNSUBSCRIBED
                                }
                            } else {
                                EmailSubscriptionStatus.PENDING
                            },
                            firstName = firstNameInput.text.toString(),
                            lastName = lastNameInput.text.toString(),
                            firstNameKana = firstNameKanaInput.text.toString(),
                            lastNameKana = lastNameKanaInput.text.toString(),
                            postalCode = if (postalCodeContainer.visibility == View.VISIBLE) {
                                postalCodeInput.text.toString()
                            } else {
                                null
                            },
                            state = if (stateContainer.visibility == View.VISIBLE) {
                                stateInput.text.toString()
                            } else {
                                null
                            },
                            city = if (cityContainer.visibility == View.VISIBLE) {
                                cityInput.text.toString()
                            } else {
                                null
                            },
                            line1 = if (line1Container.visibility == View.VISIBLE) {
                                line1Input.text.toString()
                            } else {
                                null
                            },
                            line2 = if (line2Container.visibility == View.VISIBLE) {
                                line2Input.text.toString()
                            } else {
                                null
                            },
                            phoneNumber = phoneNumberInput.text.toString(),
                            email = emailInput.text.toString()
                    )
                    // Shows a progress message while the request runs; both callbacks below
                    // dismiss alertDialog when it ends.
                    showMessage(context, context.localizedString("progress_title"), "")
                    // The API result is mapped into a User before it reaches the observer, so the
                    // success callback dispatches a ready User.
                    val request = client.userVerificationAPI.register(params).withSchedulers().map { User(it) }
                    // LambdaObserver takes onNext, onError, onComplete and onSubscribe; only the
                    // first two do work here.
                    val observer = LambdaObserver<User>(
                            { user -> // on result
                                pendingRequest = null
                                // The registered user signs in, as a confirmed registration code does.
                                alertDialog?.dismiss()
                                appStore()?.dispatch(AppAction.Registered(user))
                                // Popping the back stack returns to the previous screen once the
                                // registration action has been dispatched.
                                activity?.supportFragmentManager?.popBackStack()
                            },
                            { error -> // on error
                                pendingRequest = null
                                alertDialog?.dismiss()
                                // The failure is shown as a long toast and the form stays open
                                // with its contents, so the user can correct it and send again.
                                Toast.makeText(context, error.localizedMessage, Toast.LENGTH_LONG).show()
                            },
                            Functions.EMPTY_ACTION, Functions.emptyConsumer()
                    )
                    // Subscribing before adding to disposables still works: if onDestroyView has
                    // already cleared the composite, the observer is disposed as it is added.
                    request.subscribe(observer)
                    disposables.add(observer)
                    pendingRequest = observer
                }
            }
            else -> {
                // Any other view clicked with this listener just drops focus and the keyboard.
                clearInputFocus()
            }
        }
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            when (view?.id) {
                R.id.user_registration_state_textfield_input -> {
                    // The chooser opens only while the state row is shown; a hidden row leaves a
                    // plain, never-sent field.
                    if (stateContainer.visibility == View.VISIBLE) {
                        val context = requireContext()
                        val prefecturesDialog = QuestionnaireChoiceDialog()
                        prefecturesDialog.create(
                                Prefecture.buildQuestionnaire(context, customerAddress.state ?: "")
                        )
                        prefecturesDialog.show(childFragmentManager, "PREFECTURES")
                        // Dropping focus right away keeps the keyboard from opening over the
                        // chooser; it also fires this listener with hasFocus false, which copies
                        // the state input's current text into customerAddress.state.
                        view?.clearFocus()
                    }
                }
            }
        } else if (view is TextInputEditText) {
            // On blur, the text of whichever input lost focus is mirrored into the matching
            // customerAddress field.
            val text = view.text.toString()
            when (view.id) {
                R.id.user_registration_last_name_textfield_input -> customerAddress.lastName = text
                R.id.user_registration_first_name_textfield_input -> customerAddress.firstName = text
                R.id.user_registration_last_name_kana_textfield_input -> customerAddress.lastNameKana = text
                R.id.user_registration_first_name_kana_textfield_input -> customerAddress.firstNameKana = text
                R.id.user_registration_phone_number_textfield_input -> customerAddress.phoneNumber = text
                R.id.user_registration_email_textfield_input -> customerAddress.email = text
                R.id.user_registration_postal_code_textfield_input -> customerAddress.postalCode = text
                R.id.user_registration_state_textfield_input -> customerAddress.state = text
                R.id.user_registration_city_textfield_input -> customerAddress.city = text
                R.id.user_registration_line1_textfield_input -> customerAddress.line1 = text
                R.id.user_registration_line2_textfield_input -> customerAddress.line2 = text
            }
            if (view.id == R.id.user_registration_postal_code_textfield_input) {
                val preValue = (view.text.toString())
                // a complete postal code has 7 digits
                if (preValue.length == 7) {
                    // The lookup runs inside a Completable on the task schedulers and writes only
                    // into customerAddress; the input fields are updated afterwards in the
                    // completion callback.
                    val lookup = Completable.fromAction {
                        customerAddress.postalCode = preValue
                        // Only the first match is used. With no match, the postal code is still
                        // stored but state and city keep their previous values, and an admin area
                        // or locality that is null is skipped the same way.
                        ZipCodeUtil.fetch(this, preValue).firstOrNull()?.let { found ->
                            found.adminArea?.let { customerAddress.state = it }
                            found.locality?.let { customerAddress.city = it }
                        }
                    }.withTaskSchedulers()
                    // Lookup errors are dropped without a message, so the state and city inputs
                    // are simply left untouched.
                    val observer = CallbackCompletableObserver(
                            { }, // on error
                            { // on complete
                                stateInput.setText(customerAddress.state)
                                cityInput.setText(customerAddress.city)
                            }
                    )
                    lookup.subscribe(observer)
                    disposables.add(observer)
                    // Replaces any earlier pendingRequest reference; the earlier observer stays in
                    // disposables until onDestroyView clears them.
                    pendingRequest = observer
                }
            }
        }
    }

    // The prefecture chooser's pick fills the state field.
    override fun onChoiceSelected(choicesDialog: QuestionnaireRow.ChoicesDialog, choice: QuestionnaireChoice) {
        // The text is set directly while the state input does not have focus, so
        // customerAddress.state is also written here rather than left to a later blur.
        stateInput.setText(choice.value)
        customerAddress.state = choice.value
    }

    /**
     * Clearing the chooser's selection leaves both the state input and customerAddress.state
     * unchanged.
     */
    override fun onClearSelection() {
    }

    /**
     * Reports true only for the choice whose value equals the stored state, e.g. only the
     * prefecture picked last time.
     */
    override fun canSelect(row: QuestionnaireRow, choice: QuestionnaireChoice): Boolean = customerAddress.state == choice.value

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Hides the keyboard as soon as the scroll view is dragged. Returning false lets the
        // scroll view still handle the gesture itself, and since no click is performed here, the
        // accessibility lint is suppressed.
        if (event?.action == MotionEvent.ACTION_MOVE) {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v?.windowToken, 0)
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()
        // The touch listener is attached only between onStart and onStop, so keyboard hiding is
        // active only while the fragment is started.
        scrollView.setOnTouchListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStop() {
        super.onStop()
        scrollView.setOnTouchListener(null)
        // Clearing focus here fires the blur path of onFocusChange, so text typed just before
        // leaving is saved into customerAddress, and a complete postal code can start a lookup.
        clearInputFocus()
    }

    override fun onDestroyView() {
        // Disposes every tracked request, so a response that arrives later calls no callback on
        // the destroyed view.
        disposables.clear()
        pendingRequest = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView and onViewCreated, which read userRegistration to fill and lock
        // the contact fields.
        userRegistration = arguments?.getParcelable(USER_REGISTRATION)
    }

    /**
     * Hides the keyboard for each input and removes its focus; the input that had focus then
     * reports a blur, which saves its text as in onFocusChange.
     */
    fun clearInputFocus() {
        listOf(
                emailInput,
                phoneNumberInput,
                lastNameInput,
                firstNameInput,
                lastNameKanaInput,
                firstNameKanaInput,
                postalCodeInput,
                stateInput,
                cityInput,
                line1Input,
                line2Input
        ).forEach {
            it.hideKeyboard()
            it.clearFocus()
        }
    }

    companion object {
        /**
         * Argument key under which onAttach expects the UserRegistration parcelable; a missing
         * argument leaves userRegistration null.
         */
        private const val USER_REGISTRATION = "user_registration"
    }

}

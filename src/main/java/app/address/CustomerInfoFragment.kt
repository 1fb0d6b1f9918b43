/*
 * A bottom-sheet form that edits a customer's names, kana names, phone, email and postal address,
 * and keeps one CustomerAddress object in step with the text fields. Arguments are packed by
 * withAddress, read back in onAttach, and then used by onViewCreated to fill the fields. Text
 * watchers, added in onStart and removed in onStop, copy edits into the address through
 * syncFieldToAddress, and losing focus does the same. A seven-character postal code starts a
 * background lookup that fills state and city, and the state field opens a prefecture picker. On
 * save the address goes to the tenant's address API and, on success, to the parent fragment.
 */
package app.address

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.api.UserAddressParams
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.Prefecture
import com.solbevia.fespli.model.QuestionnaireChoice
import com.quarizo.fes.R
import app.databinding.CustomerInfoBinding
import app.action.AppAction
import app.analytics.events.DialogHost
import util.localized
import util.stateStore
import app.questionnaire.ChoiceListener
import app.questionnaire.QuestionnaireChoiceDialog
import app.questionnaire3.ZipCodeUtil
import util.applySchedulers as withSchedulers
import scheduling.withTaskSchedulers
import sheet.setUpSheet
import app.state.DeepLink
import app.state.QuestionnaireRow
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import util.hide
import util.initializeForm
import util.localizedString
import util.setLabelText
import util.show
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver

/**
 * The fragment is its own listener for clicks, scroll touches, field focus, choice-dialog
 * callbacks and HTML link callbacks, so those methods branch on the view id or ignore the sender.
 */
class CustomerInfoFragment: BottomSheetDialogFragment(), View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener, DialogHost,
    ChoiceListener, HtmlTextHost {
    /**
     * Required by DialogHost; the successful save path dismisses whatever dialog is held here
     * before closing the sheet.
     */
    override var alertDialog: AlertDialog? = null

    /**
     * Null until onViewCreated builds it, so getHtmlRenderer returns null for any caller that asks
     * before the view exists.
     */
    private var htmlRenderer: HtmlRenderer? = null
    override fun getHtmlRenderer(): HtmlRenderer? = htmlRenderer

    /**
     * All lateinit views are bound in onCreateView; touching one before that throws
     * UninitializedPropertyAccessException, which includes callbacks that arrive before inflation.
     */
    lateinit var toolbar: androidx.appcompat.widget.Toolbar
    lateinit var closeButton: ImageButton
    lateinit var saveButton: MaterialButton

    lateinit var scrollView: NestedScrollView
    lateinit var addressContainer: LinearLayout
    lateinit var lastNameLabel: TextView
    lateinit var lastNameInput: TextInputEditText
    lateinit var firstNameLabel: TextView
    lateinit var firstNameInput: TextInputEditText
    lateinit var lastNameKanaLabel: TextView
    lateinit var lastNameKanaInput: TextInputEditText
    lateinit var firstNameKanaLabel: TextView
    lateinit var firstNameKanaInput: TextInputEditText
    lateinit var phoneNumberLabel: TextView
    lateinit var phoneNumberInput: TextInputEditText
    lateinit var emailContainer: LinearLayout
    lateinit var emailLabel: TextView
    lateinit var emailInput: TextInputEditText
    lateinit var postalCodeContainer: View
    lateinit var postalCodeLabel: TextView
    lateinit var postalCodeInput: TextInputEditText
    lateinit var stateContainer: View
    lateinit var stateLabel: TextView
    lateinit var stateInput: TextInputEditText
    lateinit var cityContainer: View
    lateinit var cityLabel: TextView
    lateinit var cityInput: TextInputEditText
    lateinit var line1Container: View
    lateinit var line1Label: TextView
    lateinit var line1Input: TextInputEditText
    lateinit var line2Container: View
    lateinit var line2Label: TextView
    lateinit var line2Input: TextInputEditText
    lateinit var messageTextView: TextView

    /**
     * Watchers are created in onStart and kept in fields so that onStop can remove the exact
     * instances it added; each onStart replaces them with new ones.
     */
    var firstNameWatcher: AddressTextWatcher? = null
    var lastNameWatcher: AddressTextWatcher? = null
    var phoneNumberWatcher: AddressTextWatcher? = null
    var emailWatcher: AddressTextWatcher? = null
    var postalCodeWatcher: AddressTextWatcher? = null
    var stateWatcher: AddressTextWatcher? = null
    var cityWatcher: AddressTextWatcher? = null
    var line1Watcher: AddressTextWatcher? = null
    var line2Watcher: AddressTextWatcher? = null
    private var lastNameKanaWatcher: AddressTextWatcher? = null
    private var firstNameKanaWatcher: AddressTextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Colors and strings come from the shared state store through data binding, and either may
        // be null when no store or state is present.
        val binding: CustomerInfoBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_customer_info, container, false)
        binding.setColors(this.stateStore?.state?.colors)
        binding.setStrings(this.stateStore?.state?.strings)
        val view = binding.root

        // Each field gets a label, an input and, for the address part, a container view, so whole
        // rows can be hidden without touching the inputs.
        this.toolbar = view.findViewById(R.id.customer_info_toolbar)
        this.closeButton = view.findViewById(R.id.customer_info_close_button)
        this.saveButton = view.findViewById(R.id.customer_info_save_button)

        this.scrollView = view.findViewById(R.id.customer_info_scroll)
        this.addressContainer = view.findViewById(R.id.customer_info_address_container)

        this.lastNameLabel = view.findViewById(R.id.customer_info_last_name_textfield_label)
        this.lastNameInput = view.findViewById(R.id.customer_info_last_name_textfield_input)
        this.firstNameLabel = view.findViewById(R.id.customer_info_first_name_textfield_label)
        this.firstNameInput = view.findViewById(R.id.customer_info_first_name_textfield_input)

        this.lastNameKanaLabel = view.findViewById(R.id.customer_info_last_name_kana_textfield_label)
        this.lastNameKanaInput = view.findViewById(R.id.customer_info_last_name_kana_textfield_input)
        this.firstNameKanaLabel = view.findViewById(R.id.customer_info_first_name_kana_textfield_label)
        this.firstNameKanaInput = view.findViewById(R.id.customer_info_first_name_kana_textfield_input)

        this.phoneNumberLabel = view.findViewById(R.id.customer_info_phone_number_textfield_label)
        this.phoneNumberInput = view.findViewById(R.id.customer_info_phone_number_textfield_input)

        this.emailContainer = view.findViewById(R.id.customer_info_email)
        this.emailLabel = view.findViewById(R.id.customer_info_email_textfield_label)
        this.emailInput = view.findViewById(R.id.customer_info_email_textfield_input)

        this.postalCodeContainer = view.findViewById(R.id.customer_info_postal_code)
        this.postalCodeLabel = view.findViewById(R.id.customer_info_postal_code_textfield_label)
        this.postalCodeInput = view.findViewById(R.id.customer_info_postal_code_textfield_input)

        this.stateContainer = view.findViewById(R.id.customer_info_state)
        this.stateLabel = view.findViewById(R.id.customer_info_state_textfield_label)
        this.stateInput = view.findViewById(R.id.customer_info_state_textfield_input)

        this.cityContainer = view.findViewById(R.id.customer_info_city)
        this.cityLabel = view.findViewById(R.id.customer_info_city_textfield_label)
        this.cityInput = view.findViewById(R.id.customer_info_city_textfield_input)

        this.line1Container = view.findViewById(R.id.customer_info_line1)
        this.line1Label = view.findViewById(R.id.customer_info_line1_textfield_label)
        this.line1Input = view.findViewById(R.id.customer_info_line1_textfield_input)

        this.line2Container = view.findViewById(R.id.customer_info_line2)
        this.line2Label = view.findViewById(R.id.customer_info_line2_textfield_label)
        this.line2Input = view.findViewById(R.id.customer_info_line2_textfield_input)

        this.messageTextView = view.findViewById(R.id.customer_info_message)

        return view
    }

    /**
     * Typed as AtomicReference<*> because both observers stored here, the postal lookup and the
     * save request, extend it; only the most recently stored one is disposed in onDestroyView.
     */
    var pendingRequest: AtomicReference<*>? = null
    /**
     * The model is edited in place by every sync; when it is null, every safe-call write is
     * skipped and a save sends all-null params.
     */
    var address: CustomerAddress? = null
    /**
     * When false, the description message and the postal section are hidden, and the same flag is
     * passed to updateAddress on save.
     */
    var needsAddress: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built before applyLinkText runs below, with this fragment as its host, so link clicks
        // and image loads call back into onLinkClick and onImageLoaded.
        this.htmlRenderer = HtmlRenderer(view.context, this)

        if (needsAddress) {
            this.applyLinkText(this.messageTextView, this.localized("customer_info_description"))
        } else {
            this.messageTextView.hide()
        }

        this.closeButton.setOnClickListener(this)
        this.saveButton.setOnClickListener(this)

        // The two kana inputs get no focus listener, so they are synced only through their text
        // watchers.
        this.lastNameInput.onFocusChangeListener = this
        this.firstNameInput.onFocusChangeListener = this
        this.phoneNumberInput.onFocusChangeListener = this
        this.emailInput.onFocusChangeListener = this
        this.postalCodeInput.onFocusChangeListener = this
        this.stateInput.onFocusChangeListener = this
        this.cityInput.onFocusChangeListener = this
        this.line1Input.onFocusChangeListener = this
        this.line2Input.onFocusChangeListener = this

        this.toolbar.title = this.localized("customer_info_title")

        this.lastNameLabel.setLabelText(this.localized("customer_info_last_name"))
        this.lastNameInput.hint = this.localized("customer_info_last_name_placeholder")
        // These setText calls run before onStart attaches the watchers, so filling the form does
        // not write back into the address.
        this.lastNameInput.setText(this.address?.lastName)
        this.firstNameLabel.setLabelText(this.localized("customer_info_first_name"))
        this.firstNameInput.hint = this.localized("customer_info_first_name_placeholder")
        this.firstNameInput.setText(this.address?.firstName)

        this.lastNameKanaLabel.setLabelText(this.localized("customer_info_last_name_kana"))
        this.lastNameKanaInput.hint = this.localized("customer_info_last_name_kana_placeholder")
        this.lastNameKanaInput.setText(this.address?.lastNameKana)
        this.firstNameKanaLabel.setLabelText(this.localized("customer_info_first_name_kana"))
        this.firstNameKanaInput.hint = this.localized("customer_info_first_name_kana_placeholder")
        this.firstNameKanaInput.setText(this.address?.firstNameKana)

        this.phoneNumberLabel.setLabelText(this.localized("customer_info_phone_number"))
        this.phoneNumberInput.hint = this.localized("customer_info_phone_number_placeholder")
        this.phoneNumberInput.setText(this.address?.phoneNumber)

        this.emailLabel.setLabelText(this.localized("customer_info_email"))
        this.emailInput.hint = this.localized("customer_info_email_placeholder")

        this.postalCodeLabel.setLabelText(this.localized("customer_info_postal_code"))
        this.postalCodeInput.hint = this.localized("customer_info_postal_code_placeholder")
        this.postalCodeInput.setText(this.address?.postalCode)

        this.stateLabel.setLabelText(this.localized("customer_info_state"))
        this.stateInput.hint = this.localized("customer_info_state_placeholder")
        this.stateInput.setText(this.address?.state)

        this.cityLabel.setLabelText(this.localized("customer_info_city"))
        this.cityInput.hint = this.localized("customer_info_city_placeholder")
        this.cityInput.setText(this.address?.city)

        this.line1Label.setLabelText(this.localized("customer_info_line1"))
        this.line1Input.hint = this.localized("customer_info_line1_placeholder")
        this.line1Input.setText(this.address?.line1)

        this.line2Label.setLabelText(this.localized("customer_info_line2"))
        this.line2Input.hint = this.localized("customer_info_line2_placeholder")
        this.line2Input.setText(this.address?.line2)

        this.context?.initializeForm()

        if (!needsAddress) {
            this.addressContainer.hide()
        } else {
            this.addressContainer.show()
        }

        // GONE removes the address rows from the layout entirely, so hidden rows take no space in
        // the sheet.
        val visibility = if (needsAddress) { View.VISIBLE } else { View.GONE }
        this.postalCodeContainer.visibility = visibility
        this.stateContainer.visibility = visibility
        this.cityContainer.visibility = visibility
        this.line1Container.visibility = visibility
        this.line2Container.visibility = visibility

        val enteredEmail = this.address?.email.orEmpty().takeUnless { it.isEmpty() }
            ?: this.stateStore?.state?.user?.getEmailOrPhoneNumber().orEmpty().takeIf { it.contains("@") }?.also {
                this.address?.email = it
            }

        // the email field is hidden when the logged-in user's id already is an email address
        val loggedInEmail = this.stateStore?.state?.user?.getEmailOrPhoneNumber().orEmpty()
        // Hiding the row keeps its text, so a save still sends the email copied into the address
        // above.
        if (loggedInEmail.contains("@")) {
            this.emailContainer.hide()
        } else {
            this.emailContainer.show()
        }

        this.emailInput.setText(enteredEmail)
    }

    /**
     * Gaining focus on the visible state field opens the picker instead of the keyboard path, and
     * losing focus on any input syncs it and may start a postal lookup.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            if (view?.id == R.id.customer_info_state_textfield_input && this.stateContainer.visibility == View.VISIBLE) {
                // The current state is passed in, and canSelect below decides which choice counts
                // as already chosen.
                val choices = Prefecture.buildQuestionnaire(this.requireContext(), this.address?.state.orEmpty())
                val choiceDialog = QuestionnaireChoiceDialog()
                choiceDialog.create(choices)
                choiceDialog.show(this.childFragmentManager, "PREFECTURES")
                // Clearing focus makes Android report a focus loss, so this same method runs again
                // and syncs the state field.
                view?.clearFocus()
            }
        }
        if (!hasFocus && view is TextInputEditText) {
            // The watchers already sync on every edit; this also covers the kana-free path through
            // the focus listener.
            this.syncFieldToAddress(view)

            // fetch address based on entered postal code
            if (view.id == R.id.customer_info_postal_code_textfield_input) {

                val postalCode = view.text.toString()
                // Only an exact length of seven starts a lookup: "1500001" does, while "150-0001"
                // (eight characters) or "150" does not.
                if (postalCode.length == 7) {
                    // Runs off the main thread via withTaskSchedulers; only the first match is
                    // used, and a missing admin area or locality leaves the earlier state or city
                    // unchanged.
                    val lookup = Completable.fromAction {
                        this.address?.postalCode = postalCode
                        ZipCodeUtil.fetch(this, postalCode).firstOrNull()?.let { found ->
                            found.adminArea?.let { this.address?.state = it }
                            found.locality?.let { this.address?.city = it }
                        }
                    }.withTaskSchedulers()
                    // The first callback handles errors and ignores them; the second runs on
                    // completion and copies the looked-up values into the fields, which the
                    // watchers then sync back unchanged.
                    val observer = CallbackCompletableObserver({ }, {
                        this.stateInput.setText(this.address?.state)
                        this.cityInput.setText(this.address?.city)
                    })
                    lookup.subscribe(observer)
                    // Stored so that onDestroyView can dispose the lookup if the sheet goes away
                    // first; it replaces any observer stored earlier.
                    this.pendingRequest = observer
                }
            }
        }
    }

    /**
     * Watchers are added here and removed in onStop so each start and stop pair stays balanced and
     * no duplicate watchers pile up across restarts.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()

        this.scrollView.setOnTouchListener(this)

        this.lastNameWatcher = AddressTextWatcher(this, this.lastNameInput)
        this.lastNameInput.addTextChangedListener(this.lastNameWatcher)

        this.firstNameWatcher = AddressTextWatcher(this, this.firstNameInput)
        this.firstNameInput.addTextChangedListener(this.firstNameWatcher)

        this.lastNameKanaWatcher = AddressTextWatcher(this, this.lastNameKanaInput)
        this.lastNameKanaInput.addTextChangedListener(this.lastNameKanaWatcher)

        this.firstNameKanaWatcher = AddressTextWatcher(this, this.firstNameKanaInput)
        this.firstNameKanaInput.addTextChangedListener(this.firstNameKanaWatcher)

        this.phoneNumberWatcher = AddressTextWatcher(this, this.phoneNumberInput)
        this.phoneNumberInput.addTextChangedListener(this.phoneNumberWatcher)

        this.emailWatcher = AddressTextWatcher(this, this.emailInput)
        this.emailInput.addTextChangedListener(this.emailWatcher)

        this.postalCodeWatcher = AddressTextWatcher(this, this.postalCodeInput)
        this.postalCodeInput.addTextChangedListener(this.postalCodeWatcher)

        this.stateWatcher = AddressTextWatcher(this, this.stateInput)
        this.stateInput.addTextChangedListener(this.stateWatcher)

        this.cityWatcher = AddressTextWatcher(this, this.cityInput)
        this.cityInput.addTextChangedListener(this.cityWatcher)

        this.line1Watcher = AddressTextWatcher(this, this.line1Input)
        this.line1Input.addTextChangedListener(this.line1Watcher)

        this.line2Watcher = AddressTextWatcher(this, this.line2Input)
        this.line2Input.addTextChangedListener(this.line2Watcher)

        // Sheet setup runs after listeners are attached, once per start.
        this.setUpSheet()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStop() {
        super.onStop()

        // Detached so the scroll view stops calling back into a stopped fragment.
        this.scrollView.setOnTouchListener(null)

        // The two kana watchers are removed here as well.
        this.lastNameInput.removeTextChangedListener(this.lastNameWatcher)
        this.lastNameKanaInput.removeTextChangedListener(this.lastNameKanaWatcher)
        this.firstNameKanaInput.removeTextChangedListener(this.firstNameKanaWatcher)
        this.firstNameInput.removeTextChangedListener(this.firstNameWatcher)
        this.phoneNumberInput.removeTextChangedListener(this.phoneNumberWatcher)
        this.emailInput.removeTextChangedListener(this.emailWatcher)
        this.postalCodeInput.removeTextChangedListener(this.postalCodeWatcher)
        this.stateInput.removeTextChangedListener(this.stateWatcher)
        this.cityInput.removeTextChangedListener(this.cityWatcher)
        this.line1Input.removeTextChangedListener(this.line1Watcher)
        this.line2Input.removeTextChangedListener(this.line2Watcher)
    }

    override fun onDestroyView() {
        (this.pendingRequest as? Disposable)?.dispose()
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        // Any drag over the scroll view hides the soft keyboard; returning false below lets the
        // scroll view still handle the move.
        if (motionEvent != null && motionEvent.action == MotionEvent.ACTION_MOVE) {
            val inputMethodManager = this.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
        }
        return false
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.customer_info_close_button -> this.dismiss()
            // Save needs both a context and a client from the primary tenant; if either is
            // missing, the tap does nothing.
            R.id.customer_info_save_button -> {
                this.context?.let { context ->
                    this.stateStore?.state?.primaryTenant?.createClient(context)?.let { apiClient ->
                        val userAddressParams = UserAddressParams(
                            postalCode = this.address?.postalCode,
                            country = this.address?.country,
                            state = this.address?.state,
                            city = this.address?.city,
                            line1 = this.address?.line1,
                            line2 = this.address?.line2,
                            firstName = this.address?.firstName,
                            lastName = this.address?.lastName,
                            firstNameKana = this.address?.firstNameKana,
                            lastNameKana = this.address?.lastNameKana,
                            phoneNumber = this.address?.phoneNumber,
                            email = this.address?.email
                        )
                        // The progress dialog is shown before the request starts and is dismissed
                        // only in the success callback.
                        this.showMessage(context, context.localizedString("progress_title"), "")
                        // The params are a snapshot of the address at tap time, so edits made
                        // while the request runs are not sent.
                        val request = apiClient.userAddressAPI.updateAddress(userAddressParams, this.needsAddress)
                            .withSchedulers()
                        // On success, the screen below gets the saved address, and both the
                        // progress dialog and this sheet are closed.
                        val observer = LambdaObserver({ _: Any? ->
                            (parentFragment as? AddressListener)?.onAddressSelected(this.address)
                            this.alertDialog?.dismiss()
                            this.dismiss()
                        }, { err: Throwable ->
                            (err.message ?: err.toString()).let { message ->
                                this.showMessage(context, message, "")
                            }
                        }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                        // Stored so onDestroyView can dispose an unfinished save; a failed save
                        // shows its message or, when it has none, the error's toString.
                        request.subscribe(observer)
                        this.pendingRequest = observer
                    }
                }
            }
        }
    }

    /**
     * The picked value goes to both the field and the address; the field write also fires the
     * state watcher while the sheet is started.
     */
    override fun onChoiceSelected(choicesDialog: QuestionnaireRow.ChoicesDialog, choice: QuestionnaireChoice) {
        this.stateInput.setText(choice.value)
        this.address?.state = choice.value
    }

    /**
     * Clearing a selection leaves both the field and the address as they are.
     */
    override fun onClearSelection() {
        // nothing
    }

    /**
     * A choice counts as selected when the stored state equals either its raw value or the
     * localized text for "questionnaire_area_" plus that value, so both stored forms match.
     */
    override fun canSelect(row: QuestionnaireRow, choice: QuestionnaireChoice): Boolean {
        val currentState = this.address?.state
        return currentState == this.requireContext().localizedString("questionnaire_area_${choice.value}")
                || currentState == choice.value
    }

    /**
     * Links in the description are handed to the app's URL action with the system opener, instead
     * of being opened here.
     */
    override fun onLinkClick(widget: TextView, uri: Uri) {
        this.stateStore?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    /**
     * The description is rendered again once an image finishes loading, even when needsAddress has
     * hidden the message view.
     */
    override fun onImageLoaded() {
        this.applyLinkText(this.messageTextView, this.localized("customer_info_description"))
    }

    /**
     * Maps each input to one address field by view id; an id not listed is ignored, and a null
     * address makes each write a no-op.
     */
    fun syncFieldToAddress(view: TextInputEditText) {
        val fieldText = view.text.toString()
        when (view.id) {
            R.id.customer_info_last_name_textfield_input -> this.address?.lastName = fieldText
            R.id.customer_info_first_name_textfield_input -> this.address?.firstName = fieldText
            R.id.customer_info_last_name_kana_textfield_input -> this.address?.lastNameKana = fieldText
            R.id.customer_info_first_name_kana_textfield_input -> this.address?.firstNameKana = fieldText
            R.id.customer_info_phone_number_textfield_input -> this.address?.phoneNumber = fieldText
            R.id.customer_info_email_textfield_input -> this.address?.email = fieldText
            R.id.customer_info_postal_code_textfield_input -> this.address?.postalCode = fieldText
            R.id.customer_info_state_textfield_input -> this.address?.state = fieldText
            R.id.customer_info_city_textfield_input -> this.address?.city = fieldText
            R.id.customer_info_line1_textfield_input -> this.address?.line1 = fieldText
            R.id.customer_info_line2_textfield_input -> this.address?.line2 = fieldText
        }
    }

    // region Helper Class

    class AddressTextWatcher(val fragment: CustomerInfoFragment, val input: TextInputEditText): TextWatcher {
        /**
         * Unused; the watcher only reacts after a change.
         */
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            // nothing
        }

        /**
         * Unused for the same reason.
         */
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            // nothing
        }

        /**
         * Fires on user edits and on programmatic setText alike, so lookup results and picker
         * choices are synced too.
         */
        override fun afterTextChanged(editable: Editable?) {
            this.fragment.syncFieldToAddress(this.input)
        }

    }

    //endregion

    fun withAddress(address: CustomerAddress?, needsAddress: Boolean): CustomerInfoFragment {
        // Values go into the fragment arguments so they come back in onAttach, including after the
        // system recreates the fragment; returns this for chaining.
        val arguments = Bundle()
        arguments.putParcelable("address", address)
        arguments.putBoolean("needs_address", needsAddress)
        this.arguments = arguments
        return this
    }

    /**
     * Empty; no factory members are defined here.
     */
    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // With no arguments at all, address is null and needsAddress falls back to true; if
        // arguments exist but lack the key, getBoolean returns false.
        this.address = this.arguments?.getParcelable<CustomerAddress>("address")
        this.needsAddress = this.arguments?.getBoolean("needs_address") ?: true
    }

}

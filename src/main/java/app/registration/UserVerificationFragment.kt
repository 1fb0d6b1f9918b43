/*
 * Asks the user for an identifier and requests a verification of the type passed in arguments.
 * withVerificationType puts the type into arguments, and onAttach reads it back. The title,
 * description and message are localized under keys built from the type's stringKey. An
 * HtmlRenderer created in each onViewCreated renders the description and message, and it is
 * cancelled in onDestroyView. Link clicks go to PriceFormatter.openUri. The submit button sends
 * requestVerification through the primary tenant's client, hands success to
 * DispatchedActionCallback and shows errors through showError.
 */
package app.registration

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.analytics.events.DialogHost
import app.databinding.FormContainerBinding
import app.dialog.DisplayInfoProvider
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.timetable.ShareImageHandler as DispatchedActionCallback
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solbevia.fespli.api.UserVerificationParams
import com.solbevia.fespli.model.UserVerificationType
import com.quarizo.fes.R
import app.fragment.FragmentUtils
import format.PriceFormatter
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import util.applyDefaults
import util.hideKeyboard

class UserVerificationFragment : Fragment, DialogHost, View.OnClickListener, View.OnKeyListener, DisplayInfoProvider, HtmlTextHost {

    companion object {}

    constructor() {}

    override fun getTitleResId(): Int? = null

    /**
     * This is null when no type was given; otherwise the key is stringKey plus "_title".
     */
    override fun getTitle2(): String?
        {
            return this.verificationType?.let {
                FragmentUtils.localize(this, it.stringKey() + "_title")
            }
        }

    /**
     * This returns null before onViewCreated and after onDestroyView.
     */
    override fun getHtmlRenderer(): HtmlRenderer?
        {
            return this.presenter
        }

    override var alertDialog: AlertDialog? = null

    private var verificationType: UserVerificationType? = null

    private lateinit var descriptionTextView: TextView
    private lateinit var editText: TextInputEditText
    private lateinit var button: MaterialButton
    private var presenter: HtmlRenderer? = null
    private lateinit var messageTextView: TextView
    /**
     * Tapping this view only hides the keyboard.
     */
    private lateinit var space: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.verificationType = arguments?.getParcelable("verification_type")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FormContainerBinding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_user_verification, container, false)
        binding.colors = FragmentUtils.getStore(this)?.state?.colors
        binding.strings = FragmentUtils.getStore(this)?.state?.strings
        val view = binding.root
        this.descriptionTextView = view.findViewById(R.id.user_verification_description)
        val label: TextView = view.findViewById(R.id.user_verification_label)
        val verificationTextInput: TextInputLayout = view.findViewById(R.id.user_verification_text_input)
        editText = view.findViewById<TextInputEditText>(R.id.user_verification_edit_text)
        button = view.findViewById<MaterialButton>(R.id.user_verification_button)
        messageTextView = view.findViewById<TextView>(R.id.user_verification_message)
        space = view.findViewById<View>(R.id.user_verification_space)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = HtmlRenderer(view.context, this)
        button.setOnClickListener(this)
        space.setOnClickListener(this)
        editText.setOnKeyListener(this)
        editText.hint = FragmentUtils.localize(this, "user_verification_identifier_placeholder")
        // Without a type, the texts fall back to SIGNIN keys, for example stringKey +
        // "_description" and stringKey + "_message".
        val key = (verificationType ?: UserVerificationType.SIGNIN).stringKey()
        showLinkText(descriptionTextView, FragmentUtils.localize(this, key + "_description"))
        showLinkText(messageTextView, FragmentUtils.localize(this, key + "_message"))
    }

    /**
     * This replaces any existing arguments. It must be called before the fragment is attached,
     * because onAttach reads the type from them.
     */
    fun withVerificationType(verificationType: UserVerificationType): UserVerificationFragment {
        val args = Bundle()
        args.putParcelable("verification_type", verificationType)
        arguments = args
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling and clearing the renderer ties its work to the current view.
        this.presenter?.cancelAll()
        this.presenter = null
    }

    override fun onStop() {
        super.onStop()
        // The keyboard is hidden whenever the fragment stops, so it does not stay open over the
        // next screen.
        editText.hideKeyboard()
    }

    override fun onImageLoaded() {
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        PriceFormatter.openUri(this, uri)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.user_verification_button -> {
                editText.hideKeyboard()
                val primaryTenant = FragmentUtils.getStore(this)?.state?.primaryTenant
                // Without a store, tenant or client, the click returns before any progress dialog
                // is shown.
                val client = primaryTenant?.createClient(requireContext())
                        ?: return
                // A fragment created without withVerificationType sends nothing here, even though
                // its texts show SIGNIN.
                val type = verificationType ?: return
                // The identifier is sent exactly as typed.
                val identifier = editText.text.toString()
                val params = UserVerificationParams(identifier)
                showMessage(requireContext(), null, requireContext().getString(R.string.progress_title))
                client.userVerificationAPI.requestVerification(type.apiPath(), params).applyDefaults()
                        .subscribe(LambdaObserver(
                                DispatchedActionCallback(this, type, 2),
                                { error: Throwable -> showError(requireContext(), null, error) },
                                Functions.EMPTY_ACTION, Functions.emptyConsumer()
                        ))
            }
            R.id.user_verification_space -> {
                editText.hideKeyboard()
            }
        }
    }

    override fun onKey(view: View?, keyEvent: Int, event: KeyEvent?): Boolean {
        // Only Enter on the identifier field is consumed; every other key or view falls through to
        // false.
        if (keyEvent == KeyEvent.KEYCODE_ENTER) {
            when (view?.id) {
                R.id.user_verification_edit_text -> {
                    editText.hideKeyboard()
                    return true
                }
            }
        }
        return false
    }
}

/*
 * Shows an agreement screen built from string arguments. onAttach copies the arguments into the
 * public fields, onCreateView inflates the layout and finds the five text views and the button,
 * and onViewCreated renders each HTML string into its view and styles the button by startEnabled.
 * Links tapped in the text are dispatched to the state store as OpenUrl actions with the SYSTEM
 * opener. A tap on the button hands this fragment to the parent fragment when that parent is an
 * AdapterReceiver. The HtmlRenderer exists only between onViewCreated and onDestroyView, where its
 * pending work is cancelled.
 */
package app.agreement

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.action.AppAction
import com.quarizo.fes.R
import app.databinding.ScrollableContentBinding
import app.state.DeepLink
import app.dialog.DisplayInfoProvider
import app.fragment.FragmentUtils
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import util.setButtonText
import util.themeColor

class AgreementFragment : Fragment(), DisplayInfoProvider, HtmlTextHost, View.OnClickListener {

    /**
     * The JvmName on the getter avoids a JVM signature clash with the getTitle() override below,
     * which returns this same value.
     */
    @get:JvmName("titleText") var title: String? = null
    var description: String? = null
    var descriptionSummary: String? = null
    var descriptionDetail: String? = null
    var privacyDescription: String? = null
    var noticeDescription: String? = null
    var buttonTitle: String? = null
    /**
     * Not read from arguments, so it must be set on the instance before onViewCreated runs; it
     * decides both whether the button is enabled and which theme colors the button gets.
     */
    var startEnabled : Boolean = true

    override fun getTitleResId(): Int? {
        return null
    }

    override fun getTitle(): String? {
        return title
    }

    private lateinit var titleTextView: TextView
    private lateinit var summaryTextView: TextView
    private lateinit var detailTextView: TextView
    private lateinit var privacyTextView: TextView
    private lateinit var noticeTextView: TextView
    lateinit var startButton: Button

    /**
     * Null whenever no view exists; getHtmlRenderer hands it to the HtmlTextHost defaults.
     */
    private var presenter: HtmlRenderer? = null

    override fun getHtmlRenderer(): HtmlRenderer? {
        return presenter
    }

    /**
     * Both overrides only forward to the HtmlTextHost default bodies, which super<HtmlTextHost>
     * selects explicitly.
     */
    override fun showLinkText(v: TextView, html: String?) {
        super<HtmlTextHost>.showLinkText(v, html)
    }

    override fun setLinkText(textView: TextView, html: String?) {
        super<HtmlTextHost>.setLinkText(textView, html)
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        // If no state store is found, the tap is dropped.
        val deepLink = DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)
        FragmentUtils.stateStore(this)?.dispatch(AppAction.OpenUrl(deepLink))
    }


    override fun onImageLoaded() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: ScrollableContentBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_agreement, container, false)
        val state = FragmentUtils.stateStore(this)?.state
        binding.colors = state?.colors
        binding.strings = state?.strings
        val v = binding.root

        // Without an activity the view is returned before any of the lateinit views are looked up.
        if (activity == null) {
            return v
        }

        titleTextView = v.findViewById(R.id.agreement_title)
        summaryTextView = v.findViewById(R.id.agreement_summary)
        detailTextView = v.findViewById(R.id.agreement_detail)
        privacyTextView = v.findViewById(R.id.agreement_privacy)
        noticeTextView = v.findViewById(R.id.agreement_notice)
        startButton = v.findViewById(R.id.agreement_button)

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.cancelAll()
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Made before the texts are shown so getHtmlRenderer already returns it for the
        // showLinkText calls below.
        presenter = HtmlRenderer(view.context, this)
        val context = context ?: return

        // The title view shows description, while title is only returned through getTitle.
        showLinkText(titleTextView, description)
        showLinkText(summaryTextView, descriptionSummary)
        showLinkText(detailTextView, descriptionDetail)
        showLinkText(privacyTextView, privacyDescription)
        showLinkText(noticeTextView, noticeDescription)

        startButton.isEnabled = startEnabled
        if (startEnabled) {
            // A null from themeColor falls back to color 0 for both text and background.
            startButton.setTextColor(context.themeColor("textColorPrimary") ?: 0)
            startButton.setBackgroundColor(context.themeColor("colorPrimary") ?: 0)
        } else {
            startButton.setTextColor(context.themeColor("textColorTertiary") ?: 0)
            startButton.setBackgroundColor(context.themeColor("groupedBackground") ?: 0)
        }
        startButton.setButtonText(buttonTitle)
        startButton.setOnClickListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Each attach overwrites these fields, with null for a missing key or missing arguments;
        // startEnabled is left untouched.
        title = arguments?.getString("title")
        description = arguments?.getString("description")
        descriptionSummary = arguments?.getString("description_summary")
        descriptionDetail = arguments?.getString("description_detail")
        privacyDescription = arguments?.getString("privacy_description")
        noticeDescription = arguments?.getString("notice_description")
        buttonTitle = arguments?.getString("button_title")
    }

    override fun onClick(v: View?) {
        val parent = parentFragment
        // Nothing happens when there is no parent fragment or it is not an AdapterReceiver.
        if (parent is AdapterReceiver) {
            parent.acceptAdapter(this)
        }
    }

    companion object {

    }

}

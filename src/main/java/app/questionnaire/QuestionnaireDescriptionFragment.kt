/*
 * Shows the opening screen of a questionnaire inside the container of its parent
 * QuestionnaireDialogFragment. The view binds store colours and strings, then fills five text
 * views with localized HTML through an HtmlRenderer. A start button is styled by whether the
 * parent's controller reports the questionnaire as available. Every text key goes through
 * localizeKey, which reads the questionnaire type from the parent, so the wording depends on being
 * hosted by that dialog. Tapping start asks the parent to swap this screen for an input fragment
 * or the answers list, chosen by the controller's answer status.
 */
package app.questionnaire

import app.dialog.FespliStore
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
import app.action.AppState
import app.databinding.TabBarBottomSheetBinding
import util.findStore
import util.localize
import app.fragment.FragmentUtils
import app.state.DeepLink
import store.StateStore
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import util.ViewUtils
import com.solbevia.fespli.model.QuestionnaireType
import com.quarizo.fes.R
import java.util.Locale

class QuestionnaireDescriptionFragment : Fragment(), HtmlTextHost,
    View.OnClickListener, QuestionnaireCallbacks {

    /**
     * Created in onViewCreated and cancelled and cleared in onDestroyView, so it lives only as
     * long as the view; getHtmlRenderer hands it to the HTML text rendering.
     */
    var presenter: HtmlRenderer? = null
    override fun getHtmlRenderer(): HtmlRenderer? = presenter

    override fun getTitle(): String = localizeKey("description")
    /**
     * No right-hand toolbar button for this screen; the parent dialog hides that button when the
     * pair is null.
     */
    override fun getPair(): Pair<String, Int>? = null

    private lateinit var titleTextView: TextView
    private lateinit var summaryTextView: TextView
    private lateinit var detailTextView: TextView
    private lateinit var privacyTextView: TextView
    private lateinit var noticeTextView: TextView
    lateinit var startButton: Button

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding: TabBarBottomSheetBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_description, container, false)
        val state = findStore()?.state
        binding.colors = state?.colors
        binding.strings = state?.strings
        val view = binding.root
        // Without an attached activity the view is returned before the text views and the button
        // are looked up.
        activity ?: return view

        titleTextView = view.findViewById(R.id.questionnaire_description_title)
        summaryTextView = view.findViewById(R.id.questionnaire_description_summary)
        detailTextView = view.findViewById(R.id.questionnaire_description_detail)
        privacyTextView = view.findViewById(R.id.questionnaire_description_privacy)
        noticeTextView = view.findViewById(R.id.questionnaire_description_notice)
        startButton = view.findViewById(R.id.questionnaire_description_button)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.cancelAll()
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = HtmlRenderer(view.context, this)

        val context = context ?: return

        showLinkText(titleTextView, localizeKey("description_title"))
        showLinkText(summaryTextView, localizeKey("description_summary"))
        showLinkText(detailTextView, localizeKey("description_detail"))
        showLinkText(privacyTextView, localizeKey("description_privacy_description"))
        showLinkText(noticeTextView, localizeKey("notice"))

        val parent = parentFragment as? QuestionnaireDialogFragment
        val controller = parent?.controller
        // Without a parent dialog, controller or questionnaire this is false and the button takes
        // the disabled, not-ready look.
        val isAvailable = controller?.questionnaire?.isAvailable() ?: false

        if (isAvailable) {
            startButton.isEnabled = true
            // An unresolved colour attribute becomes 0, which as a colour int is fully
            // transparent.
            startButton.setTextColor(ViewUtils.resolveColorAttr(context, "textColorPrimary") ?: 0)
            startButton.setBackgroundColor(ViewUtils.resolveColorAttr(context, "colorPrimary") ?: 0)
            ViewUtils.setText(startButton, localizeKey("description_start"))
        } else {
            startButton.isEnabled = false
            startButton.setTextColor(ViewUtils.resolveColorAttr(context, "textColorTertiary") ?: 0)
            startButton.setBackgroundColor(ViewUtils.resolveColorAttr(context, "groupedBackground") ?: 0)
            ViewUtils.setText(startButton, localizeKey("description_not_ready"))
        }

        startButton.setOnClickListener(this)
    }

    // Keys are namespaced by questionnaire type, e.g. questionnaire_medical_<key>
    fun localizeKey(key: String): String {
        val parent = parentFragment as? QuestionnaireDialogFragment
        // Falls back to MEDICAL when the parent or its controller is missing; for example, type
        // SURVEY and key "notice" give the lookup key "questionnaire_survey_notice".
        val type = parent?.controller?.questionnaire?.questionnaireType ?: QuestionnaireType.MEDICAL
        val prefix = "questionnaire_" + type.name.lowercase(Locale.ROOT) + "_"
        return localize(prefix + key)
    }

    override fun onImageLoaded() {}

    override fun onLoadFailed() {}

    override fun onLinkClick(widget: TextView, uri: Uri) {
        val store = findStore()
        if (store != null) {
            // Links open through the store with the SYSTEM opener; if no store is found the tap is
            // ignored.
            store.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
        }
    }

    override fun onClick(v: View?) {
        val parent = parentFragment as? QuestionnaireDialogFragment ?: return
        var fragment: Fragment? = null
        val controller = parent.controller
        if (controller != null) {
            // Only two statuses lead anywhere: Empty builds an input fragment from the
            // controller's result for a null argument, and Multiple shows the answers list; any
            // other status leaves fragment null, so the tap does nothing.
            when (controller.status) {
                AnswerCount.Empty.INSTANCE -> fragment = controller.createFragmentForResult(controller.getResult(null))
                is AnswerCount.Multiple -> fragment = QuestionnaireAnswersFragment()
            }
        }
        if (fragment != null) {
            // Goes into the parent's container under the tag "input", the same tag that
            // showInputFragment uses.
            FragmentUtils.replaceFragment(parent, R.id.questionnaire_container, fragment, "input")
        }
    }
}

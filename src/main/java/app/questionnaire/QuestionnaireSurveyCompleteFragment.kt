/*
 * Shows the closing screen after a questionnaire has been answered: an image, a message that may
 * contain links, and a close button. The questionnaire comes from the "questionnaire" parcelable
 * argument in onAttach. onViewCreated creates the HtmlRenderer and then calls bindContent, and
 * onImageLoaded calls bindContent again on the main thread. Closing records the questionnaire id
 * in shared preferences, then either dismisses the parent dialog or pops the current screen's
 * child back stack.
 */
package app.questionnaire

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.action.AppAction
import app.analytics.events.applyQuaternaryTint
import app.analytics.events.setImageOrHide
import app.dialog.MainActivity
import app.databinding.ColorsStringsBinding5
import util.makeLinksClickable
import app.preferences.saveQuestionnaireId
import app.state.DeepLink
import app.adapter.setTint
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import util.setTextOrHide
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Questionnaire
import com.quarizo.fes.R
import util.findStateStore

class QuestionnaireSurveyCompleteFragment : Fragment(), HtmlTextHost, View.OnClickListener {

    /**
     * Null until onViewCreated. It is assigned before the first bindContent, so getHtmlRenderer
     * returns it while the message is applied.
     */
    private var htmlRenderer: HtmlRenderer? = null
    override fun getHtmlRenderer(): HtmlRenderer? = htmlRenderer

    lateinit var closeButton: MaterialButton
    lateinit var imageView: ImageView
    lateinit var textView: TextView

    var questionnaire: Questionnaire? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        val binding: ColorsStringsBinding5 = DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_survey_complete, container, false)
        binding.colors = findStateStore()?.state?.colors
        binding.strings = findStateStore()?.state?.strings
        val view = binding.root
        closeButton = view.findViewById(R.id.questionnaire_survey_complete_close_button)
        imageView = view.findViewById(R.id.questionnaire_survey_complete_image)
        textView = view.findViewById(R.id.questionnaire_survey_complete_text)
        textView.makeLinksClickable()
        closeButton.applyQuaternaryTint()
        closeButton.setTint(0)
        return view
    }

    // アンケートの回答に成功した後の画面
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        htmlRenderer = HtmlRenderer(view.context, this)
        closeButton.setOnClickListener(this)
        bindContent()
    }

    fun bindContent() {
        // A null questionnaire is passed through as null for the image, the message and the close
        // button text.
        imageView.setImageOrHide(
            questionnaire?.getImage("complete", requireContext())
        )
        applyLinkText(textView, questionnaire?.completeMessage)
        closeButton.setTextOrHide(questionnaire?.getString("complete_close", requireContext()))
    }

    override fun onImageLoaded() {
        // Posting to the main looper makes the rebind, and so every view update, run on the main
        // thread.
        Handler(Looper.getMainLooper()).post { bindContent() }
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        // Link taps in the message are dispatched to the state store as an OpenUrl action with the
        // system opener.
        findStateStore()?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    override fun onClick(v: View?) {
        // Only the close button acts. Without a questionnaire id nothing is saved and the screen
        // stays open.
        if (v?.id != R.id.questionnaire_survey_complete_close_button) return
        val id = questionnaire?.id ?: return
        // The id is saved only when the state store and its shared preferences exist, and always
        // before the screen is left.
        findStateStore()?.state?.sharedPreferences?.let {
            it.saveQuestionnaireId(id)
        }
        // Inside a dialog, dismissing it ends the flow and skips the back stack. Otherwise the
        // current fragment's child back stack is popped twice.
        val parentFragment = parentFragment
        if (parentFragment is QuestionnaireDialogFragment) {
            parentFragment.dismiss()
            return
        }

        (activity as? MainActivity)?.getCurrentFragment()?.childFragmentManager?.popBackStack()
        (activity as? MainActivity)?.getCurrentFragment()?.childFragmentManager?.popBackStack()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read before the views exist, so the first bindContent already has the questionnaire.
        questionnaire = arguments?.getParcelable("questionnaire")
    }

    companion object
}

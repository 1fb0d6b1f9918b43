/*
 * Shows the outcome of a questionnaire inside a QuestionnaireDialogFragment and opens the next
 * screen when the confirm button is tapped. The result arrives as the "result" parcelable argument
 * in onAttach, onCreateView looks up the views, and onViewCreated fills them with texts and images
 * whose keys are built from getTypeName. For the medical type the status is OK only when every
 * answer is answered, and every other type is OK. The parent dialog's controller is read again on
 * each use, so the type, the resource keys and the next screen all follow from it.
 */
package app.questionnaire

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.analytics.events.setImage
import app.databinding.FooterBinding
import util.findImage
import util.hide
import util.setTextOrHide
import util.show
import com.solbevia.fespli.model.QuestionnaireAnswerStatus
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.QuestionnaireType
import com.quarizo.fes.R
import util.findStateStore
import util.findString
import app.fragment.FragmentUtils
import java.util.Locale

class QuestionnaireResultFragment: Fragment(),
    View.OnClickListener,
    QuestionnaireCallbacks {
    lateinit var titleTextView: TextView
    lateinit var subtitleTextView: TextView
    lateinit var confirmButton: Button
    lateinit var descriptionTextView: TextView
    lateinit var imageView: ImageView
    lateinit var stepsImageView: ImageView
    /**
     * Set from the arguments in onAttach. When the argument is missing it is null, onClick does
     * nothing, and a medical status stays NG.
     */
    var result: QuestionnaireResult? = null

    override fun onClick(v: View?) {
        val d = parentFragment as? QuestionnaireDialogFragment ?: return
        val result = result ?: return
        val controller = d.controller ?: return
        // A medical questionnaire gets its next screen from the controller. That screen may be
        // null, and then nothing changes. Every other type opens QuestionnaireConfirmFragment
        // carrying the same result.
        val f: Fragment? = when (controller.questionnaire?.questionnaireType) {
            QuestionnaireType.MEDICAL -> controller.createInlineFragment(result)
            else -> QuestionnaireConfirmFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("result", result)
                }
            }
        }
        if (f != null) {
            // Swaps the next screen into the dialog's questionnaire_container under the tag
            // "confirm".
            FragmentUtils.replaceFragment(d, R.id.questionnaire_container, f, "confirm")
        }
    }

    override fun getPair(): Pair<String, Int>? {
        // This screen supplies no pair to the callbacks.
        return null
    }

    override fun getTitle(): String {
        // For a medical questionnaire this looks up "questionnaire_medical", and a missing string
        // becomes empty.
        return findString("questionnaire_${getTypeName()}").orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FooterBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_result, container, false)
        binding.colors = findStateStore()?.state?.colors
        binding.strings = findStateStore()?.state?.strings
        val view = binding.root
        titleTextView = view.findViewById(R.id.questionnaire_result_title)
        subtitleTextView = view.findViewById(R.id.questionnaire_result_subtitle)
        confirmButton = view.findViewById(R.id.questionnaire_result_confirm_button)
        descriptionTextView = view.findViewById(R.id.questionnaire_result_description)
        imageView = view.findViewById(R.id.questionnaire_result_status)
        stepsImageView = view.findViewById(R.id.questionnaire_result_steps)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context ?: return
        titleTextView.setTextOrHide(getLocalizedString("result_title"))
        subtitleTextView.setTextOrHide(getLocalizedString("result_subtitle"))
        confirmButton.text = getLocalizedString("result_confirm_button")

        var status = QuestionnaireAnswerStatus.NG
        val d = parentFragment as? QuestionnaireDialogFragment
        when (d?.controller?.questionnaire?.questionnaireType) {
            QuestionnaireType.MEDICAL -> {
                // all() on an empty answer list is true, so a questionnaire with no answers gives
                // OK. A null result or a null answers list passes null into let, which picks NG.
                status = result?.answers?.all { it.isAnswered() }
                    .let {
                        when (it) {
                            true -> QuestionnaireAnswerStatus.OK
                            else -> QuestionnaireAnswerStatus.NG
                        }
                    }
            }
            else -> status = QuestionnaireAnswerStatus.OK
        }
        when (status) {
            QuestionnaireAnswerStatus.OK -> {
                // The OK path also shows the steps image and the description. For a medical
                // questionnaire it loads "questionnaire_medical_ok" and
                // "questionnaire_medical_steps".
                imageView.setImage(context.findImage("questionnaire_${getTypeName()}_ok"), listener = null)
                stepsImageView.setImage(context.findImage("questionnaire_${getTypeName()}_steps"), listener = null)
                stepsImageView.show()
                descriptionTextView.setTextOrHide(getLocalizedString("result_description"))
            }
            else -> {
                // The NG path shows only the "_ng" image and hides the steps image and the
                // description.
                imageView.setImage(context.findImage("questionnaire_${getTypeName()}_ng"))
                stepsImageView.hide()
                descriptionTextView.hide()
            }
        }
        confirmButton.setOnClickListener(this)
    }

    fun getLocalizedString(key: String): String {
        // Prefixes the key with the type name, so "result_title" on a medical questionnaire
        // becomes "questionnaire_medical_result_title". Missing strings become empty.
        return findString("questionnaire_${getTypeName()}_$key").orEmpty()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView and onViewCreated, so the result is in place when the status is
        // computed and when the button is tapped.
        result = arguments?.getParcelable("result")
    }

    /**
     * Falls back to "medical" when there is no parent dialog, controller, questionnaire or type.
     * The enum name is lowercased with the root locale.
     */
    fun getTypeName(): String {
        return (parentFragment as? QuestionnaireDialogFragment)?.controller
                ?.questionnaire?.questionnaireType
                ?.name?.lowercase(Locale.ROOT) ?: "medical"
    }

    override fun onLoadFailed() {
        // no op
    }

    companion object
}

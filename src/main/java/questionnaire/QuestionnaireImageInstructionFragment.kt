/*
 * Shows a questionnaire's image instructions, and its Next button moves the parent camera dialog
 * on to the camera step. The Questionnaire arrives in the arguments during onAttach, and its type
 * value prefixes every string and image key used here. onViewCreated wires the button, subscribes
 * to the store and creates the HtmlRenderer, then populateViews fills the message and builds five
 * images with spacers. onImageLoaded rebuilds the views, and onDestroyView cancels the renderer's
 * work and the subscription.
 */
package questionnaire

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil.inflate
import androidx.fragment.app.Fragment
import app.analytics.events.applyPrimaryTextTint
import app.analytics.events.setImage
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Questionnaire
import com.quarizo.fes.R
import app.databinding.QuestionnaireImageInstructionBinding
import util.addFragment
import util.getString
import util.stateStore
import app.dialog.DisplayInfoProvider
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.state.DeepLink
import store.StateStore
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import util.dpToPx
import util.getImage

class QuestionnaireImageInstructionFragment : Fragment(), DisplayInfoProvider, HtmlTextHost, View.OnClickListener {
    private var questionnaire: Questionnaire? = null
    private lateinit var messageTextView: TextView
    lateinit var imagesContainer: LinearLayout

    private var presenter: HtmlRenderer? = null
    private var subscription: StateStore.StoreSubscription? = null
    lateinit var nextButton: MaterialButton

    /**
     * Acts only when the parent is QuestionnaireImageCameraDialog. The camera message key comes
     * from the parent's questionnaire type, so a type value "t" looks up "t_camera_message".
     */
    override fun onClick(view: View) {
        val parent = parentFragment
        if (parent is QuestionnaireImageCameraDialog) {
            val cameraFragment: Fragment = QuestionnaireImageCameraFragment()
            val messageId = parent.questionnaire?.questionnaireType?.let { type -> parent.getString("${type.value()}_camera_message") }
            cameraFragment.arguments = Bundle().apply {
                putString("message", messageId)
            }
            parent.addFragment(R.id.questionnaire_image_camera_dialog_child_container,
                cameraFragment,
                "camera")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: QuestionnaireImageInstructionBinding = inflate(
            inflater,
            R.layout.fragment_questionnaire_image_instruction,
            container,
            false)
        binding.colors = stateStore?.state?.colors
        val root = binding.root
        // Without an activity, the root is returned before any views are looked up.
        if (activity == null) return root
        nextButton = root.findViewById(R.id.questionnaire_image_instruction_next_button)
        messageTextView = root.findViewById(R.id.questionnaire_image_instruction_message)
        imagesContainer = root.findViewById(
            R.id.questionnaire_image_instruction_images_container)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        presenter?.cancelAll()
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nextButton.setOnClickListener(this)
        subscription?.unsubscribe()
        subscription = stateStore?.subscribe(this::render)
        // Created before populateViews, so getHtmlRenderer already returns it when the message
        // link text is applied.
        presenter = HtmlRenderer(requireContext(), this)
        populateViews()
    }

    // This screen has no state-driven updates.
    private fun render(event: AppEvent, state: AppState) {
    }

    private fun populateViews() {
        // Without a questionnaire or type, the views are left unfilled.
        val type = questionnaire?.questionnaireType?.value() ?: return
        nextButton.text = localize("image_instruction_button")
        applyPrimaryTextTint(nextButton)
        applyLinkText(messageTextView, localize("image_instruction_message"))
        imagesContainer.apply {
            // Clears earlier children first, because populateViews runs again on each
            // onImageLoaded and would otherwise duplicate every image.
            removeAllViews()
            // The range 0..4 is inclusive, giving five images named from "t_instruction0" to
            // "t_instruction4" for type "t", with four 8dp spacer views between them.
            for (i in 0..4) {
                if (i != 0) {
                    addView(View(requireContext()).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            requireContext().dpToPx(8f).toInt())
                    })
                }
                val image = requireContext().getImage(type.plus("_instruction").plus(i))
                addView(ImageView(requireContext()).apply {
                    // Params first: the image loader reads them to size the view.
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    setImage(image, animate = false)
                    adjustViewBounds = true
                })
            }
        }
    }

    /**
     * Builds the key as "<type value>_<str>"; it returns null when there is no questionnaire type.
     */
    private fun localize(str: String): String? {
        return questionnaire?.questionnaireType?.let { type ->
            getString("${type.value()}_${str}")
        }
    }

    /**
     * Links in the rendered message open through the system opener by dispatching OpenUrl.
     */
    override fun onLinkClick(widget: TextView, uri: Uri) {
        stateStore?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    override fun getTitleResId(): Int? = null
    override fun getTitle(): String? =
        localize("image_instruction")

    /**
     * Rebuilds the whole image container, not just the image that finished loading.
     */
    override fun onImageLoaded() {
        populateViews()
    }

    override fun getHtmlRenderer(): HtmlRenderer? {
        return presenter
    }

    /**
     * Read here, before onCreateView, so localize, getTitle and populateViews already have the
     * questionnaire.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        questionnaire = arguments?.getParcelable<Questionnaire>("QUESTIONNAIRE")
    }

    companion object
}

/*
 * Shows a captured questionnaire image for confirmation and keeps the done button disabled until
 * the user ticks a check button. The parent camera dialog supplies the bitmap and capture time.
 * When done is pressed, they go to the dialog's own parent if that parent implements
 * ImageSelectionCallback. onCreateView binds the views, and onViewCreated then wires clicks, the
 * store subscription and the HTML renderer before the first render. Every change (toggle, image
 * load) redraws the whole screen through render().
 */
package questionnaire

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.analytics.events.applyIcon
import app.analytics.events.applyPrimaryTextTint
import app.analytics.events.applyWindowTint
import app.callbacks2.DateFormatter
import app.databinding.QuadTextBinding
import app.dialog.DisplayInfoProvider
import util.dpToPx
import util.loadImage
import util.setTextOrGone
import app.state.DeepLink
import store.StateStore.StoreSubscription
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.fragment.FragmentUtils
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Questionnaire
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.quarizo.fes.R

class QuestionnaireImageConfirmFragment : Fragment(), DisplayInfoProvider, HtmlTextHost,
    View.OnClickListener {

  companion object {

  }

  override fun getTitle(): String? =
        FragmentUtils.localize(this, "questionnaire_image_confirm")

  override fun getTitleResId(): Int? = null

  val iconResId: Int?
    get() = null

  lateinit var previewImageView: ImageView
  lateinit var previewDateTextView: TextView

  lateinit var confirmTitleTextView: TextView
  lateinit var confirmSubtitleTextView: TextView
  lateinit var confirmContentTextView: TextView

  lateinit var confirmCheckButton: MaterialButton

  var questionnaire: Questionnaire? = null

  private var htmlRenderer: HtmlRenderer? = null

  override fun getHtmlRenderer(): HtmlRenderer? = htmlRenderer

  /**
   * Drops the store subscription and cancels the renderer's pending work, so no callback reaches
   * the views after they are gone.
   */
  override fun onDestroyView() {
    super.onDestroyView()

    stateSubscription?.unsubscribe()
    stateSubscription = null
    htmlRenderer?.cancelAll()
    htmlRenderer = null
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // Read once on attach. Without this argument the questionnaire stays null and localizedText
    // returns null for all four confirm texts.
    questionnaire = arguments?.getParcelable("QUESTIONNAIRE")
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    val binding: QuadTextBinding = DataBindingUtil.inflate(
        inflater,
        R.layout.fragment_questionnaire_image_confirm,
        container,
        false
    )

    val store = FragmentUtils.findStateStore(this)
    binding.colors = store?.state?.colors
    val contentView = binding.root

    activity ?: return contentView

    previewImageView = contentView.findViewById(R.id.questionnaire_image_confirm_preview_image)
    previewDateTextView =
        contentView.findViewById(R.id.questionnaire_image_confirm_preview_date)

    confirmTitleTextView = contentView.findViewById(R.id.questionnaire_image_confirm_title)
    confirmSubtitleTextView = contentView.findViewById(R.id.questionnaire_image_confirm_subtitle)
    confirmContentTextView = contentView.findViewById(R.id.questionnaire_image_confirm_content)
    confirmCheckButton = contentView.findViewById(R.id.questionnaire_image_confirm_check_button)
    nextButton = contentView.findViewById(R.id.questionnaire_image_confirm_next_button)

    return contentView
  }

  /**
   * Replaced in onViewCreated and cleared in onDestroyView. The store callback it holds does
   * nothing, so it only ties this screen to the store's lifetime.
   */
  var stateSubscription: StoreSubscription? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    confirmCheckButton.setOnClickListener(this)
    nextButton.setOnClickListener(this)

    // Releases any earlier subscription first, so recreating the view never leaves two
    // subscriptions alive.
    stateSubscription?.unsubscribe()
    stateSubscription = FragmentUtils.findStateStore(this)?.subscribe(::render)

    // Created after the views exist, because its onImageLoaded callback redraws them.
    htmlRenderer = HtmlRenderer(requireContext(), this)

    render()
  }

  /**
   * The only input that enables the done button. Only the check button flips it.
   */
  var checked: Boolean = false

  // Store updates do not change this screen.
  private fun render(event: AppEvent, state: AppState) {
  }

  /**
   * With a bitmap, the preview fills the width and wraps its height, keeping the image's aspect
   * ratio through adjustViewBounds. Without one, the preview is cleared and given a fixed 240dp
   * placeholder height, converted to pixels. The date is formatted only when takenAt is set.
   */
  fun render() {
    (parentFragment as? QuestionnaireImageCameraDialog)?.let { dialog ->
      if (dialog.bitmap != null) {
        previewImageView.setImageBitmap(dialog.bitmap)
        previewImageView.adjustViewBounds = true
        previewImageView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
      } else {
        previewImageView.setImageDrawable(null)
        previewImageView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            requireContext().dpToPx(240f).toInt()
        )
      }
      previewDateTextView.setTextOrGone(
          dialog.takenAt?.let { DateFormatter.formatDateString(it, requireContext()) }
      )
    }

    confirmTitleTextView.setTextOrGone(localizedText("confirm_title"))
    confirmSubtitleTextView.setTextOrGone(localizedText("confirm_subtitle"))
    confirmContentTextView.setTextOrGone(localizedText("confirm_content"))
    confirmCheckButton.setTextOrGone(localizedText("confirm_check"))
    // Checked shows the ticked icon and enables done with the primary text tint. Unchecked shows
    // the empty box and disables done with the window tint.
    if (checked) {
      confirmCheckButton.applyIcon(requireContext().loadImage("checkbox_checked"))
      nextButton.isEnabled = true
      nextButton.applyPrimaryTextTint()
    } else {
      confirmCheckButton.applyIcon(requireContext().loadImage("checkbox_unchecked"))
      nextButton.isEnabled = false
      nextButton.applyWindowTint()
    }

    nextButton.text = FragmentUtils.localize(this, "done_button")
  }

  /**
   * Builds the key as the type's value, an underscore, then the suffix. If value() returned
   * "sleep", the key "confirm_title" would become "sleep_confirm_title". Returns null when there
   * is no questionnaire or type.
   */
  fun localizedText(key: String): String? {
    return questionnaire?.questionnaireType?.let { type ->
      FragmentUtils.localize(this, type.value() + "_" + key)
    }
  }

  override fun onLinkClick(
    widget: TextView,
    uri: Uri
  ) {
    // Hands tapped links to the store as an OpenUrl action using the system opener.
    FragmentUtils.findStateStore(this)?.dispatch(
      AppAction.OpenUrl(
        DeepLink(
          uri.toString(),
          DeepLink.Opener.SYSTEM
        )
      )
    )
  }

  lateinit var nextButton: MaterialButton

  /**
   * Called by the HTML renderer once an image finishes loading, so the screen redraws with it.
   */
  override fun onImageLoaded() {
    render()
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.questionnaire_image_confirm_check_button -> {
        // Flips the flag, then renders again to swap the icon and the done state together.
        checked = !checked
        render()
      }

      // Passes the dialog's bitmap and takenAt, either of which may be null. Nothing happens if
      // the parent is not the camera dialog or its parent lacks the callback.
      R.id.questionnaire_image_confirm_next_button -> (parentFragment as? QuestionnaireImageCameraDialog)?.let { dialog ->
        (dialog.parentFragment as? ImageSelectionCallback)?.run {
          onImageSelected(dialog, dialog.bitmap, dialog.takenAt)
        }
      }
    }
  }
}

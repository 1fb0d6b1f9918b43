/*
 * Shows a dialog with a title, a message containing links, and up to two buttons, all built from
 * string arguments. withArguments stores the strings in a Bundle, and onAttach reads them back
 * into fields. onCreate and onCreateDialog set the theme and block dismissal by outside taps.
 * onCreateView binds the views, and onViewCreated fills them, hiding the title and any button
 * whose text is null. Button clicks go to the parent fragment's listener if there is one,
 * otherwise to MainActivity, and tapped links are dispatched to the state store as OpenUrl
 * actions.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.action.AppAction
import app.adapter.ColorBindingAdapters
import app.analytics.events.applyPrimaryTextTint
import app.analytics.events.applyTransparentTint
import app.dialog.MainActivity
import app.state.DeepLink
import com.google.android.material.button.MaterialButton
import com.quarizo.fes.R
import app.fragment.FragmentUtils
import util.ViewUtils
import app.ui.TabSelectionListener as ChoiceListener

class SlideUpDialogFragment : DialogFragment(), View.OnClickListener, HtmlTextHost {
  lateinit var bgView: LinearLayout
  lateinit var titleTextView: TextView
  lateinit var messageTextView: TextView
  lateinit var primaryButton: MaterialButton
  lateinit var secondaryButton: MaterialButton

  /**
   * Created in onViewCreated, so getHtmlRenderer returns null until the view exists.
   */
  var presenter: HtmlRenderer? = null

  override fun getHtmlRenderer(): HtmlRenderer? = presenter

  var primaryButtonTitle: String? = null
  var secondaryButtonTitle: String? = null
  var title: String? = null
  var message: String? = null

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.slide_up_dialog_primary_button -> {
        // Without a parent fragment, the primary button reports to the hosting MainActivity; any
        // other activity gets nothing.
        if (parentFragment == null) {
          (activity as? MainActivity)?.onItemReselected(this)
        } else {
          (parentFragment as? ChoiceListener)?.onItemReselected(this)
        }
      }
      R.id.slide_up_dialog_secondary_button -> {
        if (parentFragment == null) {
          // Without a parent fragment the secondary button only closes the dialog
          if (activity is MainActivity) {
            dismiss()
          }
        } else {
          (parentFragment as? ChoiceListener)?.onItemSelected(this)
        }
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_slide_up_dialog, null)

    bgView = view.findViewById(R.id.slide_up_dialog_bg)
    titleTextView = view.findViewById(R.id.slide_up_dialog_title)
    messageTextView = view.findViewById(R.id.slide_up_dialog_message)
    primaryButton = view.findViewById(R.id.slide_up_dialog_primary_button)
    secondaryButton = view.findViewById(R.id.slide_up_dialog_secondary_button)

    primaryButton.applyPrimaryTextTint()
    secondaryButton.applyTransparentTint()
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    presenter = HtmlRenderer(requireContext(), this)

    // The color is applied only when the theme resolves the attribute; otherwise the layout's own
    // background stays.
    val backgroundColor = ViewUtils.resolveColorAttr(requireContext(), "secondaryGroupedBackground")
    if (backgroundColor != null) {
      ColorBindingAdapters.applyBackgroundColor(bgView, backgroundColor.toInt())
    }

    ViewUtils.setTextOrGone(titleTextView, title)
    showLinkText(messageTextView, message)
    ViewUtils.setTextOrGone(primaryButton, primaryButtonTitle)
    ViewUtils.setTextOrGone(secondaryButton, secondaryButtonTitle)
    primaryButton.setOnClickListener(this)
    secondaryButton.setOnClickListener(this)
  }

  override fun onImageLoaded() {
    // Posted to the main thread and guarded by isAdded and view, so an image that loads after the
    // view is gone does not touch the views. Otherwise the message is rendered again once an image
    // has loaded.
    Handler(Looper.getMainLooper()).post {
      if (isAdded && view != null) {
        showLinkText(messageTextView, message)
      }
    }
  }

  override fun onLinkClick(widget: TextView, uri: Uri) {
    val stateStore = FragmentUtils.getStateStore(this)
    if (stateStore != null) {
      val uriString = uri.toString()
      // The link is wrapped as a DeepLink with the SYSTEM opener. If no state store is found, the
      // tap is ignored.
      val deepLink = DeepLink(uriString, DeepLink.Opener.SYSTEM)
      stateStore.dispatch(AppAction.OpenUrl(deepLink))
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // These keys must match the ones written by withArguments. With no arguments every field stays
    // null, and the title and both buttons are hidden.
    title = arguments?.getString("title")
    message = arguments?.getString("message")
    primaryButtonTitle = arguments?.getString("primary_buton_title")
    secondaryButtonTitle = arguments?.getString("secondary_buton_title")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.Theme_SlideUpDialog)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Taps outside the dialog do not dismiss it; cancelling with back is unaffected.
    dialog.setCanceledOnTouchOutside(false)
    return dialog
  }

  /**
   * Sets arguments on this instance and returns it for chaining. It has to run before the fragment
   * is attached, since onAttach reads the Bundle.
   */
  fun withArguments(title: String?, message: String?, primaryButtonTitle: String?, secondaryButtonTitle: String?): SlideUpDialogFragment {
    val bundle = Bundle()
    bundle.putString("title", title)
    bundle.putString("message", message)
    bundle.putString("primary_buton_title", primaryButtonTitle)
    bundle.putString("secondary_buton_title", secondaryButtonTitle)
    arguments = bundle
    return this
  }

  companion object
}

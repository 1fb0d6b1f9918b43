package app.reservation

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.DataBindingUtil
import app.action.AppAction
import app.databinding.FrameButtonBinding
import app.dialog.MainActivity
import util.findStateStore
import util.register
import app.state.DeepLink
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.quarizo.fes.R
import util.bindTitle

/**
 * Bottom sheet that shows a title, an HTML message and one button; the texts come only from the
 * fragment arguments, so withArguments must be applied before the fragment is attached.
 */
class OrderCompleteDialog : BottomSheetDialogFragment(), View.OnClickListener, HtmlTextHost {
    lateinit var titleTextView: TextView
    lateinit var messageTextView: TextView
    lateinit var button: MaterialButton
    private var messageText: String? = null
    private var buttonTitle: String? = null
        set(value) {
            field = value
        }
    private var title: String? = null
        set(value) {
            field = value
        }
    /**
     * Created in onViewCreated; until then getHtmlRenderer returns null.
     */
    private var linkPresenter: HtmlRenderer? = null
    lateinit var closeButton: AppCompatImageButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding: FrameButtonBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_order_complete, container, false
        )
        // Colors are null when no state store is found.
        binding.colors = findStateStore()?.state?.colors
        closeButton = binding.root.findViewById(R.id.order_complete_close_button)
        titleTextView = binding.root.findViewById(R.id.order_complete_title)
        messageTextView = binding.root.findViewById(R.id.order_complete_message)
        button = binding.root.findViewById(R.id.order_complete_button)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        linkPresenter = HtmlRenderer(view.context, this)
        closeButton.setOnClickListener(this)
        titleTextView.text = title
        showLinkText(messageTextView, messageText)
        button.bindTitle(buttonTitle)
        button.setOnClickListener(this)
    }

    /**
     * Renders the message again from the same stored text, so the view reflects images that
     * finished loading after the first render.
     */
    override fun onImageLoaded() {
        showLinkText(messageTextView, messageText)
    }

    override fun getHtmlRenderer(): HtmlRenderer? {
        return linkPresenter
    }

    /**
     * Links in the message are dispatched to the state store as a deep link with the system
     * opener; nothing happens without a store.
     */
    override fun onLinkClick(widget: TextView, uri: Uri) {
        findStateStore()?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    /**
     * The close button and the main button share this listener, so either one simply dismisses the
     * sheet.
     */
    override fun onClick(view: View?) {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A parent fragment implementing DismissListener takes priority; otherwise a MainActivity
        // host is told, and any other host gets no callback.
        val handler = parentFragment
        if (handler is DismissListener) {
            handler.onDismissed()
        } else if (activity is MainActivity) {
            (activity as MainActivity).onAutoDialogDismissed()
        }
    }

    /**
     * Arguments are read here, before onCreateView and onViewCreated use them; missing arguments
     * or keys leave the texts null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        title = arguments?.getString(ORDER_COMPLETE_TITLE)
        messageText = arguments?.getString(ORDER_COMPLETE_MESSAGE)
        buttonTitle = arguments?.getString(ORDER_COMPLETE_BUTTON_TITLE)
    }

    override fun onStart() {
        super.onStart()
        register(this)
    }

    /**
     * Returns the same instance with a new argument bundle, replacing any earlier arguments; null
     * values are stored as null and show as empty text.
     */
    fun withArguments(title: String?, message: String?, buttonTitle: String?): OrderCompleteDialog =
        this.apply {
            arguments = Bundle().also {
                it.putString(ORDER_COMPLETE_TITLE, title)
                it.putString(ORDER_COMPLETE_MESSAGE, message)
                it.putString(ORDER_COMPLETE_BUTTON_TITLE, buttonTitle)
            }
        }

    companion object {
        /**
         * Bundle keys shared by withArguments and onAttach; changing one side alone would lose the
         * value.
         */
        const val ORDER_COMPLETE_TITLE = "title"
        const val ORDER_COMPLETE_MESSAGE = "message"
        const val ORDER_COMPLETE_BUTTON_TITLE = "button_title"
    }
}

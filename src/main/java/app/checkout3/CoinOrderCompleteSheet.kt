/*
 * Shows a bottom sheet that confirms a completed coin order. It sets the title and button text
 * from the order type, renders the message as HTML with clickable links, and shows the user's
 * current coin balance. withArguments puts the type and message in the arguments bundle, onAttach
 * reads them back into fields, and onViewCreated binds them to the views found in onCreateView.
 * Tapping a link opens its URL through the state store. The button dismisses the sheet, and a
 * parent fragment that implements ItemRefreshListener is then asked to refresh.
 */
package app.checkout3

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.action.AppAction
import app.adapter.applyBackgroundColor
import app.analytics.events.applyPrimaryTextTint
import app.analytics.events.setImage
import app.dialog.MainActivity
import app.format.formatQuantity
import util.findStateStore
import util.setUpBottomSheet
import app.state.DeepLink
import util.colorCompat
import util.localizedString
import util.themeColor
import util.getDrawableByName
import app.ui.ClickableLinkMovementMethod
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.CoinOrderType
import com.quarizo.fes.R
import java.util.Locale
import util.applyLabelTextColor
import util.applySecondaryLabelTextColor

class CoinOrderCompleteSheet : BottomSheetDialogFragment(), View.OnClickListener, HtmlTextHost {

    private lateinit var titleTextView: TextView
    private lateinit var messageTextView: TextView
    private lateinit var button: MaterialButton
    private lateinit var myCoinsContainer: View
    private lateinit var myCoinsLabelTextView: TextView
    private lateinit var myCoinsQuantityTextView: TextView
    private lateinit var myCoinsIconImageView: ImageView

    private var linkHelper: HtmlRenderer? = null

    /**
     * Stays PAYMENT unless the arguments carry a "type" value.
     */
    private var orderType: CoinOrderType = CoinOrderType.PAYMENT
    /**
     * Stays null when no message was passed, and showLinkText then receives null.
     */
    private var message: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_coin_order_complete, container, false)
        titleTextView = root.findViewById(R.id.coin_order_complete_title)
        messageTextView = root.findViewById(R.id.coin_order_complete_message)
        button = root.findViewById(R.id.coin_order_complete_button)
        myCoinsContainer = root.findViewById(R.id.coin_order_complete_my_coins_container)
        myCoinsLabelTextView = root.findViewById(R.id.coin_order_complete_my_coins_label)
        myCoinsQuantityTextView = root.findViewById(R.id.coin_order_complete_my_coins_quantity)
        myCoinsIconImageView = root.findViewById(R.id.coin_order_complete_my_coins_icon)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        linkHelper = HtmlRenderer(view.context, this)

        // The resource key comes from the enum name. For example, PAYMENT gives
        // "coin_order_payment_complete_title". Locale.ROOT keeps the lowercasing the same on every
        // device locale.
        titleTextView.text = view.context.localizedString("coin_order_${orderType.name.lowercase(Locale.ROOT)}_complete_title")
        titleTextView.applyLabelTextColor()
        showLinkText(messageTextView, message)
        // Link taps in the message go back to this host's onLinkClick.
        messageTextView.movementMethod = ClickableLinkMovementMethod(this)
        messageTextView.applyLabelTextColor()

        button.text = view.context.localizedString("coin_order_${orderType.name.lowercase(Locale.ROOT)}_complete_button")
        button.applyPrimaryTextTint()
        button.setOnClickListener(this)

        // Themed separator color, falling back to the bundled color resource
        myCoinsContainer.applyBackgroundColor(
            view.context.themeColor("opaqueSeparator") ?: view.context.colorCompat(R.color.opaqueSeparator)
        )
        myCoinsLabelTextView.applySecondaryLabelTextColor()
        myCoinsLabelTextView.text = view.context.localizedString("coin_my_coins")
        myCoinsQuantityTextView.applyLabelTextColor()

        val store = findStateStore()
        // Falls back to 0 when there is no store, no state or no primary user.
        val coinCount = store?.state?.primaryUser?.coins ?: 0
        myCoinsQuantityTextView.text = coinCount.formatQuantity(view.context)
        myCoinsIconImageView.setImage(view.context.getDrawableByName("coin_icon"))
    }

    /**
     * Renders the message again after an image finishes loading, so the text can show content that
     * was not ready on the first pass.
     */
    override fun onImageLoaded() {
        showLinkText(messageTextView, message)
    }

    override fun getHtmlRenderer(): HtmlRenderer? = linkHelper

    /**
     * Hands the full link to the state store to be opened by the system opener. Nothing happens
     * when no store is found.
     */
    override fun onLinkClick(widget: TextView, href: Uri) {
        findStateStore()?.dispatch(AppAction.OpenUrl(DeepLink(href.toString(), DeepLink.Opener.SYSTEM)))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // onAttach runs before onCreateView and onViewCreated, so both fields are set before the
        // views use them.
        orderType = arguments?.getParcelable("type") ?: CoinOrderType.PAYMENT
        message = arguments?.getString("message")
    }

    /**
     * Only the button is wired to this listener, so any click here simply closes the sheet.
     */
    override fun onClick(v: View) {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? ItemRefreshListener)?.refresh() ?: (activity as? MainActivity)
    }

    override fun onStart() {
        super.onStart()
        // Bottom sheet setup runs in onStart because the dialog has been created by then.
        setUpBottomSheet()
    }

    /**
     * Must be called before the sheet is attached, because onAttach reads these arguments. It
     * replaces any earlier arguments and returns this for chaining.
     */
    fun withArguments(orderType: CoinOrderType, message: String?): CoinOrderCompleteSheet {
        val args = Bundle().apply {
            putParcelable("type", orderType)
            putString("message", message)
        }

        arguments = args
        return this
    }

    companion object
}

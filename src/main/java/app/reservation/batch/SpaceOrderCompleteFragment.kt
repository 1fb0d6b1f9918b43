/*
 * Shows the completion screen of a space reservation order. The reservation comes from the
 * arguments in onAttach, and its completeMessage is rendered as linked text through an
 * HtmlRenderer built in onViewCreated; the button text is localized. Both a link click and the
 * button ask a Refreshable parent fragment to refresh, and a link is also opened by the system
 * through an OpenUrl action on the store.
 */
package app.reservation.batch

import app.action.AppAction
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.Reservation
import com.quarizo.fes.R
import app.action.Action
import app.action.AppState
import app.databinding.ButtonBarBinding2
import util.getLocalizedString
import util.getStore
import app.state.DeepLink
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import util.findImage
import util.setButtonText

/**
 * スペース予約完了画面用のFragment
 */
class SpaceOrderCompleteFragment : Fragment(), ItemInfo, View.OnClickListener, HtmlTextHost {

    companion object {
        //予約情報の引数キー
        private const val ARG_RESERVATION = "reservation"

    }

    private var reservation:Reservation? = null

    /**
     * Created in onViewCreated with this fragment as host; getHtmlRenderer returns null before
     * that.
     */
    private var presenter:HtmlRenderer? = null
    override fun getHtmlRenderer(): HtmlRenderer? = presenter

    private lateinit var messageTextView: TextView

    private lateinit var button: MaterialButton

    override fun getName(): String? {
        return reservation?.area?.name
    }

    /**
     * Works the same way as on the batch screen: the area icon becomes "area_icon_" plus the icon
     * value, or null when any part is missing.
     */
    override fun getImage(): Image? {
        return reservation?.area?.icon?.let { inflectFactory ->
            val imageName = "area_icon_$inflectFactory"
            findImage(requireContext(), imageName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ButtonBarBinding2>(inflater,
                R.layout.fragment_reservation_space_order_complete, container, false)
        val state = getStore()?.state
        binding.colors = state?.colors
        return binding.root.apply {
            messageTextView = findViewById(R.id.reservation_space_order_complete_message)
            button = findViewById(R.id.reservation_space_order_complete_button)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = HtmlRenderer(view.context, this)
        // A null reservation or message passes null here.
        applyLinkText(messageTextView, reservation?.completeMessage)
        button.setButtonText(getLocalizedString(this, "reservation_order_space_lottery_complete"))
        button.setOnClickListener(this)
    }

    /**
     * Nothing needs to happen when an image in the message finishes loading.
     */
    override fun onImageLoaded() {}

    /**
     * The link is dispatched only when a store exists, but the parent is refreshed in either case.
     */
    override fun onLinkClick(widget: TextView, uri: Uri) {
        //リンクはシステム側で開く
        getStore()?.let { store ->
            val deepLink = DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)
            store.dispatch(AppAction.OpenUrl(deepLink))
        }
        (parentFragment as? Refreshable)?.refresh()
    }

    /**
     * Does nothing when there is no parent or the parent is not Refreshable.
     */
    override fun onClick(v: View?) {
        parentFragment?.let{ parent ->
            (parent as? Refreshable)?.refresh()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView, so the reservation is already set when the message is applied
        // in onViewCreated.
        reservation = arguments?.getParcelable(ARG_RESERVATION)
    }
}

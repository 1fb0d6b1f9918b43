/*
 * Base fragment for ticket pages that turns view-model events into actions: a send event starts a
 * web view flow through a lifecycle observer, a cancel-button event opens a confirmation dialog,
 * and a cancel-done event opens a notice dialog. Both dialogs report back as fragment results
 * keyed by dialogOptionTag plus "dialog_positive_button", and the dialog tag decides whether to
 * rebuild the button info and confirm the cancel in the view model, or to post
 * "distribution_cancel_end" and pop the back stack. onCreateView must run before onViewCreated and
 * before any send, since it sets the view model and orderNo they read. Subclasses supply the view
 * model through getViewModel.
 */
package jp.soltara.tixpluslib.ticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewmodel.CreationExtras
import jp.soltara.tixpluslib.DistributedTickets
import jp.soltara.tixpluslib.R
import androidx.core.os.bundleOf

abstract class TicketPageBaseFragment : BaseFragment() {
    /**
     * Created anew on each send event in onSendButtonClick; being lateinit, reading it before the
     * first send throws.
     */
    private lateinit var observer: CustomLifecycleObserver
    /**
     * Cleared to false in every onResume and set through setCallOtherApp.
     */
    var callOtherApp: Boolean = false

    /**
     * The property already generates a JVM setter named setCallOtherApp(boolean), so this method
     * needs its own JVM name to avoid a signature clash.
     */
    @JvmName("setCallOtherAppFlag")
    fun setCallOtherApp(called: Boolean) {
        callOtherApp = called
    }
    /**
     * Used both as the dialog's option tag and as the prefix of the result key listened for in
     * onViewCreated; the two must match for positive clicks to arrive.
     */
    private val dialogOptionTag = "TicketPageBaseFragment"

    /**
     * Takes the activity's result registry, so results of the launched flow are routed through the
     * activity; the observer joins this fragment's lifecycle before the flow starts.
     */
    private fun onSendButtonClick(buttonTag: String) {
        val registry = requireActivity().activityResultRegistry
        observer = CustomLifecycleObserver(registry, this)
        lifecycle.addObserver(observer)

        observer.startSendWebView(orderNo, buttonTag)
    }

    private fun showTicketSendCancelButtonDialog(blurButtonInfo: TicketPageBaseViewModel.BlurButtonInfo) {
        // More than one ticket id picks the "all" wording, e.g. two tkids on a trading cancel
        // gives dialog_message_trade_all_cancel, one gives dialog_message_trade_cancel.
        val multiBlur = blurButtonInfo.tkids.size > 1
        // The tag is a string resource id; any id other than the three cancel buttons yields an
        // empty message.
        val dialogMessage = when (blurButtonInfo.tag) {
            R.string.blur_button_trading_cancel ->
                resources.getString(
                    if (multiBlur) R.string.dialog_message_trade_all_cancel
                    else R.string.dialog_message_trade_cancel
                )
            R.string.blur_button_shared_cancel ->
                resources.getString(
                    if (multiBlur) R.string.dialog_message_share_all_cancel
                    else R.string.dialog_message_share_cancel
                )
            R.string.blur_button_distribution_cancel ->
                resources.getString(
                    if (multiBlur) R.string.dialog_message_distribution_all_cancel
                    else R.string.dialog_message_distribution_cancel
                )
            else -> ""
        }

        // Carries every BlurButtonInfo field through the dialog so the positive-button listener
        // can rebuild the same info; keys written here must match the reads there.
        val passThroughBundle = bundleOf().also {
            it.putInt(getString(R.string.bundle_key_ticket_position), blurButtonInfo.position)
            it.putInt(getString(R.string.bundle_key_ticket_dialog_tag), blurButtonInfo.tag)
            it.putIntArray(getString(R.string.bundle_key_ticket_target_ids), blurButtonInfo.tkids)
            it.putString(getString(R.string.bundle_key_ticket_tguard_id), blurButtonInfo.tguardId)
            it.putInt(getString(R.string.bundle_key_ticket_cid), blurButtonInfo.cid)
            it.putInt(getString(R.string.bundle_key_ticket_precede_id), blurButtonInfo.precedeId)
            it.putString(getString(R.string.bundle_key_ticket_order_no), blurButtonInfo.orderNo)
        }
        // The resolved text of the tag resource names the dialog, and the listener matches on the
        // same resource strings.
        val tag = getString(blurButtonInfo.tag)
        Dialog(dialogOptionTag).run {
            setDialogText(
                tag,
                this@TicketPageBaseFragment.resources.getString(R.string.dialog_title_confirm_tix),
                dialogMessage,
                this@TicketPageBaseFragment.resources.getString(R.string.dialog_button_ok_tix),
                this@TicketPageBaseFragment.resources.getString(R.string.dialog_button_cancel_tix),
                this@TicketPageBaseFragment.requireContext()
            )
            setPassThroughBundle(passThroughBundle)
            show(this@TicketPageBaseFragment.parentFragmentManager, tag)
        }
    }

    /**
     * Shows a notice with only an OK button; title and negative button text are empty.
     */
    private fun showTicketSendCanceledDialog(blurButtonTag: Int)
    {
        // Unknown tags produce an empty message.
        val dialogMessage = when (blurButtonTag) {
            R.string.blur_trading_canceled ->
                resources.getString(R.string.dialog_message_trace_canceled)
            R.string.blur_shared_canceled ->
                resources.getString(R.string.dialog_message_share_canceled)
            R.string.blur_distribution_canceled ->
                resources.getString(R.string.dialog_message_distribution_canceled)
            else -> ""
        }

        // This tag text lets the listener's second branch recognize the OK click and close the
        // page.
        val tag = getString(blurButtonTag)
        Dialog(dialogOptionTag).run {
            setDialogText(
                tag,
                "",
                dialogMessage,
                this@TicketPageBaseFragment.resources.getString(R.string.dialog_button_ok_tix),
                "",
                this@TicketPageBaseFragment.requireContext()
            )
            show(this@TicketPageBaseFragment.parentFragmentManager, tag)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ticketPageBaseViewModel.onSendButton.observe(viewLifecycleOwner, EventObserver { buttonTag ->
            onSendButtonClick(buttonTag)
        })

        ticketPageBaseViewModel.onTicketSendCancelButtonClick.observe(viewLifecycleOwner, EventObserver { blurButtonInfo ->
            showTicketSendCancelButtonDialog(blurButtonInfo)
        })

        ticketPageBaseViewModel.onTicketSendCanceled.observe(viewLifecycleOwner, EventObserver { blurButtonTag ->
            showTicketSendCanceledDialog(blurButtonTag)
        })

        // One listener serves both dialogs; the dialog tag string picks the branch, and a tag
        // matching neither group is ignored.
        setFragmentResultListener(dialogOptionTag + "dialog_positive_button") { _, bundle ->
            val passThroughBundle = Dialog.getPassThroughBundle(bundle)
            val dialogTag = Dialog.getDialogTag(bundle)

            if (dialogTag == resources.getString(R.string.blur_button_trading_cancel) ||
                dialogTag == resources.getString(R.string.blur_button_shared_cancel) ||
                dialogTag == resources.getString(R.string.blur_button_distribution_cancel)) {
                // With no pass-through bundle the confirmation is dropped; the !! reads throw if
                // the id array, tguardId or order number is absent.
                if (passThroughBundle != null) {
                    val position = passThroughBundle.getInt(getString(R.string.bundle_key_ticket_position))
                    val tag = passThroughBundle.getInt(getString(R.string.bundle_key_ticket_dialog_tag))
                    val tkids = passThroughBundle.getIntArray(getString(R.string.bundle_key_ticket_target_ids))!!
                    val tguardId = passThroughBundle.getString(getString(R.string.bundle_key_ticket_tguard_id))!!
                    val cid = passThroughBundle.getInt(getString(R.string.bundle_key_ticket_cid))
                    val precedeId = passThroughBundle.getInt(getString(R.string.bundle_key_ticket_precede_id))
                    val orderNo = passThroughBundle.getString(getString(R.string.bundle_key_ticket_order_no))!!
                    ticketPageBaseViewModel.onTicketSendCancelButtonPositive(
                        TicketPageBaseViewModel.BlurButtonInfo(
                            position,
                            tag,
                            tkids,
                            tguardId,
                            cid,
                            precedeId,
                            orderNo
                        )
                    )
                }
            } else if (dialogTag == resources.getString(R.string.blur_trading_canceled) ||
                dialogTag == resources.getString(R.string.blur_shared_canceled) ||
                dialogTag == resources.getString(R.string.blur_distribution_canceled)) {
                // Signals that the cancel finished, then leaves this page.
                setFragmentResult("distribution_cancel_end", bundleOf())
                parentFragmentManager.popBackStack()
            }
        }
    }

    lateinit var orderNo: String
    private lateinit var ticketPageBaseViewModel: TicketPageBaseViewModel

    fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    abstract fun getViewModel(): TicketPageBaseViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must happen here, before onViewCreated subscribes to this view model's events.
        ticketPageBaseViewModel = getViewModel()

        // Calling toString on a null argument gives the text "null", so orderNo is always
        // initialized even when the argument is missing.
        orderNo = arguments?.getString("orderNo").toString()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Returning to this fragment always resets the flag.
        callOtherApp = false
    }

    /**
     * Forwards sent tickets to the view model; calling this before onCreateView throws because the
     * view model is lateinit.
     */
    fun updateSentUserTicket(tickets: DistributedTickets) {
        ticketPageBaseViewModel.onSent(tickets)
    }
}

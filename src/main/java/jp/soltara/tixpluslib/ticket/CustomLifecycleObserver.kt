/*
 * Shows a bottom-sheet web view for sending or trading a ticket and then acts on what the sheet
 * returns. The result lambda picks mail, LINE or a QR share screen from the returned share method.
 * It also hands decoded distributed-ticket JSON to the fragment, and on a list-reload request it
 * posts a fragment result and pops the back stack. The QR launcher is registered on the given
 * registry when the observer is built.
 */
package jp.soltara.tixpluslib.ticket

import androidx.fragment.app.setFragmentResult
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import jp.soltara.tixpluslib.DistributedTickets
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.ticket.web.DistributionWebViewBottomSheet
import jp.soltara.tixpluslib.ticket.web.TicketPageWebViewBottomSheet
import jp.soltara.tixpluslib.ticket.web.TradeWebViewBottomSheet
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import androidx.core.os.bundleOf

/**
 * All lifecycle callbacks are empty, so the observer only keeps the fragment and the QR launcher.
 */
class CustomLifecycleObserver(
    registry: ActivityResultRegistry,
    private val fragment: TicketPageBaseFragment
) :
    DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    /**
     * The tag must match a localized footer button label exactly; any other tag returns before a
     * sheet is made or shown.
     */
    fun startSendWebView(orderNo: String, tag: String) {
        val activity = fragment.requireActivity()
        val dialog: TicketPageWebViewBottomSheet =
            when (tag) {
                activity.getString(R.string.footer_button_send_ticket) -> DistributionWebViewBottomSheet()
                activity.getString(R.string.footer_button_trade_ticket) -> TradeWebViewBottomSheet()
                else -> return
            }
        // Arguments are set before show, because a fragment's arguments cannot be replaced once
        // its state is saved.
        dialog.arguments = dialog.getDefaultArguments(activity, orderNo)
        dialog.show(activity.supportFragmentManager)

        dialog.setResultListener(startForResultByDistribution)
    }

    /**
     * Nothing happens unless "result" equals RESULT_OK; an unknown or missing "selected" skips
     * sharing, but the ticket and reload steps still run.
     */
    private val startForResultByDistribution = { _: String, bundle: Bundle ->
        if (bundle.getInt("result") == Activity.RESULT_OK) {
            val sharedMethod = bundle.getString("selected")
            val tid = bundle.getString("text")
            when (sharedMethod) {
                "mail" -> {
                    fragment.openMailApp(tid)
                    // Records that another app was opened.
                    fragment.setCallOtherApp(true)
                }
                "line" -> {
                    fragment.openLineApp(tid)
                    fragment.setCallOtherApp(true)
                }
                "qr" -> openQR(tid)
            }

            // 分配チケット情報
            val distributedTickets = bundle.getString("distributedTickets")
            if (distributedTickets != null) {
                // A malformed JSON string makes decodeFromString throw out of this listener.
                fragment.updateSentUserTicket(
                    Json.decodeFromString<DistributedTickets>(
                        distributedTickets
                    )
                )
            }

            //リスト再取得
            bundle.getString(fragment.getString(R.string.callback_result_request_list_load))
                ?.let { ret ->
                    if (ret.isNotEmpty()) {
                        // An empty value skips the reload; any non-empty value posts the request
                        // and then leaves the screen.
                        fragment.setFragmentResult(
                            fragment.getString(R.string.fragment_result_request_list_load),
                            bundleOf()
                        )
                        fragment.parentFragmentManager.popBackStack()
                    }
                }
        }

    }

    // The QR share screen's result is not used.
    private val startForResultByQRShare: ActivityResultLauncher<Intent> =
        registry.register(
            "qr_share",
            ActivityResultContracts.StartActivityForResult(), ActivityResultCallback { })

    /**
     * A null tid is still put into the intent as a null extra.
     */
    private fun openQR(tid: String?) {
        val intent = Intent(
            fragment.requireContext(),
            QRShareActivity::class.java
        )
        intent.putExtra("qr_session_id", tid)
        startForResultByQRShare.launch(intent)
        // The transition is skipped when the fragment has no activity, but requireContext above
        // would already throw in that case.
        fragment.activity?.overridePendingTransition(R.anim.slide_in_up_tix, R.anim.slide_dont_move_tix)
    }
}

/*
 * Points the shared ticket sheet at the trade page by giving it the trade URL and title resources.
 */
package jp.soltara.tixpluslib.ticket.web

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import jp.soltara.tixpluslib.R

class TradeWebViewBottomSheet : TicketPageWebViewBottomSheet() {
    override fun getDefaultArguments(parent: FragmentActivity, orderNo: String): Bundle? {
        return getDefaultArguments(parent, orderNo,R.string.ticket_trade_url,R.string.ticket_trade_modal_title)
    }

    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated so the base layout exists before the reload button is set
        // up; onPageFinished later enables it.
        initReloadButton(view)
    }
}

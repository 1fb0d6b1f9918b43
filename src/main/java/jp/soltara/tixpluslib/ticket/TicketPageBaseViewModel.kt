/*
 * Holds the shared ticket-page state and turns button taps on individual user tickets into
 * LiveData events or repository calls. Subclasses must assign the lateinit fields common, mTickets
 * and mUserTickets before any handler runs, because every handler reads them directly. They must
 * also implement updateTicketViews and updateBlurVisibility. Blur-button taps produce a
 * BlurButtonInfo describing which user ticket ids to cancel. Once the view confirms, that
 * BlurButtonInfo is passed back to onTicketSendCancelButtonPositive, which calls cancelSend and
 * maps the response to a refresh, a logout, a success message or an error.
 */
package jp.soltara.tixpluslib.ticket

import androidx.lifecycle.MutableLiveData
import jp.soltara.tixpluslib.DistributedTickets
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiCommonError
import jp.soltara.tixpluslib.api.dataclass.ApiLogoutError
import jp.soltara.tixpluslib.api.dataclass.ApiSuccess
import jp.soltara.tixpluslib.database.model.TicketPageDao
import jp.soltara.tixpluslib.database.model.UserTicketsDao
import jp.soltara.tixpluslib.database.table.BlurStatus
import jp.soltara.tixpluslib.database.table.TicketInfo
import jp.soltara.tixpluslib.database.table.Tickets
import jp.soltara.tixpluslib.database.table.UserTickets

abstract class TicketPageBaseViewModel : BaseViewModel() {
    lateinit var common: TicketPageDao.ConcertTour
    lateinit var mTicketInfo: TicketInfo

    /**
     * Kotlin already generates setMTicketInfo for the lateinit property, so JvmName gives this
     * method a different JVM name to avoid a signature clash; Java callers see assignTicketInfo.
     */
    @JvmName("assignTicketInfo")
    fun setMTicketInfo(ticketInfo: TicketInfo) {
        mTicketInfo = ticketInfo
    }

    var mCid = 0
    lateinit var mTickets: Tickets
    lateinit var mUserTickets: List<UserTickets>

    /**
     * Every LiveData here carries an Event wrapper, so each value is meant to be consumed once by
     * the observing view.
     */
    var onTicketSendCancelButtonClick = MutableLiveData<Event<BlurButtonInfo>>()
    var onTicketSendCanceled = MutableLiveData<Event<Int>>()
    val onMirrorButton = MutableLiveData<Event<Int>>()
    var onContactCompanion: MutableLiveData<Event<List<String>>> = MutableLiveData()

    abstract fun updateTicketViews(forceUpdate: Boolean = false)

    /**
     * Carries everything cancelSend needs, so the confirmation step does not have to look the
     * ticket up again; tag is the string resource that also identifies the cancel kind.
     */
    class BlurButtonInfo(val position: Int, val tag: Int, val tkids: IntArray, val tguardId: String, val cid: Int, val precedeId: Int, val orderNo: String)

    /**
     * index is a position in mUserTickets, not a branch number.
     */
    fun changeMirrorStatus(index: Int, passcode: String?) {
        val tid = mUserTickets[index].user_ticket_id
        // A null or empty passcode is sent as an empty string.
        val pass = if (passcode.isNullOrEmpty()) "" else passcode
        val tguardRespone = ticketCommonRepository.changeMirrorStatus(tid, pass, 0)
        // Responses that are neither success nor a common error are reported as a generic error
        // with null fields.
        when(tguardRespone) {
            is ApiSuccess -> updateTicketViews()
            is ApiCommonError -> onError.value = Event(tguardRespone)
            else -> onError.value = Event(ApiCommonError(null, null))
        }
    }

    private fun onContactCompanionButton() {
        val args = listOf(
            common.artistName,
            common.tourTitle,
            common.concertName,
            getDateString(common.concertDateYear, common.concertDateMonth, common.concertDateDay)
        )
        onContactCompanion.value = Event(args)
    }

    fun getBlurCount(blurStatus: Int): Int {
        var i = 0
        // Counts matching blur_status values; an empty mUserTickets gives 0.
        for (tickets in mUserTickets) {
            if (blurStatus == tickets.blur_status) {
                ++i
            }
        }
        return i
    }

    /**
     * Returns the branch_no of the first matching ticket, not its list index, or -1 when no ticket
     * matches.
     */
    fun getBlurFirstPosition(blurStatus: Int): Int {
        for (tickets in mUserTickets) {
            if (blurStatus == tickets.blur_status) {
                return tickets.branch_no
            }
        }
        return -1
    }

    fun isCancelDistributionAllCompanion(userTicket: UserTickets): Boolean {
        // Both conditions are required, so a ticket with branch_no 0 is never treated as
        // cancellable together with its companions.
        return userTicket.cancel_distribute_all_tickets_flag == UserTicketsDao.TicketCanCancelAllStatus.TRUE.ordinal && userTicket.branch_no > 0
    }

    fun onBlurButtonClick(position: Int) {
        val ticket = mUserTickets[position]
        val blurStatus = ticket.blur_status
        val tag: Int?
        val arrayList = arrayListOf<Int>()
        // Mirror tickets are not cancelled; the tap instead emits the concert details so the view
        // can contact the companion.
        if (blurStatus == BlurStatus.MIRROR.ordinal) {
            onContactCompanionButton()
            return
        }

        when {
            blurStatus == BlurStatus.TRADING.ordinal -> {
                tag = R.string.blur_button_trading_cancel
                // When several tickets share the status, all of them are cancelled together. For
                // example, three TRADING tickets give the ids of all three, while a single one
                // gives only its own id.
                if (getBlurCount(blurStatus) > 1) {
                    for (tickets in mUserTickets) {
                        if (tickets.blur_status == blurStatus) {
                            arrayList.add(tickets.user_ticket_id)
                        }
                    }
                } else {
                    arrayList.add(ticket.user_ticket_id)
                }
            }
            blurStatus == BlurStatus.SHARED.ordinal -> {
                tag = R.string.blur_button_shared_cancel
                if (getBlurCount(blurStatus) > 1) {
                    for (tickets in mUserTickets) {
                        if (tickets.blur_status == blurStatus) {
                            arrayList.add(tickets.user_ticket_id)
                        }
                    }
                } else {
                    arrayList.add(ticket.user_ticket_id)
                }
            }
            blurStatus == BlurStatus.DISTRIBUTION.ordinal -> {
                tag = R.string.blur_button_distribution_cancel
                for (tickets in mUserTickets) {
                    // The clicked ticket's flag is tested on every pass, so if that flag is not
                    // TRUE nothing is collected and the fallback below applies.
                    if (ticket.cancel_distribute_all_tickets_flag == UserTicketsDao.TicketCanCancelAllStatus.TRUE.ordinal && tickets.cancel_distribute_all_tickets_flag == UserTicketsDao.TicketCanCancelAllStatus.TRUE.ordinal && tickets.blur_status == BlurStatus.DISTRIBUTION.ordinal) {
                        arrayList.add(tickets.user_ticket_id)
                    }
                }
                // Fall back to the clicked ticket when none can be cancelled together
                if (arrayList.isEmpty()) {
                    arrayList.add(ticket.user_ticket_id)
                }
            }
            else -> tag = null
        }

        // Statuses outside the three handled kinds leave tag null, and the tap produces no event.
        if (tag != null) {
            val arrayData = arrayList.toIntArray()
            onTicketSendCancelButtonClick.value = Event(BlurButtonInfo(position, tag, arrayData, ticket.owner_tguard_id, ticket.mst_concert_id, ticket.precede_id, ticket.order_no))
        }
    }

    fun onMirrorButtonClick(position: Int) {
        onMirrorButton.value = Event(position)
    }

    fun onSent(tickets: DistributedTickets) {
        // A batch of two or more sent tickets marks every ticket in it as cancellable together; a
        // single ticket is marked FALSE.
        val flag = if (tickets.user_tickets.size > 1) UserTicketsDao.TicketCanCancelAllStatus.TRUE
        else UserTicketsDao.TicketCanCancelAllStatus.FALSE
        for (ticket in tickets.user_tickets) {
            ticketCommonRepository.updateTicketDistributeStatus(ticket.user_ticket_id, ticket.distribution_expired_at, flag)
        }
        updateTicketViews()
    }

    fun onTicketSendCancelButtonPositive(event: BlurButtonInfo) {
        // tourId is converted with toInt, so it must hold a numeric string or this throws.
        val tguardResponeObject = ticketCommonRepository.cancelSend(event.tag, event.tkids.toList(),
                common.artistId, common.tourId.toInt(), event.tguardId, event.cid, event.precedeId.toString(),
                event.orderNo)
        // Maps the cancel kind to its completion message. cancelSend has already run by this
        // point, so an unknown tag still reaches the repository before ending in the generic
        // error.
        val text = when(event.tag) {
            R.string.blur_button_trading_cancel -> R.string.blur_trading_canceled
            R.string.blur_button_shared_cancel -> R.string.blur_shared_canceled
            R.string.blur_button_distribution_cancel -> R.string.blur_distribution_canceled
            else -> null
        }
        if (text != null) {
            when (tguardResponeObject) {
                is ApiLogoutError -> {
                    onLogout.value = Event(tguardResponeObject)
                    return
                }
                is ApiSuccess -> {
                    updateTicketViews()
                    onTicketSendCanceled.value = Event(text)
                    return
                }
                is ApiCommonError -> {
                    onError.value = Event(tguardResponeObject)
                    return
                }
                else -> {}
            }
        }
        onError.value = Event(ApiCommonError(null, null))
    }

    abstract fun updateBlurVisibility(item: BlurViewItem, ticket: UserTickets)

    /**
     * Builds a fresh item for each call and lets the subclass set its visibility from the ticket
     * at that list position.
     */
    fun setBlurVisibility(position: Int): BlurViewItem {
        val ticket = mUserTickets[position]
        val blurViewItem = BlurViewItem()
        updateBlurVisibility(blurViewItem, ticket)
        return blurViewItem
    }

    /**
     * A missing mirror passcode is returned as an empty string.
     */
    fun getMirrorPasscode(): String = mTickets.ticket_passcode_mirror.orEmpty()
    val mirrorPasscode: String
        /**
         * The property getter would also compile to getMirrorPasscode, so JvmName renames it to
         * avoid clashing with the function above.
         */
        @JvmName("mirrorPasscode") get() = getMirrorPasscode()

    fun setTradeButton(userTickets: List<UserTickets>): Boolean {
        // Returns true as soon as any ticket can be traded; an empty list gives false.
        for (tickets in userTickets) {
            if (tickets.can_trade_flag == UserTicketsDao.UserTicketsBoolStatus.TRUE.ordinal) {
                return true
            }
        }
        return false
    }
}

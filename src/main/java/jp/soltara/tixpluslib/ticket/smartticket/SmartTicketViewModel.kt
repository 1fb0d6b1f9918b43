/*
 * Builds and refreshes the rows of a smart-ticket screen for one order, and turns the user's
 * button taps into one-shot events and repository updates. setSmartTicketListItem loads the
 * order's data and builds a header row, then a main row and a sub row for each user ticket; the
 * list is published through LiveData. updateTicketViews later reloads the user tickets and
 * rewrites the LiveData fields inside the existing rows, the blur overlay and the footer flags in
 * place, without rebuilding the list. Rows locate their ticket by MainCell.id, which is an index
 * into mUserTickets, so the list order and that index must stay in step.
 */
package jp.soltara.tixpluslib.ticket.smartticket

import android.graphics.drawable.Drawable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged

import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.DefaultProjectColor
import jp.soltara.tixpluslib.database.table.BlurStatus
import jp.soltara.tixpluslib.database.table.UserTickets
import jp.soltara.tixpluslib.helper.SoltaraHelper
import jp.soltara.tixpluslib.ticket.BlurViewItem
import jp.soltara.tixpluslib.ticket.Event
import jp.soltara.tixpluslib.ticket.FooterViewItem
import jp.soltara.tixpluslib.ticket.TicketPageBaseViewModel

class SmartTicketViewModel : TicketPageBaseViewModel() {

    /**
     * Only set by setFooterVisibility; updateFooterVisibility (reached from updateTicketViews)
     * reads it, so setFooterVisibility must run first or the lateinit access throws.
     */
    private lateinit var mFooterItem : FooterViewItem

    /**
     * Working list that refresh methods walk and mutate; a new copy of it is what gets published
     * to _smartTicketList.
     */
    private var mSmartTicketListRaw = mutableListOf<SmartTicketViewItem>()
    private val _smartTicketList = MutableLiveData<List<SmartTicketViewItem>>(listOf())
    /**
     * distinctUntilChanged drops an emission when the new list equals the previous one.
     */
    val smartTicketList: LiveData<List<SmartTicketViewItem>> = _smartTicketList.distinctUntilChanged()

    var onCancelButton = MutableLiveData<Event<String>>()
    val onVaccineButton = MutableLiveData<Event<Int>>()
    val onVaccineGreenButton = MutableLiveData<Event<List<String?>>>()
    val onVaccinateNotRegister = MutableLiveData<Event<String>>()
    var onBackInfoButton = MutableLiveData<Event<String>>()

    /**
     * lateinit; only the status-1 branch of onVaccineButtonClick assigns it, and
     * changeDisplayForVaccineStatus reads it.
     */
    lateinit var mSelectedVaccine: SmartTicketViewItem.MainCell

    fun onBackInfoButtonClick() {
        if (!isOnline()) return
        onBackInfoButton.value = Event("backInfoButton")
    }

    /**
     * Rows come in the order header, main, sub, main, sub..., so i keeps the index of the last
     * MainCell seen and each SubCell is refreshed with the same ticket as the MainCell just before
     * it. The header falls through to else. Tickets are reloaded by the first ticket's order
     * number, so mUserTickets must be non-empty.
     */
    override fun updateTicketViews(isDialogEvent: Boolean) {
        var i = 0
        mUserTickets = mUserTicketsUpdate(mUserTickets[0].order_no)

        mSmartTicketListRaw.forEach { ticketListViewItem ->
            when (ticketListViewItem) {
                is SmartTicketViewItem.MainCell -> {
                    i = ticketListViewItem.id
                    val tickets = mUserTickets[i]
                    updateMainCell(ticketListViewItem, tickets)
                    updateBlurVisibility(ticketListViewItem.blurItem, tickets)
                }
                is SmartTicketViewItem.SubCell -> {
                    updateSubCell(ticketListViewItem, mUserTickets[i])
                }
                else -> {}
            }
        }
        updateFooterVisibility()
        if (isDialogEvent) setVaccinateDialogFlag()
    }

    fun onMapClick() {
        setValueForMapOpen(mCid)
    }

    /**
     * Creates a fresh footer item and keeps it as the target of later updateFooterVisibility
     * calls.
     */
    fun setFooterVisibility(): FooterViewItem {
        mFooterItem = FooterViewItem()
        return mFooterItem
    }

    fun setButtonTextColor(): Int = setProjectButtonTextColor(preferences.getString("main_button_text", DefaultProjectColor.TEXT.code))

    fun setButtonBackground(): Drawable = makeOriginalShape(100f, setProjectButtonBackgroundColor(preferences.getString("main_button_background", DefaultProjectColor.BACKGROUND.code)))

    /**
     * The list is rebuilt from scratch and the header is appended first, then one main and one sub
     * row per ticket. With 3 user tickets the result has 7 rows: Header, Main0, Sub0, Main1, Sub1,
     * Main2, Sub2. The data-loading calls run before setHeaderCell because it reads common and
     * mUserTickets.
     */
    fun setSmartTicketListItem(orderNo: String) {
        mSmartTicketListRaw = mutableListOf()
        mCid = ticketCommonRepository.getCidByOrderNo(orderNo)
        mTickets = ticketCommonRepository.getSelectTicketsAll(mCid)
        setMTicketData(mTickets)
        setMTicketInfo(mTicketInfoUpdate(orderNo))
        mUserTickets = mUserTicketsUpdate(orderNo)
        common = ticketCommonRepository.getCommonItemByCid(mCid)
        deviceSizeFlg.value = setDeviceSizeFlg()
        setHeaderCell()

        for (i in 0 until mUserTickets.size) {
            mSmartTicketListRaw.add(createMainCell(i))
            mSmartTicketListRaw.add(createSubCell(i))
        }
        _smartTicketList.value = mSmartTicketListRaw.toList()
    }

    /**
     * Publishes a list holding only the header, before the ticket rows are added;
     * setSmartTicketListItem publishes again once the ticket rows are added. Missing tour title,
     * concert name or venue become empty strings.
     */
    private fun setHeaderCell() {
        mConcertData = common
        val artistName = common.artistName
        val tourTitle = common.tourTitle ?: ""
        val concertName = common.concertName ?: ""
        val venue = common.venue ?: ""
        val tourImgUrl = common.tourImg
        val ticketName = setName(mUserTickets[0])
        val concertDate = getSmartTicketDate(
            common.concertDateYear, common.concertDateMonth,
            common.concertDateDay, common.concertDateWeekOfDay
        )
        val endDate = getSmartTicketDate(
            common.concertEndDateYear, common.concertEndDateMonth,
            common.concertEndDateDay, common.concertEndDateWeekOfDay
        )
        val entryHour = context.resources.getString(R.string.time_format, common.opTimeHour, common.opTimeMinute)
        val performanceHour = context.resources.getString(R.string.time_format, common.stTimeHour, common.stTimeMinute)
        val headerCell = SmartTicketViewItem.HeaderCell(
            ticketName, artistName, tourTitle, concertName, tourImgUrl,
            concertDate, endDate, entryHour, performanceHour, venue
        )
        mSmartTicketListRaw.add(headerCell)
        _smartTicketList.value = mSmartTicketListRaw.toList()
    }

    /**
     * The position becomes the cell id that later refreshes use to index mUserTickets. numOfTicket
     * for position 1 of 3 tickets is "2 / 3". The price is formatted with grouping separators from
     * the default locale, e.g. 12000 becomes "12,000" before being placed in the tax-included
     * string.
     */
    private fun createMainCell(position: Int): SmartTicketViewItem.MainCell {
        val ticket = mUserTickets[position]
        var vaccineFlg = checkRequiredVaccineConcert(mCid)
        val ticketName = setName(ticket)
        val formatNum = String.format("%,d", mTickets.ticket_price)
        val ticketPrice = context.resources.getString(R.string.tax_in_tix, formatNum)
        val numOfTicket = (position + 1).toString() + " / " + mUserTickets.size
        val blurItem = setBlurVisibility(position)

        val seatDetail = setSeatsInformation(ticket)

        return SmartTicketViewItem.MainCell(position, ticket.seat_name, seatDetail.seat, seatDetail.gate, mConcertData?.ticketNotice, ticketName, ticketPrice, numOfTicket, vaccineFlg = vaccineFlg, blurItem = blurItem)
    }

    /**
     * Only the first ticket (position 0) can show vaccine status 2; any other position with status
     * 2 is shown as 0.
     */
    private fun updateMainCell(mainCell: SmartTicketViewItem.MainCell, ticket: UserTickets) {
        val position = mainCell.id
        val userTicketId = ticket.user_ticket_id
        mainCell.passedFlg.value = isStamped(userTicketId)
        var status = getVaccineStatus(userTicketId)
        if (position > 0 && status == 2) status = 0
        mainCell.vaccineStatus.value = status
    }

    /**
     * The details panel starts open ("up") only for the first ticket, and only if it has a
     * ticketing or copy number; every other row starts closed. usedDate and buttonStatus are
     * wrapped in MutableLiveData so later refreshes and toggles can change them in place.
     */
    private fun createSubCell(position: Int): SmartTicketViewItem.SubCell {
        val ticket = mUserTickets[position]
        val ticketNo = context.resources.getString(R.string.tkid_tix) + ticket.user_ticket_id
        val usedDateString: String = getDateTimeString(
            ticket.stamped_at_year, ticket.stamped_at_month, ticket.stamped_at_day,
            ticket.stamped_at_hour, ticket.stamped_at_minute
        )
        val zkNo = if (!ticket.tx_info_detail_copy.isNullOrEmpty()) {
            formatTextForNewLine(ticket.tx_info_detail_copy)
        } else {
            ""
        }
        val ticketingNo = if (!ticket.tx_info_detail_main.isNullOrEmpty()) {
            formatTextForNewLine(ticket.tx_info_detail_main)
        } else {
            ""
        }
        val usedDate = if (usedDateString.isNotEmpty()) {
            context.resources.getString(R.string.used_date_tix) + usedDateString
        } else {
            ""
        }
        val numberIsInMyAuth = zkNo.isNotEmpty() || ticketingNo.isNotEmpty()
        val detailStatus = if (numberIsInMyAuth && position == 0) "up" else "down"
        return SmartTicketViewItem.SubCell(
            zkNo, ticketingNo, ticketNo, MutableLiveData(usedDate),
            true, numberIsInMyAuth, MutableLiveData(detailStatus)
        )
    }

    /**
     * Only the used date is refreshed; an empty date string from getDateTimeString clears the
     * label instead of showing the prefix alone.
     */
    private fun updateSubCell(subCell: SmartTicketViewItem.SubCell, ticket: UserTickets) {
        val usedDateString = getDateTimeString(
            ticket.stamped_at_year, ticket.stamped_at_month, ticket.stamped_at_day,
            ticket.stamped_at_hour, ticket.stamped_at_minute
        )
        subCell.usedDate.value = if (usedDateString.isEmpty()) "" else context.resources.getString(R.string.used_date_tix) + usedDateString
    }

    /**
     * Any value other than "up", including null, switches to "up".
     */
    fun onExpandingButtonClick(item: SmartTicketViewItem.SubCell) {
        val isUpStatus = item.buttonStatus.value == "up"
        if (isUpStatus) {
            item.buttonStatus.value = "down"
        } else {
            item.buttonStatus.value = "up"
        }
    }

    /**
     * Raises the not-registered event only when the first ticket's row requires vaccination, its
     * status is known and equal to 0, and the concert end date has not passed. A null status stops
     * the check.
     */
    private fun setVaccinateDialogFlag() {
        val headCell = mSmartTicketListRaw.filterIsInstance<SmartTicketViewItem.MainCell>().find { it.id == 0 }
        headCell?.let { cell ->
            if (!cell.vaccineFlg) return
            if (cell.vaccineStatus.value ?: return == 0) {
                if (isBeforeConcertEndDate()) onVaccinateNotRegister.value = Event("true")
            }
        }
    }

    /**
     * All four parts must be present; if any is null or empty the result is an empty date with
     * colour 0. The year gets a trailing space so it can sit directly before the month-day text.
     */
    private fun getSmartTicketDate(year: String?, month: String?, day: String?, dayOfWeek: String?): SmartTicketViewItem.SmartTicketDate {
        return if (!year.isNullOrEmpty() && !month.isNullOrEmpty() && !day.isNullOrEmpty() && !dayOfWeek.isNullOrEmpty()) {
            val smartTicketYear = year + " "
            val smartTicketMonthDay = context.getString(R.string.simple_month_day_format, month, day)
            val smartTicketDayOfWeek = setDayOfWeek(dayOfWeek)
            val textColor = getDayOfWeekTextColor(dayOfWeek, R.color.smart_ticket_gray_tix)
            SmartTicketViewItem.SmartTicketDate(smartTicketYear, smartTicketMonthDay, smartTicketDayOfWeek, textColor)
        } else {
            SmartTicketViewItem.SmartTicketDate("", "", "", 0)
        }
    }

    /**
     * Send, return and consume buttons show when at least one ticket qualifies. The privilege
     * button needs a positive privilege id, so both null and 0 hide it. The special-event flag
     * holds only when tokutei_kogyo_flg equals 1. The cloak-return flag is always false here.
     */
    private fun updateFooterVisibility() {
        val tradeButtonFlg = setTradeButton(mUserTickets)
        val sendButtonFlg = mUserTickets.any { setSendButton(it) }
        val returnButtonFlg = mUserTickets.any { setReturnButton(it) }
        val returnCloakButtonFlg = false
        var privilegeButtonFlg = false
        if (mTickets.privilege_id != null && mTickets.privilege_id!! > 0) {
            privilegeButtonFlg = true
        }
        val tokuteKogyoFlg = mTickets.tokutei_kogyo_flg == 1
        val consumeButtonFlg = mUserTickets.any {
            isAuthEnableWithVaccine(mCid, it, mTickets)
        }
        mFooterItem.sendButtonFlg.value = sendButtonFlg
        mFooterItem.returnButtonFlg.value = returnButtonFlg
        mFooterItem.tradeButtonFlg.value = tradeButtonFlg
        mFooterItem.returnCloakButtonFlg.value = returnCloakButtonFlg
        mFooterItem.privilegeButtonFlg.value = privilegeButtonFlg
        mFooterItem.consumeButtonFlg.value = consumeButtonFlg
        mFooterItem.specialEventFlg.value = tokuteKogyoFlg
    }

    /**
     * If the concert requires vaccination, a stamp id must appear both in the displayable ids and
     * in the unlockable ids; a null displayable set then gives false. Otherwise any non-empty
     * displayable set is enough.
     */
    fun isCanDisplayTickets(): Boolean {
        val orderNo = mUserTickets[0].order_no

        val blurMstStampIds = canDisplay(orderNo)
        if (checkRequiredVaccineConcert(mCid)) {
            val vaccineCheckStampIds = canUnlock(orderNo)
            val exceptBlurStampIds = blurMstStampIds?.let { it.intersect(vaccineCheckStampIds as Iterable<Int>) }
            return exceptBlurStampIds?.let { it.toList().isNotEmpty() } ?: false
        }
        return blurMstStampIds.isNullOrEmpty().not()
    }

    /**
     * Resets the stored vaccine check status of the ticket chosen in onVaccineButtonClick to 0,
     * then redraws all rows.
     */
    fun changeDisplayForVaccineStatus() {
        val userTicketId = mUserTickets[mSelectedVaccine.id].user_ticket_id
        ticketCommonRepository.changeVaccineCheckStatus(userTicketId, 0)
        updateTicketViews()
    }

    /**
     * Does nothing while the status is null. Status 0 fires the event only inside the stamp term.
     * Status 1 fires it only when passedFlg is exactly false, and remembers the row for
     * changeDisplayForVaccineStatus. Status 2 sends the certificate image and last inoculation
     * date as a two-element list in that order.
     */
    fun onVaccineButtonClick(item: SmartTicketViewItem.MainCell) {
        when(item.vaccineStatus.value ?: return) {
            0 -> {
                if (withinStampTerm(mTickets)) onVaccineButton.value = Event(item.vaccineStatus.value!!)
            }
            1 -> {
                if (item.passedFlg.value == false) {
                    onVaccineButton.value = Event(item.vaccineStatus.value!!)
                    mSelectedVaccine = item
                }
            }
            2 -> {
                val userId = getUserId()
                val date = setLastInoculationDate(userId)
                val uri = ticketCommonRepository.getVaccineCertificateImg(userId)
                val list = listOf(uri, date)
                onVaccineGreenButton.value = Event(list)
            }
        }
    }

    /**
     * The JvmName gives the property getter a JVM name that differs from the isStamped() function,
     * so the two do not clash.
     */
    val isStamped: Boolean
        @JvmName("isStampedNow") get() = isStamped()

    /**
     * True as soon as any stamped id for the order is non-null and non-empty; a null or empty
     * list, or one holding only empty entries, gives false.
     */
    fun isStamped(): Boolean {
        val orderNo = mUserTickets[0].order_no
        val stampedIdList = ticketCommonRepository.getStampedIdList(orderNo)
        if (stampedIdList.isNullOrEmpty()) return false
        stampedIdList.forEach { if (!it.isNullOrEmpty()) return true }
        return false
    }

    /**
     * Starts from defaults: no mark, empty title and message, no button. BlurStatus.NONE, or any
     * value no branch matches, keeps those defaults. For TRADING only the owner gets a button or
     * message: the ticket whose branch_no equals the first blurred position gets the button, and
     * the others get the companion message. messageArgs is the first position plus one, e.g.
     * position 0 is shown as 1.
     */
    override fun updateBlurVisibility(blurItem: BlurViewItem, userTicket: UserTickets) {
        val blurStatus = userTicket.blur_status
        var blurMarkResId: Int? = null
        var blurTitle = R.string.empty_string
        var blurMessage = R.string.empty_string
        var mirrorButtonFlg = false
        var messageArgs = 0
        var blurButtonText: Int? = null

        when (blurStatus) {
            BlurStatus.TRADING.ordinal -> {
                blurMarkResId = R.drawable.trade_sending_mark
                blurTitle = R.string.smart_ticket_blur_title_trading

                if (SoltaraHelper.tid != userTicket.owner_tguard_id) {
                    // 何もしない
                } else {
                    val firstPosition = getBlurFirstPosition(blurStatus)
                    if (userTicket.branch_no == firstPosition) {
                        blurButtonText = R.string.smart_ticket_blur_button_trading
                    } else {
                        blurMessage = R.string.smart_ticket_blur_text_option_companion
                        messageArgs = firstPosition + 1
                    }
                }
            }

            BlurStatus.DISTRIBUTION.ordinal -> {
                blurMarkResId = R.drawable.sending_mark
                blurTitle = R.string.smart_ticket_blur_title_distributing

                // When the distribution can be cancelled for all companions, the row shows the
                // companion message pointing to the first position; otherwise it shows the
                // distributing button.
                if (isCancelDistributionAllCompanion(userTicket)) {
                    blurMessage = R.string.smart_ticket_blur_text_option_companion
                    messageArgs = getBlurFirstPosition(blurStatus) + 1
                } else {
                    blurButtonText = R.string.smart_ticket_blur_button_distributing
                }
            }

            BlurStatus.DISTRIBUTION_RECEIVED.ordinal -> {
                blurMarkResId = R.drawable.sent_mark
                blurTitle = R.string.smart_ticket_blur_title_distributed
            }

            BlurStatus.MIRROR.ordinal -> {
                blurMarkResId = R.drawable.mirror_mark
                blurTitle = R.string.smart_ticket_blur_title_mirroring
                blurButtonText = R.string.contact_button_text
                mirrorButtonFlg = true
            }

            BlurStatus.MIRROR_RECEIVED.ordinal -> {
                blurMarkResId = R.drawable.sent_mark
                blurTitle = R.string.smart_ticket_blur_title_mirrored
            }

            BlurStatus.SHARING.ordinal -> {
                blurMarkResId = R.drawable.mirror_mark
                blurTitle = R.string.smart_ticket_blur_title_sharing
                blurButtonText = R.string.smart_ticket_blur_button_sharing
            }

            BlurStatus.SHARED.ordinal -> {
                blurMarkResId = R.drawable.sent_mark
                blurTitle = R.string.smart_ticket_blur_title_shared
            }

            BlurStatus.WAITING_SEND_BACK.ordinal -> {
                blurMarkResId = R.drawable.icon_return
                blurTitle = R.string.smart_ticket_blur_title_trade_send_back
            }
        }
        // noneBlurFlg is what onManualStamp checks to decide whether a ticket can be stamped.
        blurItem.noneBlurFlg.value = blurStatus == BlurStatus.NONE.ordinal
        blurItem.blurMarkResId.value = blurMarkResId
        blurItem.blurTitle.value = context.resources.getString(blurTitle)
        // messageArgs is passed as a format argument even when the message resource takes none.
        blurItem.blurMessage.value = context.resources.getString(blurMessage, messageArgs)
        blurItem.blurButtonText.value = blurButtonText?.let { context.resources.getString(it) }
        blurItem.mirrorButtonFlg.value = mirrorButtonFlg
    }

    /**
     * Sends only the first ticket's id; the repository result is handed straight to the dialog.
     */
    fun onExecuteReturn() {
        val userTicketIds = listOf(mUserTickets[0].user_ticket_id)
        ticketCommonRepository.returnDistribution(userTicketIds).also { showExecuteReturnDialog(it) }
    }

    /**
     * Un-stamps every ticket whose row is marked passed, using the row id to find its
     * user_ticket_id, then refreshes the rows.
     */
    fun onCancelStamp() {
        val selectedUserTicketIds = mutableListOf<Int>()
        val selectedMainCells = mSmartTicketListRaw.filterIsInstance<SmartTicketViewItem.MainCell>()
        selectedMainCells.forEach {
            if (it.passedFlg.value == true) selectedUserTicketIds.add(mUserTickets[it.id].user_ticket_id)
        }
        changeConsumptionStatus(selectedUserTicketIds, isUsed = false, isManual = false)
        updateTicketViews()
    }

    /**
     * A ticket is stamped only if it is not blurred, and either needs no vaccination or has a
     * vaccine status other than 0; a null status counts as other than 0.
     */
    fun onManualStamp() {
        val selectedUserTicketIds = mutableListOf<Int>()
        val selectedMainCells = mSmartTicketListRaw.filterIsInstance<SmartTicketViewItem.MainCell>()

        selectedMainCells.forEach {
            if (it.blurItem.noneBlurFlg.value == true) {
                if (!it.vaccineFlg || (it.vaccineFlg && it.vaccineStatus.value != 0)) {
                    selectedUserTicketIds.add(mUserTickets[it.id].user_ticket_id)
                }
            }
        }
        changeConsumptionStatus(selectedUserTicketIds, true, true)
        updateTicketViews()
    }

    /**
     * All tickets are updated with the single mst_stamp_id of the order's ticket data.
     */
    private fun changeConsumptionStatus(userTicketIds: List<Int>, isUsed: Boolean, isManual: Boolean) {
        val mstStampId = mTickets.mst_stamp_id
        ticketCommonRepository.changeConsumptionStatus(userTicketIds, mstStampId, isUsed, isManual)
    }
}

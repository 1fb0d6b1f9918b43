/*
 * Drives a gate-pass screen for one order: it loads the order's ticket data from the repository,
 * builds a header cell, and builds one main cell per ticket with unstamped tickets first and
 * stamped ones after. Taps, stamping and stamp cancel change each cell's LiveData flags and the
 * selected-count text, and write the consumption status through the repository. setHeaderCell must
 * run before setMainCell and the stamp methods, because it fills mCid, mTickets and mUserTickets,
 * which they read. onVaccineButtonClick stores mSelectedVaccine, and changeDisplayForVaccineStatus
 * later reads it.
 */
package jp.soltara.tixpluslib.ticket.smartticket.gatepass

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.database.table.Tickets
import jp.soltara.tixpluslib.database.table.UserTickets
import jp.soltara.tixpluslib.ticket.BaseViewModel
import jp.soltara.tixpluslib.ticket.Event

class GatePassViewModel : BaseViewModel() {
    /**
     * Working list that onStamp, onCancelStamp and consumedStatus walk. setMainCell replaces it
     * and publishes copies of it through _gatePassList.
     */
    private var mGatePassListRaw = mutableListOf<GatePassViewItem>()
    private val _gatePassList =
        MutableLiveData<List<GatePassViewItem>>(emptyList())
    /**
     * Observers get a value only when it is not equal to the previous one.
     */
    val gatePassList: LiveData<List<GatePassViewItem>> =
        _gatePassList.distinctUntilChanged()
    /**
     * Holds stamped cells only while setMainCell runs, so they can be appended after all unstamped
     * cells.
     */
    private var mIsStampedListRaw = mutableListOf<GatePassViewItem>()
    /**
     * Number of selected, unstamped cells. setMainCell, onStamp and onCancelStamp reset it to 0.
     */
    var mSelectedCount = MutableLiveData(0) //選択中のチケット数
    /**
     * Assigned only in onVaccineButtonClick for status 1. Calling changeDisplayForVaccineStatus
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var mSelectedVaccine: GatePassViewItem.MainCell
    var totalTicketCount: String? = null
    /**
     * Hex colour without the leading '#'. setCellColor and setTextColor add the '#' before
     * parsing.
     */
    var mConcertColor: String? = null
    var mCid: Int = 0
    lateinit var mTickets: Tickets
    lateinit var mUserTickets: List<UserTickets>

    private val _countText =
        MutableLiveData<String>("")
    val countText: LiveData<String> = _countText

    /**
     * These events are consumed by the screen: onVaccineButton carries the vaccine status, and
     * onVaccineGreenButton carries the certificate image and the date.
     */
    val onVaccineButton = MutableLiveData<Event<Int>>()
    val onVaccineGreenButton = MutableLiveData<Event<List<String>>>()

    fun setHeaderCell(orderNo: String): GatePassViewItem.HeaderCell {
        // The order matters: mCid is resolved first because the ticket and page lookups below are
        // keyed by it.
        mCid = getTicketCommonRepository().getCidByOrderNo(orderNo)
        mTickets = getTicketCommonRepository().getSelectTicketsAll(mCid)
        setMTicketData(mTickets)
        mUserTickets = getTicketCommonRepository().getSelectUserTicketsAll(orderNo)

        // True only when tokutei_kogyo_flg equals 1. Every other value, including 0, gives false.
        _specialEventFlg.value = (mTickets.tokutei_kogyo_flg == 1)

        val ticketPage = getTicketCommonRepository().getCommonItemByCid(mCid)
        mConcertColor = ticketPage.concertColor

        val concertName: String = ticketPage.concertName ?: ""
        // The header name comes from the first user ticket, so an empty list throws
        // IndexOutOfBoundsException here.
        val userName: Spanned = setName(mUserTickets[0])
        val concertDate: String = getContext().getString(
            R.string.simple_date_dayOfWeek_format,
            ticketPage.concertDateYear,
            ticketPage.concertDateMonth,
            ticketPage.concertDateDay,
            ticketPage.concertDateWeekOfDay.let { setDayOfWeek(it) })

        // An end date is built only when all four end-date parts are non-empty. null marks a
        // single-day event.
        val concertEndDate: String? = if (!ticketPage.concertEndDateYear.isNullOrEmpty()
            && !ticketPage.concertEndDateMonth.isNullOrEmpty()
            && !ticketPage.concertEndDateDay.isNullOrEmpty()
            && !ticketPage.concertEndDateWeekOfDay.isNullOrEmpty()
        ) {
            getContext().getString(
                R.string.simple_date_dayOfWeek_format,
                ticketPage.concertEndDateYear,
                ticketPage.concertEndDateMonth,
                ticketPage.concertEndDateDay,
                ticketPage.concertEndDateWeekOfDay.let { setDayOfWeek(it) })
        } else null

        val openTime: String = getContext().getString(
            R.string.time_format,
            ticketPage.opTimeHour,
            ticketPage.opTimeMinute
        )
        val startTime: String = getContext().getString(
            R.string.time_format,
            ticketPage.stTimeHour,
            ticketPage.stTimeMinute
        )

        val mConcertOpenTextStr: String = getContext().getString(R.string.ticket_page_label_open2)
        val mConcertStartTextStr: String = getContext().getString(R.string.ticket_page_label_start2)

        // Wraps the open and start labels in <small> so that fromHtml renders them smaller than
        // the times, giving "<open> <small><label></small> <start> <small><label></small>".
        val mConcertTimeText = StringBuilder()
        mConcertTimeText.append(openTime)
        mConcertTimeText.append(" <small>")
        mConcertTimeText.append(mConcertOpenTextStr)
        mConcertTimeText.append("</small> ")
        mConcertTimeText.append(startTime)
        mConcertTimeText.append(" <small>")
        mConcertTimeText.append(mConcertStartTextStr)
        mConcertTimeText.append("</small>")

        val mConcertTimeTextToSpan: String = mConcertTimeText.toString()
        val isConcertDateDifferentDays = concertEndDate != null
        // For a multi-day event the start and end strings are joined with no separator between
        // them.
        val dateText = if (isConcertDateDifferentDays) {
            (concertDate + "" + concertEndDate).orEmpty()
        } else {
            concertDate
        }
        val timeText = HtmlCompat.fromHtml(mConcertTimeTextToSpan, HtmlCompat.FROM_HTML_MODE_COMPACT)
        return GatePassViewItem.HeaderCell(
            userName,
            dateText,
            timeText,
            ticketPage.artistName,
            concertName
        )
    }

    /**
     * Reverts every passed cell to unpassed and unselected and clears its message. It sends their
     * ticket ids with isStamped false, then resets the selected count.
     */
    fun onCancelStamp() {
        val stampResetList = mutableListOf<Int>()
        mGatePassListRaw.forEach { item ->
            if (item is GatePassViewItem.MainCell) {
                if (item.passedFlg.value == true) {
                    item.passedFlg.value = false
                    item.selectedFlg.value = false
                    item.message.value = ""
                    setCellColor(item.selectedFlg.value!!, item.passedFlg.value!!)
                    stampResetList.add(item.tkid)
                }
            }
        }
        changeConsumptionStatus(stampResetList, false, false)
        mSelectedCount.value = 0
        _countText.value = "${mSelectedCount.value} / $totalTicketCount"
    }

    /**
     * Passed cells ignore the tap, but the count text is still rewritten. For example, with 2 of 5
     * selected, tapping an unselected cell shows "3 / 5".
     */
    fun onMainCellClick(item: GatePassViewItem.MainCell) {
        // Throws if passedFlg holds null.
        val isPassed = item.passedFlg.value!!
        if (!isPassed) {
            val isSelected = item.selectedFlg.value ?: false
            if (isSelected) {
                mSelectedCount.value = mSelectedCount.value?.minus(1)
                item.selectedFlg.value = false
            } else {
                mSelectedCount.value = mSelectedCount.value?.plus(1)
                item.selectedFlg.value = true
            }
        }
        _countText.value = "${mSelectedCount.value} / $totalTicketCount"
    }

    /**
     * Status 1 on an unpassed cell fires onVaccineButton and remembers the cell. Status 2 loads
     * the certificate image and last inoculation date for the current user. A null status or any
     * other value does nothing.
     */
    fun onVaccineButtonClick(item: GatePassViewItem.MainCell) {
        val vaccineStatus = item.vaccineStatus.value ?: return
        if (vaccineStatus == 1) {
            if (item.passedFlg.value == false) {
                onVaccineButton.value = Event(item.vaccineStatus.value!!)
                mSelectedVaccine = item
            }
        } else if (vaccineStatus == 2) {
            val userId = getUserId()
            val date: String = setLastInoculationDate(userId)
            val image: String? = getTicketCommonRepository().getVaccineCertificateImg(userId)
            val paramList: List<String?> = listOf(image, date)
            // The cast does not check elements, so the first element (the image) can still be null
            // at runtime and observers must allow for it.
            @Suppress("UNCHECKED_CAST")
            onVaccineGreenButton.value = Event(paramList as List<String>)
        }
    }

    /**
     * Marks every selected cell as passed and shows the entered message. It sends their ticket ids
     * with isStamped true and the consent flag, then resets the selection count.
     */
    fun onStamp(isCancelConsent: Boolean) {
        val stampPressedList = mutableListOf<Int>()
        mGatePassListRaw.forEach { item ->
            if (item is GatePassViewItem.MainCell) {
                if (item.selectedFlg.value == true) {
                    item.passedFlg.value = true
                    item.selectedFlg.value = false
                    item.message.value = getContext().resources.getString(R.string.entered_text)
                    setCellColor(item.selectedFlg.value!!, item.passedFlg.value!!)
                    stampPressedList.add(item.tkid)
                }
            }
        }
        changeConsumptionStatus(stampPressedList, true, isCancelConsent)
        mSelectedCount.value = 0
        _countText.value = "${mSelectedCount.value} / $totalTicketCount"
    }

    /**
     * Reads mst_stamp_id from mTickets, so setHeaderCell must already have run.
     */
    private fun changeConsumptionStatus(
        stampeList: MutableList<Int>,
        isStamped: Boolean,
        isCancelConsent: Boolean
    ) {
        getTicketCommonRepository().changeConsumptionStatus(
            stampeList,
            mTickets.mst_stamp_id,
            isStamped,
            isCancelConsent
        )
    }

    /**
     * Stores status 0 for the remembered ticket, then updates the matching cell. The lookup uses
     * the cell's id as a list index, which works because setMainCell numbers cells by their final
     * position.
     */
    fun changeDisplayForVaccineStatus() {
        getTicketCommonRepository().changeVaccineCheckStatus(
            mSelectedVaccine.tkid,
            0
        )
        // get throws if the id is past the end of the current list.
        if (_gatePassList.value?.get(mSelectedVaccine.id) is GatePassViewItem.MainCell) {
            (_gatePassList.value?.get(mSelectedVaccine.id) as GatePassViewItem.MainCell).vaccineStatus.value =
                0
        }
    }

    /**
     * Rebuilds both raw lists from the tickets whose branch numbers are given; null branch numbers
     * are dropped. It recounts the selection and republishes the list.
     */
    fun setMainCell(orderNo: String, selectedBranchNoList: MutableList<Int?>) {
        mGatePassListRaw = mutableListOf()
        mIsStampedListRaw = mutableListOf()
        // A cell starts out selected only when this returns exactly one id and that id equals the
        // ticket's branch_no.
        val selectedTicketId: List<Int>? = canStamp(orderNo)

        val isVaccineTargetConcert: Boolean = checkRequiredVaccineConcert(mCid)

        val sortedUserTickets: List<UserTickets> =
            getTicketCommonRepository()
                .getSelectUserTicketsByBranchNo(orderNo, selectedBranchNoList.filterNotNull())
        var numberOfNotStampedTickets = 0
        var numberOfStampedTickets = 0
        mSelectedCount.value = 0
        sortedUserTickets.indices.forEach { index ->
            val userName: Spanned = setName(sortedUserTickets[index])

            val seatLabel: String = setSeatsInformation(
                sortedUserTickets[index]
            ).seat
            // A nonzero stamp time marks the ticket as already stamped.
            val isStamped: Boolean = sortedUserTickets[index].stamped_at_milli != 0L
            val stampedMessage: String =
                if (isStamped) getContext().resources.getString(R.string.entered_text) else ""

            val isSelected = selectedTicketId != null && selectedTicketId.size == 1 &&
                    selectedTicketId[0] == sortedUserTickets[index].branch_no
            if (isSelected) mSelectedCount.value = mSelectedCount.value?.plus(1)
            // Set inside the loop but gets the same value every time, the total number of tickets,
            // not only the unstamped ones.
            totalTicketCount = "${sortedUserTickets.size}"
            _countText.value = "${mSelectedCount.value} / $totalTicketCount"

            // -1 means the concert is not a vaccine-check target.
            var vaccineStatus = -1
            if (isVaccineTargetConcert) {
                vaccineStatus = getVaccineStatus(sortedUserTickets[index].user_ticket_id)
                // Status 2 is kept only for the first ticket in sorted order. For example,
                // statuses [2, 2, 1] become [2, 0, 1].
                if (index > 0 && vaccineStatus == 2) {
                    vaccineStatus = 0
                }
            }

            if (isStamped) {
                mIsStampedListRaw.add(
                    GatePassViewItem.MainCell(
                        id = numberOfStampedTickets,
                        tkid = sortedUserTickets[index].user_ticket_id,
                        passedFlg = MutableLiveData(isStamped),
                        selectedFlg = MutableLiveData(isSelected),
                        seatType = sortedUserTickets[index].seat_name,
                        seatInfo = seatLabel,
                        name = userName,
                        message = MutableLiveData(stampedMessage),
                        vaccineFlg = isVaccineTargetConcert,
                        vaccineStatus = MutableLiveData(vaccineStatus)
                    )
                )
                numberOfStampedTickets++
            } else {
                mGatePassListRaw.add(
                    GatePassViewItem.MainCell(
                        id = numberOfNotStampedTickets,
                        tkid = sortedUserTickets[index].user_ticket_id,
                        passedFlg = MutableLiveData(isStamped),
                        selectedFlg = MutableLiveData(isSelected),
                        seatType = sortedUserTickets[index].seat_name,
                        seatInfo = seatLabel,
                        name = userName,
                        message = MutableLiveData(stampedMessage),
                        vaccineFlg = isVaccineTargetConcert,
                        vaccineStatus = MutableLiveData(vaccineStatus)
                    )
                )

                // Publishes a fresh copy after each add, so the LiveData never holds the mutable
                // raw list itself.
                _gatePassList.value = ArrayList(mGatePassListRaw)
                numberOfNotStampedTickets++
            }
        }

        // Renumbers stamped cells so they continue after the unstamped ones. With 3 unstamped
        // cells (ids 0 to 2) and 2 stamped cells (temporary ids 0 and 1), the stamped ones become
        // 3 and 4.
        if (!mIsStampedListRaw.isNullOrEmpty()) {
            mIsStampedListRaw.forEach {
                if (it is GatePassViewItem.MainCell) {
                    it.id = numberOfNotStampedTickets
                    mGatePassListRaw.add(it)
                    _gatePassList.value = ArrayList(mGatePassListRaw)
                    numberOfNotStampedTickets++
                }
            }
        }
    }

    fun setBackground(isSelected: Boolean, isStamped: Boolean): Drawable? {
        // The background colour comes from the same three-way rule as setCellColor.
        return makeOriginalShape(28f, setCellColor(isSelected, isStamped))
    }

    /**
     * Returns 1 for selected and unstamped, 0 for stamped and unselected, and 2 otherwise,
     * including when a cell is both.
     */
    fun setStatus(isSelected: Boolean, isStamped: Boolean): Int {
        return if (isSelected && !isStamped) {
            1
        } else if (!isSelected && isStamped) {
            0
        } else {
            2
        }
    }

    /**
     * Selected cells use the concert colour, or the default colour if none is set. parseColor
     * throws IllegalArgumentException if mConcertColor is not a valid colour.
     */
    private fun setCellColor(isSelect: Boolean, isStamp: Boolean): Int {
        return if (isSelect && !isStamp) {
            if (mConcertColor.isNullOrEmpty()) {
                getColorByResources(R.color.default_color_tix)
            } else {
                Color.parseColor("#$mConcertColor")
            }
        } else if (!isSelect && isStamp) {
            getColorByResources(R.color.smart_ticket_bg_gray_tix)
        } else getColorByResources(R.color.white_tix)
    }

    /**
     * Inverts setCellColor's scheme: white text on a selected cell, black on a stamped one, and
     * the concert colour on a plain one.
     */
    fun setTextColor(isSelect: Boolean, isStamp: Boolean): Int {
        return getColorByResources(
            if (isSelect && !isStamp) {
                R.color.white_tix
            } else if (!isSelect && isStamp) {
                R.color.common_black_tix
            } else {
                if (mConcertColor.isNullOrEmpty()) {
                    R.color.default_color_tix
                } else {
                    // Returns early with the parsed colour, because getColorByResources expects a
                    // resource id rather than a colour value.
                    return Color.parseColor("#$mConcertColor")
                }
            }

        )
    }

    /**
     * Returns false as soon as any cell is selected. It returns true when no cell is selected and
     * at least one is passed, and null when neither holds. The return inside forEach leaves the
     * whole function because the lambda is inline.
     */
    fun consumedStatus(): Boolean? {
        var isGatePassStampedFlg = 0
        mGatePassListRaw.forEach {
            if (it is GatePassViewItem.MainCell) {
                if (it.selectedFlg.value == true) {
                    return false
                }
                if (it.passedFlg.value == true) {
                    isGatePassStampedFlg = 1
                }
            }
        }
        return if (isGatePassStampedFlg == 1) true else null
    }

}

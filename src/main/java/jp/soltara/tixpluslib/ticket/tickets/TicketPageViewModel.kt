/*
 * Builds and refreshes the per-ticket display items for one order. generateList loads the concert,
 * ticket layout and user tickets by order number, formats the dates, resolves each face picture
 * and publishes one TicketPageViewItem per user ticket through tickets. It also fills a
 * FooterViewItem list at the same indexes. updateTicketViews re-reads the user tickets and updates
 * each item's stamp, vaccine status, blur overlay and footer buttons in place, and on resume
 * raises the face picture or vaccination event. generateList must run first, because every other
 * method indexes mUserTickets, ticketsRaw and mFooterItem by position.
 */
package jp.soltara.tixpluslib.ticket.tickets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged

import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiCommonError
import jp.soltara.tixpluslib.api.dataclass.ApiLogoutError
import jp.soltara.tixpluslib.api.dataclass.ApiOtherStatus
import jp.soltara.tixpluslib.api.dataclass.ApiSuccess
import jp.soltara.tixpluslib.api.dataclass.DefaultProjectColor
import jp.soltara.tixpluslib.database.table.BlurStatus
import jp.soltara.tixpluslib.database.table.Tickets
import jp.soltara.tixpluslib.database.table.UserTickets
import jp.soltara.tixpluslib.helper.SoltaraHelper
import jp.soltara.tixpluslib.ticket.BaseViewModel
import jp.soltara.tixpluslib.ticket.BlurViewItem
import jp.soltara.tixpluslib.ticket.Event
import jp.soltara.tixpluslib.ticket.FooterViewItem
import jp.soltara.tixpluslib.ticket.TicketPageBaseViewModel

/**
 * チケットページ表示View用のViewModel
 */
class TicketPageViewModel : TicketPageBaseViewModel() {

    // 顔写真の変更を促すダイアログ表示のフラグ
    var isShowFacePicMessage: Boolean = false
    /**
     * Set only by updateTicketViews on resume, from checkShowVaccinateDialog.
     */
    var isShowVaccinateDialog: Boolean = false
    /**
     * Working list of items; each item's id is its index in mUserTickets, which updateTicketViews
     * uses to pair each item with its refreshed user ticket.
     */
    private var ticketsRaw: MutableList<TicketPageViewItem> = mutableListOf()
    private var index = 0

    private val _tickets = MutableLiveData<List<TicketPageViewItem>>(listOf())
    /**
     * Observers are notified only when the posted list is not equal to the previous one, which is
     * why generateList posts copies rather than this mutable list.
     */
    val tickets: LiveData<List<TicketPageViewItem>> = _tickets.distinctUntilChanged()

    private val _openedEnterDisplayFlg = MutableLiveData(false)
    /**
     * Read by updateBlurVisibility; once changeOpenedDisplayStatus sets it true, nothing in this
     * class sets it back to false.
     */
    private val openedEnterDisplayFlg: LiveData<Boolean> = _openedEnterDisplayFlg

    // 顔写真メッセージ表示のイベント
    val onFacePicMessage = MutableLiveData<Event<String>>()
    /**
     * Posted with the fixed text "enterRedisplay" by onEnterRedisplayButton.
     */
    val onEnterRedisplayButton = MutableLiveData<Event<String>>()
    var onCancelButton = MutableLiveData<Event<String>>()
    /**
     * Carries the vaccine status (0 or 1) of the ticket whose vaccine button was tapped.
     */
    val onVaccineButton = MutableLiveData<Event<Int>>()
    /**
     * Two-entry list: the value from getVaccineCertificateImg first, then the value from
     * setLastInoculationDate.
     */
    val onVaccineGreenButton = MutableLiveData<Event<List<String?>>>()
    val onVaccinateNotRegister = MutableLiveData<Event<String>>()

    /**
     * Parallel to ticketsRaw: the footer at index n belongs to the ticket at index n, and
     * getFooterItem reads it by that index.
     */
    private var mFooterItem: MutableList<FooterViewItem> = mutableListOf()

    /**
     * Rebuilds everything for one order; earlier lists and the counter are discarded first, so
     * calling it twice does not duplicate items.
     */
    fun generateList(orderNo: String) {
        ticketsRaw = mutableListOf()
        mFooterItem = mutableListOf()
        index = 0
        // mCid is resolved first because the ticket layout and concert lookups that follow are
        // keyed by it.
        mCid = ticketCommonRepository.getCidByOrderNo(orderNo)
        mTickets = ticketCommonRepository.getSelectTicketsAll(mCid)
        mTicketData = mTickets
        mTicketInfo = mTicketInfoUpdate(orderNo)
        mUserTickets = mUserTicketsUpdate(orderNo)
        common = ticketCommonRepository.getCommonItemByCid(mCid)
        mConcertData = common
        deviceSizeFlg.value = setDeviceSizeFlg() // コンサート情報からデバイスサイズ判定
        // Evaluated once per concert, so every ticket item gets the same vaccineFlg.
        val checkVaccine = checkRequiredVaccineConcert(mCid)
        val timeFormat = context.getString(R.string.time_format, common.opTimeHour, common.opTimeMinute)
        val startTimeFormat = context.getString(R.string.time_format, common.stTimeHour, common.stTimeMinute)
        val concertName = common.concertName
        val ticketNotice = common.ticketNotice
        var concertYear = ""
        var concertDate = ""
        var dayOfWeek = ""
        var concertEndYear = ""
        var concertEndDate = ""
        var endDayOfWeek = ""

        // One-day unless all four end date parts are present; for example, an end year with an
        // empty end day still counts as one day.
        val isOneDay: Boolean = if (common.concertEndDateYear.isNullOrEmpty() || common.concertEndDateMonth.isNullOrEmpty()
            || common.concertEndDateDay.isNullOrEmpty() || common.concertEndDateWeekOfDay.isNullOrEmpty()) {
            true
        } else {
            false
        }

        // チケットの種類判定
        if (mTickets.ticket_face_type == 3) {
            // ticket_face_type が3の場合
            concertDate =
                if (isOneDay) {
                    // For face type 3 the whole date, including year and weekday, goes into
                    // concertDate, so concertYear and dayOfWeek stay empty.
                    context.resources.getString(
                        R.string.date_dayOfWeek_format,
                        common.concertDateYear,
                        common.concertDateMonth,
                        common.concertDateDay,
                        setDayOfWeek(common.concertDateWeekOfDay)
                    )
                } else {
                    // Multi-day: start date, then the date_splitter text, then the end date, all
                    // as one string.
                    context.resources.getString(R.string.date_dayOfWeek_format,
                        common.concertDateYear,
                        common.concertDateMonth,
                        common.concertDateDay,
                        setDayOfWeek(common.concertDateWeekOfDay)) +
                            context.resources.getString(R.string.date_splitter) +
                            context.resources.getString(R.string.date_dayOfWeek_format,
                                common.concertEndDateYear,
                                common.concertEndDateMonth,
                                common.concertEndDateDay,
                                setDayOfWeek(common.concertEndDateWeekOfDay))
                }
        } else {
            // 他チケットタイプの場合
            concertDate = context.getString(R.string.simple_month_day_format, common.concertDateMonth, common.concertDateDay)
            dayOfWeek = setDayOfWeek(common.concertDateWeekOfDay)
            // A null year becomes an empty string so the item never gets null for it.
            concertYear = common.concertDateYear ?: ""

            if (!isOneDay) {
                concertEndDate = context.getString(R.string.simple_month_day_format, common.concertEndDateMonth, common.concertEndDateDay)
                endDayOfWeek = setDayOfWeek(common.concertEndDateWeekOfDay)
                concertEndYear = common.concertEndDateYear ?: ""
            }
        }

        // チケットの枚数分だけデータを作成する。
        mUserTickets.forEachIndexed { position, it ->

            val seats =
                setSeatsInformation(it)
            // Seat and gate come from the same setSeatsInformation result.
            val seat = seats.seat
            val gate = seats.gate
            val name = setName(it)
            val seatName = it.seat_name

            // SEAT_IN_TITLEの場合は、タイトルの末尾にSEAT_NAMEを付加する。
            val ticketTitle = if (mTickets.ticket_face_type == 3 && mTickets.is_seat_in_title == 1) {
                "$concertName$seatName"
            } else concertName

            // 顔写真
            val isFacePicture = isShowFacePicture(it)
            // Stays null when no face picture is shown; orEmpty turns it into an empty string for
            // the item.
            var facePic: String? = null
            var facePicMsg = ""
            if (isFacePicture) {
                val facePicResults = setFacePicture(it)
                val preferences = context.getSharedPreferences(
                    "EmtgPreferences",
                    Context.MODE_PRIVATE
                )
                // The stored message is a comma-separated value; only its third element is used as
                // the face picture message.
                val preFacePicMsg = preferences.getString("emtg_key_face_pic_message", null)
                facePicMsg = ""
                when (facePicResults) {
                    is ApiSuccess -> {
                        // Takes the first returned value; a null values list leaves facePic null.
                        facePic = facePicResults.values?.get(0)
                    }
                    is ApiLogoutError -> {
                        // On logout the picture is set to the result's tag, and a logout event is
                        // posted once for each ticket that reaches this branch.
                        facePic = facePicResults.tag
                        onLogout.value = Event(facePicResults)
                    }
                    is ApiCommonError -> {
                        // Any common API error falls back to the default picture resource text.
                        facePic = context.resources.getString(R.string.string_default_tix)
                    }
                    is ApiOtherStatus -> {
                        // A status equal to the fellow string shows the default picture together
                        // with the fellow message.
                        if (facePicResults.status == context.resources.getString(R.string.string_fellow_tix)) {
                            facePic = context.resources.getString(R.string.string_default_tix)
                            facePicMsg = context.resources.getString(R.string.fellow_on_face_pic_message)
                        } else if (facePicResults.status == context.resources.getString(R.string.string_default_tix)) {
                            // For the default status, a stored value such as "a,b,c" yields the
                            // message "c" and sets isShowFacePicMessage; with fewer than three
                            // parts, no message is shown.
                            facePic = facePicResults.status
                            val facePicMessageJson = preFacePicMsg?.split(",")
                            if (facePicMessageJson != null && facePicMessageJson.size > 2) {
                                facePicMsg = facePicMessageJson[2]
                                isShowFacePicMessage = true
                            }
                        }
                    }
                }
            }

            // The blur item is created per position here; its contents are filled later by
            // updateBlurVisibility.
            val blurItem = setBlurVisibility(position)

            // Starts with no button flags; updateFooterVisibility sets them on each refresh.
            val footerItem = FooterViewItem()
            var fullScreenItem: FullScreenViewItem? = null
            // Full-screen data exists only for face type 3; other types get null.
            if (mTickets.ticket_face_type == 3) {
                fullScreenItem = setFullScreenItem()
            }

            val device = setItemDeviceSizeFlg().deviceSizeFlg

            // The first argument, position, becomes the item's id, which links it back to
            // mUserTickets and mFooterItem.
            val item = TicketPageViewItem(
                position,
                common.tourTitle ?: "",
                mTickets.is_tour_name_visible == 1,
                common.artistName,
                mTickets.is_artist_name_visible == 1,
                mTickets.ticket_image_url,
                setThumbnailBackgroundColor(mTickets.ticket_image_margin_color),
                concertYear,
                concertDate,
                dayOfWeek,
                concertEndYear,
                concertEndDate,
                endDayOfWeek,
                mTickets.label_open,
                timeFormat,
                mTickets.label_start,
                startTimeFormat,
                getSpanned(listOf(BaseViewModel.SpannedSetting(ticketTitle, 1))),
                name,
                getSpanned(listOf(BaseViewModel.SpannedSetting(seatName, 1))),
                seat,
                gate,
                "",
                facePicFlg = isFacePicture,
                facePic = facePic.orEmpty(),
                facePicMessage = facePicMsg,
                vaccineFlg = checkVaccine,
                ticketNotice = ticketNotice,
                blurItem = blurItem,
                fullScreenItem = fullScreenItem,
                labelColorConcert = mTickets.label_color_concert,
                textColorConcert = mTickets.text_color_concert,
                textColorTicket = mTickets.text_color_ticket,
                isSeatVisible = mTickets.is_seat_visible == 1,
                isConcertTimeVisible = mTickets.is_concert_time_visible == 1,
                deviceSizeFlg = device
            )
            // The item and its footer are added in the same iteration, which keeps the two lists
            // index-aligned.
            ticketsRaw.add(item)
            // A fresh copy is posted after each ticket. Posting ticketsRaw itself would make the
            // previous value the same mutated object, so distinctUntilChanged would drop the
            // update.
            _tickets.value = ArrayList(ticketsRaw)
            mFooterItem.add(footerItem)
            index++
        }
    }

    fun changeConsumptionStatus(position: Int, consumptionStatus: Boolean, vaccineFlg: Boolean) {
        // The position must be a valid index in mUserTickets; the repository receives a
        // one-element list.
        val userTicketId = listOf(mUserTickets[position].user_ticket_id)
        ticketCommonRepository.changeConsumptionStatus(userTicketId, mTickets.mst_stamp_id, consumptionStatus, vaccineFlg)
        // Marking a ticket as not consumed also marks the entry display as opened, which makes
        // setEnterRedisplayBlur eligible to return true.
        if (!consumptionStatus) changeOpenedDisplayStatus()

        // Refreshes every item, not only the changed one, because footer flags depend on the whole
        // order.
        updateTicketViews()
    }

    fun changeDisplayForVaccineStatus(position: Int) {
        // Resets the stored vaccine check status of this ticket to 0 and then refreshes all views.
        ticketCommonRepository.changeVaccineCheckStatus(mUserTickets[position].user_ticket_id, 0)
        updateTicketViews()
    }

    fun changeOpenedDisplayStatus() {
        _openedEnterDisplayFlg.value = true
    }

    fun getFooterItem(position: Int): FooterViewItem {
        // Throws if the position is outside the footers built by generateList.
        return mFooterItem[position]
    }

    /**
     * タッチされたスタンプの表示フラグを切り替える
     */
    fun touchStamp(position: Int) {
        // Toggles true to false and false to true; a null value becomes false because null ==
        // false is false.
        _tickets.value?.get(position)?.let {
            it.touchStampFlg.value = it.touchStampFlg.value == false
        }
    }

    fun onExecuteReturn(position: Int) {
        // Returns a single ticket's distribution and passes the repository result to the dialog
        // helper.
        val userTicketId = listOf(mUserTickets[position].user_ticket_id)
        val result = ticketCommonRepository.returnDistribution(userTicketId)
        showExecuteReturnDialog(result)
    }

    fun onEnterRedisplayButton() {
        onEnterRedisplayButton.value = Event("enterRedisplay")
    }

    /**
     * ワクチン接種取り消し・接種証明表示ボタンのクリックイベント
     * @param item チケット
     */
    fun onVaccineButtonClick(item: TicketPageViewItem) {
        // Status 0 fires only within the stamp term; status 1 fires only when consumedFlg is
        // exactly false, so null also blocks it; status 2 posts the green-button data; any other
        // value does nothing.
        when (item.vaccineStatus.value) {
            0 -> {
                if (!withinStampTerm(mTickets)) return
                onVaccineButton.value = Event(item.vaccineStatus.value!!)
            }
            1 -> {
                if (item.consumedFlg.value != false) return
                onVaccineButton.value = Event(item.vaccineStatus.value!!)
            }
            2 -> {
                val userId = getUserId()
                val moreInfo = setLastInoculationDate(userId)
                val birthday = ticketCommonRepository.getVaccineCertificateImg(userId)
                // Order matters for observers: the certificate image value is at index 0 and the
                // inoculation info is at index 1.
                onVaccineGreenButton.value = Event(arrayOf(birthday, moreInfo).toList())
            }
        }
    }

    private fun checkShowVaccinateDialog(): Boolean {
        var showVaccinateDialog = false
        // Only the first ticket (id 0) decides whether the vaccination dialog is shown for the
        // whole order.
        val ticketItem = ticketsRaw.find { it.id == 0 }
        if (ticketItem != null && ticketItem.vaccineFlg) {
            if (ticketItem.vaccineStatus.value == 0 && isBeforeConcertEndDate()) {
                showVaccinateDialog = true
            }
        }
        return showVaccinateDialog
    }

    private fun setEnterRedisplayBlur(
        openedEnterDisplayFlg: Boolean?,
        cid: Int,
        userTicket: UserTickets,
        tickets: Tickets
    ): Boolean {
        // Blur is shown only if the entry display was opened, the stamp term is active, the ticket
        // can be displayed and it is not consumed.
        return if (openedEnterDisplayFlg == true && withinStampTerm(tickets) && ticketCommonRepository.canDisplayTicket(userTicket.user_ticket_id) && !isConsumedTicket(userTicket)) {
            if (checkRequiredVaccineConcert(cid)) {
                // For vaccine concerts the blur stays only while the unlockable branch list lacks
                // this ticket's branch_no; a null list gives false.
                canUnlock(userTicket.order_no)?.let { !it.contains(userTicket.branch_no) } ?: false
            } else true
        } else false
    }

    private fun setFullScreenItem(): FullScreenViewItem {
        return FullScreenViewItem(
            mTickets.bg_picture_url,
            mTickets.label_artist,
            mTickets.label_concert_date,
            mTickets.label_venue,
            mTickets.label_name,
            mTickets.label_seat,
            mTickets.label_color_ticket,
            mTickets.text_color_guidance,
            mTickets.is_user_name_visible == 1,
            mTickets.is_concert_date_visible == 1
        )
    }

    private fun updateFooterVisibility(position: Int) {
        val footer = getFooterItem(position)
        val userTicket = mUserTickets[position]
        // True if any ticket in the order qualifies, so every footer gets the same send flag; the
        // trade flag is likewise computed from the whole list.
        val sendButtonFlg = mUserTickets.find { setSendButton(it) } != null
        val returnButtonFlg = setReturnButton(userTicket)
        val tradeButtonFlg = setTradeButton(mUserTickets)
        // The return-cloak button is always hidden.
        val returnCloakButtonFlg = false
        // Shown only for a privilege id above zero; for example, 5 shows it, while 0 or null hides
        // it.
        val privilegeButtonFlg = if(mTickets.privilege_id != null) mTickets.privilege_id!!.toInt() > 0 else false
        // Consumption is allowed per ticket, depending on the concert's vaccine rules for that
        // user ticket.
        val consumeButtonFlg = isAuthEnableWithVaccine(mCid, userTicket, mTickets)
        val specialEventFlg = mTickets.tokutei_kogyo_flg == 1
        footer.apply {
            this.sendButtonFlg.value = sendButtonFlg
            this.returnButtonFlg.value = returnButtonFlg
            this.tradeButtonFlg.value = tradeButtonFlg
            this.returnCloakButtonFlg.value = returnCloakButtonFlg
            this.privilegeButtonFlg.value = privilegeButtonFlg
            this.consumeButtonFlg.value = consumeButtonFlg
            this.specialEventFlg.value = specialEventFlg
        }
    }

    private fun updateTicketPageView(item: TicketPageViewItem, userTicket: UserTickets) {
        val position = item.id
        val userTicketId = userTicket.user_ticket_id
        val consumedFlg = isConsumedTicket(userTicket)
        item.consumedFlg.value = consumedFlg
        // A consumed ticket shows the stamp image of its stamped id, which is assumed non-null
        // here; otherwise the image is cleared to an empty string.
        if (consumedFlg) {
            item.stampImg.value = setStampImgUrl(userTicket.stamped_mst_id!!.toInt())
        } else {
            item.stampImg.value = ""
        }

        // vaccine_status = 2 のときにワクチンアイコンの表示を動的に制御する
        val vaccineStatus = getVaccineStatus(userTicketId)
        // Status 2 is shown only on the first ticket; for example, a status of 2 at position 1 is
        // displayed as 0, while other statuses pass through unchanged.
        item.vaccineStatus.value =
            if (position > 0 && vaccineStatus == 2) 0
            else vaccineStatus
    }

    override fun updateBlurVisibility(blurItem: BlurViewItem, userTicket: UserTickets) {
        // The defaults describe an empty overlay; the branches below override only what their
        // status needs.
        var blurMarkResId:Int? = null
        var titleResId = R.string.empty_string
        var textResId = R.string.empty_string
        var optionTextResId = R.string.empty_string
        var blurButtonTextResId: Int? = null
        var expiredAt: String? = null
        // Inserted into the option text as a number; it stays 0 unless a companion message is
        // used.
        var position = 0
        var mirrorButtonFlg = false

        when (userTicket.blur_status) {
            BlurStatus.NONE.ordinal -> { }

            BlurStatus.WAITING_SEND_BACK.ordinal -> {
                blurMarkResId = R.drawable.icon_return
                titleResId = R.string.stamp_ticket_blur_title_trade_send_back
                textResId = R.string.stamp_ticket_blur_text_trade_send_back
                blurButtonTextResId = null
            }

            BlurStatus.TRADING.ordinal -> {
                blurMarkResId = R.drawable.trade_sending_mark
                titleResId = R.string.stamp_ticket_blur_title_trading
                textResId = R.string.stamp_ticket_blur_text_trading
                // Only the ticket owner gets a button, and only on the first ticket of the group
                // with this blur status.
                if (SoltaraHelper.tid != userTicket.owner_tguard_id) {
                    blurButtonTextResId = null
                } else {
                    val firstPosition = getBlurFirstPosition(userTicket.blur_status)

                    if (userTicket.branch_no == firstPosition) {
                        blurButtonTextResId = R.string.stamp_ticket_blur_button_trading
                    } else {
                        optionTextResId = R.string.stamp_ticket_blur_text_option_companion
                        blurButtonTextResId = null
                        // For example, a firstPosition of 2 makes companion tickets show the
                        // number 3 in their option text.
                        position = firstPosition + 1
                    }
                }
            }

            /**
             * 同行者がいる場合
             */
            BlurStatus.SHARING.ordinal -> {
                blurMarkResId = R.drawable.mirror_mark
                titleResId = R.string.stamp_ticket_blur_title_sharing
                textResId = R.string.stamp_ticket_blur_text_sharing
                blurButtonTextResId = R.string.stamp_ticket_blur_button_sharing
            }

            BlurStatus.SHARED.ordinal -> {
                blurMarkResId = R.drawable.sent_mark
                titleResId = R.string.stamp_ticket_blur_title_shared
                textResId = R.string.stamp_ticket_blur_text_shared
                blurButtonTextResId = null
            }
            BlurStatus.MIRROR_RECEIVED.ordinal -> {
                blurMarkResId = R.drawable.sent_mark
                titleResId = R.string.stamp_ticket_blur_title_mirrored
                textResId = R.string.stamp_ticket_blur_text_mirrored
                blurButtonTextResId = null
            }
            BlurStatus.MIRROR.ordinal -> {
                blurMarkResId = R.drawable.mirror_mark
                titleResId = R.string.stamp_ticket_blur_title_mirroring
                textResId = R.string.stamp_ticket_blur_text_mirroring
                blurButtonTextResId = R.string.contact_button_text
                mirrorButtonFlg = true
            }
            BlurStatus.DISTRIBUTION.ordinal -> {
                blurMarkResId = R.drawable.sending_mark
                titleResId = R.string.stamp_ticket_blur_title_distributing
                textResId = R.string.stamp_ticket_blur_text_distributing
                // The distribution expiry is shown only for this status; every other status leaves
                // expiredAt null.
                expiredAt = getDateTimeString(
                    userTicket.distribution_expired_at_year,
                    userTicket.distribution_expired_at_month,
                    userTicket.distribution_expired_at_day,
                    userTicket.distribution_expired_at_hour,
                    userTicket.distribution_expired_at_minute
                )
                // When distribution cancellation covers all companions, the button is replaced by
                // the companion text that points at the first ticket plus one.
                if (isCancelDistributionAllCompanion(userTicket)) {
                    blurButtonTextResId = null
                    optionTextResId = R.string.stamp_ticket_blur_text_option_companion
                    position = getBlurFirstPosition(userTicket.blur_status) + 1
                } else {
                    blurButtonTextResId = R.string.stamp_ticket_blur_button_distributing
                }
            }
            BlurStatus.DISTRIBUTION_RECEIVED.ordinal -> {
                blurMarkResId = R.drawable.sent_mark
                titleResId = R.string.stamp_ticket_blur_title_distributed
                textResId = R.string.stamp_ticket_blur_text_distributed
                blurButtonTextResId = null
            }

            else -> {
                // Unknown status values fall back to an empty overlay, the same as the defaults.
                blurMarkResId = null
                titleResId = R.string.empty_string
                textResId = R.string.empty_string
                blurButtonTextResId = null
            }
        }

        blurItem.apply {
            // The overlay is hidden only for NONE; every other status, including unknown ones,
            // sets this to false.
            noneBlurFlg.value = userTicket.blur_status == BlurStatus.NONE.ordinal
            this.blurMarkResId.value = blurMarkResId
            this.blurTitle.value = context.resources.getString(titleResId)
            // The option text is always appended, with position as its format argument; in the
            // default case it is empty_string.
            blurMessage.value =
                context.resources.getString(textResId) +
                context.resources.getString(optionTextResId, position)
            // A null resource id gives a null button text, which signals that there is no button.
            this.blurButtonText.value = blurButtonTextResId?.let { context.resources.getString(it) }
            this.mirrorButtonFlg.value = mirrorButtonFlg
            this.expiredAt.value = expiredAt
            // Uses the current opened-display flag, so a blur set by changeConsumptionStatus
            // appears on the refresh that follows it.
            enterRedisplayBlurFlg.value = setEnterRedisplayBlur(
                openedEnterDisplayFlg.value,
                mCid,
                userTicket,
                mTickets
            )
        }
    }

    override fun updateTicketViews(onResume: Boolean) {
        // チケットのデータを再取得して表示を更新する
        mUserTickets = mUserTicketsUpdate(mUserTickets[0].order_no)

        ticketsRaw.forEach {
            val position = it.id
            // Assumes the reloaded list keeps the same size and order as when generateList built
            // the items.
            val userTicket = mUserTickets[position]
            updateTicketPageView(it, userTicket)
            updateBlurVisibility(it.blurItem, userTicket)
            updateFooterVisibility(position)
        }
        // On resume, the face picture message takes priority; the vaccination event is posted only
        // when there is no face picture message.
        if (onResume) {
            isShowVaccinateDialog = checkShowVaccinateDialog()
            if (isShowFacePicMessage) {
                onFacePicMessage.value = Event("true")
            } else if (isShowVaccinateDialog) {
                onVaccinateNotRegister.value = Event("true")
            }
        }
    }

    /**
     * マップ表示ボタンのクリックイベント
     */
    fun onMapClick() {
        // Opens the map for the current concert id set by generateList.
        setValueForMapOpen(mCid)
    }

    /**
     * HexColorからArgbColorに変換
     * @param hexColor HexColor
     * @return ArgbColor
     */
    fun setColor(hexColor: String): Int {
        // Expects the hex value without "#", for example "FF0000" becomes "#FF0000";
        // Color.parseColor throws IllegalArgumentException for an unknown format.
        return Color.parseColor("#$hexColor")
    }

    /**
     * ボタン背景の作成
     */
    fun setButtonBackground(): Drawable {
        // Uses the project's stored "main_button_background" color, falling back to
        // DefaultProjectColor.BACKGROUND.code when no value is saved.
        return makeOriginalShape(
            100f,
            setProjectButtonBackgroundColor(
                preferences.getString(
                    "main_button_background",
                    DefaultProjectColor.BACKGROUND.code
                )
            )
        )
    }

    /**
     * ボタンテキストカラーの作成
     */
    fun setButtonTextColor(): Int {
        // Uses the stored "main_button_text" color, falling back to DefaultProjectColor.TEXT.code.
        return setProjectButtonTextColor(
            preferences.getString(
                "main_button_text",
                DefaultProjectColor.TEXT.code
            )
        )
    }
}

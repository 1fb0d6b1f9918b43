/*
 * Builds the two ticket lists shown on the ticket screen, upcoming (FUTURE) and past (PAST), and
 * refreshes them from the server. generateList is the entry point. On a first load it first shows
 * the stored future list. Then it either takes the short "today" path when isDataLockEnabled
 * returns true, or runs the kana-name and unopened-ticket checks, handles a distribution or share
 * URL, and calls getTicketList. displayTicketList rebuilds the private raw lists as a main cell
 * per tour, its sub cells and any collection cells, and pushes a copy of the list into LiveData
 * after every added cell. Results and errors leave through LiveData Event wrappers, and every
 * ApiLogoutError is routed to onLogout.
 */
package jp.soltara.tixpluslib.ticket.list

import android.view.View
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiCommonError
import jp.soltara.tixpluslib.api.dataclass.ApiLogoutError
import jp.soltara.tixpluslib.api.dataclass.ApiOtherStatus
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.api.dataclass.ApiSuccess
import jp.soltara.tixpluslib.api.service.CheckEntTimeApi
import jp.soltara.tixpluslib.database.model.TicketListDao
import jp.soltara.tixpluslib.database.table.TicketType
import jp.soltara.tixpluslib.helper.SoltaraHelper
import jp.soltara.tixpluslib.ticket.BaseViewModel
import jp.soltara.tixpluslib.ticket.Event
import jp.soltara.tixpluslib.ticket.list.TicketListViewModel.LoadType.FUTURE
import jp.soltara.tixpluslib.ticket.list.TicketListViewModel.LoadType.PAST
import jp.soltara.tixpluslib.ticket.repository.DelayStampsRepository
import jp.soltara.tixpluslib.ticket.repository.TicketListLoadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.Calendar

class TicketListViewModel : BaseViewModel() {
    //Helper class
    val ticketListRepository = TicketListLoadRepository()
    private val delayStampsRepository = DelayStampsRepository()

    //list
    private var mFutureListRaw: MutableList<TicketListViewItem> = mutableListOf()
    private var mPastListRaw: MutableList<TicketListViewItem> = mutableListOf()
    private val mFutureList = MutableLiveData<List<TicketListViewItem>>(emptyList())
    private val mPastList = MutableLiveData<List<TicketListViewItem>>(emptyList())
    /**
     * Overwritten by every setMainCell call, so it holds the height computed for the last main
     * cell built.
     */
    var cellHeight = 0
    /**
     * distinctUntilChanged drops a value equal to the previous one, for example an empty list
     * posted by initTicketListRaw while the list is already empty.
     */
    val futureList = mFutureList.distinctUntilChanged()
    val pastList = mPastList.distinctUntilChanged()
    /**
     * Filled by requestCheckUnopenedTickets on ApiSuccess. openTickets does nothing while this is
     * null.
     */
    var mUnopenedTkids: List<String>? = null
    /**
     * Set by displayTicketList: today's tour ids for FUTURE, an empty list for PAST. setSubCell
     * reads it to merge today's order numbers into a tour's rows.
     */
    var todayTourId: List<Int>? = null

    //onXXX
    val onTransition = MutableLiveData<Event<HashMap<String, String>>>()
    val onCollection = MutableLiveData<Event<Array<String>>>()
    val onReceiveTickets = MutableLiveData<Event<String>>()
    val onOpenTickets = MutableLiveData<Event<String>>()
    val onKanaNameRegister = MutableLiveData<Event<String>>()

    //View
    var emptyTicketFlg = MutableLiveData(true)
    var progressFlg = MutableLiveData(false)

    /**
     * mStatus sits in the companion, so every instance of this view model posts to the same two
     * LiveData objects.
     */
    companion object {
        const val SUB_CELL_PARAM_FACE_TYPE = "type"
        const val SUB_CELL_PARAM_ORDER_NO = "orderNo"
        const val SUB_CELL_PARAM_SMART_TICKET_FLAG = "smartTicketFlg"

        // Indexed by LoadType.type (FUTURE = 0, PAST = 1)
        val mStatus = listOf(MutableLiveData<Event<String>>(), MutableLiveData<Event<String>>())
    }

    /**
     * FIRST_LOAD has a null type, so it cannot index mStatus. getTicketList expands it into FUTURE
     * and PAST before indexing.
     */
    enum class LoadType(val type: Int?) {
        FIRST_LOAD(null),
        FUTURE(0),
        PAST(1),
        ;

        companion object {
            /**
             * first throws NoSuchElementException when nothing matches. parse(2) throws, while
             * parse(null) returns FIRST_LOAD.
             */
            fun parse(value: Int?) = values().first { it.type == value }
        }
    }

    /**
     * Runs on the IO dispatcher: it updates missing seat data, then handles the URL. A null result
     * (no URL, or no s/ss parameter) only hides the progress indicator and does not reload. A
     * common error still reloads both lists after posting the error, and a logout stops the flow.
     */
    private fun generateTodayList(url: String?, todayTicketIds: List<Int>, reload: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            updateTodayUserTicketSeats(todayTicketIds)
            when (val apiResult = receiveTicketFromDistributionOrShare(url)) {
                null -> progressFlg.postValue(false)
                is ApiLogoutError -> onLogout.postValue(Event(apiResult))

                is ApiCommonError -> {
                    onError.postValue(Event(apiResult))
                    progressFlg.postValue(true)
                    getTicketList(LoadType.FIRST_LOAD, reload)
                }

                else -> {
                    progressFlg.postValue(true)
                    getTicketList(LoadType.FIRST_LOAD, reload)
                }
            }
        }
    }

    /**
     * Reads either the start or the end date fields of the sub cell. It returns a blank TicketDate
     * with colour 0 when the millisecond value is 0 or when year, month and day are all null or
     * empty.
     */
    private fun getTicketDate(
        item: TicketListDao.SubCell,
        isEndDate: Boolean
    ): TicketListViewItem.TicketDate {
        val milli = if (isEndDate) item.concertEndDateMilli else item.concertDateMilli
        val year = if (isEndDate) item.concertEndDateYear else item.concertDateYear
        val month = if (isEndDate) item.concertEndDateMonth else item.concertDateMonth
        val day = if (isEndDate) item.concertEndDateDay else item.concertDateDay
        val weekOfDay = if (isEndDate) item.concertEndDateWeekOfDay else item.concertDateWeekOfDay

        return if (milli != 0L && (!year.isNullOrEmpty() || !month.isNullOrEmpty() || !day.isNullOrEmpty())) {
            // The year label carries its own trailing space. With an empty year the label is "",
            // and month and day are still formatted.
            val yearLabel = if (year.isNullOrEmpty()) "" else "$year "
            val date = context.getString(R.string.simple_month_day_format, month, day)
            val weekOfDayLabel = setDayOfWeek(weekOfDay)
            val textColor = getDayOfWeekTextColor(weekOfDay, R.color.smart_ticket_gray_tix)

            TicketListViewItem.TicketDate(yearLabel, date, weekOfDayLabel, textColor)
        } else {
            TicketListViewItem.TicketDate("", "", "", 0)
        }
    }

    /**
     * FIRST_LOAD expands to FUTURE then PAST. The server is asked only on FIRST_LOAD or when
     * reload is set. Example: FIRST_LOAD without reload calls refreshTicketList(FUTURE, true) and
     * then refreshTicketList(PAST, false), because the flag is false only for PAST during a first
     * load.
     */
    suspend fun getTicketList(loadType: LoadType, reload: Boolean) {
        val loadTypes = if (loadType == LoadType.FIRST_LOAD) listOf(
            FUTURE,
            PAST
        ) else listOf(loadType)

        loadTypes.forEachIndexed { index, type ->
            var apiResult: ApiResult? = null

            if (loadType == LoadType.FIRST_LOAD || reload) {
                apiResult = withContext(Dispatchers.IO) {
                    // The progress indicator is shown only for explicit reloads. A first load
                    // relies on the indicator already set by its caller.
                    if (reload) progressFlg.postValue(true)
                    ticketListRepository.refreshTicketList(
                        type,
                        !(loadType == LoadType.FIRST_LOAD && type == PAST)
                    )
                }
            }

            // The indicator is hidden after the first type, so on a first load the PAST refresh
            // runs without it.
            if (index == 0) {
                progressFlg.postValue(false)
            }

            // type.type cannot be null here, because loadTypes only ever holds FUTURE or PAST. The
            // status is posted even when the refresh was skipped.
            mStatus[type.type!!].postValue(Event(success))

            // Checked after the status post, so the status for this type still goes out. Returning
            // skips any remaining type, so a logout on FUTURE leaves PAST unrefreshed.
            if (apiResult is ApiLogoutError) {
                onLogout.postValue(Event(apiResult))
                return
            }
        }
    }

    /**
     * "?s=" is tested before "?ss=". A URL ending "?s=abc" calls receiveDistribution("abc"), and
     * "?ss=xyz" calls receiveShareMember("xyz"). A null URL, or one with neither marker, returns
     * null without any network call.
     */
    suspend fun receiveTicketFromDistributionOrShare(url: String?): ApiResult? {
        return if (url != null && url.contains("?s=")) {
            val uri = url.toUri()
            val param = uri.getQueryParameter("s")
            progressFlg.postValue(true)
            ticketListRepository.receiveDistribution(param!!)
        } else if (url != null && url.contains("?ss=")) {
            val uri = url.toUri()
            val param = uri.getQueryParameter("ss")
            progressFlg.postValue(true)
            ticketListRepository.receiveShareMember(param!!)
        } else {
            null
        }
    }

    /**
     * Collects every ticket id whose seat string is empty or whose seat type detail is null or
     * empty, then updates them all in one batch call. No call is made when every id already has
     * seat data.
     */
    private suspend fun updateTodayUserTicketSeats(todayTicketId: List<Int>) {
        val updateSeatsInfo = mutableListOf<Int>()

        todayTicketId.forEach { tkid ->
            if (getUserTicketSeatsString(ticketCommonRepository.getSelectAllUserTicketSeat(tkid)).isEmpty() ||
                ticketCommonRepository.getUserTicketSeatsTypeDetail(tkid).isNullOrEmpty()
            ) {
                updateSeatsInfo.add(tkid)
            }
        }

        if (updateSeatsInfo.size > 0) {
            progressFlg.postValue(true)
            val updateSeatsInfoResult =
                ticketListRepository.updateSeatsInfo(updateSeatsInfo)
            if (updateSeatsInfoResult is ApiLogoutError) {
                onLogout.postValue(Event(updateSeatsInfoResult))
            }
        }
    }

    /**
     * Launched on Main, so the .value writes and the synchronous list building in
     * displayTicketList run on the main thread.
     */
    fun generateList(loadType: LoadType, url: String?, reload: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            // orEmpty turns a null result into an empty list, so the lock check and the today path
            // always get a list.
            val todayTicketIds = ticketListRepository.getTodayTicketIds().orEmpty()

            if (loadType == LoadType.FIRST_LOAD) {
                // Shows the stored future list at once, before any network work.
                displayTicketList(FUTURE)
                // When this returns true, the today path replaces everything below, including the
                // kana-name and unopened-ticket checks.
                if (isDataLockEnabled(todayTicketIds)) {
                    generateTodayList(url, todayTicketIds, reload)
                    return@launch
                }
            }

            progressFlg.value = true

            if (loadType == LoadType.FIRST_LOAD) {
                // The kana-name check runs in its own coroutine and is not awaited.
                // requestCheckUnopenedTickets and the URL handling below proceed without waiting
                // for it.
                viewModelScope.launch(Dispatchers.IO) {
                    when (val kanaNameCheckResult = ticketListRepository.checkKanaName()) {
                        is ApiOtherStatus -> {
                            when (kanaNameCheckResult.status) {
                                unregistered -> {
                                    // Only the status matching unregistered produces an event. The
                                    // other statuses and a common error are ignored.
                                    onKanaNameRegister.postValue(Event(context.resources.getString(R.string.event_kana_register)))
                                }

                                registered -> {
                                }
                                failed -> {
                                }
                                else -> {
                                }
                            }
                        }

                        is ApiCommonError -> {
                        }

                        is ApiLogoutError -> {
                            onLogout.postValue(Event(kanaNameCheckResult))
                        }

                        else -> {
                        }
                    }
                }
                // Runs on a first load, or on a later load only when reload is set.
                requestCheckUnopenedTickets()
            } else if (reload) {
                requestCheckUnopenedTickets()
            }

            // Unlike generateTodayList, a null result falls into else here, so the lists are still
            // loaded when there is no URL.
            viewModelScope.launch(Dispatchers.IO) {
                when (val apiResult = receiveTicketFromDistributionOrShare(url)) {
                    is ApiLogoutError -> {
                        onLogout.postValue(Event(apiResult))
                    }

                    is ApiCommonError -> {
                        onError.postValue(Event(apiResult))
                        getTicketList(loadType, reload)
                    }

                    else -> {
                        getTicketList(loadType, reload)
                    }
                }
            }
        }
    }

    /**
     * The face type is looked up through the cid found for the order number.
     */
    private fun getTicketFaceType(orderNo: String): Int =
        ticketListRepository.getTicketFaceType(ticketListRepository.getCidByOrderNo(orderNo))

    /**
     * Uses postValue, so it can run off the main thread, as it does inside openTickets.
     */
    fun initTicketListRaw() {
        mFutureListRaw = mutableListOf()
        mPastListRaw = mutableListOf()
        mFutureList.postValue(ArrayList(mFutureListRaw))
        mPastList.postValue(ArrayList(mPastListRaw))
        emptyTicketFlg.postValue(true)
    }

    /**
     * Returns false when the server reports a lock. Otherwise, including when offline or without a
     * project code, it returns true from 6:00 local time: 05:59 gives false and 06:00 gives true.
     */
    private suspend fun isDataLockEnabled(tkids: List<Int>): Boolean {
        val projectCode = preferences.getString("emtg_project_code", "") ?: ""
        val lockFlg =
            if (isOnline() && projectCode.isNotEmpty()) CheckEntTimeApi().getCheckEntTimeResponse(
                projectCode,
                System.currentTimeMillis(),
                SoltaraHelper.getPmid(),
                preferences.getString("emtg_key_user_id", "") ?: "",
                SoltaraHelper.getDefineKey(),
                true,
                tkids
            ) else false
        return if (lockFlg) {
            false
        } else {
            val currentTime = Calendar.getInstance()
            currentTime.get(Calendar.HOUR_OF_DAY) >= 6
        }
    }

    /**
     * Sends stamp logs first. A logout result there is posted but does not stop the
     * unopened-ticket check that follows.
     */
    private suspend fun requestCheckUnopenedTickets() {
        val sendStampLogsResult =
            delayStampsRepository.sendStampLogs(getHost(), getProjectCode())
        if (sendStampLogsResult is ApiLogoutError) {
            onLogout.postValue(Event(sendStampLogsResult))
        }

        when (val result = ticketListRepository.checkUnopenedTickets()) {
            is ApiSuccess -> {
                // Keeps the ids so that openTickets can open exactly these tickets.
                mUnopenedTkids = result.values
                onReceiveTickets.postValue(Event(context.resources.getString(R.string.event_receive_tickets)))
            }

            is ApiLogoutError -> {
                onLogout.postValue(Event(result))
            }

            else -> {
            }
        }
    }

    /**
     * Builds one tour's main cell. Any loadStatus other than PAST.type goes to the future list,
     * and .value requires the main thread.
     */
    private fun setMainCell(tid: Int, loadStatus: Int, todayTid: Int, newFlg: Boolean) {
        val mainCellItem = ticketListRepository.getMainCellItem(tid)
        mainCellItem.run {
            cellHeight = setTicketListCellHeight()
            val mainCell = TicketListViewItem.TicketCell(
                artistName,
                tourTitle,
                listThumbnail,
                setThumbnailBackgroundColor(listThumbnailMarginColor),
                todayTid,
                newFlg,
                cellHeight
            )
            //リスト更新
            if (loadStatus == PAST.type) {
                mPastListRaw.add(mainCell)
                mPastList.value = ArrayList(mPastListRaw)
            } else {
                mFutureListRaw.add(mainCell)
                mFutureList.value = ArrayList(mFutureListRaw)
            }
        }
    }

    /**
     * Adds a collection cell only when the link type is non-zero. It is called after each sub
     * cell, so the collection cell sits directly below that sub cell.
     */
    private fun setNewCollectionCell(cid: Int, loadStatus: Int) {
        if (ticketListRepository.getNewCollectionLinkType(cid) != 0) {
            //リスト更新
            if (loadStatus == PAST.type) {
                mPastListRaw.add(
                    TicketListViewItem.NewCollectionCell(
                        cid,
                        ticketListRepository.getNewCollectionLinkType(cid)
                    )
                )
                mPastList.value = ArrayList(mPastListRaw)
            } else {
                mFutureListRaw.add(
                    TicketListViewItem.NewCollectionCell(
                        cid,
                        ticketListRepository.getNewCollectionLinkType(cid)
                    )
                )
                mFutureList.value = ArrayList(mFutureListRaw)
            }
        }
    }

    /**
     * Tours with todayTid above 0 use only today's order numbers. Other tours use their order
     * numbers for loadStatus, plus today's order numbers when the tour is also in todayTourId,
     * with duplicates removed by distinct.
     */
    private fun setSubCell(tid: Int, loadStatus: Int, todayTid: Int) {
        val orderNoList = if (todayTid > 0) {
            ticketListRepository.getTodayOrderNosByTourId(tid)
        } else {
            var tempOrderNoList: List<String> = ticketListRepository.getOrderNosByTourId(tid, loadStatus)
            todayTourId?.let {
                it.indices.forEach { index ->
                    if (tid == it[index]) {
                        tempOrderNoList =
                            tempOrderNoList.plus(ticketListRepository.getTodayOrderNosByTourId(tid)).distinct()
                    }
                }
            }
            tempOrderNoList
        }

        // Rule for each row: the first normal row is kind 1, later rows are kind 3, and a
        // collection row after the first is kind 2. followFlg marks rows that have a next row.
        // Example: three normal orders give kinds 1, 3, 3 and follow flags true, true, false.
        val count = orderNoList.size
        var subCellKind = 0
        val size = count - 1
        for (index in orderNoList.indices) {
            val orderNo = orderNoList[index]
            val cid = ticketListRepository.getCidByOrderNo(orderNo)
            val tpid = ticketListRepository.getPrecedeIdByOrderNo(orderNo)

            val subCellItem = ticketListRepository.getSubCellItem(cid, tpid)
            val auctionLevel = subCellItem.auctionLevel

            val ticketCount = ticketListRepository.getIsEnableTicketCount(orderNo, auctionLevel)

            val userTickets = mUserTicketsUpdate(orderNo)

            val ticket = ticketCommonRepository.getSelectTicketsAll(cid)

            val followFlg: Boolean
            //コレクション
            if (ticketListRepository.getNewCollectionLinkType(cid) != 0) {
                followFlg = false
                // A collection at index 0 leaves subCellKind unchanged, which is 0 for the first
                // row, and followFlg is always false for collections.
                if (index > 0) {
                    subCellKind = 2
                }
                //通常公演
            } else if (index == 0) {
                subCellKind = 1
                followFlg = size > 0
                //次枚チケット
            } else {
                followFlg = index + 1 != count
                subCellKind = 3
            }

            var isConcertTimeVisible = true
            var labelStart = context.getString(R.string.ticket_list_default_start_label)
            // Only stamp-type tickets take their time visibility and start label from the ticket
            // record. Other types show the time with the default label.
            if (subCellItem.stampType == TicketType.STAMP.value) {
                isConcertTimeVisible = ticket.is_concert_time_visible == 1
                labelStart = ticket.label_start
            }

            val subCell = TicketListViewItem.TicketSubCell(
                orderNo,
                subCellKind,
                followFlg,
                isConcertTimeVisible,
                labelStart,
                getTicketDate(subCellItem, false),
                getTicketDate(subCellItem, true),
                context.getString(
                    R.string.time_format,
                    subCellItem.startTimeHour,
                    subCellItem.startTimeMinute
                ),
                subCellItem.concertName,
                if (userTickets.isEmpty()) "" else userTickets[0].seat_name,
                subCellItem.stampType,
                ticketCount
            )

            //リスト更新
            if (loadStatus == PAST.type) {
                mPastListRaw.add(subCell)
                mPastList.value = ArrayList(mPastListRaw)
            } else {
                mFutureListRaw.add(subCell)
                mFutureList.value = ArrayList(mFutureListRaw)
            }
            // Called once per order, even for rows of kind 2.
            setNewCollectionCell(cid, loadStatus)
        }
    }

    /**
     * The main cell must come before its sub cells, because cells are appended in display order.
     */
    private fun setTicketListItem(tid: Int, loadStatus: Int, todayTid: Int, newFlg: Boolean) {
        setMainCell(tid, loadStatus, todayTid, newFlg)
        setSubCell(tid, loadStatus, todayTid)
    }

    /**
     * Rebuilds both lists from scratch for one load type. On FUTURE, today's tours come first,
     * numbered 1, 2 and so on as todayTid, followed by the regular tours. When only today's tours
     * exist, only they are shown.
     */
    fun displayTicketList(loadType: LoadType) {
        mFutureListRaw = mutableListOf()
        mPastListRaw = mutableListOf()

        val ticketList = ticketListRepository.getTicketList(loadType)
        todayTourId =
            if (loadType == FUTURE) ticketListRepository.getTodayTourIds() else emptyList()

        //future and past
        if (ticketList.isNotEmpty()) {
            // A first element of -1 triggers a login check. In that case no cells are built and
            // emptyTicketFlg keeps its previous value.
            if (ticketList[0] == -1) {
                val result = checkLogin()
                if (result is ApiLogoutError) {
                    onLogout.postValue(Event(result))
                }
            } else {
                emptyTicketFlg.value = false
                //past list
                if (loadType == PAST) {
                    for (index in ticketList.indices) {
                        setTicketListItem(ticketList[index], PAST.type!!, 0, false)
                    }
                } else {
                    if (todayTourId.isNullOrEmpty()) {
                        //future list
                        for (index in ticketList.indices) {
                            setTicketListItem(ticketList[index], FUTURE.type!!, 0, false)
                        }
                    } else {
                        // index + 1 makes todayTid start at 1, so setSubCell's todayTid > 0 test
                        // picks today's order numbers.
                        todayTourId?.indices?.forEach { index ->
                            setTicketListItem(todayTourId!![index], FUTURE.type!!, index + 1, false)
                        }

                        // i tracks index, so newFlg is true only for the first regular tour that
                        // follows today's tours.
                        var i = 0
                        for (index in ticketList.indices) {
                            setTicketListItem(ticketList[index], FUTURE.type!!, 0, i == 0)
                            i++
                        }
                    }
                }
            }
        } else {
            // Nothing to show, so empty copies are posted and the empty state is switched on.
            if (todayTourId.isNullOrEmpty()) {
                emptyTicketFlg.value = true
                mFutureList.postValue(ArrayList(mFutureListRaw))
                mPastList.postValue(ArrayList(mPastListRaw))
            } else {
                emptyTicketFlg.value = false
                todayTourId?.let {
                    for (index in it.indices) {
                        setTicketListItem(it[index], FUTURE.type!!, index + 1, false)
                    }
                }
            }
        }
    }

    /**
     * The link type comes from the clicked view's tag. Nothing happens while offline.
     */
    fun onNewCollectionClick(view: View, item: TicketListViewItem.NewCollectionCell) {
        if (isOnline()) {
            val linkType = view.tag.toString()
            val cid = item.cid.toString()
            onCollection.value = Event(arrayOf(linkType, cid))
        }
    }

    /**
     * The smart flag is "1" for smart tickets and "0" otherwise. The face type is resolved
     * synchronously on the click.
     */
    fun onSubCellClick(item: TicketListViewItem.TicketSubCell) {
        onTransition.value = Event(hashMapOf<String, String>().run {
            put(SUB_CELL_PARAM_ORDER_NO, item.orderNo)
            put(
                SUB_CELL_PARAM_SMART_TICKET_FLAG,
                if (item.stampType == TicketType.SMART.value) "1" else "0"
            )
            put(SUB_CELL_PARAM_FACE_TYPE, getTicketFaceType(item.orderNo).toString())
            this
        })
    }

    /**
     * Does nothing until requestCheckUnopenedTickets has stored ids. On success the lists are
     * cleared and fully reloaded with FIRST_LOAD, which refreshes both types from the server.
     */
    fun openTickets() {
        if (mUnopenedTkids != null) {
            viewModelScope.launch {
                when (val result = ticketListRepository.openTickets(mUnopenedTkids!!, 0)) {
                    is ApiSuccess -> {
                        viewModelScope.launch(Dispatchers.IO) {
                            runBlocking {
                                initTicketListRaw()
                                getTicketList(LoadType.FIRST_LOAD, false)
                            }
                        }
                    }

                    is ApiCommonError -> {
                        // The server error is replaced by a local title and message.
                        onError.value = Event(
                            ApiCommonError(
                                context.resources.getString(R.string.open_failed_title),
                                context.resources.getString(R.string.open_failed_message)
                            )
                        )
                    }

                    is ApiLogoutError -> {
                        onLogout.postValue(Event(result))
                    }

                    else -> {
                        // The URL is set only for the reject or agree status. For any other result
                        // an empty URL is still posted.
                        var url = ""
                        val smsUrl = context.resources.getString(R.string.sms_url)
                        if (result is ApiOtherStatus) {
                            if (result.status == reject) {
                                url =
                                    "${getHost()}$smsUrl${getProjectCode()}${context.resources.getString(R.string.open_reject_url)}&user_id=${getUserId()}"
                            }
                            if (result.status == agree) {
                                url =
                                    "${getHost()}$smsUrl${getProjectCode()}${context.resources.getString(R.string.open_agree_url)}&user_id=${getUserId()}"
                            }
                        }
                        onOpenTickets.value = Event(url)
                    }
                }
            }
        }
    }
}

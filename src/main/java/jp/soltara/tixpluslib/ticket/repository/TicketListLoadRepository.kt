/*
 * Keeps the local ticket database in step with the ticket server and answers list-screen queries
 * from it. Most suspend methods read the user id, uuid and language code from the base repository
 * and call one API service only when the device is online and a user id exists. Each turns the
 * success or error subtype into an ApiResult, and any exception is caught, so the method returns
 * whatever result it had built by then. refreshTicketList is the main write path: it stores the
 * server's list response section by section through the save helpers into the DAOs held as fields.
 * updateSeatsInfo later updates user ticket and ticket rows that those saves created, and the
 * non-suspending get methods read back through ticketListDao, so they show whatever the last
 * refresh stored.
 */
package jp.soltara.tixpluslib.ticket.repository

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import jp.soltara.tixpluslib.Application
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiOtherStatus
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.api.dataclass.ApiSuccess
import jp.soltara.tixpluslib.api.dataclass.Artists
import jp.soltara.tixpluslib.api.dataclass.CheckKanaNameError
import jp.soltara.tixpluslib.api.dataclass.CheckKanaNameSuccess
import jp.soltara.tixpluslib.api.dataclass.CheckUnopenedTicketsError
import jp.soltara.tixpluslib.api.dataclass.CheckUnopenedTicketsSuccess
import jp.soltara.tixpluslib.api.dataclass.Concerts
import jp.soltara.tixpluslib.api.dataclass.LoadVaccineCertificateError
import jp.soltara.tixpluslib.api.dataclass.LoadVaccineCertificateSuccess
import jp.soltara.tixpluslib.api.dataclass.OpenTicketsResponseError
import jp.soltara.tixpluslib.api.dataclass.OpenTicketsResponseSuccess
import jp.soltara.tixpluslib.api.dataclass.ReceiveDistributionError
import jp.soltara.tixpluslib.api.dataclass.ReceiveDistributionSuccess
import jp.soltara.tixpluslib.api.dataclass.ReceiveShareError
import jp.soltara.tixpluslib.api.dataclass.ReceiveShareSuccess
import jp.soltara.tixpluslib.api.dataclass.SeatsInfoError
import jp.soltara.tixpluslib.api.dataclass.SeatsInfoSuccess
import jp.soltara.tixpluslib.api.dataclass.Stamps
import jp.soltara.tixpluslib.api.dataclass.TicketInfo
import jp.soltara.tixpluslib.api.dataclass.TicketListLoadError
import jp.soltara.tixpluslib.api.dataclass.TicketListLoadSuccess
import jp.soltara.tixpluslib.api.dataclass.Tickets
import jp.soltara.tixpluslib.api.dataclass.Tours
import jp.soltara.tixpluslib.api.dataclass.UserTicketSeats
import jp.soltara.tixpluslib.api.dataclass.Users
import jp.soltara.tixpluslib.api.service.CheckKanaNameApi
import jp.soltara.tixpluslib.api.service.CheckUnopenedTicketsApi
import jp.soltara.tixpluslib.api.service.CheckVaccineCertificateApi
import jp.soltara.tixpluslib.api.service.LoadVaccineCertificateApi
import jp.soltara.tixpluslib.api.service.OpenTicketsApi
import jp.soltara.tixpluslib.api.service.ReceiveDistributionApi
import jp.soltara.tixpluslib.api.service.ReceiveShareApi
import jp.soltara.tixpluslib.api.service.SeatsInfoApi
import jp.soltara.tixpluslib.api.service.TicketListLoadApi
import jp.soltara.tixpluslib.database.model.ArtistsDao
import jp.soltara.tixpluslib.database.model.ConcertsDao
import jp.soltara.tixpluslib.database.model.FacePictureDao
import jp.soltara.tixpluslib.database.model.StampCoordinateDao
import jp.soltara.tixpluslib.database.model.StampsDao
import jp.soltara.tixpluslib.database.model.TicketInfoDao
import jp.soltara.tixpluslib.database.model.TicketListDao
import jp.soltara.tixpluslib.database.model.TicketsDao
import jp.soltara.tixpluslib.database.model.ToursDao
import jp.soltara.tixpluslib.database.model.UserTicketSeatsDao
import jp.soltara.tixpluslib.database.model.UserTicketsDao
import jp.soltara.tixpluslib.database.model.UsersDao
import jp.soltara.tixpluslib.database.model.VaccineCertificateDao
import jp.soltara.tixpluslib.database.table.FacePicture
import jp.soltara.tixpluslib.database.table.StampCoordinate
import jp.soltara.tixpluslib.database.table.UserTickets
import jp.soltara.tixpluslib.database.table.VaccineCertificate
import jp.soltara.tixpluslib.ticket.list.TicketListViewModel

/**
 * Holds one DAO per table, taken from Application.database, and one instance of each API service,
 * all created when the repository is constructed and reused by every call. ticketsDao,
 * userTicketsDao and ticketListDao are internal, so other code in the module can query those
 * tables directly.
 */
class TicketListLoadRepository: BaseRepository() {
    private val artistsDao: ArtistsDao = Application.database.artistsDao()
    private val concertsDao: ConcertsDao = Application.database.concertsDao()
    private val facePictureDao: FacePictureDao = Application.database.facePictureDao()
    private val stampCoordinateDao: StampCoordinateDao = Application.database.stampCoordinateDao()
    private val stampsDao: StampsDao = Application.database.stampsDao()
    internal val ticketsDao: TicketsDao = Application.database.ticketsDao()
    private val ticketInfoDao: TicketInfoDao = Application.database.ticketInfoDao()
    private val toursDao: ToursDao = Application.database.toursDao()
    private val usersDao: UsersDao = Application.database.usersDao()
    internal val userTicketsDao: UserTicketsDao = Application.database.userTicketsDao()
    private val userTicketSeatsDao: UserTicketSeatsDao = Application.database.userTicketSeatsDao()
    private val vaccineCertificateDao: VaccineCertificateDao = Application.database.vaccineCertificateDao()
    internal val ticketListDao: TicketListDao = Application.database.ticketListDao()

    private val checkKanaName: CheckKanaNameApi = CheckKanaNameApi()
    private val checkUnopenTickets: CheckUnopenedTicketsApi = CheckUnopenedTicketsApi()
    private val checkVaccineCertificate: CheckVaccineCertificateApi = CheckVaccineCertificateApi()
    private val loadVaccineCertificate: LoadVaccineCertificateApi = LoadVaccineCertificateApi()
    private val openTickets: OpenTicketsApi = OpenTicketsApi()
    private val receiveDistribution: ReceiveDistributionApi = ReceiveDistributionApi()
    private val receiveShare: ReceiveShareApi = ReceiveShareApi()
    private val ticketListLoad: TicketListLoadApi = TicketListLoadApi()
    private val userTicketSeats: SeatsInfoApi = SeatsInfoApi()

    /**
     * This is the second step of the certificate load, run by checkVaccineCertificate with the
     * lkey the check call returned. A success response is upserted for userId, with the last
     * column written as 0L. An error response becomes the error-code result, and a null response
     * returns null.
     */
    private suspend fun getVaccineCertificate(userId: Int, uuid: String, lkey: String): ApiResult? {
        var result: ApiResult? = null
        val vaccineCertificateResult = loadVaccineCertificate.getLoadVaccineCertificateResponse(userId, uuid, lkey)
        if(vaccineCertificateResult != null) {
            when(vaccineCertificateResult) {
                is LoadVaccineCertificateSuccess -> {
                    vaccineCertificateDao.insertOrUpdateVaccineCertificate(VaccineCertificate(
                        userId,
                        vaccineCertificateResult.response.vpStatus,
                        vaccineCertificateResult.response.vaccineImgStr,
                        vaccineCertificateResult.response.vpExpiredAt,
                        vaccineCertificateResult.response.vpVaccinatedAtYear,
                        vaccineCertificateResult.response.vpVaccinatedAtMonth,
                        vaccineCertificateResult.response.vpVaccinatedAtDay,
                        vaccineCertificateResult.response.vpVaccinatedAtHour,
                        vaccineCertificateResult.response.vpVaccinatedAtMinute,
                        0L))
                    // A success whose image string is null still updates the table but leaves
                    // result null, which makes checkVaccineCertificate keep the stored image it
                    // read first.
                    if (vaccineCertificateResult.response.vaccineImgStr != null) {
                        result = ApiSuccess(listOf(vaccineCertificateResult.response.vaccineImgStr!!))
                    }
                }
                is LoadVaccineCertificateError -> {
                    result = getErrorCodeResult(
                        vaccineCertificateResult.response.err_code,
                        vaccineCertificateResult.response.msg_text?.title,
                        vaccineCertificateResult.response.msg_text?.message,
                        vaccineCertificateResult.response.transfer_url
                    )
                }
            }
        }
        return result
    }

    /**
     * An error response gives its error result (a logout or common error). Otherwise the result
     * is an ApiOtherStatus holding toast text: when offline, when the user id is null, or on an
     * exception, the text stays at common_failed_tix. Only a success response switches it to the
     * registered or unregistered string, chosen by completed.
     */
    suspend fun checkKanaName(): ApiResult {
        val userId = getUserId()
        val uuid = getUuid()
        // Toastの表示内容
        var msg = R.string.common_failed_tix
        // Stays null unless the server sent an error response, which then overrides the toast text
        // below.
        var errorResult: ApiResult? = null

        //ネットワークがOFF・ユーザIDがnullの場合は通信しない
        if (isOnline(context) && userId != null) {
            try {
                // withContext suspends until the block ends, so msg and errorResult are already
                // set when they are read after the if.
                withContext(Dispatchers.Default) {
                    val response = checkKanaName.getCheckKanaNameResponse(userId, uuid)
                    if (response != null) {
                        when (response) {
                            is CheckKanaNameSuccess -> {
                                msg = if (response.response.completed) {
                                    R.string.common_registered_tix
                                } else {
                                    R.string.common_unregistered_tix
                                }
                            }
                            is CheckKanaNameError -> { errorResult = getErrorCodeResult(response.response) }
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.stackTrace
            }
        }

        // A null response never sets either variable, so it falls through to the toast text, still
        // common_failed_tix.
        errorResult?.let { return it }
        val toastContent: String = context.resources.getString(msg)
        return ApiOtherStatus(toastContent)
    }

    /**
     * Returns ApiSuccess with the unopened ticket ids only when the server sent a non-empty list.
     * Offline state, a null user id, a null response, an empty or null list and any exception all
     * return null, so null does not tell "no unopened tickets" apart from a failed call.
     */
    suspend fun checkUnopenedTickets(): ApiResult? {
        var result: ApiResult? = null

        val userId = getUserId()
        val uuid = getUuid()
        val languageCode = getLanguageCode()
        if (isOnline(context) && userId != null) {
            try {
                withContext(Dispatchers.Default) {
                    val response =
                        checkUnopenTickets.getCheckUnopenedTicketsResponse(userId, uuid, languageCode)
                    if (response != null) {
                        when(response) {
                            is CheckUnopenedTicketsSuccess -> {
                                // Example: tkids [101, 102] gives ApiSuccess([101, 102]); tkids []
                                // or null gives null, the same as never calling the server.
                                result = if (response.response.tkids.isNullOrEmpty()) {
                                    null
                                } else {
                                    ApiSuccess(response.response.tkids)
                                }
                            }
                            is CheckUnopenedTicketsError -> {
                                result = getErrorCodeResult(response.response)
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.stackTrace
            }
        }
        return result
    }

    /**
     * Reads the stored certificate first, so an image is returned even offline. When online, it
     * then asks the check API for an lkey and loads a fresh certificate with it. Example: a stored
     * image_url_base "A" gives ApiSuccess(["A"]). If the fresh load returns image "B", the result
     * becomes ApiSuccess(["B"]). If the check gives no lkey or the load returns null, "A" is kept,
     * and an error result from the load replaces it.
     */
    suspend fun checkVaccineCertificate(userId: Int): ApiResult? {
        var result: ApiResult? = null
        var vaccineCertificate: VaccineCertificate? = null
        val uuid = getUuid()
        // 保存済みの証明書を読み込む
        withContext(Dispatchers.IO) {
            vaccineCertificate = vaccineCertificateDao.getVaccineCertificate(userId)
        }
        vaccineCertificate?.image_url_base?.let {
            result = ApiSuccess(listOf(it))
        }

        //ネットワークがOFFの場合は通信しない
        if (isOnline(context)) {
            try {
                // runBlocking blocks the current thread until both network calls finish, so result
                // holds the fresh value before the return below.
                runBlocking {
                    val lkey = checkVaccineCertificate.getCheckVaccineCertificateResponse(userId, uuid)
                    if (lkey != null) {
                        getVaccineCertificate(userId, uuid, lkey)?.let {
                            result = it
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.stackTrace
            }
        }
        return result
    }

    suspend fun openTickets(tickets: List<String>?, check: Int): ApiResult? {
        // Starts from the common error result, so being offline, a null user id, a null response
        // or an exception all return that rather than null.
        var result: ApiResult? = getCommonErrorEmptyMessageList()
        val userId = getUserId()
        val uuid = getUuid()
        val languageCode = getLanguageCode()
        if (isOnline(context) && userId != null) {
            try {
                withContext(Dispatchers.Default) {
                    // The tickets list, which may be null, and the check value go to the server
                    // unchanged.
                    val response = openTickets.getOpenTicketsResponse(userId, uuid, languageCode, tickets, check)
                    if (response != null) {
                        when(response) {
                            is OpenTicketsResponseError -> {
                                // A logout error code gives the error-code result. Any other error
                                // becomes ApiOtherStatus("reject") when extra.available is 0, and
                                // the common error otherwise. Because of the ?. call, a missing
                                // extra also gives the common error.
                                if (isLogout(response.response.err_code)) {
                                    result = getErrorCodeResult(response.response)
                                } else {
                                    result = if (response.extra?.available == 0) {
                                        ApiOtherStatus("reject")
                                    } else {
                                        getCommonErrorEmptyMessageList()
                                    }
                                }
                            }
                            is OpenTicketsResponseSuccess -> {
                                // Example: available 1 with noAuthList [x] gives
                                // ApiOtherStatus("agree"). Available 1 with an empty or null list,
                                // or available 0, gives ApiSuccess(null).
                                result = if (
                                    response.extra.available == 1 &&
                                    !response.extra.noAuthList.isNullOrEmpty()
                                ) {
                                    ApiOtherStatus("agree")
                                } else {
                                    ApiSuccess(null)
                                }
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.stackTrace
            }
        }

        return result
    }

    /**
     * Every failure path here gives an error message list with a null title and the
     * receive_ticket_error_text_tix string: being offline or having no user id, a null response,
     * and an exception. Only an error response from the server uses its own error code instead.
     * Success is ApiSuccess(null).
     */
    suspend fun receiveDistribution(shortShareId: String?): ApiResult? {
        var result: ApiResult? = null
        val userId = getUserId()
        val uuid = getUuid()
        val languageCode = getLanguageCode()
        if (isOnline(context) && userId != null) {
            try {
                withContext(Dispatchers.Default) {
                    val response = receiveDistribution.getReceiveDistributionResponse(userId, uuid, languageCode, shortShareId)
                    if (response != null) {
                        when(response) {
                            is ReceiveDistributionSuccess -> {
                                result = ApiSuccess(null)
                            }
                            is ReceiveDistributionError -> {
                                result = getErrorCodeResult(response.response)
                            }
                        }
                    } else {
                        result = makeErrorMessageList(
                            null,
                            context.resources.getString(R.string.receive_ticket_error_text_tix)
                        )
                    }
                }
            } catch (e: Exception) {
                // The catch replaces any result set inside the block, so an exception after a
                // response was mapped still returns the generic receive error.
                e.stackTrace
                result = makeErrorMessageList(
                    null,
                    context.resources.getString(R.string.receive_ticket_error_text_tix)
                )
            }
        } else {
            result = makeErrorMessageList(
                null,
                context.resources.getString(R.string.receive_ticket_error_text_tix)
            )
        }
        return result
    }

    /**
     * Maps the share API response the same way receiveDistribution maps its own. Success gives
     * ApiSuccess(null), a server error gives the error-code result, and being offline, a null user
     * id, a null response or an exception all give the receive_ticket_error_text_tix message list.
     */
    suspend fun receiveShareMember(shortShareId: String?): ApiResult? {
        var result: ApiResult? = null
        val userId = getUserId()
        val uuid = getUuid()
        val languageCode = getLanguageCode()
        if (isOnline(context) && userId != null) {
            try {
                withContext(Dispatchers.Default) {
                    val response = receiveShare.getReceiveShareResponse(userId, uuid, languageCode, shortShareId)
                    if (response != null) {
                        when(response) {
                            is ReceiveShareSuccess -> {
                                result = ApiSuccess(null)
                            }
                            is ReceiveShareError -> {
                                result = getErrorCodeResult(response.response)
                            }
                        }
                    } else {
                        result = makeErrorMessageList(
                            null,
                            context.resources.getString(R.string.receive_ticket_error_text_tix)
                        )
                    }
                }
            } catch (e: Exception) {
                e.stackTrace
                result = makeErrorMessageList(
                    null,
                    context.resources.getString(R.string.receive_ticket_error_text_tix)
                )
            }
        } else {
            result = makeErrorMessageList(
                null,
                context.resources.getString(R.string.receive_ticket_error_text_tix)
            )
        }
        return result

    }

    // チケット座席情報を必要に応じて更新してもらう
    suspend fun updateSeatsInfo(tickets: List<Int>): ApiResult? {
        // Stays null when offline, when the user id is null, on a null response or on an
        // exception, so only a server answer makes the result non-null.
        var result: ApiResult? = null
        val userId = getUserId()
        val uuid = getUuid()
        val languageCode = getLanguageCode()

        if (isOnline(context) && userId != null) {
            try {
                withContext(Dispatchers.Default) {
                    // Example: tickets [12, 34] are sent as "12,34". An empty list sends an empty
                    // string.
                    val userTicketsStr = tickets.joinToString(",")
                    val response = userTicketSeats.getSeatsInfoResponse(userId, uuid, languageCode, userTicketsStr)
                    if (response != null) {
                        when (response) {
                            is SeatsInfoSuccess -> {
                                val userTicketSeatsList = ArrayList<UserTicketSeats>()
                                // For each returned entry, saveSeatsInfo first updates the
                                // existing user ticket and ticket rows. The seat fields are then
                                // collected, so all seat rows are written together after the loop.
                                // A null seatDisplayAtMilli is stored as 0.
                                response.response.info.userTicketSeats.forEach{
                                    saveSeatsInfo(
                                        it.userTicketId,
                                        it.seatTypeDetail,
                                        it.seatDisplayAtYear,
                                        it.seatDisplayAtMonth,
                                        it.seatDisplayAtDay,
                                        it.seatDisplayAtMilli ?: 0,
                                        it.isSeatVisible,
                                        it.isSeatInTitle
                                    )
                                    userTicketSeatsList.add(
                                        UserTicketSeats(
                                            it.userTicketId,
                                            it.gate,
                                            it.floor,
                                            it.block,
                                            it.row,
                                            it.seat1,
                                            it.seat2,
                                            it.seat3,
                                            it.seat4
                                        )
                                    )
                                }
                                // Runs only after every entry went through saveSeatsInfo. An
                                // exception in the loop therefore skips the seat table write and
                                // leaves result null.
                                saveUserTicketSeats(userTicketSeatsList)
                                result = ApiSuccess(null)
                            }

                            is SeatsInfoError -> {
                                result = getErrorCodeResult(response.response)
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.stackTrace
            }
        }
        return result
    }

    /**
     * Does nothing when no user ticket row exists for userTicketId, so seats for tickets that a
     * refresh has not stored yet are dropped. The seat type is written only when it is non-null.
     * The parent ticket is found by the user ticket's concert id and precede id. Its display date
     * is written only when year, month and day are all non-null, and its visible and in-title
     * flags are written whenever that ticket row exists.
     */
    private fun saveSeatsInfo(
        userTicketId: Int,
        seatTypeDetail: String?,
        seatDisplayAtYear: String?,
        seatDisplayAtMonth: String?,
        seatDisplayAtDay: String?,
        seatDisplayAtMilli: Long,
        seatVisible: Int,
        seatInTitle: Int
    ) {
        val userTicket = userTicketsDao.isUserTicketsRecord(userTicketId)
        if (userTicket != null) {
            if (seatTypeDetail != null) {
                userTicketsDao.updateUserTicketSeatsTypeDetail(userTicketId, seatTypeDetail)
            }
            val ticket = ticketsDao.isTicketsRecord(userTicket.mst_concert_id, userTicket.precede_id)
            if (ticket != null) {
                if (seatDisplayAtYear != null && seatDisplayAtMonth != null && seatDisplayAtDay != null) {
                    ticketsDao.updateUserTicketSeatsDisplayAt(
                        ticket,
                        seatDisplayAtYear,
                        seatDisplayAtMonth,
                        seatDisplayAtDay,
                        seatDisplayAtMilli
                    )
                }
                ticketsDao.updateUserTicketSeatsDisplayFlag(ticket, seatVisible, seatInTitle)
            }
        }
    }

    /**
     * Uses the fully qualified table class because the API class has the same name. Each row keeps
     * only the order number and the detail content, inserted one at a time.
     */
    private fun saveTicketInfo(ticketInfoList: List<TicketInfo>) {
        ticketInfoList.forEach{
            val ticketInfo = jp.soltara.tixpluslib.database.table.TicketInfo(it.orderNo, it.winTicketDetailSpContent)
            ticketInfoDao.insertTicketInfo(ticketInfo)
        }
    }

    /**
     * Builds one tickets table row per API entry and upserts it. The first column and the column
     * after warningMessage are written as 0, not taken from the response. The fully qualified name
     * keeps it apart from the API Tickets type.
     */
    private fun saveTickets(ticketList: List<Tickets>) {
        ticketList.forEach{
            val tickets = jp.soltara.tixpluslib.database.table.Tickets(
                0,
                it.mstConcertId,
                it.precedeId,
                it.mstStampId,
                it.isArtistNameVisible,
                it.isTourNameVisible,
                it.ticketPasscode,
                it.ticketPasscodeMirror,
                it.seatDisplayAtYear,
                it.seatDisplayAtMonth,
                it.seatDisplayAtDay,
                it.seatDisplayAtMilli,
                it.ticketImageUrl,
                it.bgPictureUrl,
                it.ticketFaceType,
                it.stampStartAtMilli,
                it.stampEndAtMilli,
                it.auctionLevel,
                it.mstTicketIsNewMemocolle,
                it.mstTicketMemocolleLinkType,
                it.mstTicketPrivilegeUrl,
                it.ticketPrice,
                it.stampType,
                it.privilegeId,
                it.warningMessage,
                0,
                it.isUserNameVisible,
                it.isSeatVisible,
                it.isConcertDateVisible,
                it.isConcertTimeVisible,
                it.isSeatInTitle,
                it.labelArtist,
                it.labelVenue,
                it.labelConcertDate,
                it.labelOpen,
                it.labelStart,
                it.labelName,
                it.labelSeat,
                it.labelColorConcert,
                it.labelColorTicket,
                it.textColorConcert,
                it.textColorTicket,
                it.textColorGuidance,
                it.tokuteiKogyoFlg,
                it.ticketImageMarginColor
            )
            ticketsDao.insertOrUpdateTickets(tickets)
        }
    }

    /**
     * A null list writes nothing. For each user ticket, the row is upserted, and then a face
     * picture row is upserted with id 0, the ticket's user id and fpid, a null fourth field and
     * 0L. The column after vpStatus is written as 0.
     */
    private fun saveUserTickets(userTicketList: List<jp.soltara.tixpluslib.api.dataclass.UserTickets>?) {
        val tkidsStrList = arrayListOf<Int>()
        userTicketList?.forEach {
            val userTickets = UserTickets(
                it.userTicketId,
                it.rightUserId,
                it.userId,
                it.orderNo,
                it.branchNo,
                it.mstConcertId,
                it.precedeId,
                it.distributionExpiredAtYear,
                it.distributionExpiredAtMonth,
                it.distributionExpiredAtDay,
                it.distributionExpiredAtHour,
                it.distributionExpiredAtMinute,
                it.canDistributeStatus,
                it.cancelDistributeAllTicketsFlag,
                it.canShareStatus,
                it.canReturnFlag,
                it.seatUserName,
                it.seatName,
                it.stampedAtYear,
                it.stampedAtMonth,
                it.stampedAtDay,
                it.stampedAtHour,
                it.stampedAtMinute,
                it.stampedAtMilli,
                it.stampedMstId,
                it.txInfoDetailMain,
                it.txInfoDetailCopy,
                it.fpid,
                it.vpStatus,
                0,
                it.firstName,
                it.secondName,
                it.seatTypeDetail,
                it.facePicLoadType,
                it.blurStatus,
                it.canTradeFlag,
                it.ownerTguardId
            )
            userTicketsDao.insertOrUpdateUserTickets(userTickets)
            facePictureDao.insertOrUpdateFacePictureByTicketList(
                FacePicture(0, it.userId, it.fpid, null, 0L)
            )
            tkidsStrList.add(it.userTicketId)
        }
    }

    /**
     * This and the following reads wrap one ticketListDao query in runBlocking. They block the
     * calling thread until the query returns, which lets them be called from code that cannot
     * suspend.
     */
    fun getCidByOrderNo(orderNo: String): Int {
        var cid = 0
        runBlocking {
            cid = ticketListDao.getCidByOrderNo(orderNo)
        }
        return cid
    }

    /**
     * Returns "0" without querying when getUserId is null; otherwise it returns the count string
     * the query gives for orderNo.
     */
    fun getIsEnableTicketCount(orderNo: String, level: String): String {
        var count = "0"
        // ログインチェック
        if (getUserId() != null) {
            runBlocking {
                count = ticketListDao.getIsEnableTicketCount(orderNo)
            }
        }
        return count
    }

    /**
     * The !! requires a row for tourId; if the query returns null, this throws
     * NullPointerException to the caller.
     */
    fun getMainCellItem(tourId: Int): TicketListDao.MainCell {
        var mainCell: TicketListDao.MainCell? = null
        runBlocking {
            mainCell = ticketListDao.getMainCellItem(tourId)
        }
        return mainCell!!
    }

    fun getNewCollectionLinkType(cid: Int): Int {
        var linkType = 0
        runBlocking {
            linkType = ticketListDao.getNewCollectionLinkType(cid)
        }
        return linkType
    }

    /**
     * The current time is read once before the query and passed in, so the whole lookup compares
     * against the moment of the call.
     */
    fun getOrderNosByTourId(tourId: Int, listType: Int): List<String> {
        val currentTimeMillis = System.currentTimeMillis()
        var orderNos: List<String> = emptyList()
        runBlocking {
            orderNos = ticketListDao.getOrderNosByTourId(tourId, listType, currentTimeMillis)
        }
        return orderNos
    }

    fun getPrecedeIdByOrderNo(orderNo: String): Int {
        var precedeId = 0
        runBlocking {
            precedeId = ticketListDao.getPrecedeIdByOrderNo(orderNo)
        }
        return precedeId
    }

    /**
     * As with getMainCellItem, the !! requires a sub cell for this cid and precedeId pair; a null
     * from the query throws.
     */
    fun getSubCellItem(cid: Int, precedeId: Int): TicketListDao.SubCell {
        var subCell: TicketListDao.SubCell? = null
        runBlocking {
            subCell = ticketListDao.getSubCellItem(cid, precedeId)
        }
        return subCell!!
    }

    fun getTicketFaceType(cid: Int): Int {
        var ticketFaceType = 0
        runBlocking {
            ticketFaceType = ticketListDao.getTicketFaceType(cid)
        }
        return ticketFaceType
    }

    /**
     * Only PAST is queried as itself; every other load type is queried as FUTURE.
     */
    fun getTicketList(loadType: TicketListViewModel.LoadType): List<Int> {
        return when (loadType) {
            TicketListViewModel.LoadType.PAST -> getTourIdsByListType(loadType)
            else -> getTourIdsByListType(TicketListViewModel.LoadType.FUTURE)
        }
    }

    fun getTodayOrderNosByTourId(tourId: Int): List<String> {
        var orderNos: List<String> = emptyList()
        runBlocking {
            orderNos = ticketListDao.getTodayOrderNosByTourId(tourId)
        }
        return orderNos
    }

    /**
     * Starts at null and takes whatever the query returns, so callers may get null as well as a
     * list.
     */
    fun getTodayTicketIds(): List<Int>? {
        var todayTicketIds: List<Int>? = null
        runBlocking {
            todayTicketIds = ticketListDao.getTodayTicketIds()
        }
        return todayTicketIds
    }

    fun getTodayTourIds(): List<Int>? {
        var todayTourIds: List<Int>? = null
        runBlocking {
            todayTourIds = ticketListDao.getTodayTourIds()
        }
        return todayTourIds
    }

    /**
     * Passes the load type and the current time to the query, so which tours count as past or
     * future depends on when this is called.
     */
    fun getTourIdsByListType(loadType: TicketListViewModel.LoadType): List<Int> {
        var tourIds: List<Int> = emptyList()
        val currentTimeMillis = System.currentTimeMillis()
        runBlocking {
            tourIds = ticketListDao.getTourIdsByListType(loadType, currentTimeMillis)
        }
        return tourIds
    }

    /**
     * This calls the API directly, without withContext, so it runs on the caller's dispatcher. A
     * success returns null, not ApiSuccess, and only an error response gives a non-null result. So
     * null means either a success or a skipped or failed call.
     */
    suspend fun refreshTicketList(pastFlg: TicketListViewModel.LoadType, delTicketFlag: Boolean): ApiResult? {
        var result: ApiResult? = null
        val userId = getUserId()
        val uuid = getUuid()
        val oemUserId = getOemUserId()
        val deviceToken = getDeviceToken()
        val aid = getAid()
        val uid = getUid()
        val languageCode = getLanguageCode()

        try {
            //ネットワークがOFF・ユーザIDがnullの場合は通信しない
            if (isOnline(context) && userId != null) {
                // pastFlg.type is the list type sent to the server, and delTicketFlag is passed
                // through unchanged.
                val listType = pastFlg.type
                val response = ticketListLoad.getTicketListLoadResponse(
                    userId,
                    uuid,
                    oemUserId,
                    deviceToken,
                    aid,
                    uid,
                    languageCode,
                    listType,
                    delTicketFlag
                )
                if (response != null) {
                    when (response) {
                        is TicketListLoadSuccess -> {
                            // A success with a null body writes nothing and still returns null.
                            response.response?.let {
                                // メモコレ一覧リンク表示フラグの更新
                                val onAccountCooperation = it.config.isShowMemocolleListLink
                                // Stores the list-link flag in private shared preferences as a
                                // boolean. isShowMemocolleListLink 1 gives true, and any other
                                // value gives false.
                                context.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE).edit().let {preference ->
                                    preference.putBoolean("collection_list_flg", onAccountCooperation == 1)
                                    preference.apply()
                                }
                                // Sections are saved in this order: user tickets first, then
                                // users, seats, artists, tours, concerts, tickets, ticket info and
                                // stamps. A null section is skipped and the rest are still saved.
                                // Rows are written one by one, so an exception midway keeps the
                                // earlier rows and is swallowed by the catch below.
                                it.info?.let {infoData ->
                                    saveUserTickets(infoData.userTickets)
                                    infoData.users?.let{usersData->
                                        saveUsers(usersData)
                                    }
                                    infoData.userTicketSeats?.let{userTicketSeatsData->
                                        saveUserTicketSeats(userTicketSeatsData)
                                    }
                                    infoData.artists?.let{artistsData->
                                        saveArtists(artistsData)
                                    }
                                    infoData.tours?.let{toursData->
                                        saveTours(toursData)
                                    }
                                    infoData.concerts?.let{concertsData->
                                        saveConcerts(concertsData)
                                    }
                                    infoData.tickets?.let{ticketsData->
                                        saveTickets(ticketsData)
                                    }
                                    infoData.ticketInfo?.let{ticketInfoData->
                                        saveTicketInfo(ticketInfoData)
                                    }
                                    infoData.stamps?.let{stampsData->
                                        saveStamps(stampsData)
                                    }
                                }

                                // 非表示になったチケットの削除
                                it.invisibleUserTicketIds?.let {
                                    // Runs after all the saves, so a user ticket that the same
                                    // response both sent and listed as invisible ends up deleted.
                                    userTicketsDao.deleteByTkids(it)
                                }
                            }
                        }
                        is TicketListLoadError -> {
                            result = getErrorCodeResult(response.response)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
        return result
    }

    /**
     * Inserts one row per artist by index, carrying only the id, the name-visible flag and the
     * thumbnail URL. An empty list writes nothing.
     */
    fun saveArtists(artistsList: List<Artists>) {
        (0 until artistsList.size).forEach {
            artistsDao.insertArtists(
                jp.soltara.tixpluslib.database.table.Artists(
                    artist_id = artistsList[it].artistId,
                    name_visible = artistsList[it].nameVisible,
                    thumbnail_url = artistsList[it].thumbnailUrl
                )
            )
        }
    }

    /**
     * Copies each concert field by field into the table's snake_case columns and inserts each row
     * separately. The dates stay split into year, month, day and milliseconds, as the server sent
     * them.
     */
    fun saveConcerts(concertsList: List<Concerts>) {
        concertsList.forEach{
            val concertsData = jp.soltara.tixpluslib.database.table.Concerts(
                mst_concert_id = it.mstConcertId,
                mst_tour_id = it.mstTourId,
                name = it.name,
                concert_date_year = it.concertDateYear,
                concert_date_month = it.concertDateMonth,
                concert_date_day = it.concertDateDay,
                concert_date_week_of_day = it.concertDateWeekOfDay,
                concert_date_milli = it.concertDateMilli,
                concert_open_date_milli = it.concertOpenDateMilli,
                concert_end_date_year = it.concertEndDateYear,
                concert_end_date_month = it.concertEndDateMonth,
                concert_end_date_day = it.concertEndDateDay,
                concert_end_date_week_of_day = it.concertEndDateWeekOfDay,
                concert_end_date_milli = it.concertEndDateMilli,
                op_time_hour = it.opTimeHour,
                op_time_minute = it.opTimeMinute,
                st_time_hour = it.stTimeHour,
                st_time_minute = it.stTimeMinute,
                ed_time_hour = it.edTimeHour,
                ed_time_minute = it.edTimeMinute,
                venue_name = it.venueName,
                venue_latitude = it.venueLatitude,
                venue_longitude = it.venueLongitude,
                concert_color = it.concertColor,
                require_vaccination = it.requireVaccination,
                ticket_notice = it.ticketNotice
            )
            concertsDao.insertConcerts(concertsData)
        }
    }

    /**
     * For each stamp, inserts the stamp row and then passes all of its coordinates in one list to
     * insertOrUpdateStampCoordinate. Each coordinate has id 0 and the stamp's mstStampId as its
     * link. Example: a stamp with 3 coordinates gives one stamp insert and one coordinate call
     * with 3 rows, while a stamp with none gives a call with an empty list.
     */
    fun saveStamps(stampsList: List<Stamps>) {
        (0 until stampsList.size).forEach { stamps ->
            stampsDao.insertStamps(
                jp.soltara.tixpluslib.database.table.Stamps(
                    mst_stamp_id = stampsList[stamps].mstStampId,
                    stamp_passcode = stampsList[stamps].stampPasscode,
                    stamp_cancel_passcode = stampsList[stamps].stampCancelPasscode,
                    stamp_image_url = stampsList[stamps].stampImageUrl)
            )
            val coordinates: ArrayList<StampCoordinate> = arrayListOf()
            (0 until stampsList[stamps].coordinateList.size).forEach { it ->
                coordinates.add(
                    StampCoordinate(
                        0,
                        stampsList[stamps].mstStampId,
                        stampsList[stamps].coordinateList[it].xCoordinate,
                        stampsList[stamps].coordinateList[it].yCoordinate
                    )
                )
            }
            stampCoordinateDao.insertOrUpdateStampCoordinate(coordinates)
        }
    }

    /**
     * Copies each tour's id, artist link, title, visibility, image and list thumbnail fields into
     * the tours table, one insert per tour. The API's tourId becomes mst_tour_id.
     */
    fun saveTours(toursList: List<Tours>) {
        toursList.forEach{
            val toursData = jp.soltara.tixpluslib.database.table.Tours(
                mst_tour_id = it.tourId,
                artist_id = it.artistId,
                tour_title = it.tourTitle,
                tour_title_visible = it.tourTitleVisible,
                tour_img = it.tourImg,
                list_thumbnail_url = it.listThumbnailUrl,
                list_thumbnail_margin_color = it.listThumbnailMarginColor
            )
            toursDao.insertTours(toursData)
        }
    }

    /**
     * Called by refreshTicketList with the response's seats and by updateSeatsInfo with the list
     * it builds. Each entry is inserted separately, keyed by its user ticket id.
     */
    fun saveUserTicketSeats(userTicketSeatsList: List<UserTicketSeats>) {
        (0 until userTicketSeatsList.size).forEach {
            val userTicketSeatsData = jp.soltara.tixpluslib.database.table.UserTicketSeats(
                user_ticket_id = userTicketSeatsList[it].userTicketId,
                gate = userTicketSeatsList[it].gate,
                floor = userTicketSeatsList[it].floor,
                block = userTicketSeatsList[it].block,
                row = userTicketSeatsList[it].row,
                seat1 = userTicketSeatsList[it].seat1,
                seat2 = userTicketSeatsList[it].seat2,
                seat3 = userTicketSeatsList[it].seat3,
                seat4 = userTicketSeatsList[it].seat4)
            userTicketSeatsDao.insertUserTicketSeats(userTicketSeatsData)
        }
    }

    /**
     * Copies each user's profile, contact and kana name fields into the users table, one insert
     * per user. Only the user_id field is read from a snake_case property.
     */
    fun saveUsers(usersList: List<Users>) {
        (0 until usersList.size).forEach {
            val usersData = jp.soltara.tixpluslib.database.table.Users(
                user_id = usersList[it].user_id,
                image_url = usersList[it].imageUrl,
                plusmember_id = usersList[it].plusmemberId,
                tguard_id = usersList[it].tguardId,
                mail_address = usersList[it].mailAddress,
                phone_int = usersList[it].phoneInt,
                family_name = usersList[it].familyName,
                firstname = usersList[it].firstname,
                nickname = usersList[it].nickname,
                family_name_kana = usersList[it].familyNameKana,
                firstname_kana = usersList[it].firstnameKana
            )
            usersDao.insertUsers(usersData)
        }
    }

}

/*
 * Connects the ticket screens to the local database DAOs and to a set of ticket API clients, and
 * turns their answers into ApiResult values. Most public methods wrap a single DAO call in
 * runBlocking, so they block the caller until the read or write finishes and then return the value
 * or a fixed fallback. Network methods first require isOnline(context) and usually a non-null
 * getUserId(). They map success responses to ApiSuccess(listOf("true")) or to a data list, and map
 * error responses through getErrorCodeResult. Stamping works in two steps: changeConsumptionStatus
 * updates the local ticket rows, then sendStampTicket posts the change asynchronously, and a
 * failed or unsent request is kept through saveConsumptionTicket. The face-picture check and
 * loginCheck share the "EmtgPreferences" SharedPreferences file with the rest of the app.
 */
package jp.soltara.tixpluslib.ticket.repository

import android.content.Context
import android.content.SharedPreferences
import jp.soltara.tixpluslib.Application
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.api.dataclass.ApiSuccess
import jp.soltara.tixpluslib.api.dataclass.CancelDistributionError
import jp.soltara.tixpluslib.api.dataclass.CancelDistributionSuccess
import jp.soltara.tixpluslib.api.dataclass.CancelTradeError
import jp.soltara.tixpluslib.api.dataclass.CancelTradeSuccess
import jp.soltara.tixpluslib.api.dataclass.CheckFacePicSuccessJsonList
import jp.soltara.tixpluslib.api.dataclass.responseList
import jp.soltara.tixpluslib.api.dataclass.LoadFacePictureError
import jp.soltara.tixpluslib.api.dataclass.LoadFacePictureSuccess
import jp.soltara.tixpluslib.api.dataclass.LoginCheckError
import jp.soltara.tixpluslib.api.dataclass.LoginCheckSuccess
import jp.soltara.tixpluslib.api.dataclass.MirrorCheckPasscodeError
import jp.soltara.tixpluslib.api.dataclass.MirrorCheckPasscodeSuccess
import jp.soltara.tixpluslib.api.dataclass.ReturnDistributionError
import jp.soltara.tixpluslib.api.dataclass.ReturnDistributionSuccess
import jp.soltara.tixpluslib.api.dataclass.StampTicketError
import jp.soltara.tixpluslib.api.dataclass.StampTicketResponse
import jp.soltara.tixpluslib.api.service.CancelDistributionApi
import jp.soltara.tixpluslib.api.service.CancelTradeApi
import jp.soltara.tixpluslib.api.service.CheckFacePictureApi
import jp.soltara.tixpluslib.api.service.LoadFacePictureApi
import jp.soltara.tixpluslib.api.service.LoginCheckApi
import jp.soltara.tixpluslib.api.service.MirrorCheckPasscodeApi
import jp.soltara.tixpluslib.api.service.ReturnDistributionApi
import jp.soltara.tixpluslib.api.service.StampTicketApi
import jp.soltara.tixpluslib.database.model.ConcertsDao
import jp.soltara.tixpluslib.database.model.ConsumptionTicketDao
import jp.soltara.tixpluslib.database.model.FacePictureDao
import jp.soltara.tixpluslib.database.model.StampCoordinateDao
import jp.soltara.tixpluslib.database.model.StampsDao
import jp.soltara.tixpluslib.database.model.TicketInfoDao
import jp.soltara.tixpluslib.database.model.TicketPageDao
import jp.soltara.tixpluslib.database.model.TicketsDao
import jp.soltara.tixpluslib.database.model.UserTicketSeatsDao
import jp.soltara.tixpluslib.database.model.UserTicketsDao
import jp.soltara.tixpluslib.database.model.UsersDao
import jp.soltara.tixpluslib.database.model.VaccineCertificateDao
import jp.soltara.tixpluslib.database.table.FacePicture
import jp.soltara.tixpluslib.database.table.StampCoordinate
import jp.soltara.tixpluslib.database.table.TicketInfo
import jp.soltara.tixpluslib.database.table.Tickets
import jp.soltara.tixpluslib.database.table.UserTicketSeats
import jp.soltara.tixpluslib.database.table.UserTickets
import jp.soltara.tixpluslib.ticket.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar

class TicketCommonRepository : BaseRepository() {

    /**
     * Every DAO is fetched once, when the repository is constructed, so Application.database must
     * already be usable by then.
     */
    val concertsDao: ConcertsDao = Application.database.concertsDao()
    val consumptionTicketDao: ConsumptionTicketDao = Application.database.consumptionTicketDao()
    val facePictureDao: FacePictureDao = Application.database.facePictureDao()
    val stampsDao: StampsDao = Application.database.stampsDao()
    val stampCoordinateDao: StampCoordinateDao = Application.database.stampCoordinateDao()
    val ticketsDao: TicketsDao = Application.database.ticketsDao()
    val ticketInfoDao: TicketInfoDao = Application.database.ticketInfoDao()
    val usersDao: UsersDao = Application.database.usersDao()
    val userTicketsDao: UserTicketsDao = Application.database.userTicketsDao()
    val userTicketSeatsDao: UserTicketSeatsDao = Application.database.userTicketSeatsDao()
    val vaccineCertificateDao: VaccineCertificateDao = Application.database.vaccineCertificateDao()
    val ticketPage: TicketPageDao = Application.database.ticketPageDao()

    /**
     * In Kotlin, properties and functions have separate namespaces, so cancelDistribution and
     * cancelTrade below can each be both a property holding the API client and a private suspend
     * function that calls it. Inside those functions the bare name followed by a call on it
     * resolves to the property.
     */
    val stampTicket = StampTicketApi()
    val mirrorCheckPasscode = MirrorCheckPasscodeApi()
    val cancelDistribution = CancelDistributionApi()
    val cancelTrade = CancelTradeApi()
    val returnDistribution = ReturnDistributionApi()
    val checkFacePicture = CheckFacePictureApi()

    val loadFacepicture = LoadFacePictureApi()

    /**
     * This private client has the same name as the public loginCheck() function, which is the only
     * code that uses it.
     */
    private val loginCheck = LoginCheckApi()

    /**
     * Downloads one face picture by fpid and stores it locally before returning. On success the
     * result is a one-item list holding the image string. A null response and an error response
     * both become error results.
     */
    internal suspend fun getSeverFacePictureData(userId: Int, uuid: String?, autoLoginKey: String?, fpid: Int?): ApiResult {
        val responseData = loadFacepicture.getLoadFacePictureResponse(userId, uuid, autoLoginKey, fpid)
        return when (responseData) {
            // Without a response there is nothing to store, so the generic empty error is returned
            // and the local table is not touched.
            null -> getCommonErrorEmptyMessageList()
            is LoadFacePictureSuccess -> {
                // The row is upserted before the result is built, so the stored copy and the
                // returned image always come from the same response.
                facePictureDao.insertOrUpdateFacePicture(
                    FacePicture(0, userId, fpid, responseData.response.imgStr, 0L)
                )
                // When imgStr is null, ApiSuccess receives a null list, not an empty one, so
                // callers have to handle a success with no data.
                val strArray = responseData.response.imgStr?.let { listOf(it) }
                ApiSuccess(strArray)
            }

            is LoadFacePictureError -> {
                // If msg_text is absent, both title and message are passed as null, and
                // getErrorCodeResult gets only the code and transfer_url.
                getErrorCodeResult(
                    responseData.response.err_code,
                    responseData.response.msg_text?.title,
                    responseData.response.msg_text?.message,
                    responseData.response.transfer_url
                )
            }
        }
    }

    /**
     * Sends a stamp, passcode or cancel operation for several tickets in one request. The ids are
     * joined with commas, so [12, 34] is sent as "12,34". The method returns as soon as the
     * request is queued, and the outcome is handled later in the callback.
     */
    private fun sendStampTicket(tkids: List<Int>, stampId: Int?, stampOperation: StampTicketApi.StampOperation, executeDate: String?) {
        val userId = getUserId()
        val uuid = getUuid()
        val languageCode = getLanguageCode()
        val ticketIds = tkids.joinToString(",")
        // Without a network connection or a logged-in user, no request is attempted and control
        // falls through to the local save at the end.
        if (isOnline(context) && userId != null) {
            try {
                stampTicket.getStampTicketResponse(userId, uuid, languageCode, ticketIds, stampId, stampOperation, executeDate, object: Callback<StampTicketResponse> {
                    override fun onResponse(call: Call<StampTicketResponse>, response: Response<StampTicketResponse>) {
                        val result = response.body()
                        // A missing body, or an error body that is not a logout error, is kept
                        // locally for a later resend. Any other body stores nothing.
                        if (result == null) {
                            saveConsumptionTicket(tkids, stampId, stampOperation, executeDate, null)
                        } else if (result is StampTicketError) {
                            // A logout error posts an Event to Application.onLogout and does not
                            // save the operation, so that stamp change is not kept for resending.
                            if (isLogout(result.response.err_code)) {
                                Application.onLogout.value = Event(getErrorCodeResult(result.response))
                            } else {
                                saveConsumptionTicket(tkids, stampId, stampOperation, executeDate, null)
                            }
                        }
                    }

                    // A transport failure, such as a timeout or a connection loss, is saved the
                    // same way as an empty body.
                    override fun onFailure(call: Call<StampTicketResponse>, t: Throwable) =
                        saveConsumptionTicket(tkids, stampId, stampOperation, executeDate, null)
                })
                // This return skips the fallback save, so an operation that was handed to the
                // callback is never saved twice by this method.
                return
            } catch (e: Exception) {
                e.stackTrace
            }
        }
        // Offline, no user or the request could not be sent: keep it locally
        saveConsumptionTicket(tkids, stampId, stampOperation, executeDate, null)
    }

    /**
     * Marks tickets as consumed or un-consumed locally, then reports the change to the server.
     * When isConsumed is true but stampId is null, nothing at all happens: no local update, no
     * request and no save.
     */
    fun changeConsumptionStatus(tkids: List<Int>, stampId: Int?, isConsumed: Boolean, isManual: Boolean) {
        val currentTimeMillis = System.currentTimeMillis()
        // The pattern is applied with the device's default time zone. This string is the execution
        // time sent to the server and stored with any saved operation.
        val executeDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTimeMillis)
        if (isConsumed) {
            if (stampId != null) {
                // A second clock reading supplies the date parts and unixTime stored on each
                // ticket row, so these can differ by a few milliseconds from executeDate.
                val c = Calendar.getInstance()
                c.timeInMillis = System.currentTimeMillis()
                val year = c.get(Calendar.YEAR).toString()
                // Calendar.MONTH counts from zero, hence the +1. Month and day are zero-padded
                // ("03"), but hour and minute are not, so 9:05 is stored as hour "9" and min "5".
                val month = String.format("%02d", c.get(Calendar.MONTH)+1)
                val day = String.format("%02d", c.get(Calendar.DAY_OF_MONTH))
                val hour = c.get(Calendar.HOUR_OF_DAY).toString()
                val min = c.get(Calendar.MINUTE).toString()
                val unixTime = c.timeInMillis
                // The local update runs before the send, so the ticket shows as consumed even if
                // the request later fails and is queued.
                updateConsumptionStatusByConsumedList(tkids, stampId, year, month, day, hour, min, unixTime)
                // A manual stamp is sent as PASSCODE and any other stamp as DEVICE, and both use
                // the same stampId and executeDate.
                if (isManual) {
                    sendStampTicket(tkids, stampId, StampTicketApi.StampOperation.PASSCODE, executeDate)
                } else {
                    sendStampTicket(tkids, stampId, StampTicketApi.StampOperation.DEVICE, executeDate)
                }

            }
        }
        else {
            // For a cancel, the local rows are cleared first, and the request carries no stamp id
            // or date. If it is saved instead of sent, saveConsumptionTicket deletes the tickets'
            // consumption rows with deletedAt null.
            updateConsumptionStatusByCancelList(tkids)
            sendStampTicket(tkids, null, StampTicketApi.StampOperation.CANCEL, null)
        }
    }

    /**
     * Each ticket id is sent as a string. Success gives ApiSuccess(["true"]), an error response
     * goes through getErrorCodeResult, and any other response, including null, returns null for
     * cancelSend to pass on.
     */
    private suspend fun cancelDistribution(userId: Int, uuid: String?, langCode: String, tkids: List<Int>): ApiResult? {
        val responseData = cancelDistribution.getCancelDistributionResponse(userId, uuid, langCode, tkids.map { it.toString() })
        return when (responseData) {
            is CancelDistributionSuccess -> {
                ApiSuccess(listOf("true"))
            }

            is CancelDistributionError -> {
                getErrorCodeResult(responseData.response)
            }
            else -> null
        }
    }

    /**
     * Same result mapping as cancelDistribution, but the trade is identified by order and tour
     * fields instead of ticket ids.
     */
    private suspend fun cancelTrade(userId: Int, uuid: String?, langCode: String, artistId: String?, tourId: Int?, ownerTguardId: String, cid: Int?, precedeId: String?, orderNo: String): ApiResult? {
        val responseData = cancelTrade.getCancelTradeResponse(userId, uuid, langCode, artistId, tourId, ownerTguardId, cid, precedeId, orderNo)
        return when (responseData) {

            is CancelTradeSuccess -> {
                ApiSuccess(listOf("true"))
            }

            is CancelTradeError -> {
                getErrorCodeResult(responseData.response)
            }

            else -> null
        }
    }

     /**
      * Checks a passcode for one ticket against srcTourid, blocking until the call returns. A
      * response of neither expected type returns null. When offline, without a user, or on an
      * exception, the result is the change_mirror_error_text_tix message.
      */
     fun changeMirrorStatus(srcTourid: Int, passcode: String, tkid: Int): ApiResult? {
        var result: ApiResult? = null
        val userId = getUserId()
        val uuid = getUuid()
        val languageCode = getLanguageCode()
        if (isOnline(context) && userId != null) {
            try {
                runBlocking {
                    withContext(Dispatchers.Default) {
                        val response = mirrorCheckPasscode.getMirrorCheckPasscodeResponse(userId, uuid, languageCode, srcTourid, passcode, listOf(tkid.toString()))
                        result = when (response) {
                            is MirrorCheckPasscodeSuccess -> ApiSuccess(listOf("true"))
                            is MirrorCheckPasscodeError -> getErrorCodeResult(response.response)
                            else -> null
                        }
                    }
                }
                // Returning inside the try means the fallback message below is only reached when
                // the request was never made or threw.
                return result
            } catch (e: Exception) {
                e.stackTrace
            }
        }
        result = makeErrorMessageList(null, context.resources.getString(R.string.change_mirror_error_text_tix))
        return result
    }

     /**
      * The result starts as the generic empty error and keeps it when offline, without a user, on
      * an exception, or when the response is of neither expected type. Unlike changeMirrorStatus,
      * this method has no separate offline message.
      */
     fun returnDistribution(tkids: List<Int>): ApiResult? {
        var result: ApiResult? = getCommonErrorEmptyMessageList()
        val ids = mutableListOf<String>()
        // Turns the ticket ids into strings, so [5, 6] becomes ["5", "6"].
        ids.apply {
            for (tkid in tkids){
                add(tkid.toString())
            }
        }
        val userId = getUserId()
        val uuid = getUuid()
        val languageCode = getLanguageCode()
        if (isOnline(context) && userId != null) {
            try {
                runBlocking {
                    withContext(Dispatchers.Default) {
                        val response = returnDistribution.getReturnDistributionResponse(userId, uuid, languageCode, ids)
                        when (response) {
                            is ReturnDistributionSuccess -> result = ApiSuccess(listOf("true"))
                            is ReturnDistributionError -> result = getErrorCodeResult(response.response)
                            else -> {}
                        }
                    }
                }
            } catch (e: Exception) {
                e.stackTrace
            }
        }

    return result
}

    /**
     * Blocks until the DAO has written isCheckDetail for the ticket.
     */
    fun changeVaccineCheckStatus(tkid: Int, isCheckDetail: Int) {
        runBlocking {
            withContext(Dispatchers.IO) {
                userTicketsDao.changeVaccineCheckStatus(tkid, isCheckDetail)
            }
        }
    }

    /**
     * Returns the locally stored picture first and then lets the server decide whether a newer one
     * must be downloaded. The result is null when there is no local image and the server step sets
     * nothing. Example: the local row has fpid 3 and the server reports fpid 4, so the picture is
     * downloaded and the download's result replaces the local one.
     */
    fun checkFacePicture(userId: Int, lastMod: Int?): ApiResult? {
        var apiResult : ApiResult? = null
        var faceData: FacePicture? = null

        // No dispatcher is given, so this local read runs inside runBlocking on the calling
        // thread.
        runBlocking {
            faceData = facePictureDao.getFacePicture(userId, lastMod)
        }

        // Show the locally stored picture first
        if (faceData?.image_url_base != null) {
            // Both non-null assertions rest on the check above. The image is wrapped as a one-item
            // list, just like a downloaded one.
            apiResult = ApiSuccess(listOf(faceData!!.image_url_base!!))
        }

        if (isOnline(context)) {
            val uuid = getUuid()
            try {
                runBlocking {
                    withContext(Dispatchers.Default) {
                        val response = checkFacePicture.getCheckFacePictureResponse(userId, uuid, lastMod)
                        // Only the first element of the first list in responseList is used. If
                        // either list is null or empty, the local result stands as it is.
                        response.responseList?.firstOrNull()?.firstOrNull()?.let { checkFacePic ->
                            checkFacePictureError(checkFacePic)
                            // When there is no local row, faceData?.fpid is null, so any non-null
                            // server fpid triggers a download. A failed download replaces a good
                            // local result with the error.
                            if (checkFacePic.fpid != faceData?.fpid) {
                                apiResult = getSeverFacePictureData(userId, uuid, checkFacePic.lkey, checkFacePic.fpid)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.stackTrace
                // Any exception in the server step discards the local picture result as well and
                // returns the generic empty error.
                apiResult = getCommonErrorEmptyMessageList()
            }
        }
        return apiResult
    }

    /**
     * Writes the distribution state of one ticket and swallows any exception, so the caller cannot
     * tell whether the write happened.
     */
    fun updateTicketDistributeStatus(tkid: Int, notMessage: String?, cancelAllStatus: UserTicketsDao.TicketCanCancelAllStatus) {
        try {
            runBlocking {
                withContext(Dispatchers.Default) {
                    userTicketsDao.updateTicketDistributeStatus(tkid,
                        notMessage,
                        cancelAllStatus)
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    fun changeWarningMessageShowed(userId: Int, showed: Boolean) {
        runBlocking {
            withContext(Dispatchers.IO) {
                usersDao.changeWarningMessageShowed(userId, showed)
            }
        }
    }

    /**
     * Joins five message fields with commas, writing a null field as an empty string. For example,
     * code "E1" with only negative "N" stored gives "E1,,,,N". Each call overwrites the previous
     * value, and apply() writes it to disk in the background.
     */
    internal fun checkFacePictureError(checkFacePic: CheckFacePicSuccessJsonList) {
        val message = listOf(
            checkFacePic.code ?: "",
            checkFacePic.message ?: "",
            checkFacePic.messageOnPic ?: "",
            checkFacePic.positive ?: "",
            checkFacePic.negative ?: ""
        ).joinToString(",")
        val preferences: SharedPreferences = context.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putString("emtg_key_face_pic_message", message)
        editor.apply()
    }

     /**
      * Blocks for the DAO read and returns null when the DAO returns null.
      */
     fun getUserName(userId: Int): UsersDao.UserName? {
        var userName: UsersDao.UserName? = null
        runBlocking {
            withContext(Dispatchers.IO) { userName = usersDao.getUserName(userId) }
        }
        return userName
    }

     /**
      * Returns the stamp ids that the consumption table records for the order, or null if the DAO
      * gives null.
      */
     fun getStampedIdList(orderNo: String): List<String>? {
        var stampIds: List<String>? = null
        runBlocking {
            withContext(Dispatchers.IO) {
                stampIds = consumptionTicketDao.getStampIdList(orderNo)
            }
        }
        return stampIds
    }

     fun getStampedId(tkid: Int): String? {
        var stampId: String? = null
        runBlocking {
            withContext(Dispatchers.IO) {
                stampId = consumptionTicketDao.getStampId(tkid)
            }
        }
        return stampId
    }

     fun getPasscode(stampId: Int): String? {
        var passcode: String? = null
        runBlocking {
            withContext(Dispatchers.IO) {
                passcode = stampsDao.getSelectPasscode(stampId)
            }
        }
        return passcode
    }

     fun getCancelPasscode(stampId: Int): String? {
        var passcode: String? = null
        runBlocking {
            withContext(Dispatchers.IO) {
                passcode = stampsDao.getSelectCancelPasscode(stampId)
            }
        }
        return passcode
    }

     /**
      * The initial 0 is always overwritten by whatever the DAO returns, so it is never the result
      * itself.
      */
     fun getCidByOrderNo(orderNo: String): Int {
        var cid = 0
        runBlocking {
            withContext(Dispatchers.IO) {
                cid = userTicketsDao.getCidByOrderNo(orderNo)
            }
        }
        return cid
    }

     /**
      * The !! throws a NullPointerException when the DAO finds no tour for cid, so callers must
      * pass only a cid that has a tour row.
      */
     fun getCommonItemByCid(cid: Int): TicketPageDao.ConcertTour {
        var concert: TicketPageDao.ConcertTour? = null
        runBlocking {
            withContext(Dispatchers.IO) {
                concert = ticketPage.concertTours(cid)
            }
        }
        return concert!!
    }

     fun getSelectStampCoordinates(stampId: Int): List<StampCoordinate>? {
        var stampCoordinates: List<StampCoordinate>? = null
        runBlocking {
            withContext(Dispatchers.IO) {
                stampCoordinates = stampCoordinateDao.getSelectStampCoordinates(stampId)
            }
        }
        return stampCoordinates
    }

     /**
      * The user id only gates the query: it is not passed to the DAO. Without a logged-in user the
      * result is null, not an empty list.
      */
     fun canStampTickets(orderNo: String): List<Int>? {
        val userId = getUserId()
        var canStampTickets: List<Int>? = null
        if (userId != null) {
            runBlocking {
                withContext(Dispatchers.IO) {
                    canStampTickets = userTicketsDao.canStampTickets(orderNo)
                }
            }
        }
        return canStampTickets
    }

     /**
      * When no row exists, a TicketInfo holding just the order number and null is returned, so
      * callers never get null.
      */
     fun getSelectTicketInfo(orderNo: String): TicketInfo {
        var selectTicketsInfo: TicketInfo? = null
        runBlocking {
            withContext(Dispatchers.IO) {
                selectTicketsInfo = ticketInfoDao.getSelectTicketInfo(orderNo)
            }
        }
        return selectTicketsInfo ?: TicketInfo(orderNo, null)
    }

     fun getUserTicketSeatsTypeDetail(tkid: Int): String? {
        var typeDetail: String? = null
        runBlocking {
            withContext(Dispatchers.IO) {
                typeDetail =
                    userTicketSeatsDao.getSelectUserTicketSeatsTypeDetail(tkid)
            }
        }
        return typeDetail
    }

     fun getStampId(cid: Int, pre: Int): Int? {
        var stampId: Int? = null
        runBlocking {
            withContext(Dispatchers.IO) {
                stampId = concertsDao.getSelectStampId(cid, pre)
            }
        }
        return stampId
    }

     /**
      * A null user id returns null without touching the database.
      */
     fun getVaccineCertificateImg(userId: Int?): String? {
        var image: String? = null
        if (userId != null) {
            runBlocking {
                withContext(Dispatchers.IO) {
                    image = vaccineCertificateDao.getSelectVaccineCertificateImage(userId)
                }
            }
        }
        return image
    }

     fun getInfoForVaccine(tkid: Int): UserTicketsDao.Vaccine? {
        var vaccinesData: UserTicketsDao.Vaccine? = null
        runBlocking {
            withContext(Dispatchers.IO) {
                vaccinesData = userTicketsDao.getInfoForVaccine(tkid)
            }
        }
        return vaccinesData
    }

     fun getStampUrl(stampId: Int): String? {
        var url: String? = null
        runBlocking {
            withContext(Dispatchers.IO) {
                // The stamp URL is read straight from the DAO's result, so the caller gets null
                // whenever the stored stampUrl is null.
                url = stampsDao.getSelectStampUrl(stampId).stampUrl
            }
        }
        return url
    }

     /**
      * As in getCommonItemByCid, the !! throws when no Tickets row exists for cid.
      */
     fun getSelectTicketsAll(cid: Int): Tickets {
        var tickets: Tickets? = null
        runBlocking {
            withContext(Dispatchers.IO) {
                tickets = ticketsDao.getSelectTicketsAll(cid)
            }
        }
        return tickets!!
    }

     /**
      * A null DAO result is turned into an empty list.
      */
     fun getSelectUserTicketsAll(orderNo: String): List<UserTickets> {
        var userTicketsAll: List<UserTickets>? = null
        runBlocking {
            withContext(Dispatchers.IO) {
                userTicketsAll = userTicketsDao.getSelectUserTicketsAll(orderNo)
            }
        }
        return userTicketsAll.orEmpty()
    }

     /**
      * Restricts the order's tickets to the given branch numbers, and returns an empty list when
      * nothing matches.
      */
     fun getSelectUserTicketsByBranchNo(
        orderNo: String,
        branchNoList: List<Int>
    ): List<UserTickets> {
        var userTicketsByBranchNo: List<UserTickets>? = null
        runBlocking {
            withContext(Dispatchers.IO) {
                userTicketsByBranchNo =
                    userTicketsDao.getSelectUserTicketsByBranchNo(orderNo, branchNoList)
            }
        }
        return userTicketsByBranchNo.orEmpty()
    }

     /**
      * Returns false without querying when no user is logged in.
      */
     fun canDisplayTicket(tkid: Int): Boolean {
        val userId = getUserId()
        var canDisplay = false
        if (userId != null) {
            runBlocking {
                withContext(Dispatchers.IO) {
                    canDisplay = userTicketsDao.canDisplayTicket(tkid)
                }
            }
        }
        return canDisplay
    }

     fun canDisplayTickets(
        orderNo: String
    ): List<Int>? {
        val userId = getUserId()
        var canDisplayTickets: List<Int>? = null
        if (userId != null) {
            runBlocking {
                withContext(Dispatchers.IO) {
                    canDisplayTickets =
                        userTicketsDao.getCanDisplayTickets(orderNo)
                }
            }
        }
        return canDisplayTickets
    }

     /**
      * Follows the same rule as canStampTickets: null without a user, otherwise the DAO's list of
      * ticket ids for the order.
      */
     fun canUnlockTickets(orderNo: String): List<Int>? {
        val userId = getUserId()
        var canUnlockTickets: List<Int>? = null
        if (userId != null) {
            runBlocking {
                withContext(Dispatchers.IO) {
                    canUnlockTickets =
                        userTicketsDao.getCanUnlockTickets(orderNo)
                }
            }
        }
        return canUnlockTickets
    }

     /**
      * Keeps a stamp operation locally. DEVICE and PASSCODE insert one record for the ticket ids
      * with stampId and executedAt, but only when stampId is non-null. CANCEL deletes by ticket
      * ids with deletedAt and ignores executedAt.
      */
     fun saveConsumptionTicket(tkids: List<Int>, stampId: Int?, operation: StampTicketApi.StampOperation, executedAt: String?, deletedAt: Long?) {
        runBlocking {
            withContext(Dispatchers.IO) {
                when (operation) {
                    StampTicketApi.StampOperation.DEVICE,
                    StampTicketApi.StampOperation.PASSCODE -> {
                        stampId?.let {
                            consumptionTicketDao.insert(stampId = it, isCheckTime = executedAt, tkid = tkids)
                        }
                    }
                    StampTicketApi.StampOperation.CANCEL -> consumptionTicketDao.deleteByTkid(tkids, deletedAt)
                }

            }
        }
    }

    /**
     * Issues one DAO update per ticket, all inside a single blocking call, and stores unixTime as
     * its decimal string. For example, [7, 8] gives two updates with identical date fields.
     */
    fun updateConsumptionStatusByConsumedList(tkidList: List<Int>, fid: Int, year: String, month: String, day: String, hour: String, minute: String, unixTime: Long) {
        runBlocking {
            withContext(Dispatchers.IO) {
                tkidList.forEach {
                    userTicketsDao.updateConsumedList(it, fid, year, month, day, hour, minute, unixTime.toString())
                }
            }
        }
    }

    /**
     * Clears the consumed state one ticket at a time. The method returns only after every ticket
     * has been processed.
     */
    fun updateConsumptionStatusByCancelList(tkidList: List<Int>) {
        runBlocking {
            withContext(Dispatchers.IO) {
                tkidList.forEach {
                    userTicketsDao.updateCancelList(it)
                }
            }
        }
    }

     fun getConcertColor(cid: Int): String? {
        var color: String? = null
        runBlocking {
            withContext(Dispatchers.IO) {
                color = concertsDao.getSelectColor(cid)
            }
        }
        return color
    }

     /**
      * A missing row becomes MapCoordinate(null, null), so callers never get null.
      */
     fun getMapCoordinate(cid: Int): ConcertsDao.MapCoordinate {
        var mapcoordinate: ConcertsDao.MapCoordinate? = null
        runBlocking {
            withContext(Dispatchers.IO) {
                mapcoordinate = concertsDao.getMapCoordinate(cid)
            }
        }
        return mapcoordinate ?: ConcertsDao.MapCoordinate(null, null)
    }

     /**
      * Returns an empty string without a query when fid is null. The lambda parameter shadows the
      * function parameter and has the same value.
      */
     fun getLastInoculationDate(fid: Int?): String {
        var latestInoculationDate = ""
        fid?.let { fid ->
            runBlocking {
                withContext(Dispatchers.IO) {
                    latestInoculationDate =
                        userTicketsDao.getSelectLatestInoculationDate(fid)
                }
            }
        }

        return latestInoculationDate
    }

     /**
      * Stays false unless the DAO reports the concert as a vaccine concert.
      */
     fun isVaccineConcert(cid: Int): Boolean {
        var isVaccine = false
        runBlocking {
            withContext(Dispatchers.IO) {
                isVaccine = ticketsDao.isVaccine(cid)
            }
        }
        return isVaccine
    }

     fun getSelectAllUserTicketSeat(tkid: Int): UserTicketSeats? {
        var userTicketSeats: UserTicketSeats? = null
        runBlocking {
            withContext(Dispatchers.IO) {
                userTicketSeats = userTicketSeatsDao.getSelectAllUserTicketSeat(tkid)
            }
        }
        return userTicketSeats
    }

     /**
      * eventTag 0 cancels a distribution by ticket ids, 1 cancels a trade by order details, and
      * any other tag gives the generic error. A response of unexpected type makes the chosen call
      * return null, which replaces the starting error. Offline, no user, or an exception keep the
      * generic error.
      */
     fun cancelSend(eventTag: Int, tkids: List<Int>, artistId: String?, tourId: Int?, tguardId: String, cid: Int?, precedeId: String?, orderNo: String): ApiResult?  {
        var result: ApiResult? = getCommonErrorEmptyMessageList()
        val userId = getUserId()
        val uuid = getUuid()
        val languageCode = getLanguageCode()
        if (isOnline(context) && userId != null) {
            try {
                // No dispatcher is given, so the coroutine starts on the calling thread, which
                // stays blocked until the chosen suspend call returns.
                runBlocking {
                    result = when (eventTag) {
                        0 -> cancelDistribution(userId, uuid, languageCode, tkids)
                        1 -> cancelTrade(userId, uuid, languageCode, artistId, tourId, tguardId, cid, precedeId, orderNo)
                        else -> getCommonErrorEmptyMessageList()
                    }
                }
            } catch (e: Exception) {
                e.stackTrace
            }
        }
        return result
    }

    /**
     * Returns null when offline, on an exception, or when the response is of neither expected
     * type. Missing preference keys read as empty strings, so the logout result is used when the
     * stored user id is null or empty.
     */
    fun loginCheck(): ApiResult? {
        var apiResult : ApiResult? = null

        if (isOnline(context)) {
            // All login fields come from the same preferences file that checkFacePictureError
            // writes to.
            val sharedPreferences: SharedPreferences = context.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
            var userId = sharedPreferences.getString("emtg_key_user_id", "")
            val sessionId = sharedPreferences.getString("emtg_login_session_id", "")
            val oemUserId = sharedPreferences.getString("emtg_oem_user_id", "")
            val deviceToken = sharedPreferences.getString("emtg_device_token", "")
            val appAid = sharedPreferences.getString("APP-AID", "")
            val appUid = sharedPreferences.getString("APP-UID", "")
            val langCode = sharedPreferences.getString("emtg_key_lang_code", "")
            if (!userId.isNullOrEmpty()) {
                try {
                    runBlocking {
                        withContext(Dispatchers.Default) {
                            // The request runs on Dispatchers.Default while the calling thread
                            // waits in runBlocking. Only the user id is checked for emptiness, so
                            // the other fields can be sent as empty strings.
                            val response = loginCheck.getLoginCheckResponse(userId, sessionId, oemUserId, deviceToken, appAid, appUid, langCode)
                            apiResult = when (response) {
                                is LoginCheckSuccess -> ApiSuccess(listOf("true"))
                                is LoginCheckError -> getErrorCodeResult(response.response)
                                else -> null
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.stackTrace
                }
            } else {
                apiResult = getLogoutErrorEmptyMessageList()
            }
        }
        return apiResult
    }

}

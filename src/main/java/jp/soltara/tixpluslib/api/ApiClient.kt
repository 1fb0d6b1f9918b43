/*
 * Declares the ticket service's HTTP endpoints as a Retrofit interface, which a Retrofit instance
 * turns into a working implementation by reading the annotations on each method. Every call takes
 * a projectCode that fills the final path segment, so one client can serve several projects. Each
 * POST method sends its request object as the body, serialized by the converter configured on the
 * Retrofit instance. Three calls use GET instead, two of them passing their inputs as query
 * parameters. All methods but one are suspend functions, so callers must run them from a
 * coroutine.
 */
package jp.soltara.tixpluslib.api

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import jp.soltara.tixpluslib.api.dataclass.CancelDistributionPostBody
import jp.soltara.tixpluslib.api.dataclass.CancelDistributionResponse
import jp.soltara.tixpluslib.api.dataclass.CancelTradePostBody
import jp.soltara.tixpluslib.api.dataclass.CancelTradeResponse
import jp.soltara.tixpluslib.api.dataclass.CheckEntTimeResponse
import jp.soltara.tixpluslib.api.dataclass.CheckFacePicturePostBody
import jp.soltara.tixpluslib.api.dataclass.CheckFacePictureResponse
import jp.soltara.tixpluslib.api.dataclass.CheckKanaNameResponse
import jp.soltara.tixpluslib.api.dataclass.CheckUnopenedTicketsPostBody
import jp.soltara.tixpluslib.api.dataclass.CheckUnopenedTicketsResponse
import jp.soltara.tixpluslib.api.dataclass.CheckVaccineCertificatePostBody
import jp.soltara.tixpluslib.api.dataclass.CheckVaccineCertificateResponse
import jp.soltara.tixpluslib.api.dataclass.DelayStampsPostBody
import jp.soltara.tixpluslib.api.dataclass.DelayStampsResponse
import jp.soltara.tixpluslib.api.dataclass.ListPostBody
import jp.soltara.tixpluslib.api.dataclass.LoadFacePicturePostBody
import jp.soltara.tixpluslib.api.dataclass.LoadFacePictureResponse
import jp.soltara.tixpluslib.api.dataclass.LoadVaccineCertificatePostBody
import jp.soltara.tixpluslib.api.dataclass.LoadVaccineCertificateResponse
import jp.soltara.tixpluslib.api.dataclass.LoginCheckPostBody
import jp.soltara.tixpluslib.api.dataclass.LoginCheckResponse
import jp.soltara.tixpluslib.api.dataclass.MirrorCheckPasscodeResponse
import jp.soltara.tixpluslib.api.dataclass.MirrorPostBody
import jp.soltara.tixpluslib.api.dataclass.OpenTicketsPostBody
import jp.soltara.tixpluslib.api.dataclass.OpenTicketsResponse
import jp.soltara.tixpluslib.api.dataclass.ProjectColorResponse
import jp.soltara.tixpluslib.api.dataclass.ReceiveDistributionPostBody
import jp.soltara.tixpluslib.api.dataclass.ReceiveDistributionResponse
import jp.soltara.tixpluslib.api.dataclass.ReceiveSharePostBody
import jp.soltara.tixpluslib.api.dataclass.ReceiveShareResponse
import jp.soltara.tixpluslib.api.dataclass.ReturnDistributionPostBody
import jp.soltara.tixpluslib.api.dataclass.ReturnDistributionResponse
import jp.soltara.tixpluslib.api.dataclass.SeatsInfoPostBody
import jp.soltara.tixpluslib.api.dataclass.SeatsInfoResponse
import jp.soltara.tixpluslib.api.dataclass.StampTicketPostBody
import jp.soltara.tixpluslib.api.dataclass.StampTicketResponse
import jp.soltara.tixpluslib.api.dataclass.TicketListLoadResponse

/**
 * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL already carries, which means one host must serve both the /api and
 * /img routes. The projectCode value is URL-encoded before it is substituted into the path.
 */
interface ApiClient {
    @POST("/api/login_check/{projectCode}")
    public suspend fun loginCheck(
        @Path("projectCode") projectCode: String,
        @Body body: LoginCheckPostBody
    ): Response<LoginCheckResponse>

    /**
     * All query values are Strings, and some are sent under names that differ from their Kotlin
     * parameters: pmid goes out as emtgid and defineKey as ticket_menu, so renaming a parameter
     * leaves the request unchanged. Flags such as isNotForced are strings as well, so the caller
     * picks their text form. An empty string is still sent, as an empty parameter.
     */
    @GET("/api/check_enttime/{projectCode}")
    public suspend fun checkEntTime(
        @Path("projectCode") projectCode: String,
        @Query("dt") dt: String,
        @Query("emtgid") pmid: String,
        @Query("sdk") sdk: String,
        @Query("user_id") userId: String,
        @Query("ticket_menu") defineKey: String,
        @Query("is_not_forced") isNotForced: String,
        @Query("user_ticket_ids") userTicketIds: String
    ): Response<CheckEntTimeResponse>

    /**
     * userId is an Int here but a String in checkEntTime, and Retrofit writes it as decimal text,
     * so 42 becomes user_id=42.
     */
    @GET("/api/profile/check/{projectCode}")
    public suspend fun checkKanaName(
        @Path("projectCode") projectCode: String,
        @Query("user_id") userId: Int,
        @Query("lang_code") langCode: String,
        @Query("uuid") uuid: String
    ): Response<CheckKanaNameResponse>

    /**
     * As with the other suspend methods, an HTTP error status does not throw. It comes back as a
     * Response whose isSuccessful is false and whose body is null, while I/O failures surface as
     * exceptions thrown from the call.
     */
    @POST("/api/list_load/{projectCode}")
    public suspend fun getTicketList(
        @Path("projectCode") projectCode: String,
        @Body body: ListPostBody
    ): Response<TicketListLoadResponse>

    @POST("/api/cancel_distribution/{projectCode}")
    public suspend fun cancelDistribution(
        @Path("projectCode") projectCode: String,
        @Body body: CancelDistributionPostBody
    ): Response<CancelDistributionResponse>

    @POST("/api/return_distribution/{projectCode}")
    public suspend fun returnDistribution(
        @Path("projectCode") projectCode: String,
        @Body body: ReturnDistributionPostBody
    ): Response<ReturnDistributionResponse>

    @POST("/api/receive_distribution/{projectCode}")
    public suspend fun receiveDistribution(
        @Path("projectCode") projectCode: String,
        @Body body: ReceiveDistributionPostBody
    ): Response<ReceiveDistributionResponse>

    @POST("/api/trade_cancel/{projectCode}")
    public suspend fun cancelTrade(
        @Path("projectCode") projectCode: String,
        @Body body: CancelTradePostBody
    ): Response<CancelTradeResponse>

    @POST("/api/check_unopen_tickets/{projectCode}")
    public suspend fun checkUnopenedTickets(
        @Path("projectCode") projectCode: String,
        @Body body: CheckUnopenedTicketsPostBody
    ): Response<CheckUnopenedTicketsResponse>

    @POST("/api/open_tickets/{projectCode}")
    public suspend fun openTickets(
        @Path("projectCode") projectCode: String,
        @Body body: OpenTicketsPostBody
    ): Response<OpenTicketsResponse>

    /**
     * This method is not suspend and returns a Call, so nothing is sent until the caller runs
     * execute() or enqueue(). A Call can run only once, so a retry needs clone().
     */
    @POST("/api/stamp_ticket/{projectCode}")
    public fun stampTicket(
        @Path("projectCode") projectCode: String,
        @Body body: StampTicketPostBody
    ): Call<StampTicketResponse>

    @POST("/api/stamp_ticket_delay/{projectCode}")
    public suspend fun delayStamps(
        @Path("projectCode") projectCode: String,
        @Body body: DelayStampsPostBody
    ): Response<DelayStampsResponse>

    @POST("/api/receive_share_member/{projectCode}")
    public suspend fun receiveShare(
        @Path("projectCode") projectCode: String,
        @Body body: ReceiveSharePostBody
    ): Response<ReceiveShareResponse>

    @GET("/api/setting/color/{projectCode}")
    public suspend fun getProjectColor(
        @Path("projectCode") projectCode: String
    ): Response<ProjectColorResponse>

    @POST("/api/user_ticket_seats/{projectCode}")
    public suspend fun getSeatsInfo(
        @Path("projectCode") projectCode: String,
        @Body body: SeatsInfoPostBody
    ): Response<SeatsInfoResponse>

    /**
     * The face picture and vaccine certificate calls live under /img rather than /api, yet they
     * still decode into typed responses rather than raw bytes.
     */
    @POST("/img/eticket-face-picture/load/{projectCode}")
    public suspend fun loadFacePicture(
        @Path("projectCode") projectCode: String,
        @Body body: LoadFacePicturePostBody
    ): Response<LoadFacePictureResponse>

    @POST("/img/eticket-face-picture/check/{projectCode}")
    public suspend fun checkFacePicture(
        @Path("projectCode") projectCode: String,
        @Body body: CheckFacePicturePostBody
    ): Response<CheckFacePictureResponse>

    @POST("/img/vaccinecert_image/load/{projectCode}")
    public suspend fun loadVaccineCertificate(
        @Path("projectCode") projectCode: String,
        @Body body: LoadVaccineCertificatePostBody
    ): Response<LoadVaccineCertificateResponse>

    @POST("/img/vaccinecert_image/check/{projectCode}")
    public suspend fun checkVaccineCertificate(
        @Path("projectCode") projectCode: String,
        @Body body: CheckVaccineCertificatePostBody
    ): Response<CheckVaccineCertificateResponse>

    /**
     * This method has no explicit public modifier, but Kotlin members are public by default, so it
     * is exposed like the rest.
     */
    @POST("/api/check_passcode/{projectCode}")
    suspend fun mirrorCheckPasscode(
        @Path("projectCode") projectCode: String,
        @Body body: MirrorPostBody
    ): Response<MirrorCheckPasscodeResponse>
}

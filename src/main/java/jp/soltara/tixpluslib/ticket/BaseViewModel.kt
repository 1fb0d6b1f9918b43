/*
 * Shared base ViewModel for the ticket screens. It holds the app context, one
 * TicketCommonRepository, a handle on the "EmtgPreferences" file and LiveData channels for button
 * events, errors and logout. Screens assign mTicketData and mConcertData, then call the helpers,
 * which combine those fields with repository queries to build display text (names, seats, dates),
 * decide which buttons are enabled, pick face-picture and stamp image sources, and derive colors
 * and layout flags from screen metrics. Most time checks compare against `now`, captured once at
 * construction; withinStampTerm reads the clock on each call.
 */
package jp.soltara.tixpluslib.ticket

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.WindowManager
import androidx.core.content.edit
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Date
import jp.soltara.tixpluslib.Application
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiCommonError
import jp.soltara.tixpluslib.api.dataclass.ApiLogoutError
import jp.soltara.tixpluslib.api.dataclass.ApiOtherStatus
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.api.dataclass.ApiSuccess
import jp.soltara.tixpluslib.database.model.TicketPageDao
import jp.soltara.tixpluslib.database.model.UserTicketsDao
import jp.soltara.tixpluslib.database.table.FacePicLoadStatus
import jp.soltara.tixpluslib.database.table.StampCoordinate
import jp.soltara.tixpluslib.database.table.TicketInfo
import jp.soltara.tixpluslib.database.table.Tickets
import jp.soltara.tixpluslib.database.table.UserTicketSeats
import jp.soltara.tixpluslib.database.table.UserTickets
import jp.soltara.tixpluslib.ticket.repository.BaseRepository
import jp.soltara.tixpluslib.ticket.repository.TicketCommonRepository

/**
 * Open, and its display-metric methods are open, so a subclass can override how screen size is
 * measured.
 */
open class BaseViewModel : ViewModel() {

    /**
     * A single repository instance per ViewModel; every database lookup in this class goes through
     * it.
     */
    val ticketCommonRepository = TicketCommonRepository()

    /**
     * Taken from Application.appContext; the lint warning about keeping a Context in a field is
     * suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    val context: Context = Application.appContext

    /** The repository and context as the Java-style callers name them. */
    @JvmName("commonRepository")
    fun getTicketCommonRepository() = ticketCommonRepository

    /**
     * Explicit JVM names are needed because the default names getTicketCommonRepository,
     * getContext and setMTicketData would clash with the accessors the compiler already generates
     * for the matching properties.
     */
    @JvmName("appContext")
    fun getContext() = context

    @JvmName("assignTicketData")
    fun setMTicketData(tickets: Tickets?) {
        mTicketData = tickets
    }

    /**
     * Carries a two-element list, latitude first and longitude second, posted only by
     * setValueForMapOpen.
     */
    var onMapIcon: MutableLiveData<Event<List<String>>> = MutableLiveData()

    /**
     * Carries whatever tag string onSendButton(tag) receives, unlike the other button channels,
     * which carry fixed strings.
     */
    var onSendButton: MutableLiveData<Event<String>> = MutableLiveData()
    val onReturnButton: MutableLiveData<Event<String>> = MutableLiveData()
    /**
     * Posted by showExecuteReturnDialog when a return call answers ApiSuccess.
     */
    val onDistributionReturned: MutableLiveData<Event<String>> = MutableLiveData()

    var onReturnCloakButton: MutableLiveData<Event<String>> = MutableLiveData()

    var onPrivilegeButton: MutableLiveData<Event<String>> = MutableLiveData()

    //消費ボタン
    var onConsumeButton: MutableLiveData<Event<String>> = MutableLiveData()

    //公演詳細ボタン
    var onConcertDetailsButton: MutableLiveData<Event<String>> = MutableLiveData()

    /**
     * The mutable flag is public alongside its read-only LiveData view, so writers use the
     * underscore name and observers the other.
     */
    val _specialEventFlg: MutableLiveData<Boolean> = MutableLiveData(false)
    val specialEventFlg: LiveData<Boolean> = _specialEventFlg

    //消費ボタンの表示
    val _consumeButtonFlg: MutableLiveData<Boolean> = MutableLiveData(false)
    val consumeButtonFlg: LiveData<Boolean> = _consumeButtonFlg

    /**
     * Receives the ApiCommonError from showExecuteReturnDialog; results of any unrecognized kind
     * become ApiCommonError(null, null).
     */
    val onError: MutableLiveData<Event<ApiCommonError>> = MutableLiveData()

    /**
     * The same LiveData object as Application.onLogout, so a value posted here reaches every
     * observer of the app-wide channel.
     */
    val onLogout: MutableLiveData<Event<ApiResult>> = Application.onLogout

    var deviceSizeFlg: MutableLiveData<Int> = MutableLiveData()

    /**
     * Same file name that clearAllData, clearSmsData, getProjectCode and getHost open again for
     * themselves, so all of them read and write one store.
     */
    val preferences: SharedPreferences = context.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)

    /**
     * Resolved once when the ViewModel is built, so they keep the resource values from that
     * moment.
     */
    val agree = context.resources.getString(R.string.common_agree_tix)
    val error = context.resources.getString(R.string.common_error_tix)
    val failed= context.resources.getString(R.string.common_failed_tix)
    val logout = context.resources.getString(R.string.common_logout_tix)
    val loading = context.resources.getString(R.string.common_loading_tix)
    val registered=context.resources.getString(R.string.common_registered_tix)
    val reject=context.resources.getString(R.string.common_reject_tix)
    val success=context.resources.getString(R.string.common_success_tix)
    val unregistered=context.resources.getString(R.string.common_unregistered_tix)

    /**
     * setSeatsInformation reads seat display times from mTicketData and treats null as "no time
     * set"; isBeforeConcertEndDate reads mConcertData.
     */
    var mTicketData: Tickets? = null
    var mConcertData: TicketPageDao.ConcertTour? = null

    /**
     * Fixed at construction, so a ViewModel kept alive for a long time compares against its
     * creation time, not the call time.
     */
    private val now = Date(System.currentTimeMillis())

    /**
     * A null mConcertData or missing end time falls back to 0, which makes the result false.
     */
    fun isBeforeConcertEndDate(): Boolean{
        return now.time < (mConcertData?.concertEndDateMilli ?: 0L)
    }

    /**
     * A typeface of 1, 2 or 3 selects the special branch in getSpanned; null or any other value
     * leaves the text unchanged.
     */
    data class SpannedSetting constructor(val str: String?, val typeface:Int?)

    /**
     * Each piece is HTML-escaped so characters such as < and & display literally, the pieces are
     * concatenated in list order, and the whole string is parsed back with FROM_HTML_MODE_COMPACT.
     */
    fun getSpanned(settings: List<SpannedSetting>): Spanned {
        var html = ""
        for(setting in settings) {
            var escapedText = Html.escapeHtml(setting.str)
            //1～3のみ
            when(setting.typeface){
                1 , 2 , 3 -> {
                    escapedText = "" + escapedText + ""
                }
            }
            html += escapedText
        }
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    // 座席情報を文字列に変換(各情報間に半角スペース)
    fun getUserTicketSeatsString(userTicketSeats: UserTicketSeats?): String {
        var seatInfoStr = ""

        userTicketSeats?.let { seat ->
            val addString = listOf(seat.floor, seat.row, seat.seat1, seat.seat2, seat.seat3, seat.seat4)
            for (str in addString) {
                if (str.isNullOrEmpty()) continue
                seatInfoStr += if (seatInfoStr.isNotEmpty()) " $str" else str
            }
        }
        return seatInfoStr
    }

    // 最終接種日を表示用に成形します。
    fun setLastInoculationDate(user_id: Int?): String{

        //対象ユーザーの入力した最終接種日を取得
        val lastInoculationDate = ticketCommonRepository.getLastInoculationDate(user_id)

        //成形後の最終接種日
        val lastInoculationFormattedDate: String

        // An empty stored value skips the split entirely, so no index is read.
        if(lastInoculationDate.isEmpty()){
            lastInoculationFormattedDate = ""
        } else {
            //データベースから取得した最終接種日から日付のみを取り出す
            val inoculationDate = lastInoculationDate.split(" ")[0]
            //年月日を取り出す
            val inoculationDateList = inoculationDate.split("-")
            //year : 年 , month : 月 , day : 日 _ の数字をString型で取得
            val year = inoculationDateList[0]
            val month = inoculationDateList[1]
            val day = inoculationDateList[2]
            //年月日形式に変更 ex) 2022年01月01日
            val yearLabel = context.resources.getString(R.string.label_year_tix)
            val monthLabel = context.resources.getString(R.string.label_month_tix)
            val dayLabel = context.resources.getString(R.string.label_day_tix)
            lastInoculationFormattedDate = year + yearLabel + month + monthLabel + day + dayLabel
        }

        //成形後の最終接種日と設定文字列を連結
        return context.resources.getString(R.string.label_last_inoculation_date) + lastInoculationFormattedDate

    }

    /**
     * Picks the display name in priority order: both first_name and second_name present, then
     * seat_user_name, then the name_fellow resource. The name gets typeface 1 and is followed by
     * the plain name_prefix text.
     */
    fun setName(userTicket: UserTickets): Spanned {
        val namePrefix = context.resources.getString(R.string.name_prefix)

        val name: String? = when {
            !userTicket.first_name.isNullOrEmpty() && !userTicket.second_name.isNullOrEmpty() -> {
                userTicket.first_name + "" + userTicket.second_name
            }
            !userTicket.seat_user_name.isNullOrEmpty() -> {
                userTicket.seat_user_name
            }
            else -> {
                context.resources.getString(R.string.name_fellow)
            }
        }

        val listSpanned = listOf(
                SpannedSetting(name, 1),
                SpannedSetting(namePrefix, null)
        )
        return getSpanned(listSpanned)
    }

    /**
     * Wipes the repository database and resets the session keys in preferences: user, language,
     * session and terminal keys are removed, smsFinish and showTicketList become "false", the
     * cached page paths become "", and KEY_check_enttime becomes "true". The core-ktx edit block
     * applies the changes asynchronously by default.
     */
    private fun clearAllData(){
        ticketCommonRepository.clearAllDataBase()
        //SharedData
        val prefs: SharedPreferences =context.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
        prefs.edit {
            putString("emtg_key_user_id", null)
            putString("emtg_key_lang_code", null)
            putString("emtg_login_session_id", null)
            putString("emtg_key_terminal", null)
            putString("",null)
            putString("smsFinish", "false")
            putString("showTicketList","false")
            putString("OverrideUserAgent", null)
            //キャッシュされたHTMLファイルのパス(チケット)
            putString("EMTG_TicketCachedUrl", "")
            //キャッシュされたHTMLファイルのパス(メニュー)
            putString("EMTG_MenuCachedUrl","")
            //端末共通での強制判別チェックフラグ
            putString("KEY_check_enttime","true")
        }
    }

    /**
     * Resets only the SMS completion flag and leaves the login data in place.
     */
    private fun clearSmsData(){
        val prefs: SharedPreferences =context.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
        prefs.edit{
            putString("smsFinish", "false")
        }
    }

    fun formatTextForNewLine(text: String) = text.replace("", "\n")

    /**
     * Resolves a color resource id through the current theme; the argument must be a resource id,
     * not a color value.
     */
    fun getColorByResources(id: Int)= context.resources.getColor(id, context.theme)


    /**
     * A null code clears everything. Otherwise the all-reset check is tested first, then the
     * SMS-reset check, and a code matching neither leaves all data untouched.
     */
    fun execLogout(errorCode: Int?){
        if(errorCode != null) {
            when {
                // 全削除
                ticketCommonRepository.isAllResetLogout(errorCode) -> {
                    clearAllData()
                }
                //SMS制限
                ticketCommonRepository.isSmsResetLogout(errorCode) -> {
                    clearSmsData()
                }
            }
        } else {
            clearAllData()
        }
    }

    /**
     * Thin pass-throughs keyed by order number; canUnlock's nullable result is used by
     * isAuthEnableWithVaccine.
     */
    fun canDisplay(order :String) = ticketCommonRepository.canDisplayTickets(order)
    fun canStamp(order :String) = ticketCommonRepository.canStampTickets(order)
    fun canUnlock(order :String) = ticketCommonRepository.canUnlockTickets(order)

    // 申込ボタン制御
    fun setSendButton(userTicket: UserTickets): Boolean {
        val consumedTicket = isConsumedTicket(userTicket)
        // 分配可能、消費済みのみ分配可能で消費済み、または共有可能で未消費のとき押下可能
        return userTicket.can_distribute_status == UserTicketsDao.TicketCanSendStatus.TRUE.ordinal ||
                (userTicket.can_distribute_status == UserTicketsDao.TicketCanSendStatus.CONSUMED_ONLY.ordinal && consumedTicket) ||
                (userTicket.can_share_status == UserTicketsDao.TicketCanShareStatus.TRUE.ordinal && !consumedTicket)
    }

    // 画面サイズに応じたナビゲーションバー項目
    fun setItemDeviceSizeFlg(): NavigationBarItem {
        val navigationBarItem = if (is360dpWidthOrOver(context)) {
            val flg = validateAspectRatio(context)
            NavigationBarItem(flg)
        } else {
            NavigationBarItem(0)
        }
        return navigationBarItem
    }

    fun setDeviceSizeFlg(): Int {
        return if (is360dpWidthOrOver(context)) validateAspectRatio(context) else 0
    }

    //顔写真表示判別
    fun setFacePicture(userTicket: UserTickets): ApiResult {
        val result: ApiResult? = when(userTicket.face_pic_load_type) {
            FacePicLoadStatus.NONE.ordinal -> {
                ApiOtherStatus("")
            }
            FacePicLoadStatus.MYSELF.ordinal -> {
                ticketCommonRepository.checkFacePicture(getUserId() , userTicket.fpid)
            }
            FacePicLoadStatus.FELLOW.ordinal -> {
                ApiOtherStatus(context.resources.getString(R.string.string_fellow_tix))
            }
            FacePicLoadStatus.DEFAULT.ordinal -> {
                ApiOtherStatus(context.resources.getString(R.string.string_default_tix))
            }
            else -> null
        }
        return result ?: ApiOtherStatus(context.resources.getString(R.string.string_default_tix))
    }

    /**
     * Returns "" if any part is null or empty; otherwise the parts are filled into the date_format
     * resource in year, month, day order.
     */
    fun getDateString(year: String?, month:String?, day:String?):String{
        return if(year.isNullOrEmpty() || month.isNullOrEmpty() || day.isNullOrEmpty()){
            ""
        } else {
            context.getString(R.string.date_format,year, month, day)
        }
    }

    /**
     * Same rule as getDateString with hour and minute added; one missing part blanks the whole
     * string.
     */
    fun getDateTimeString(year: String?, month:String?, day:String?, hour:String?, minute:String?):String{
        return if(year.isNullOrEmpty() || month.isNullOrEmpty() || day.isNullOrEmpty() || hour.isNullOrEmpty() || minute.isNullOrEmpty()){
            ""
        } else {
            context.getString(R.string.date_time_format,year, month, day, hour, minute)
        }
    }

    // 曜日番号から曜日の文字列を取得
    fun setDayOfWeek(day_of_week: String?) : String{
        return when (day_of_week?.toInt()) {
            0 -> context.getString(R.string.label_day_of_week_sunday)
            1 -> context.getString(R.string.label_day_of_week_monday)
            2 -> context.getString(R.string.label_day_of_week_tuesday)
            3 -> context.getString(R.string.label_day_of_week_wednesday)
            4 -> context.getString(R.string.label_day_of_week_thersday)
            5 -> context.getString(R.string.label_day_of_week_friday)
            6 -> context.getString(R.string.label_day_of_week_saturday)
            else -> ""
        }
    }

    /**
     * defaultColor must be a color resource id, because it passes through getColorByResources like
     * the Sunday and Saturday ids.
     */
    fun getDayOfWeekTextColor(str: String?, defaultColor: Int): Int {
        val resId = when (str?.toInt()) {
            0 -> R.color.day_of_week_sunday
            6 -> R.color.day_of_week_saturday
            else -> defaultColor
        }
        return getColorByResources(resId)
    }

    //消費ボタン
    fun onConsumeButton() {
        onConsumeButton.value = Event("consumeButtonClick")
    }

    //払い戻しボタン
    fun onReturnButton() {
        onReturnButton.value = Event("returnButtonClick")
    }


    fun onReturnCloakButton() {
        onReturnCloakButton.value = Event("returnCloakButtonClick")
    }

    //申込みボタン
    fun onSendButton(tag: String) {
        onSendButton.value = Event(tag)
    }

    //特典交換ボタン
    fun onPrivilegeButton() {
        // When offline the press is dropped silently, with no event and no error.
        if (!isOnline()) return
        onPrivilegeButton.value = Event("privilege")
    }

    //公演詳細ボタン
    fun onConcertDetailsButton() {
        onConcertDetailsButton.value = Event("concertDetailsButtonClick")
    }

    /**
     * Maps a return result onto a channel: logout errors go to the shared logout LiveData, success
     * to onDistributionReturned, and common errors to onError. Null or any other result becomes a
     * generic error.
     */
    fun showExecuteReturnDialog(result: ApiResult?) {
        when (result) {
            is ApiLogoutError -> {
                onLogout.value = Event(result)
            }
            is ApiSuccess -> {
                onDistributionReturned.value = Event("returnDistributionSuccess")
            }
            is ApiCommonError -> {
                onError.value = Event(result)
            }
            else -> {
                onError.value = Event(ApiCommonError(null, null))
            }
        }
    }

    /**
     * Posts only when both latitude and longitude are non-empty; otherwise no event is sent.
     */
    fun setValueForMapOpen(mapId: Int){
        val mapCoordinate = ticketCommonRepository.getMapCoordinate(mapId)
        if(!mapCoordinate.latitude.isNullOrEmpty() && !mapCoordinate.longitude.isNullOrEmpty()){
            onMapIcon.value = Event(listOf(mapCoordinate.latitude, mapCoordinate.longitude))
        }
    }

    // チケット関連
    fun mTicketsUpdate(cid: Int): Tickets = ticketCommonRepository.getSelectTicketsAll(cid)
    /**
     * These fetch fresh rows only; they do not assign mTicketData or any other field.
     */
    fun mTicketInfoUpdate(orderNo: String): TicketInfo = ticketCommonRepository.getSelectTicketInfo(orderNo)
    fun mUserTicketsUpdate(orderNo: String): List<UserTickets> = ticketCommonRepository.getSelectUserTicketsAll(orderNo)

    //座席情報表示
    fun setSeatsInformation(userTicketData: UserTickets, isEnableDisplaySetting: Boolean = false): SeatsInformation {
        val seatDisplayMilli = mTicketData?.seat_display_at_milli ?: 0L
        val userTicketSeats = ticketCommonRepository.getSelectAllUserTicketSeat(userTicketData.user_ticket_id)
        val gateInfo = userTicketSeats?.gate
        val displayLater = SeatsInformation(context.resources.getString(R.string.seat_info_display_later), gateInfo)
        //座席表示日時以前＝表示抑制
        return when {
            seatDisplayMilli == 0L -> displayLater
            now.time < seatDisplayMilli -> {
                val seat: String = context.resources.getString(R.string.seat_info_display_with_date, mTicketData?.seat_display_at_year, mTicketData?.seat_display_at_month, mTicketData?.seat_display_at_day)
                SeatsInformation(seat, gateInfo)
            }
            isEnableDisplaySetting -> {
                val seatType = userTicketData.seat_type_detail
                if (seatType != null) SeatsInformation(seatType, gateInfo) else displayLater
            }
            else -> {
                val seatInfo = getUserTicketSeatsString(userTicketSeats)
                when {
                    seatInfo.isNotEmpty() -> SeatsInformation(seatInfo, gateInfo)
                    else -> displayLater
                }
            }
        }
    }

    /**
     * Creates a new BaseRepository on each call just for the connectivity check.
     */
    fun isOnline() = BaseRepository().isOnline(context)
    /**
     * A missing or empty stored id gives -1; a stored id that is not numeric makes toInt throw.
     */
    fun getUserId() = preferences.getString("emtg_key_user_id","").let { id ->
        if(id.isNullOrEmpty()) -1 else id.toInt()
    }
    /**
     * A null login check is replaced by the repository's common error with an empty message list.
     */
    fun checkLogin(): ApiResult {
        return ticketCommonRepository.loginCheck() ?: ticketCommonRepository.getCommonErrorEmptyMessageList()
    }
    /**
     * The string template turns the nullable preference into a non-null String; a missing key
     * yields the "" default.
     */
    fun getProjectCode(): String {
        val preferences = context.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
        return "${preferences.getString("emtg_project_code", "")}"
    }
    fun getHost(): String {
        val preferences = context.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
        return "${preferences.getString("emtg_KEY_SDK_HOST", "")}"
    }

    /**
     * Without a stamp id the result is null. A non-empty ticket_passcode takes precedence;
     * otherwise the repository passcode for that stamp is used.
     */
    fun getConsumedPasscode(tickets: Tickets): String? =
        tickets.mst_stamp_id.let { stamp_id ->
            if (stamp_id == null) null
            else tickets.ticket_passcode.let{ pass ->
                if(pass.isNullOrEmpty()) ticketCommonRepository.getPasscode(stamp_id) else pass
            }
        }
    /**
     * Same precedence as getConsumedPasscode, but the fallback is the stamp's cancel passcode.
     */
    fun getStampCancelPasscode(tickets: Tickets): String? =
        tickets.mst_stamp_id.let { stamp_id ->
            if(stamp_id == null) null
            else tickets.ticket_passcode.let{ pass ->
                if(pass.isNullOrEmpty()) ticketCommonRepository.getCancelPasscode(stamp_id) else pass
            }
        }
    /**
     * A null stamp id returns null without querying the repository.
     */
    private fun getStampCoordinates(stamp_id: Int?): List<StampCoordinate>? =
        stamp_id?.let { ticketCommonRepository.getSelectStampCoordinates(it) }



    // スタンプ関連 初期設定用
    fun initStamp(tickets: Tickets)  = getStampCoordinates(tickets.mst_stamp_id)
    /**
     * Requires both the current time inside the stamp window and the repository allowing display
     * for this user ticket id.
     */
    fun isAuthEnable(tkid: Int, tickets: Tickets): Boolean{
        return withinStampTerm(tickets) && ticketCommonRepository.canDisplayTicket(tkid)
    }

    /**
     * False unless isAuthEnable holds. For a concert that requires vaccination, the ticket passes
     * only when an unlock list exists and does not contain its branch number; a null list gives
     * false.
     */
    fun isAuthEnableWithVaccine(cid: Int, userTickets: UserTickets, tickets: Tickets): Boolean {
        when {
            isAuthEnable(userTickets.user_ticket_id, tickets) -> {
                when {
                    checkRequiredVaccineConcert(cid) -> {
                        val canUnlock = canUnlock(userTickets.order_no)
                        val unlockTickets = canUnlock ?: return false
                        return !(unlockTickets.contains(userTickets.branch_no))
                    }
                    else -> {
                        return true
                    }
                }
            }
            else -> {
                return false
            }
        }
    }

    //スタンプ済み判別
    fun isStamped(tkid: Int): Boolean = ticketCommonRepository.getStampedId(tkid) != null

    //スタンプ付与期間判別(範囲内:true / 範囲外:false)
    fun withinStampTerm(tickets: Tickets): Boolean = System.currentTimeMillis().let {
        // Reads the clock on every call. A start or end of 0 counts as unset and gives false; both
        // bounds are inclusive. Example: start 100, end 200 and current time 200 gives true.
        tickets.stamp_start_at_milli.let { start ->
            if(start != 0.toLong()) {
                tickets.stamp_end_at_milli.let { end ->
                    if(end != 0.toLong()){
                        it >= tickets.stamp_start_at_milli && it <= tickets.stamp_end_at_milli
                    } else false
                }
            } else false
        }
    }

    /**
     * Stores the shown flag for the ticket row identified by tickets.id.
     */
    fun changeWarningMessageStatus(tickets: Tickets, showed: Boolean) {
        ticketCommonRepository.changeWarningMessageShowed(tickets.id, showed)
    }

    // スタンプ画像ファイルパス取得
    fun setStampImgUrl(stamp_id: Int?): String {
        return returnUrl(stamp_id)
    }
    /**
     * Looks up the stamp id by concert id and precede_id, then applies the same URL fallback as
     * setStampImgUrl.
     */
    fun setVaccineStampImgUrl(userTickets: UserTickets): String {
        val id = ticketCommonRepository.getStampId(userTickets.mst_concert_id, userTickets.precede_id)
        return returnUrl(id)
    }
    /**
     * A null id, a null URL or an empty URL all fall back to the string_default_tix resource.
     */
    private fun returnUrl(id:Int?): String {
        return id?.let {
            ticketCommonRepository.getStampUrl(it)?.let { url ->
                if(url.isNotEmpty()){
                    url
                }else context.resources.getString(R.string.string_default_tix)
            }?: context.resources.getString(R.string.string_default_tix)
        }?: context.resources.getString(R.string.string_default_tix)
    }

    //サムネイル背景色
    fun setThumbnailBackgroundColor(thumb: String?) : Int{
        // Expects hex digits without the leading '#'. For example, "FF0000" is parsed as
        // "#FF0000". An empty value or one that Color.parseColor rejects falls back to the default
        // thumbnail color.
        if (thumb.isNullOrEmpty()) {
            return getColorByResources(R.color.thumbnail_background_default)
        }
        var thumbBackgroundColorResId: Int
        val thumbBackgroundColorInt: Int?
        try {
            thumbBackgroundColorInt   = Color.parseColor("#$thumb")
            thumbBackgroundColorResId = thumbBackgroundColorInt
        } catch (e: Exception) {
            thumbBackgroundColorResId = getColorByResources(R.color.thumbnail_background_default)
        }
        return thumbBackgroundColorResId
    }

    //プロジェクトボタンの背景色
    fun setProjectButtonBackgroundColor(projectButtonBackgroundColor: String?) : Int {
        // An empty value gives black. Any other value must be valid hex, because a parse failure
        // is not caught here and Color.parseColor's exception goes to the caller.
        return when {
            projectButtonBackgroundColor.isNullOrEmpty() -> getColorByResources(R.color.black_tix)
            else -> Color.parseColor("#" + projectButtonBackgroundColor)
        }
    }

    //プロジェクトボタンの文字色
    fun setProjectButtonTextColor(projectButtonTextColor: String?) : Int {
        // Same contract as the background color, with white as the default for empty input.
        return when {
            projectButtonTextColor.isNullOrEmpty() -> getColorByResources(R.color.white_tix)
            else -> Color.parseColor("#" + projectButtonTextColor)
        }
    }

    //角丸の背景図形を作成
    fun makeOriginalShape(radius: Float, color: Int): Drawable {
        // A new drawable is built on each call, and mutate() keeps its color and radius from being
        // shared with other instances.
        return GradientDrawable().apply {
            mutate()
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            setColor(color)
        }
    }

    //画面幅が360dp以上か判別
    open fun is360dpWidthOrOver(context: Context): Boolean {
        val displayMetrics = context.resources.displayMetrics
        val dpWidth = displayMetrics.widthPixels / displayMetrics.density

        return dpWidth >= 360f
    }

    data class SeatsInformation(val seat: String, val gate: String?)


    //アスペクト比判別による判別用フラグ変更
    open fun validateAspectRatio(context: Context): Int {
        val size = getRealDisplaySize(context)
        val height = size.y
        val width = size.x

        val aspect = height.toFloat() / width.toFloat()
        val aspectFloat = aspect.toDouble()
        val tabletSize1 = 2.0
        val tabletSize2 = 2.1
        return when {
            (aspectFloat >= tabletSize2) -> {
                2
            }
            (aspectFloat >= tabletSize1) -> {
                1
            }
            else -> {
                0
            }
        }

    }

    //物理サイズの取得
    open fun getRealDisplaySize(context: Context): Point{
        // On API 30 and above this uses the current window bounds; older versions use the
        // display's real size through the deprecated defaultDisplay.
        val result = Point()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bound = windowManager.currentWindowMetrics.bounds
            result.x = bound.width()
            result.y = bound.height()
        } else {
            windowManager.defaultDisplay.getRealSize(result)
        }
        return result
    }

    fun getDisplayWidth(context: Context): Int {
        val resources = context.resources
        val displayMetrics = resources.displayMetrics
        return displayMetrics.widthPixels
    }

    // 画面幅からチケット一覧セルの高さを算出
    fun setTicketListCellHeight(): Int {
        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels.toFloat()
        val density = displayMetrics.density
        return (303 * ((width / density - 36) * density / 718)).toInt()
    }

    fun getVaccineStatus(tkid: Int): Int{
        return -1
    }

    /**
     * Returns false for every cid, so isAuthEnableWithVaccine takes its non-vaccine branch.
     */
    fun checkRequiredVaccineConcert(cid: Int): Boolean{
        return false
    }

    /**
     * A ticket counts as consumed as soon as it has a non-empty stamped master id.
     */
    fun isConsumedTicket(userTickets: UserTickets): Boolean {
        return !userTickets.stamped_mst_id.isNullOrEmpty()
    }

    //顔写真表示の判別
    fun isShowFacePicture(userTickets: UserTickets): Boolean {
        // Any value other than NONE shows the picture, including values that setFacePicture does
        // not recognize.
        return userTickets.face_pic_load_type != FacePicLoadStatus.NONE.ordinal
    }

    //払い戻し表示制御
    fun setReturnButton(userTickets: UserTickets): Boolean{
        return userTickets.can_return_flag == UserTicketsDao.TicketCanReturnStatus.TRUE.ordinal && !(isConsumedTicket(userTickets))
    }

}
